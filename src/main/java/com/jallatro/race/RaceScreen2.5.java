package com.jallatro.race;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.game.StageActor;
import com.jallatro.tools.CameraController;
import com.jallatro.tools.GameConfig;

public class RaceScreen2 extends PlayTimer {
	public static Object3D shadow;//汽车的阴影
	public static StageActor playerCar;//玩家汽车
	public static StageActor cars[];//所有汽车
	public static int raceType;//比赛类型
	public static int modeTimer = 0;
	public static boolean flag = false;
	public static SimpleVector aimPoint = null;//汽车转向的目标点
	public static int waypointIndex = 0;
	int leadTeam = 0;


	private static void placeCars() {
    	
    	//摧前车子的位置  向后偏移一点	
        SimpleVector center = playerCar.getRotationPivot();
        // Moves the player's rotation pivot up and back before turning, so the car turns about a
        // point offset from its default pivot.
        center.y=(float) (center.y+0.8181818181818182);
        center.z+=1.65f;
    	
        playerCar.setRotationPivot(center);
        float angle =0;
        angle=CameraController.heading(playerCar.getPath().getPrevPoint(),playerCar.getPath().getPosition());
    	playerCar.rotateY(angle);
        SimpleVector position=playerCar.getPath().getPosition();
        playerCar.translateXYZ(position.x, 67.0f/100.0f, position.z);
        playerCar.rotationBase=angle;
        playerCar.getGroundPlane().clearRotation();
        playerCar.getGroundPlane().clearTranslation();
        playerCar.getGroundPlane().rotateX(CameraController.toRadians(90));
        playerCar.getGroundPlane().rotateY(CameraController.toRadians(90.0f)+
        		playerCar.turnAngle+
                playerCar.rotationBase);
        // The player's ground plane sits at height 0.61, while the other cars' planes sit at 0.60.
        // Its x and z include the car's origin as well as its transformed center.
        playerCar.getGroundPlane().translateXYZ(playerCar.getTransformedCenter().x+playerCar.getOrigin().x,
                  61.0f/100.0f,
                  playerCar.getTransformedCenter().z+playerCar.getOrigin().z);
        
        
        if(raceType==0){
        	// Probe 4 at distances 10 and 20 from the player marks the slot for car 1 (other
        	// layouts) and for car 4, which leads the second group. Cars 5 and 6 are then placed
        	// off car 4 through probes 6 and 2.
        	SimpleVector sv=CameraController.getProbePoints(playerCar, 10)[4];
        	SimpleVector sv1=CameraController.getProbePoints(playerCar, 20)[4];
        	// The switch covers indexes 0 to 6 only. Any further car gets no position, but still
        	// takes the heading and a ground plane.
        	for (int i = 0; i < cars.length; i++) {
        		switch (i) {
        		
        		case 0:
        				  if(GameConfig.layoutMode==0) {
        					  	int kk=160;
        					  	// Grid slot 160 points ahead of the player, wrapping past the last
        					  	// point. The progress passed to setPosition is advanced by the
        					  	// same 160, so the car's path state matches where it is drawn.
        					  	int ss=(playerCar.getPath().getCursor().getIndex()+kk+playerCar.getPath().getPointCount())%playerCar.getPath().getPointCount();
        		                SimpleVector a1=(SimpleVector)playerCar.getPath().getPoint(ss);
        				        cars[i].translateXYZ(a1.x,67.0f/100.0f,a1.z);
        				        cars[i].getPath().setPosition(ss, playerCar.getPath().getProgress()+kk);
                     			cars[i].followPath(cars[i].getPath());
                      			CameraController.updateHeading(cars[i]);
                     			cars[i].rotateY(cars[i].rotationBase+cars[i].turnAngle);
                      			 // After the car has turned to its path heading, it is moved to
                      			 // probe 6 at distance 0.6. Its translation is cleared first so
                      			 // this spot replaces the path point rather than adding to it.
                      			 SimpleVector probes[] = CameraController.getProbePoints(cars[i], 0.6f);
                                 cars[i].clearTranslation();
                                cars[i].translateXYZ(probes[6].x,67.0f/100.0f,probes[6].z);
        				  }else{
        					 cars[i].translate(
   			                    		CameraController.getProbePoints(playerCar, 5)[6].x, 
   			                    		67.0f/100.0f, 
   			                    		CameraController.getProbePoints(playerCar, 5)[6].z);
        				 }
			               break;
        		case 1:
        			      
        				    {
        				    	  SimpleVector a1=null;
        				    	  if(GameConfig.layoutMode==0) {
        				    		  		// The second lead car is placed 600 points ahead, on
        				    		  		// the same wrap-around rule as case 0.
        				    		  		int kk=600;
        				    		        int ss=(playerCar.getPath().getCursor().getIndex()+kk+playerCar.getPath().getPointCount())%playerCar.getPath().getPointCount();
        				    			    a1=(SimpleVector)playerCar.getPath().getPoint(ss);
        				                    cars[i].translateXYZ(a1.x,67.0f/100.0f,a1.z);
        				                    cars[i].getPath().setPosition(ss, playerCar.getPath().getProgress()+kk);
    			                 			cars[i].followPath(cars[i].getPath());
    			                 			CameraController.updateHeading(cars[i]);
    			                			cars[i].rotateY(cars[i].rotationBase+cars[i].turnAngle);
        				    	  }else{
        				    		 	 a1=sv;
        		                    	cars[i].translate(a1.x,	63.0f/100.0f, a1.z);
        				    	  }
        				    }
        				     
		                    break;
        		case 2:

		        		        if(GameConfig.layoutMode==0) {
		        		        	 cars[i].translate(
			                        		CameraController.getProbePoints(cars[1], 5)[6].x, 
			                        		67.0f/100.0f, 
			                        		CameraController.getProbePoints(cars[1], 5)[6].z);
		                 			// Cars 2 and 3 copy car 1's cursor and progress so they follow
		                 			// the path from the same point. Car 1 must therefore already
		                 			// be placed, which the loop order 0..6 guarantees.
		                 			cars[i].getPath().setPosition(cars[1].getPath().getCursor().getIndex(), cars[1].getPath().getProgress());
		                 		    cars[i].followPath(cars[i].getPath());
		                 			CameraController.updateHeading(cars[i]);
		               			    cars[i].rotateY(cars[i].rotationBase+cars[i].turnAngle);
		        		        }else{
		        		        	 cars[i].translate(
			                        		CameraController.getProbePoints(cars[1], 5)[6].x, 
			                        		67.0f/100.0f, 
			                        		CameraController.getProbePoints(cars[1], 5)[6].z);
		        		        	 
		        		        }
		        		      	 
		        	break;
        		case 3:
        			if(GameConfig.layoutMode==0) {
        			 	cars[i].translate(
   	                    		CameraController.getProbePoints(cars[1], 5)[2].x, 
   	                    		67.0f/100.0f, 
   	                    		CameraController.getProbePoints(cars[1], 5)[2].z);
   			 			
	        				 cars[i].getPath().setPosition(cars[1].getPath().getCursor().getIndex(), cars[1].getPath().getProgress());
	                 		 cars[i].followPath(cars[i].getPath());
	                 		 CameraController.updateHeading(cars[i]);
	               			cars[i].rotateY(cars[i].rotationBase+cars[i].turnAngle);
 			 			 
        			}else{
        				 cars[i].translate(
     	                    		CameraController.getProbePoints(cars[1], 5)[2].x, 
     	                    		67.0f/100.0f, 
     	                    		CameraController.getProbePoints(cars[1], 5)[2].z);
        			}
        			 break;
        		case 4: //第二梯队第一名
		        	 cars[i].translate(
		                    		sv1.x,	
		                    		67.0f/100.0f, 
		                    		sv1.z);
		        	 break;
        		case 5:
		        		 cars[i].translate(
		                    		CameraController.getProbePoints(cars[4], 5)[6].x, 
		                    		67.0f/100.0f, 
		                    		CameraController.getProbePoints(cars[4], 5)[6].z);
		        			
		        		 break;
        		case 6: 
	        				 cars[i].translate(
	                    		CameraController.getProbePoints(cars[4], 5)[2].x, 
	                    		67.0f/100.0f, 
	                    		CameraController.getProbePoints(cars[4], 5)[2].z);
	        				
		        	    break;
        		}
        		 // Only cars not already turned to their own path heading take the player's
        		 // heading. In layout mode 0 that is cars 4 to 6; in any other mode it is every
        		 // car.
        		 if((GameConfig.layoutMode!=0)||(i!=0&&i!=1&&i!=2&&i!=3)){
        		     cars[i].rotateY(angle);
        		    cars[i].rotationBase=angle;
        		 }
     			   cars[i].getGroundPlane().clearRotation();
 		    	cars[i].getGroundPlane().clearTranslation();
 		    	cars[i].getGroundPlane().rotateX(CameraController.toRadians(90));
 		    	cars[i].getGroundPlane().rotateY(CameraController.toRadians(90.0f)+
 		    			cars[i].turnAngle+
 	                    cars[i].rotationBase);
 		    	cars[i].getGroundPlane().translateXYZ(cars[i].getTransformedCenter().x,
 		                      60.0f/100.0f,
 		                      cars[i].getTransformedCenter().z);
			 }
        }else{
        	 for (int i = 0; i < cars.length; i++) {
        		 // In race types 1, 2 and 3 each car places itself on the track. Any other
        		 // non-zero type leaves the cars where they are.
        		 if(raceType==3
        		   || raceType==1
        		   || raceType==2) {
	        		  	cars[i].placeOnTrack();
	        		  	
	        		  	cars[i].getGroundPlane().clearRotation();
	        		  	cars[i].getGroundPlane().clearTranslation();
	        		  	cars[i].getGroundPlane().rotateX(CameraController.toRadians(90));
	        		  	cars[i].getGroundPlane().rotateY(CameraController.toRadians(90.0f)+
	        		    			cars[i].turnAngle+
	        		                cars[i].rotationBase);
	        		  	cars[i].getGroundPlane().translateXYZ(cars[i].getTransformedCenter().x,
	        		                      60.0f/100.0f,
	        		                      cars[i].getTransformedCenter().z);
        		 }
        	 }
        }
        
        shadow.clearRotation();
		shadow.clearTranslation();
    	shadow.rotateY(angle);
		// The shadow is rebuilt from scratch each call and sits just below ground at -0.02, under
		// the player's start point and heading.
		shadow.translate(position.x, -0.02f, position.z);
		
        computeAimPoint();
    }
	/**
	 * 计算玩家车的目标转向路点及方特定向量
	 */
	private static void computeAimPoint() {
		int allWayPoints = playerCar.getPath().getPointCount();
		int kk=27;
		int carPointIndex =playerCar.getPath().getCursor().getIndex();
		// Wrap-around pick of the path point 27 ahead of the player's cursor; adding the point
		// count before the modulo keeps the result non-negative. With 500 points and the cursor at
		// 480, this gives (480+27+500)%500 = 7.
		waypointIndex = (carPointIndex+kk+allWayPoints) % allWayPoints;
		int waipointIndex2 = (carPointIndex+kk+1+allWayPoints) % allWayPoints;
		SimpleVector sv1 = (SimpleVector)playerCar.getPath().getPoint(
				waipointIndex2);
		SimpleVector sv2 = (SimpleVector)playerCar.getPath().getPoint(
				waypointIndex);
		// Direction of the path between the two consecutive points. Turning it a quarter turn
		// about Y gives a sideways offset, so the aim point sits 5 units to one side of the path
		// rather than on it.
		SimpleVector sv3 = sv1.calcSub(sv2);
		sv3.rotateY((float) (Math.PI / 2.0));
		sv3 = sv3.normalize();
		sv3.scalarMul(5);
		SimpleVector sv4 = sv2.calcAdd(sv3);
		aimPoint = sv4;
		// The aim point's height is always forced to -2, whatever the path point's y was, so only
		// x and z follow the track.
		aimPoint.set(aimPoint.x, -2.0f, aimPoint.z);

	}
	// 按队伍和玩家车的缩放计算对手车的缩放
	private float computeCarHeight(int team, int index,int corner) {
		float[][] f = null;
		float currF = 1.0f;
		if(raceType==2){
			 f=rankScaleTable;
		}else{
			 f=	scaleTable;
		}
		if(team==leadTeam) {
			// The table row is chosen by distance from index 6, so car 6 reads row 0 and car 0
			// reads row 6. Column 0 is used for the lead team, column 1 for others, and columns 2
			// and 3 hold the sub type and kind.
			currF = f[Math.abs(index-6)][0];
		}else{
			currF = f[Math.abs(index-6)][1];
		}
		cars[index].setSubType((int) f[Math.abs(index-6)][2]);//子类型
		cars[index].setKind((int) f[Math.abs(index-6)][3]);
		float ret = 0.0F;
		if (team == leadTeam) {
			float scope = 0.0F;
			// The extra scale for the lead team shrinks as the player's base scale rises above
			// this car's, and is then clamped to 0..0.1. For example, equal scales give 0.8/8 =
			// 0.1.
			float factor = 0.8F - (this.playerCar.getBaseScale()- this.cars[index].getBaseScale())/ this.cars[index].getBaseScale();
			factor /= 8.0F;
			if (factor < 0.0F) {
				factor = 0.0F;
			}else if(factor>0.1F){
				factor=0.1F;
			}

			scope = this.playerCar.getBaseScale()*(factor+currF);
			
			// Lead-team cars are never made smaller than their own base scale. Cars of other teams
			// are never made larger than it.
			if (scope > this.cars[index].getBaseScale()) {
				ret = scope;
			}else {
				ret = this.cars[index].getBaseScale();
			}
		} else {
			float scope = 0.0F;
			
			scope = this.playerCar.getBaseScale()*currF;
			if (scope < this.cars[index].getBaseScale()) {
				ret = scope;
			} else {
				ret = this.cars[index].getBaseScale();
			}
		}
		return ret;
	}
}
