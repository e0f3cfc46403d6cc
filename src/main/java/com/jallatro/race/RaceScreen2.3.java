package com.jallatro.race;

import com.app.model.gift.Gift;
import com.app.model.page.ListPage;
import com.threed.jpct.FrameBuffer;
import com.jallatro.game.StageActor;
import com.jallatro.tools.TextureBlitter;

public class RaceScreen2 extends PlayTimer {
	
	public static StageActor playerCar;

	public float brakeForce = 0.0f;
	float angle = 0.0f;
	public static FrameBuffer frameBuffer;

	public static float	gameSpeed = 1.0f;
	public static boolean finished = false;


	static int		rewardCount;			//奖励总数
	static int		itemWidth;				//奖励项宽度
	static int		startX;					//绘制起始点X
	static float[]	itemAlpha;				//ITEM展示时透明度
	static float	bannerAlpha;			//banner展示透明度
	
	public static int bonusCoins   = 0;		//金币

	public static int bonusScore   = 0;
	public static ListPage result = null;
	static boolean  boostFlag = false;

	static int	rewardY  = 285;

	public static int gameState = 0;
	public static boolean cameraPanning = false;
	public static float snapStep = 0.025f;
	public static float deadZone = 0.001f;
	static float	gripFront = 0.3f;

	static boolean  hasCoin = false;
	static boolean  hasTicket = false;
	static int		coinIndex = -1;
	static int 		ticketIndex = -1;

	public static int starCount = 10;
	private void updateCarMotion() {
		if (playerCar.getState() == 1
				|| playerCar.getState() == 8
				|| playerCar.getState() == 9
				) {		
			if(playerCar.tilt < -deadZone) {
				playerCar.getShadowActor().isDone =false;
				// The shadow timer follows a target of |tilt| * 0.9 / maxAngle and is left alone
				// within half a snapStep of it. Below that band it climbs by one snapStep per
				// call; above it, it jumps straight to the target. For example, tilt = -maxAngle
				// gives a target of 0.9, so from 0 it takes about 36 steps of 0.025 to get there.
				if(playerCar.getShadowActor().getTimer() < -playerCar.tilt * 0.9 / playerCar.maxAngle - snapStep/2) {
					playerCar.getShadowActor().setTimer(playerCar.getShadowActor().getTimer()+snapStep);
					playerCar.setState(8);
				}
				else if (playerCar.getShadowActor().getTimer() > -playerCar.tilt*0.9 / playerCar.maxAngle + snapStep/2) {
					playerCar.getShadowActor().setTimer((float)(-playerCar.tilt*0.9 / playerCar.maxAngle));
					playerCar.setState(8);
				} 
				// A small tilt between deadZone and 0.01 still enters this branch, but the timer
				// is forced back to 0, which overrides the step taken above.
				if (playerCar.tilt > -0.01) {
					playerCar.getShadowActor().setTimer(0);
				}
			}
			else if(playerCar.tilt > deadZone) {
				playerCar.getShadowActor().isDone =false;
				if(playerCar.getShadowActor().getTimer() < playerCar.tilt * 0.9 / playerCar.maxAngle - snapStep/2) {
					playerCar.getShadowActor().setTimer(playerCar.getShadowActor().getTimer()+snapStep);
					playerCar.setState(9);
				}
				else if (playerCar.getShadowActor().getTimer() > playerCar.tilt*0.9 / playerCar.maxAngle + snapStep/2) {
					playerCar.getShadowActor().setTimer((float)(playerCar.tilt*0.9 / playerCar.maxAngle));
					playerCar.setState(9);
				}
				// This mirrors the left-tilt reset: a tilt below 0.01 zeroes the timer after any
				// step taken above.
				if (playerCar.tilt < 0.01) {
					playerCar.getShadowActor().setTimer(0);
				}
			}
			else {
				// Inside the dead zone no lean is applied and the shadow is marked done.
				playerCar.getShadowActor().isDone = true;
			}
		}
		// brakeForce is the per-call step handed to updateAnimation, so each state group plays at
		// its own rate. The first group that matches wins.
		if (playerCar.getState() == 2
				||playerCar.getState() == 3
				||playerCar.getState() == 6
				||playerCar.getState() == 10
				||playerCar.getState() == 11
				) {
			if (playerCar.getState() == 2
					|| playerCar.getState() == 3
					||playerCar.getState() == 10
					||playerCar.getState() == 11) {
				if(cameraPanning) {
					brakeForce = 0.01f;
				}
				else {
					brakeForce = 0.04f;
				}
			}
			else {
				brakeForce = 0.04f;
			}
		}
		else if (playerCar.getState() == 7) {
			brakeForce = 0.03f;
		}
		else if (playerCar.getState() == 13) {
			// This step scales with the car's speed multiplier and shrinks as scaleX grows.
			brakeForce = 0.045f * playerCar.getSpeedMul() / playerCar.getScaleX();
		}
		else if (gameState != 1 && playerCar.getState() == 5) {
			brakeForce = 0.005f;
		}
		else {
			brakeForce = 0.015f;
		}

		// When the animation reports its last frame, the timer is rewound and the queued state
		// takes over. Without the rewind, the next animation would start from the old timer value.
		if (playerCar.getShadowActor().updateAnimation(brakeForce, 1, playerCar.getState())) {
			//最后一帧重置计时器
			playerCar.getShadowActor().setTimer(0f);
			playerCar.setState(playerCar.getPendingState());
		}

	}

	/**
	 * This draws the settlement panel on each frame. The reward merge runs only once, while
	 * boostFlag is false, so the bonuses are not added again every frame. Something else must
	 * clear boostFlag and set result before the next settlement.
	 */
	private static void showSettlement() {
		if (!boostFlag) {
			hasCoin   = false;
			hasTicket = false;
			coinIndex = -1;
			ticketIndex = -1;
			bannerAlpha = 0.01f;
			// If several entries share id 3 or id 6, only the last one found receives the bonus.
			for (int i = 0; i < result.getRankList().size(); i++) {
				if (result.getRankList().get(i).getId() == 3) {
					hasCoin = true;
					coinIndex = i;
				}
				if (result.getRankList().get(i).getId() == 6) {
					hasTicket = true;
					ticketIndex = i;
				}
			}
			// Bonus coins are added to an existing id 3 entry, or appended as a new one. A zero or
			// negative bonus changes nothing.
			if (bonusCoins > 0) {
				if (hasCoin) {
					result.getRankList().get(coinIndex).setValue(result.getRankList().get(coinIndex).getValue() + bonusCoins);
				}
				else {
					Gift item = new Gift();
					item.setId(3);
					item.setValue(bonusCoins);
					result.getRankList().add(item);
				}
			}
			if (bonusScore > 0) {
				if (hasTicket) {
					result.getRankList().get(ticketIndex).setValue(result.getRankList().get(ticketIndex).getValue() + bonusScore);
				}
				else {
					Gift item = new Gift();
					item.setId(6);
					item.setValue(bonusScore);
					result.getRankList().add(item);
				}
			}

			// Rewards share a 500-pixel-wide strip. For example, 4 rewards give itemWidth 125 and
			// startX (125 - 90) / 2 + 150 = 167. With no rewards, itemAlpha is not allocated, and
			// the drawing below is skipped for the same reason.
			rewardCount = result.getRankList().size() + result.getItemList().size();
			if (rewardCount != 0) {
				itemWidth = 500/rewardCount;
				startX    = (itemWidth - 90)/2 + 150;
				itemAlpha = new float[rewardCount];
				for (int i = 0; i < rewardCount; i++) {
					itemAlpha[i] = 0.01f;
				}
			}
			boostFlag = true;
		}
		
		if (rewardCount != 0) {
			// Alpha starts at 0.01 and rises by 0.05, so it passes 1 after 20 frames and is
			// clamped on the frame after. Items wait for the exact value 1, which only the clamp
			// produces.
			if (bannerAlpha < 1.0f) {
				bannerAlpha += 0.05f;
			}
			else {
				bannerAlpha = 1;
			}
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_ziti_huodejiangli.png", 321, 222, 0, 0, 255, false, null, bannerAlpha);
			if (bannerAlpha == 1) {
				for (int i = 0; i < result.getRankList().size(); i++) {
					if (i == 0) {
						if (itemAlpha[i] < 1.0f) {
							itemAlpha[i] += 0.05f;
						}
						else {
							itemAlpha[i] = 1;
						}
							
					}
					else if (itemAlpha[i - 1] == 1) {
						if (itemAlpha[i] < 1.0f) {
							itemAlpha[i] += 0.05f;
						}
						else {
							itemAlpha[i] = 1;
						}
					}
					// An id or typeId with no case here draws nothing, but that item's alpha still
					// advances, so the items after it are not held back.
					switch (result.getRankList().get(i).getId()) {
					case 1:
						TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_jiangli_lantu.png", startX + itemWidth * i, rewardY, 0, 0, 255, false, null, itemAlpha[i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getRankList().get(i).getValue(), startX + 20 + itemWidth * i, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemAlpha[i]/2);
						break;
					case 3:
						TextureBlitter.drawPkmImage(frameBuffer, "car_jiesuan_shengli_jiangli_jinbi.png", startX + itemWidth * i, rewardY, 0, 0,  255, false, null, itemAlpha[i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getRankList().get(i).getValue(), startX + 20 + itemWidth * i, rewardY + 55,0, 0, "car_tongyong_shuzi_", 10, itemAlpha[i]/2);
						break;
					case 4:
						TextureBlitter.drawPkmImage(frameBuffer, "car_jiesuan_shengli_jiangli_zuanshi.png", startX + itemWidth * i, rewardY, 0, 0, 255, false, null, itemAlpha[i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getRankList().get(i).getValue(), startX + 20 + itemWidth * i, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[i]/2);
						break;
					case 6:
						TextureBlitter.drawPkmImage(frameBuffer, "car_qiandao_lingjian.png", startX + itemWidth * i, rewardY, 0, 0, 255, false, null, itemAlpha[i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getRankList().get(i).getValue(), startX + 20 + itemWidth * i, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[i]/2);
						break;
					case 8:										//比赛门票
						TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_jiangli_menpiao.png", startX + itemWidth * i, rewardY, 0, 0, 255, false, null, itemAlpha[i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getRankList().get(i).getValue(), startX + 20 + itemWidth * i, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[i]/2);
						break;
					case 9://奖励
						switch (result.getRankList().get(i).getTypeId()) {
						case 1://攻击道具
							TextureBlitter.drawPkmImage(frameBuffer, "bisai_gongji.png", startX + itemWidth * i, rewardY, 0, 0, 255, false, null, itemAlpha[i]);
							TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getRankList().get(i).getValue(), startX + 20 + itemWidth * i, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[i]/2);
							break;
						case 2:					//冲刺次数
							TextureBlitter.drawPkmImage(frameBuffer, "car_daoju_chongci.png", startX + itemWidth * i, rewardY, 0, 0, 255, false, null, itemAlpha[i]);
							TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getRankList().get(i).getValue(), startX + 20 + itemWidth * i, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[i]/2);
							break;
						case 0:					//子弹数量
							TextureBlitter.drawPkmImage(frameBuffer, "car_daoju_paodan.png", startX + itemWidth * i, rewardY, 0, 0, 255, false, null, itemAlpha[i]);
							TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getRankList().get(i).getValue(), startX + 20 + itemWidth * i, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[i]/2);
							break;
						}
						break;
					}
				}
				
				// Item-list rewards continue the same slot and alpha sequence after the rank-list
				// rewards, so item i uses slot rankList.size() + i.
				for (int i = 0; i < result.getItemList().size(); i++) {
					// This is true only when the rank list is empty and this is the first item. In
					// that case there is no earlier slot to wait for.
					if (result.getRankList().size() + i == 0) {
						if (itemAlpha[result.getRankList().size() + i] < 1.0f) {
							itemAlpha[result.getRankList().size() + i] += 0.05f;
						}
						else {
							itemAlpha[result.getRankList().size() + i] = 1;
						}
							
					}
					else if (itemAlpha[result.getRankList().size() + i - 1] == 1) {
						if (itemAlpha[result.getRankList().size() + i] < 1.0f) {
							itemAlpha[result.getRankList().size() + i] += 0.05f;
						}
						else {
							itemAlpha[result.getRankList().size() + i] = 1;
						}
					}
					switch (result.getItemList().get(i).getId()) {
					case 1:
						TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_jiangli_lantu.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getItemList().get(i).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemAlpha[result.getRankList().size() + i]/2);
						break;
					case 3:
						TextureBlitter.drawPkmImage(frameBuffer, "car_jiesuan_shengli_jiangli_jinbi.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getItemList().get(i).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55,0, 0, "car_tongyong_shuzi_", 10, itemAlpha[result.getRankList().size() + i]/2);
						break;
					case 4:
						TextureBlitter.drawPkmImage(frameBuffer, "car_jiesuan_shengli_jiangli_zuanshi.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getItemList().get(i).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[result.getRankList().size() + i]/2);
						break;
					case 6:
						TextureBlitter.drawPkmImage(frameBuffer, "car_qiandao_lingjian.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getItemList().get(i).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[result.getRankList().size() + i]/2);
						break;
					case 8:										//比赛门票
						TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_jiangli_menpiao.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getItemList().get(i).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[result.getRankList().size() + i]/2);
						break;
					case 9:
						switch (result.getItemList().get(i).getTypeId()) {
						case 1://攻击道具
							TextureBlitter.drawPkmImage(frameBuffer, "bisai_gongji.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() +i]);
							TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getItemList().get(i).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[result.getRankList().size() + i]/2);
							break;
						case 2:					//冲刺次数
							TextureBlitter.drawPkmImage(frameBuffer, "car_daoju_chongci.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
							TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getItemList().get(i).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[result.getRankList().size() + i]/2);
							break;
						case 0:					//子弹数量
							TextureBlitter.drawPkmImage(frameBuffer, "car_daoju_paodan.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
							TextureBlitter.drawScaledCharString(frameBuffer, "x" + result.getItemList().get(i).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[result.getRankList().size() + i]/2);
							break;
						}
						break;
					}
					// Every item-list reward also gets an extra overlay drawn 30 pixels below its
					// slot.
					TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_jiangli_ewai.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 30, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
				}
			}
		}
	}

	//星星登场参数			
	public static float[][] starData;
	public static boolean[] doneFlags;
	public static float[] starRiseX;
	public static float[] starRiseY;
	public static float[] starSlideX;
	public static float[] starSlideY;
	
	static{
		starSlideX = new float[starCount];
		starSlideY = new float[starCount];
		starRiseX = new float[starCount];
		starRiseY = new float[starCount];
	}

	private static void updateStarBurst()
	{
		// Any star that is done is given fresh random data and restarted. Slot 2 picks texture 1,
		// 2 or 3; it uses separate random draws, so the odds are not equal thirds.
		for(int i = 0; i< starCount;i++)
		{
			if(doneFlags[i]==true)
			{
				starData[i] = new float[]{
						(int)(Math.random() * 140) + 328,//下半部的X轴分布
						(int)(Math.random() * 50) + 100,//下半部的Y轴分布
						((Math.random() < 0.33f)?1.0f:((Math.random() >= 0.33f && Math.random() < 0.66f)?2.0f:3.0f)),
						(float)Math.random() * 0.7f + 0.3f,//缩放系数
						(float)((Math.random() < 0.5f)?1:2),//掉落方向,1为右2为左
						(float)(Math.random() * 150) + 160,//达到目标范围的Y轴长度
						(float)(Math.random() * 100),//起飞延迟效果
				};
				starRiseX[i] = 0;
				starSlideX[i] = 0;
				doneFlags[i] = false;
			}
		}

		for(int i = 0; i< starCount;i++)
		{
			if(!doneFlags[i])
			{
				// Slot 6 is a countdown of up to 100 frames, so the stars launch at different
				// times. A star moves only once the countdown drops below 10.
				starData[i][6] --;

				if(starData[i][6]<10)//特效停留的时间
				{
					float y = 0;
					starRiseX[i] += 5;
					// Both offsets follow a parabola of 5 pixels per frame. At x = 0 the offset is
					// 0; at x = ±100 it is -80, the top of the arc; at ±200 it is back to 0. After
					// that it keeps falling. starRiseY is recomputed from starRiseX, so it needs
					// no reset.
					starRiseY[i] = (starRiseX[i] - 100f) * (starRiseX[i] - 100f) * 80f / 10000f - 80f;
					starSlideX[i] -= 5;
					starSlideY[i] = (starSlideX[i] + 100f) * (starSlideX[i] + 100f) * 80f / 10000f - 80f;
					// The star ends once its screen Y reaches slot 5, its target fall length.
					// Until then, y shrinks toward 0, so the alpha value of 10 * y fades the star
					// out as it approaches that point.
					if(starData[i][1]+starRiseY[i] < starData[i][5])
					{
						y = 1 - (starData[i][1]+starRiseY[i]) / starData[i][5];
						// Slot 4 chooses the direction: 1 uses the rightward path and any other
						// value the leftward one.
						if(starData[i][4] == 1)
						{
							TextureBlitter.drawImage(frameBuffer,
									"jiesuan_shengli_texiao_star" + (int)starData[i][2] + ".png",
									(int)(starData[i][0]+starRiseX[i]), (int)(starData[i][1]+starRiseY[i]),
									(int)(44 * starData[i][3]), (int)(44 * starData[i][3]),
									(int)(10 * y), false, null);
						}
						else
						{
							TextureBlitter.drawImage(frameBuffer,
									"jiesuan_shengli_texiao_star" + (int)starData[i][2] + ".png",
									(int)(starData[i][0]+starSlideX[i]), (int)(starData[i][1]+starSlideY[i]),
									(int)(44 * starData[i][3]), (int)(44 * starData[i][3]),
									(int)(10 * y), false, null);
						}
					}
					else
					{
						doneFlags[i] = true;
					}
				}
			}
		}
	}

}
