package com.jallatro.race;
import android.graphics.Color;

import com.threed.jpct.FrameBuffer;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.TextureBlitter;

public class RaceScreen2 extends PlayTimer{
	
	
	/***
	 * 绘制用的帧缓冲
	 */
	public static FrameBuffer frameBuffer;
	
	static int slideOffset2=-370;
	public static boolean showTip=false;
	
	static float starAlpha1=0.6f;
	static float starAlpha2=0.5f;
	static float starAlpha3=0.4f;
	static float starAlpha4=0.7f;
	static boolean starPulseUp1=true;
	static boolean starPulseUp2=true;
	static boolean starPulseUp3=true;
	static boolean starPulseUp4=true;
	public static int altX=112;
	public static int altY=382;
	public static boolean altPressed=false;

	public static int dialogType=0;
	public static int boxX=160;
	public static int boxY=120;
	public static int boxMidHeight=60;
	public static int boxWidth=480;
	public static int okButtonX=0;
	public static int okButtonY=0;
	public static int buyBtnX=0;
	public static int buyBtnY=0;
	public static int closeButtonX=0;
	public static int closeButtonY=0;
	public static boolean okPressed=false;
	public static boolean closePressed=false;
	public static boolean buyBtnPressed=false;
	
	public static float apertureFrame=0;
	

	/**
	 * 可以购买的礼包
	 */
	public  static void drawScreen() {
		
		// The aperture counter steps 0.2 per frame and wraps once it reaches 2.9, so
		// (int)(apertureFrame+1) is only ever 1, 2 or 3. Each image shows for about five frames:
		// 0.0 to 0.8 gives 1, 1.0 to 1.8 gives 2, 2.0 to 2.8 gives 3, and the next step to about
		// 3.0 wraps to 0. Raising the limit past 3.0 would ask for a fourth aperture image.
		apertureFrame+=0.2f;
		if(apertureFrame>=2.9){
			apertureFrame=0;
		}
		
		// The four stars use different step sizes (0.02, 0.023, 0.025, 0.027) so they drift out of
		// phase. The direction flips only after a bound is crossed, so alpha overshoots by up to
		// one step on each side. For example, starAlpha1 can reach about 1.02 before it falls, and
		// can drop just below 0.4 before it rises.
		if(starPulseUp1){
			starAlpha1+=0.02f	;
			if(starAlpha1>1){
				starPulseUp1=false;
			}
		}
		else{
			starAlpha1-=0.02f;
			if(starAlpha1<0.4){
				starPulseUp1=true;
			}
		}
		
		if(starPulseUp2){
			starAlpha2+=0.023f	;
			if(starAlpha2>1){
				starPulseUp2=false;
			}
		}
		else{
			starAlpha2-=0.023f;
			if(starAlpha2<0.4){
				starPulseUp2=true;
			}
		}
		
		if(starPulseUp3){
			starAlpha3+=0.025f	;
			if(starAlpha3>1){
				starPulseUp3=false;
			}
		}
		else{
			starAlpha3-=0.025f;
			if(starAlpha3<0.4){
				starPulseUp3=true;
			}
		}
		
		if(starPulseUp4){
			starAlpha4+=0.027f	;
			if(starAlpha4>1){
				starPulseUp4=false;
			}
		}
		else{
			starAlpha4-=0.027f;
			if(starAlpha4<0.4){
				starPulseUp4=true;
			}
		}
			
		
		// 弹窗从上方滑入
		if(slideOffset2<0){
			slideOffset2+=20;
		}
		// The layout fields are reset every frame because case 3 and the tip overlay below
		// overwrite them with their own sizes. Without the reset, the next frame would start from
		// those values. Only this reset adds slideOffset2; case 3 sets boxY back to 120 and so
		// does not slide.
		boxX=106;//底图左上角
		boxY=120;
		boxMidHeight=215;
		boxWidth=588;
		boxY+=slideOffset2;
		// Cases 0 to 4 each draw one pack dialog. Any other dialogType draws no dialog, but the
		// alt button below is still drawn at its last stored position.
		switch(dialogType){
		case 0:{
			// Each case first darkens the whole 800x480 screen. Then it stacks a frame of a 51 px
			// top strip, a middle of boxMidHeight and a 51 px bottom strip. The star and aperture
			// images are placed relative to boxY, so they slide with the box.
			TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0,800,480, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, boxY-69, 0, 0, 255,false,null,starAlpha1);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, boxY-72, 0, 0, 255,false,null,starAlpha2);
			TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", boxX+118, boxY-90, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_"+(int)(apertureFrame+1)+".png", boxX+118, boxY-90,244,244,255,false,null);
			
			//画礼包框
			TextureBlitter.drawImage(frameBuffer, "libao_kuang_4.jpg", boxX, boxY+51, boxWidth, boxMidHeight, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_toubu.png", boxX+104, boxY-80, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_libao_biaoti1.png", boxX+201, boxY-4, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, boxY-42, 0, 0, 255,false,null,starAlpha3);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, boxY-43, 0, 0, 255,false,null,starAlpha4);
			
			TextureBlitter.drawImage(frameBuffer, "libao_ziti_chuanqi.png", boxX+204, boxY+65, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_19_che.png", boxX+270, boxY+71, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "libao_tubiao_zeng.png", boxX+77, boxY+57, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_daoju.png", boxX+18, boxY+190, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_jinbi.png", boxX+228, boxY+198, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_libao_jiage_19.png", boxX+503, boxY+51, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_1.png", boxX+177, boxY+238, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_2.png", boxX+395, boxY+168, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX,  boxY+51+boxMidHeight, boxWidth, 51, 255,false,null);
			
			// Button positions are written to static fields on every frame rather than fixed once,
			// so they follow boxY while the box slides. buyBtnY is boxY+215+51, the top edge of
			// the bottom strip. The buy button has a fixed x of 285 while the close button tracks
			// the box's right edge.
			buyBtnX=285;
			buyBtnY=boxY+boxMidHeight+51;
			closeButtonX=boxX+boxWidth-30;
			closeButtonY=boxY+15;
			altX=boxX+8;
			altY=buyBtnY;
			// A pressed button is drawn with 0.9f as the extra last argument; the normal state
			// omits it.
			if(buyBtnPressed){
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null);
			}
			boolean flagValue=MainActivity.flagL;
			if(closePressed){
				TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null);
			}
			break;
		}
		// Case 1 differs from case 0 only in its title, name, car and price images.
		case 1:{
			TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0,800,480, 255,false,null);

			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, boxY-69, 0, 0, 255,false,null,starAlpha1);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, boxY-72, 0, 0, 255,false,null,starAlpha2);
			TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", boxX+118, boxY-90, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_"+(int)(apertureFrame+1)+".png", boxX+118, boxY-90,244,244,255,false,null);
			
			//画礼包框
			TextureBlitter.drawImage(frameBuffer, "libao_kuang_4.jpg", boxX, boxY+51, boxWidth, boxMidHeight, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_toubu.png", boxX+104, boxY-80, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_libao_biaoti2.png", boxX+201, boxY-4, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, boxY-42, 0, 0, 255,false,null,starAlpha3);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, boxY-43, 0, 0, 255,false,null,starAlpha4);
			
			TextureBlitter.drawImage(frameBuffer, "libao_ziti_daoqi.png", boxX+204, boxY+65, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_29A_che.png", boxX+263, boxY+55, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "libao_tubiao_zeng.png", boxX+77, boxY+57, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_daoju.png", boxX+18, boxY+190, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_jinbi.png", boxX+228, boxY+198, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_libao_jiage_29.png", boxX+503, boxY+51, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_1.png", boxX+177, boxY+238, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_2.png", boxX+395, boxY+168, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX,  boxY+51+boxMidHeight, boxWidth, 51, 255,false,null);
			
			buyBtnX=285;
			buyBtnY=boxY+boxMidHeight+51;
			closeButtonX=boxX+boxWidth-30;
			closeButtonY=boxY+15;
			altX=boxX+8;
			altY=buyBtnY;
			if(buyBtnPressed){
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null);
			}
			boolean flagValue=MainActivity.flagL;
			if(closePressed){
				TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null);
			}
			break;
		}
		// Case 2 uses the same layout as case 1 but shows different name, car and text images.
		case 2:{
			TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0,800,480, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, boxY-69, 0, 0, 255,false,null,starAlpha1);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, boxY-72, 0, 0, 255,false,null,starAlpha2);
			TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", boxX+118, boxY-90, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_"+(int)(apertureFrame+1)+".png", boxX+118, boxY-90,244,244,255,false,null);
			//画礼包框
			TextureBlitter.drawImage(frameBuffer, "libao_kuang_4.jpg", boxX, boxY+51, boxWidth, boxMidHeight, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_toubu.png", boxX+104, boxY-80, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_libao_biaoti2.png", boxX+201, boxY-4, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, boxY-42, 0, 0, 255,false,null,starAlpha3);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, boxY-43, 0, 0, 255,false,null,starAlpha4);
			
			TextureBlitter.drawImage(frameBuffer, "libao_ziti_dukadi.png", boxX+204, boxY+65, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_29B_che.png", boxX+265, boxY+65, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "libao_tubiao_zeng.png", boxX+77, boxY+57, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_daoju.png", boxX+18, boxY+190, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_jinbi.png", boxX+228, boxY+198, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_libao_jiage_29.png", boxX+503, boxY+51, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_6.png", boxX+177, boxY+238, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_5.png", boxX+395, boxY+168, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX,  boxY+51+boxMidHeight, boxWidth, 51, 255,false,null);
			
			buyBtnX=285;
			buyBtnY=boxY+boxMidHeight+51;
			closeButtonX=boxX+boxWidth-30;
			closeButtonY=boxY+15;
			altX=boxX+8;
			altY=buyBtnY;
			if(buyBtnPressed){
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null);
			}
			boolean flagValue=MainActivity.flagL;
			if(closePressed){
				TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null);
			}
			break;
		}
		case 3:
			// This dialog uses a narrower 480 px box at a fixed boxY of 120, so it skips the
			// slide-in offset. Its close button sits 5 px from the top instead of 15 px.
			boxX=160;//底图左上角
			boxY=120;
			boxMidHeight=215;
			boxWidth=480;
			TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0,800,480, 255,false,null);

			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, boxY-69, 0, 0, 255,false,null,starAlpha1);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, boxY-72, 0, 0, 255,false,null,starAlpha2);
			
			TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", boxX+118, boxY-90, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_"+(int)(apertureFrame+1)+".png", boxX+118, boxY-90,244,244,255,false,null);
			//画礼包框
			TextureBlitter.drawImage(frameBuffer, "libao_kuang_3.jpg", boxX, boxY+51, boxWidth, boxMidHeight, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_toubu.png", boxX+50, boxY-90, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_libao_biaoti3.png", boxX+160, boxY-14, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, boxY-42, 0, 0, 255,false,null,starAlpha3);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, boxY-43, 0, 0, 255,false,null,starAlpha4);
			
			TextureBlitter.drawImage(frameBuffer, "libao_daoju_kuang.png", boxX+18, boxY+70, 0, 0, 255,false,null);
			// Each item icon is drawn at 45x45 inside its slot frame, with 25 px and 8 px insets.
			// Its count image sits 55 px below the icon and 5 px further right. Moving a slot
			// means changing its base offset in all three lines.
			TextureBlitter.drawImage(frameBuffer, "car_daoju_chongci.png", boxX+18+25, boxY+70+8, 45, 45, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_shuzi_5.png", boxX+18+25+5, boxY+70+8+55, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "libao_daoju_kuang.png", boxX+137, boxY+70, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_daoju_paodan.png", boxX+137+25, boxY+70+8, 45, 45, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_shuzi_5.png", boxX+137+25+5, boxY+70+8+55, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "libao_daoju_kuang.png", boxX+80, boxY+168, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "bisai_gongji.png", boxX+80+25, boxY+168+8, 45, 45, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_shuzi_5.png", boxX+80+25+5, boxY+168+8+55, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "libao_2_ziti_1.png", boxX+240, boxY+115, 0, 0, 255,false,null);
						
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX,  boxY+51+boxMidHeight, boxWidth, 51, 255,false,null);
			
			// Case 3 uses the ok button rather than the buy button and places the alt button 8 px
			// above it. buyBtnX and buyBtnY keep whatever values an earlier frame stored.
			okButtonX=342;
			okButtonY=boxY+boxMidHeight+51+5;
			closeButtonX=boxX+boxWidth-30;
			closeButtonY=boxY+5;
			altX=boxX+8;
			altY=okButtonY-8;
			if(okPressed){
				TextureBlitter.drawImage(frameBuffer, "car_shangcheng_button_chongzhi.png", okButtonX, okButtonY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "car_shangcheng_button_chongzhi.png", okButtonX, okButtonY, 0, 0, 255,false,null);
			}
			if(closePressed){
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png", closeButtonX, closeButtonY, 0, 0, 255,false,null);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png", closeButtonX, closeButtonY, 0, 0, 255,false,null);
			}
		break;
		// Case 4 keeps the wide box of cases 0 to 2, but shows a different badge, price and text
		// images, and omits the item and coin images.
		case 4:{
			TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0,800,480, 255,false,null);

			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, boxY-69, 0, 0, 255,false,null,starAlpha1);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, boxY-72, 0, 0, 255,false,null,starAlpha2);
			TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", boxX+118, boxY-90, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_"+(int)(apertureFrame+1)+".png", boxX+118, boxY-90,244,244,255,false,null);
			
			//画礼包框
			TextureBlitter.drawImage(frameBuffer, "libao_kuang_4.jpg", boxX, boxY+51, boxWidth, boxMidHeight, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_toubu.png", boxX+104, boxY-80, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_libao_biaoti1.png", boxX+201, boxY-4, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, boxY-42, 0, 0, 255,false,null,starAlpha3);
			TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, boxY-43, 0, 0, 255,false,null,starAlpha4);
			
			TextureBlitter.drawImage(frameBuffer, "libao_ziti_daoqi.png", boxX+204, boxY+65, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_29A_che.png", boxX+263, boxY+55, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "libao_tubiao_zhe.png", boxX+77, boxY+57, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_libao_jiage_19.png", boxX+503, boxY+51, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_4.png", boxX+390, boxY+180, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_3.png", boxX+214, boxY+220, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX,  boxY+51+boxMidHeight, boxWidth, 51, 255,false,null);
			
			buyBtnX=285;
			buyBtnY=boxY+boxMidHeight+51;
			closeButtonX=boxX+boxWidth-30;
			closeButtonY=boxY+15;
			altX=boxX+8;
			altY=buyBtnY;
			if(buyBtnPressed){
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null);
			}
			boolean flagValue=MainActivity.flagL;
			if(closePressed){
				TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null);
			}
			break;
		}
		}
		
		// The alt button is drawn after the switch so it appears above whichever dialog was drawn.
		// Its position comes from the case that ran this frame.
		if(altPressed){
			TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_button_kefu_nomal.png", altX, altY, 0, 0, 255,false,null,0.9f);
		}
		else{
			TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_button_kefu_nomal.png", altX, altY, 0, 0, 255,false,null);
		}
		// The tip overlay is drawn last so it covers the pack dialog and the alt button with
		// another full-screen backdrop. It replaces the layout fields and the ok and close button
		// positions with its own. altX, altY and the buy button positions keep the values the
		// dialog set.
		if(showTip){
			boxX=160;//底图左上角
			boxY=120;
			boxMidHeight=100;
			boxWidth=480;
			TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0,800,480, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", boxX, boxY+51, boxWidth, boxMidHeight, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX,  boxY+51+boxMidHeight, boxWidth, 51, 255,false,null);
			// The title is centred by offsetting 50 px left of the box's midpoint, (160+240-50 =
			// 350).
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_ziti_tishi.png", boxX+boxWidth/2-50, boxY+10, 0, 0, 255,false,null);
			//画按钮
			okButtonX=342;
			// The ok button sits 5 px below the top of the bottom strip: 120+100+51+5 = 276.
			okButtonY=boxY+boxMidHeight+51+5;
			closeButtonX=boxX+boxWidth-30;
			closeButtonY=boxY+5;
			TextRenderer.drawScaled(frameBuffer, "可不要小看这辆车的实力哦！", boxX+95,  boxY+51+20,Color.BLACK, 25f);
			TextRenderer.drawScaled(frameBuffer, "就先借你使用一下吧！", boxX+140,  boxY+51+30+30,Color.BLACK, 25f);
			if(okPressed){
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY, 0, 0, 255,false,null);
			}
		}
	}	
}
