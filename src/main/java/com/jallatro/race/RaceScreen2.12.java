package com.jallatro.race;

import com.threed.jpct.FrameBuffer;
import com.jallatro.mypay.PayManager;
import com.jallatro.mypay.PayProducts;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.TextureBlitter;

public class RaceScreen2 extends PlayTimer {
	
	public static FrameBuffer frameBuffer;
	public static int hudOffsetY = -480;
	public static int finishState = 0;

	public static int overlaySubState = 0;
	public static int overlayPending = 0;
	
	public static int boxX = 160;
	public static int boxY = 120;
	public static int boxMidHeight = 60;
	public static int boxWidth = 480;

	public static int okButtonX = 0;
	public static int okButtonY = 0;
	public static int closeButtonX = 0;
	public static int closeButtonY = 0;
	
	public static boolean okPressed = false;
	public static boolean closePressed = false;

		
	/**
	 * Draws the modal purchase dialog over a full-screen dim layer. Every call resets the box
	 * geometry to the same values, so edits to boxX, boxY, boxMidHeight or boxWidth made elsewhere
	 * have no effect here.
	 */
	protected static void drawDialog() {
		boxX = 160;
		boxY = 120;
		boxMidHeight = 100;
		boxWidth = 480;

	    // background: black_bg.png, then the top part of the frame
	    TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
	    // Frame pieces and buttons add hudOffsetY to their y position. With the initial -480 they
	    // sit a full 480-pixel screen above view, so changing that value slides the frame and
	    // buttons in. The text and icons in the body do not use it.
	    TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY+hudOffsetY, boxWidth, 51, 255, false, null);

	    // body: tongyongtanchuang_kuang1.jpg, stretched to boxMidHeight
	    TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", boxX, boxY + 51+hudOffsetY, boxWidth, boxMidHeight, 255, false, null);

	    // bottom part of the frame
	    TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX, boxY + 51 + boxMidHeight+hudOffsetY, boxWidth, 51, 255, false, null);

	    // title: tongyongtanchuang_ziti_daoju.png
	    TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_ziti_daoju.png", boxX + boxWidth / 2 - 50, boxY + 10+hudOffsetY, 0, 0, 255, false, null);
	    
	    okButtonX = 342;
	    // The OK button sits 5 pixels below the bottom frame: 120 + 100 + 51 + 5 = 276. Its x is a
	    // fixed 342 rather than derived from boxX.
	    okButtonY = boxY + boxMidHeight + 51 + 5;
	    closeButtonX = boxX + boxWidth - 30;
	    // The close button sits 30 pixels in from the box's right edge, at 160 + 480 - 30 = 610,
	    // and 5 pixels below its top. These stored positions are meant to be read by touch
	    // handling, so they must match the drawn images.
	    closeButtonY = boxY + 5;

	    // each text line is drawn twice: white one pixel lower as a shadow, then black on top
	    if (finishState == 0) {
	        // With finishState at 0, overlayPending selects the message. A value of 1 shows the
	        // offer to exchange diamonds for coins, 2 shows the offer to pay money for diamonds
	        // first, and any other value shows the item purchase text.
	        if (overlayPending == 1) {
	        	TextRenderer.drawScaled(frameBuffer, "您当前金币不足", boxX + 115 + 50, boxY + 51+26, 0xffffffff, 25.0f);
	        	TextRenderer.drawScaled(frameBuffer, "您当前金币不足", boxX + 115 + 50, boxY + 51+25, 0xff000000, 25.0f);
	        	TextRenderer.drawScaled(frameBuffer, "是否花费"+"200"+"钻石进行兑换？", boxX + 50 + 65, boxY + 51+25+41, 0xffffffff, 25.0f);
	        	TextRenderer.drawScaled(frameBuffer, "是否花费"+"200"+"钻石进行兑换？", boxX + 50 + 65, boxY + 51+25+40, 0xff000000, 25.0f);
	        } else if (overlayPending == 2) {
	        	TextRenderer.drawScaled(frameBuffer, "您当前金币和钻石不足", boxX + 115 + 15, boxY + 51+26, 0xffffffff, 25.0f);
	        	TextRenderer.drawScaled(frameBuffer, "您当前金币和钻石不足", boxX + 115 + 15, boxY + 51+25, 0xff000000, 25.0f);
	        	
	        	// The amount shown before 元 is productRewards divided by 100, using integer
	        	// division. For example, 600 displays as 6 and 650 also displays as 6. The diamond
	        	// count comes from productPrices at the same index chosen for 200.
	        	TextRenderer.drawScaled(frameBuffer, "是否花费"+(PayProducts.productRewards[PayManager.choosePayIndex(200)]/100)+"元购买"+PayProducts.productPrices[PayManager.choosePayIndex(200)]+"钻石然后兑换为金币？", boxX + 20, boxY + 51+25+41, 0xffffffff, 25.0f);
	        	TextRenderer.drawScaled(frameBuffer, "是否花费"+(PayProducts.productRewards[PayManager.choosePayIndex(200)]/100)+"元购买"+PayProducts.productPrices[PayManager.choosePayIndex(200)]+"钻石然后兑换为金币？", boxX + 20, boxY + 51+25+40, 0xff000000, 25.0f);
	        } else {
	        	TextRenderer.drawScaled(frameBuffer, "购买", boxX + 50 + 50, boxY + 51+31, 0xffffffff, 25.0f);
	        	TextRenderer.drawScaled(frameBuffer, "购买", boxX + 50 + 50, boxY + 51+30, 0xff000000, 25.0f);

	            // Each case differs only in the item image and its x offset. The quantity and the
	            // diamond cost are the same in all three. An overlaySubState outside 0 to 2 draws
	            // no item image or price, but still draws the title and the question.
	            switch (overlaySubState) {
	                case 0:
	                	TextureBlitter.drawPkmImage(frameBuffer, "car_goumai_daojv2.png", boxX + 50 + 50 + 25, boxY + 51, 0, 0, 255, false, null, 0.4f);
	                	TextRenderer.drawScaled(frameBuffer, "X 10, 需要", boxX + 50 + 100 + 30, boxY + 51+31, 0xffffffff, 25.0f);
	    	        	TextRenderer.drawScaled(frameBuffer, "X 10, 需要", boxX + 50 + 100 + 30, boxY + 51+30, 0xff000000, 25.0f);

	    	            TextureBlitter.drawImage(frameBuffer, "main_icon_dia.png", boxX + 50 + 100 + 50 + 50 + 25, boxY + 51+25, 0, 0, 255, false, null);
	    	            TextRenderer.drawScaled(frameBuffer, " X 200", boxX + 50 + 100 + 50 + 30 + 50 + 30, boxY + 51+31, 0xffffffff, 25.0f);
	    	        	TextRenderer.drawScaled(frameBuffer, " X 200", boxX + 50 + 100 + 50 + 30 + 50 + 30, boxY + 51+30, 0xff000000, 25.0f);
	    	            break;
	                case 1:
	                	TextureBlitter.drawPkmImage(frameBuffer, "car_goumai_daojv3.png", boxX + 50 + 50 + 10, boxY + 51, 0, 0, 255, false, null, 0.4f);
	                	TextRenderer.drawScaled(frameBuffer, "X 10, 需要", boxX + 50 + 100 + 30, boxY + 51+31, 0xffffffff, 25.0f);
	    	        	TextRenderer.drawScaled(frameBuffer, "X 10, 需要", boxX + 50 + 100 + 30, boxY + 51+30, 0xff000000, 25.0f);

	    	            TextureBlitter.drawImage(frameBuffer, "main_icon_dia.png", boxX + 50 + 100 + 50 + 50 + 25, boxY + 51+25, 0, 0, 255, false, null);
	    	            TextRenderer.drawScaled(frameBuffer, " X 200", boxX + 50 + 100 + 50 + 30 + 50 + 30, boxY + 51+31, 0xffffffff, 25.0f);
	    	        	TextRenderer.drawScaled(frameBuffer, " X 200", boxX + 50 + 100 + 50 + 30 + 50 + 30, boxY + 51+30, 0xff000000, 25.0f);
	    	        	break;
	                case 2:
	                	TextureBlitter.drawPkmImage(frameBuffer, "car_goumai_daojv1.png", boxX + 50 + 50 + 20, boxY + 51, 0, 0, 255, false, null, 0.4f);
	                	TextRenderer.drawScaled(frameBuffer, "X 10, 需要", boxX + 50 + 100 + 30, boxY + 51+31, 0xffffffff, 25.0f);
	    	        	TextRenderer.drawScaled(frameBuffer, "X 10, 需要", boxX + 50 + 100 + 30, boxY + 51+30, 0xff000000, 25.0f);

	    	            TextureBlitter.drawImage(frameBuffer, "main_icon_dia.png", boxX + 50 + 100 + 50 + 50 + 25, boxY + 51+25, 0, 0, 255, false, null);
	    	            TextRenderer.drawScaled(frameBuffer, " X 200", boxX + 50 + 100 + 50 + 30 + 50 + 30, boxY + 51+31, 0xffffffff, 25.0f);
	    	        	TextRenderer.drawScaled(frameBuffer, " X 200", boxX + 50 + 100 + 50 + 30 + 50 + 30, boxY + 51+30, 0xff000000, 25.0f);
	                    break;
	            }
	            
	            TextRenderer.drawScaled(frameBuffer, "是否购买？", boxX + 50 + 140, boxY + 51+30+41, 0xffffffff, 25.0f);
	        	TextRenderer.drawScaled(frameBuffer, "是否购买？", boxX + 50 + 140, boxY + 51+30+40, 0xff000000, 25.0f);
	        	}
	    }

	    // ok/close buttons
	    if (okPressed) {
	    	// When pressed, the OK button is drawn at 0.9 scale to give visual feedback, while the
	    	// close button switches to a separate pressed image instead.
	    	TextureBlitter.drawPkmImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY+hudOffsetY, 0, 0, 255, false, null, 0.9f);
	    } else {
	    	TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY+hudOffsetY, 0, 0, 255, false, null);
	    }

	    if (closePressed) {
	    	TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png", closeButtonX, closeButtonY+hudOffsetY, 0, 0, 255, false, null);
	    } else {
	    	TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png", closeButtonX, closeButtonY+hudOffsetY, 0, 0, 255, false, null);
	    }
	}

	
}
