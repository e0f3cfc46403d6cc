/*
 * Places pickups along a racing line and applies their effects to the race each frame.
 * speedStrips, mine strips and single trigger models are placed at points of a path cursor filled
 * through setStartPoint. Each placed TrackSegment is kept in tracks with its path index as
 * timestamp, and every spawn method first seeks the one shared cursor and then reads that point
 * and its neighbours. updateAnimations steps pickup animations, and checkCollisions compares every
 * added actor with segments within nine path points of it, applying boosts, time, bombs and marker
 * rewards to race state. resetVisibility shows again the markers that collision handling hid.
 */
package com.jallatro.track;

import android.util.Log;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.game.CarModelManager;
import com.jallatro.game.StageActor;
import com.jallatro.log.DebugLog;
import com.jallatro.race.RaceScene;
import com.jallatro.race.RaceScreen2;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.CameraController;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.ListCursor;

import java.util.ArrayList;

public final class TrackManager {
	/**
	 * Placed TrackSegment objects; checkCollisions removes type 9 and 10 segments from it when
	 * they are hit.
	 */
	public ArrayList tracks = null;
	/**
	 * StageActor entries checked against segments; the path-index window uses each actor, while
	 * the marker and checkHit tests read the first entry's position.
	 */
	ArrayList actors = null;
	/**
	 * Cursor over the SimpleVector points added by setStartPoint; spawn methods seek it to a point
	 * and read that point and its two neighbours.
	 */
	ListCursor path = null;
	World world = null;

	public TrackManager(World world) {
		this.world = world;
		tracks = new ArrayList();
		actors = new ArrayList();
		path = new ListCursor();
	}

	public final void resetVisibility() {
		Log.w("reset", "!!!!!!!!!!!!!!!!!");
		// Undoes the hiding done in checkCollisions, so each marker effect of every segment can be
		// collected again; segments without effects are skipped.
		for (int i = 0; i < tracks.size(); i++) {
			if (((TrackSegment)tracks.get(i)).effects != null) {
				TrackSegment segment = (TrackSegment) tracks.get(i);
				if (segment.effects != null) {
					for (int j = 0; j < segment.effects.size(); j++) {
						((TrackMarker) segment.effects.get(j)).effect.setVisibility(true);
					}
				}
			}
		}
	}

	/**
	 * Places num speed strips spread evenly over the path, starting from the point offset head. If
	 * a chosen point is rejected, the same strip number is tried again one point further along,
	 * at most once per path point.
	 */
	public final void spawnSpeedStrips(int head, int num) {
		int total = path.getSize();
		// 均匀分布
		int dis = total / (num + 1);
		DebugLog.warn("YAN", "一共多少个点" + total + "几个加速带:"+ num);
		DebugLog.warn("YAN", "平均多少个点"+ dis);
		int tries = 0;
		for (int i = 0; i < num; i++) {
			// The index is the base plus head and tries, moved back by 10 minus the random value
			// and wrapped by total; with dis 50, i 0, head 0, tries 0 and a random value of 3 it
			// is 50 - 7 = 43.
			int index = ((i + 1) * dis + (CameraController.randomInt(0, 5) - 10) + head + tries)
					% total;
			// The peeks below read the neighbours of this point, so the seek must come first.
			path.seek(index);
			boolean gen_status = true;

			// A point is used only when it and both neighbours are off the origin in x and z;
			// otherwise gen_status becomes false and the retry logic below takes over.
			SimpleVector mCurVector = (SimpleVector) path.headValue();
			SimpleVector mNextVector = (SimpleVector) path.peekNext();
			SimpleVector mPreVector = (SimpleVector) path.peekPrev();
			// 有角度
			if (!(mNextVector.x == 0.0F && mNextVector.z == 0.0F)
					&& !(mPreVector.x == 0.0F && mPreVector.z == 0.0F)
					&& mNextVector != null
					&& mPreVector != null
					// 不是原始点
					&& !(mCurVector.x == 0.0F && mCurVector.z == 0.0F)
					&& mCurVector != null) {
				// 角度
				float angle = CameraController.heading(
						(SimpleVector) path.peekNext(),
						(SimpleVector) path.headValue())
						+ CameraController.toRadians(180.0f);
				// The strip yaw faces away from the next point (heading plus 180 degrees), the
				// previous-side angle is the raw heading toward the previous point, and the
				// next-side angle equals the strip yaw; setRotation receives all three.
				float mPreAngle = CameraController.heading(
						(SimpleVector) path.peekPrev(),
						(SimpleVector) path.headValue());
				float mNextAngle = CameraController.heading(
						(SimpleVector) path.peekNext(),
						(SimpleVector) path.headValue())
						+ CameraController.toRadians(180.0f);
				TrackSegment trackSegment = new TrackSegment();
				// timestamp holds the path index, which checkCollisions compares with each actor's
				// head index.
				trackSegment.timestamp = index;
				// 设置方向
				trackSegment.setRotation(angle, mPreAngle, mNextAngle);
				// 设置位置
				SimpleVector setPosition = new SimpleVector(mCurVector.x, 0.61f, mCurVector.z);
				// Cases 0 to 4 pick probe point 6 or 2 at distance 4 or 2 from the ground point at
				// height 0.61, or the point itself; the other two models then follow models[0].
				switch(CameraController.randomInt(0, 4)){
				case 0:
					trackSegment.models[0].translate(CameraController.getProbePointsAt(trackSegment.models[0], 4.0f, setPosition)[6]);
					break;
				case 1:
					trackSegment.models[0].translate(CameraController.getProbePointsAt(trackSegment.models[0], 2.0f, setPosition)[6]);
					break;
				case 2:
					trackSegment.models[0].translate(CameraController.getProbePointsAt(trackSegment.models[0], 2.0f, setPosition)[2]);
					break;
				case 3:
					trackSegment.models[0].translate(CameraController.getProbePointsAt(trackSegment.models[0], 4.0f, setPosition)[2]);
					break;
				case 4:
					trackSegment.models[0].translate(setPosition);
					break;
				}
				// The side models are placed from probe points of models[0] after it has moved, so
				// they must be translated after the switch; spawnTrack uses probe points 2 and 6
				// here instead of 4 and 0.
				trackSegment.models[1].translate(
				CameraController.getProbePoints(trackSegment.models[0], 4.0f)[4]);
				trackSegment.models[2].translate(
				CameraController.getProbePoints(trackSegment.models[0], 4.0f)[0]);	
				
				trackSegment.models[0].setAdditionalColor(255, 255, 255);
				trackSegment.models[1].setAdditionalColor(255, 255, 255);
				trackSegment.models[2].setAdditionalColor(255, 255, 255);
				
				DebugLog.warn("YUAN", "O的位置："+trackSegment.models[0].getTransformedCenter() 
						+ "1的位置："+trackSegment.models[1].getTransformedCenter()
						+ "2的位置："+trackSegment.models[2].getTransformedCenter());
				// Only placed segments are added to tracks, so a rejected point leaves no entry.
				trackSegment.addToWorld(world);
				tracks.add(trackSegment);
				gen_status = true;
			} else {
				gen_status = false;
			}

			// A rejected point decrements i so the loop keeps going until num strips have actually
			// been placed, or until every path point has been tried for this strip.
			if (gen_status == false) {
				// 重新生成
				DebugLog.warn("YAN", "加速带生成失败了：" + index);
				// tries keeps growing across retries of one strip; after a success, or after total
				// failures, it returns to zero so the next strip starts from its own base.
				if (++tries < total) {
					i--;
				} else {
					tries = 0;
				}
			} else {
				tries = 0;
			}
			DebugLog.warn("YAN", "生成的点为：" + index);
		}
	}
	/* 设置开始的一个点 */
	public final void setStartPoint(SimpleVector point) {
		// Each call appends another point, and the spawn methods index into this sequence.
		path.add(point);
	}
	/* 添加演员 */
	public final void addActor(StageActor actor) {
		actors.add(actor);
	}
	/* 设置路线激活 */
	public final void setPathActive(boolean flag) {
		path.setReversed(true);
	}

	public final boolean spawnTrack(int ahead) {
		// Uses the same placement test as spawnSpeedStrips but returns false instead of retrying,
		// so the caller decides what to do with a rejected index.
		path.seek(ahead);
		boolean flag = false;
		SimpleVector cur = (SimpleVector) path.headValue();
		SimpleVector next = (SimpleVector) path.peekNext();
		SimpleVector prev = (SimpleVector) path.peekPrev();

		if (!(next.x == 0.0F && next.z == 0.0F)
				&& !(prev.x == 0.0F && prev.z == 0.0F) && next != null
				&& prev != null) {
			if (!(cur.x == 0.0F && cur.z == 0.0F) && cur != null) {
				float angle = CameraController.heading((SimpleVector) path.peekNext(),
						(SimpleVector) path.headValue())
						+ CameraController.toRadians(180F);
				float preAngle = CameraController.heading((SimpleVector) path
						.peekPrev(), (SimpleVector) path.headValue());
				float nextAngle = CameraController.heading((SimpleVector) path
						.peekNext(), (SimpleVector) path.headValue());
				nextAngle = CameraController.toRadians(180F) + nextAngle;

				// checkCollisions treats segments whose getTypeId is 99 as bomb triggers on
				// difficulty 2 and never gives speed from them.
				TrackSegment tracksegment = new TrackSegment(99);
				tracksegment.timestamp = ahead;
				tracksegment.angle = angle;
				// Rotation and translation are cleared first so the quarter turn and yaw below
				// start from an identity pose.
				for (int k = 0; k < 3; k++) {
					tracksegment.models[k].clearRotation();
				}
				tracksegment.models[0].clearTranslation();
				tracksegment.models[1].clearTranslation();
				tracksegment.models[2].clearTranslation();
				// 放平
				tracksegment.models[0].rotateAxis(tracksegment.models[0].getXAxis(), -1.5707964F);
				tracksegment.models[1].rotateAxis(tracksegment.models[1].getXAxis(), -1.5707964F);
				tracksegment.models[2].rotateAxis(tracksegment.models[2].getXAxis(), -1.5707964F);
				tracksegment.models[0].rotateY(angle);
				// The middle model faces away from the next point, the second faces the previous
				// point, and the third uses nextAngle, which equals angle.
				tracksegment.models[1].rotateY(preAngle);
				tracksegment.models[2].rotateY(nextAngle);

				int i = CameraController.randomInt(0, 4);
				switch (i) {
				case 0:
					tracksegment.models[0].translate(CameraController.getProbePointsAt(
							tracksegment.models[0], 4F, new SimpleVector(cur.x, 0.61F,
									cur.z))[6]);
					break;

				case 1:
					tracksegment.models[0].translate(CameraController.getProbePointsAt(
							tracksegment.models[0], 2F, new SimpleVector(cur.x, 0.61F,
									cur.z))[6]);
					break;

				case 2:
					tracksegment.models[0].translate(CameraController.getProbePointsAt(
							tracksegment.models[0], 2F, new SimpleVector(cur.x, 0.61F,
									cur.z))[2]);
					break;

				case 3:
					tracksegment.models[0].translate(CameraController.getProbePointsAt(
							tracksegment.models[0], 4F, new SimpleVector(cur.x, 0.61F,
									cur.z))[2]);
					break;

				case 4:
					tracksegment.models[0].translate(new SimpleVector(cur.x, 0.61F,
							cur.z));
					break;
				}
				
				// Side models use probe points 2 and 6 of models[0] at distance 4, read after
				// models[0] has been translated.
				tracksegment.models[1].translate(CameraController.getProbePoints(tracksegment.models[0], 4f)[2]);
				tracksegment.models[2].translate(CameraController.getProbePoints(tracksegment.models[0], 4f)[6]);
				tracksegment.models[0].setAdditionalColor(255, 255, 255);
				tracksegment.models[1].setAdditionalColor(255, 255, 255);
				tracksegment.models[2].setAdditionalColor(255, 255, 255);
				// addLandmineToWorld is used here instead of addToWorld.
				tracksegment.addLandmineToWorld(world);
				tracks.add(tracksegment);
				flag = true;
			}
		}

		// True only when the segment was created and listed.
		return flag;
	}
	/* 创建 路线轨迹 */
	public final boolean spawnTrackModel(int ahead, int type, int res,
			Object3D model) {
		path.seek(ahead);
		boolean flag = false;
		SimpleVector cur = (SimpleVector) path.headValue();
		SimpleVector next = (SimpleVector) path.peekNext();
		SimpleVector prev = (SimpleVector) path.peekPrev();

		if (!(next.x == 0.0F && next.z == 0.0F)
				&& !(prev.x == 0.0F && prev.z == 0.0F) && next != null
				&& prev != null) {
			if (!(cur.x == 0.0F && cur.z == 0.0F) && cur != null) {
				// 角度
				float angle = CameraController.heading((SimpleVector) path.peekNext(),
						(SimpleVector) path.headValue())
						+ CameraController.toRadians(180F);
				CameraController.heading((SimpleVector) path
						.peekPrev(), (SimpleVector) path.headValue());
				CameraController.heading((SimpleVector) path
						.peekNext(), (SimpleVector) path.headValue());
				CameraController.toRadians(180F);
				// Only triggerModel is set up and added to the world here; the three strip models
				// are not placed.
				TrackSegment tracksegment = new TrackSegment(model, 9);
				tracksegment.timestamp = ahead;
				if (tracksegment.triggerModel != null) {
					tracksegment.triggerModel.clearRotation();
					tracksegment.angle = angle;
					tracksegment.triggerModel.rotateY(angle);
				}

				// The pickup sits at height 0.8, above the 0.61 used for strips, and at probe
				// point 6 at distance 4 from the path point.
				SimpleVector pos = new SimpleVector(cur.x, 0.8F,
				cur.z);
        tracksegment.triggerModel.translate(CameraController.getProbePointsAt(tracksegment.triggerModel, 4f, pos)[6]);

	tracksegment.triggerModel.setAdditionalColor(255, 255, 255);
				// The model is added straight to world; checkCollisions later removes it, after a
				// name lookup, when it is hit.
				world.addObject(tracksegment.triggerModel);
				tracks.add(tracksegment);
				flag = true;
			}
		}
		return flag;
	}

	public final void updateAnimations() {
		for (int i = 0; i < tracks.size(); i++) {
			// Types 7 and 8 advance their marker effects, while types 9 and 10 loop a keyframe
			// animation.
			int type = ((TrackSegment) tracks.get(i)).getTypeId();
			if (type == 7 || type == 8) {
				((TrackSegment) tracks.get(i)).updateEffects();
			}
			
			if (type == 10) {
				TrackSegment segment = (TrackSegment) tracks.get(i);
				if (segment.triggerModel != null) {
					// progress grows 0.002 per call and resets to 0 once above 1, so one loop
					// takes about 500 calls; type 10 plays sequence 1, while type 9 uses the
					// single-argument animate.
					segment.progress += 0.002F;
					segment.triggerModel.animate(segment.progress, 1);
					if (segment.progress > 1.0F)
						segment.progress = 0.0F;
				}
			}
			
			if (type == 9) {
				TrackSegment segment = (TrackSegment) tracks.get(i);
				if (segment.triggerModel != null) {
					segment.progress += 0.002F;
					segment.triggerModel.animate(segment.progress);
					if (segment.progress > 1.0F)
						segment.progress = 0.0F;
				}
			}
		}
	}
	/* 检查碰撞 */
	public final void checkCollisions() {
		System.currentTimeMillis();
		for (int i = 0; i < actors.size(); i++) {
			for (int j = 0; j < tracks.size(); j++) {
				// k is the actor's head index minus the segment timestamp, and only k from -9 to 9
				// is examined; head 120 and timestamp 112 give 8, which is checked.
				long k = ((StageActor) actors.get(i)).getPath().getHead().getIndex()
						- ((TrackSegment) tracks.get(j)).timestamp;
				if (k > -10 && k < 10) {
					TrackSegment segment = (TrackSegment) tracks.get(j);
					// c stays -1 unless a visible marker is collected below; it then holds that
					// marker's order, which picks the reward.
					int c = -1;
					SimpleVector actorPos = ((StageActor) actors.get(0)).getTransformedCenter();
					if (segment.effects != null) {
						for (int i2 = 0; i2 < segment.effects.size(); i2++) {
							// Only the first marker within 20 units is considered: the loop breaks
							// there even if that marker is already hidden, so later markers are
							// not checked.
							if (((TrackMarker) segment.effects.get(i2)).effect.getTransformedCenter().
							distance(actorPos) < 20F) {
								if (((TrackMarker) segment.effects.get(i2)).effect.getVisibility()) {
									((TrackMarker) segment.effects.get(i2)).effect.setVisibility(false);
									c = ((TrackMarker) segment.effects.get(i2)).order;
								}
								break;
							}
						}
					}
					int type = ((TrackSegment) tracks.get(j))
							.checkHit(((StageActor) actors.get(0))
									.getTransformedCenter());
					if (type > 0) {
						if (9 == type) {
							TrackSegment hit = (TrackSegment) tracks
									.get(j);
							World currentWorld = world;
							if (hit.triggerModel != null
									&& currentWorld.getObjectByName(hit.triggerModel
											.getName()) != null)
								currentWorld.removeObject(hit.triggerModel);
							// Returning right after remove(j) ends the whole pass, so neither loop
							// runs on the shifted indices; the remaining actors and segments wait
							// for the next call.
							tracks.remove(j);
							// Time is granted only on difficulty 1, as stockA multiplied by
							// frameDuration.
							if (RaceScreen2.getDifficulty() == 1) {
								
							RaceScene.addTime(RaceScene.stockA
										* RaceScreen2.frameDuration.longValue());

							}
							DebugLog.warn("item", "踩着时间了");
							return;
						}
						if (10 == type) {
							TrackSegment hit = (TrackSegment) tracks.get(j);
							World currentWorld = world;
							if (hit.triggerModel != null
									&& currentWorld.getObjectByName(hit.triggerModel
											.getName()) != null)
								currentWorld.removeObject(hit.triggerModel);
							tracks.remove(j);
							CameraController.randomInt(0, 2);

							DebugLog.warn("item", "踩着道具了");
							return;
						}
					}
					if (c > 0) {
						// Order 7 raises the player car's max level by 4; order 8 runs the effect
						// branch below.
						if (7 == c) {
							RaceScreen2.playerCar.setMaxLevel(RaceScreen2.playerCar
									.getMaxLevel() + 4);
							DebugLog.warn("item", "踩着心形了");
						} else if (8 == c) {
							// Grid 8 or 9 marks the guard child's path at the player's head index
							// and forces grid 9, so sameEffect below is true only when the grid
							// was already 11.
							if (RaceScreen2.playerCar.getGridX() == 8
									|| RaceScreen2.playerCar.getGridX() == 9) {
								RaceScreen2.playerCar.getGuardChild().getPath()
										.setMark(
												RaceScreen2.playerCar.getPath()
														.getHead().getIndex());
								RaceScreen2.playerCar
										.setGridX(9);
							}

							boolean sameEffect = RaceScreen2.warmedUp && RaceScreen2.playerCar.getGridX() == 11;
							// When warmedUp, effect 11 runs for 5000 if the car is on grid 11 and
							// for 3000 otherwise; before warm-up, the current grid and layer are
							// passed instead.
							if (RaceScreen2.warmedUp) {
								if (sameEffect)
									RaceScreen2.playerCar.triggerEffect(11, 5000);
								else
									RaceScreen2.playerCar.triggerEffect(11, 3000);
							} else
								RaceScreen2.playerCar
										.triggerEffect(RaceScreen2.playerCar
												.getGridX(), RaceScreen2.playerCar
												.getLayer());
							// timeD is set to the elapsed race time plus the car's timeA.
							RaceScreen2.playerCar
									.setTimeD(Long
											.valueOf(RaceScreen2.elapsedMs
													+ RaceScreen2.playerCar
															.getTimeA()
															.longValue()));
							DebugLog.warn("item", "踩着闪电了");
						}
					}
					
					{
						TrackSegment speedShow = (TrackSegment) tracks.get(j);
						SimpleVector carPos = ((StageActor) actors
								.get(i)).getTransformedCenter();
						if (speedShow.models != null && speedShow.models[2] != null) {
							if (carPos.distance(speedShow.models[2]
									.getTransformedCenter()) < 10) {
			                  boolean flagged = speedShow.triggered;
							}
						}
								
					}
					// 碰到部件时生成炸弹
					if ((RaceScreen2.getDifficulty() == 2)
							&& ((StageActor) actors.get(i)).isLocal
							&& ((TrackSegment) tracks.get(j)).getTypeId() == 99) {
						
						TrackSegment speedShow = (TrackSegment) tracks.get(j);
						SimpleVector carPos = ((StageActor) actors
				.get(i)).getTransformedCenter();
						// On difficulty 2, for a local actor on a type 99 segment, the first model
						// within 1.2 units, in the order 0, 2, 1, is lifted 10 units; this leaves
						// it at least 8.8 units from that car position, so the next call does not
						// match it there again.
						boolean bGenBomb = false;
						if (speedShow.models != null) {
							if ((speedShow.models[2] != null)
			                     && (speedShow.models[0] != null)
					             && (speedShow.models[1] != null)) {
								if ((carPos.distance(speedShow.models[0]
				                       .getTransformedCenter()) < 1.2))  {
									speedShow.models[0].translate(0.0F, 10.0F, 0.0F); 
									bGenBomb = true;
								} else if ((carPos.distance(speedShow.models[2]
										.getTransformedCenter()) < 1.2))  {
									speedShow.models[2].translate(0.0F, 10.0F, 0.0F); 
									bGenBomb = true;
								} else if (carPos.distance( speedShow.models[1]
								           .getTransformedCenter()) < 1.2) {
									speedShow.models[1].translate(0.0F, 10.0F, 0.0F); 
									bGenBomb = true;
								}
							}	
						}
						if (bGenBomb){
							StageActor actor =(StageActor) actors.get(i);
							// The shield actor is cleared, a new bomb actor cloned from item model
							// 4 goes to clearHurtEffect, and the shield is then flagged, attached,
							// added to the world and shown; it expires 1000 ms after the current
							// elapsed time.
							actor.getShieldActor().clearObject();
				            actor.clearHurtEffect(new StageActor(CarModelManager.getInstance().getItemModels()[4].cloneObject(), GameConfig.bombLevel, "bomb"));
				            actor.getShieldActor().flagStateCode(2);
				            actor.attachMesh((Object3D) actor.getShieldActor());
				            RaceScreen2.world.addObject(actor.getShieldActor());
				            actor.getShieldActor().setTimer(0.0F);
				            actor.getShieldActor().setExpireAt(Long.valueOf(1000L + RaceScreen2.elapsedMs));
				            actor.getShieldActor().setVisibility(true);
						}	
					}
					// 加速带
					{
						TrackSegment speedShow = (TrackSegment) tracks.get(j);
						SimpleVector carPos = ((StageActor) actors
								.get(i)).getTransformedCenter();
						// Any of the three models within 2.5 units grants a boost, except
						// models[2] once the segment is flagged triggered; type 99 segments never
						// boost.
						boolean bAddSpeed = false;
						if (speedShow.models != null) {
							if ((speedShow.models[2] != null)
			                     && (speedShow.models[0] != null)
							     && (speedShow.models != null) && (speedShow.models[1] != null)) { 
								if ((carPos.distance(speedShow.models[0]
				                       .getTransformedCenter()) < 2.5)) {
									bAddSpeed = true;
								} else if (carPos.distance(speedShow.models[2]
										.getTransformedCenter()) < 2.5) {
									bAddSpeed = !(speedShow.triggered);
								} else if (carPos.distance(speedShow.models[1]
				                       .getTransformedCenter()) < 2.5) {
									bAddSpeed = true;
								}
							}	
						}
						if (bAddSpeed && (((TrackSegment) tracks.get(j)).getTypeId() != 99)){
							// With a combo effect present, a boost applies only while that effect
							// is hidden; local actors also hear the boost sound.
							if (((StageActor) actors.get(i)).getComboEffect() != null) {
								if (!((StageActor) actors.get(i)).getComboEffect().getVisibility()) {
									if (((StageActor) actors.get(i)).isLocal) {
										System.out.println("踩到了加速");
										SoundPlayer.playEffect(SoundLoader.boostLit);
									}
									// Both branches trigger effect 2 for 650; outside multiplayer,
									// a local actor also increments crashCount2 and starts task
									// 112.
									if (RaceScreen2.getGameMode() == RaceScreen2.modeMulti) {
										((StageActor) actors.get(i)).triggerEffect(2, 650);
									} else {
										((StageActor) actors.get(i)).triggerEffect(2, 650);
										if (((StageActor) actors.get(i)).isLocal) {
											RaceScreen2.crashCount2++;
											RaceScreen2.startTask(112, 1);
										}
									}
									// In multiplayer, the local player's max level rises by 40 per
									// boost.
									if (((StageActor) actors.get(i)).isLocal
											&& RaceScreen2.getGameMode() == RaceScreen2.modeMulti) {
										RaceScreen2.playerCar
												.setMaxLevel(RaceScreen2.playerCar
														.getMaxLevel() +  40);
									}
									DebugLog.warn("YUAN", "释放一次加速技能了" +
									"------------------------------------------------");
								} 
							} else {
								// Without a combo effect, multiplayer boosts only the local actor,
								// while other modes boost every actor and count only local ones,
								// without starting task 112.
								if (RaceScreen2.getGameMode() == RaceScreen2.modeMulti) {
									if (((StageActor) actors.get(i)).isLocal) {
										((StageActor) actors.get(i)).triggerEffect(2, 650);
									}
								} else {
									((StageActor) actors.get(i)).triggerEffect(2, 650);
									if (((StageActor) actors.get(i)).isLocal) {
										RaceScreen2.crashCount2++;
									}
								}
								if (((StageActor) actors.get(i)).isLocal
										&& RaceScreen2.getGameMode() == RaceScreen2.modeMulti) {
									RaceScreen2.playerCar
											.setMaxLevel(RaceScreen2.playerCar
													.getMaxLevel() + 40);
								}
								DebugLog.warn("YUAN", "释放一次加速技能了" +
								"------------------------------------------------");
							}
						}
					}
				}
			}
		}
		System.currentTimeMillis();
	}

}
