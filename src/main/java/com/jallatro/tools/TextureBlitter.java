/*
 * Static helpers draw atlas images and strings, either through the jPCT FrameBuffer blit path or
 * through the native JNITools.drawImage call. Most methods look up a Frame by name in the atlas
 * map to get its image name and pixel rectangle. They then either blit with coordinates scaled by
 * GameConfig.scaleX and scaleY, or convert the coordinates to normalized values for an 800x480
 * layout. Every blit method writes the static sprite holder's texture before blitting, so sprite
 * must be assigned before any of them run. The string helpers draw one atlas image per character.
 */
package com.jallatro.tools;

import android.util.Log;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.TextureManager;
import com.jallatro.atlas.Frame;
import com.jallatro.game.TextureHolder;
import com.jallatro.game.TextureLoader;
import com.jallatro.jni.JNITools;
import com.jallatro.log.DebugLog;

import java.util.List;

/**
 * Helper class for 2D drawing on a {@link FrameBuffer}.
 */
public final class TextureBlitter
{
	public static TextureManager textureManager=TextureManager.getInstance();
	/**
	 * Shared mutable holder: every blit method overwrites its texture field, so calls are not
	 * independent of each other.
	 */
	public static TextureHolder sprite =null;
	
	/**
	 * Scratch buffer that each string helper overwrites with the characters of its input.
	 */
	public static char[] chars;
	/**
	 * Global shift added to the position by drawImage and drawPkmImage only; the blit methods and
	 * drawAt ignore it.
	 */
	public static float offsetX=0,offsetY=0;
	/**
	 * Type 0 scales by scaleX and type 1 by scaleY, and any other type yields 0. For example, with
	 * scaleX 1.5 a value of 101 becomes 151, because the fraction is truncated.
	 */
	private static int scaleCoord(int value, int type)
	{
		int i = 0;
		switch (type) {
			case 0:
				i = (int)(value * GameConfig.scaleX);
				break;
			case 1:
				i = (int)(value * GameConfig.scaleY);
				break;
		}
		return i;
	}
	/**
	 * Returns one plus the number of items strictly greater than rank, so equal values share a
	 * place. For rank 5 in [3, 7, 9] this gives 3. Items that are not Integer throw
	 * ClassCastException.
	 */
	public static int rankIn(int rank,List itemList){
		int w=1;
		for(int i=0;i<itemList.size();i++){
			if(rank<(Integer) itemList.get(i)){
				w=w+1;
			}
		}
		return w;
	}
	/**
	 * 
	 * @param frameBuffer
	 * @param textName
	 * @param drawX     在x轴绘制的起点
	 * @param drawY　　　在y轴绘制的起点
	 * @param width		绘制帧的宽度，如果为0的话，则默认宽度为原图大小
	 * @param height	绘制帧的高度，如果为0的话，则默认高度为原图大小
	 * @param forText	未使用
	 * @param mirrored　未使用
	 * @param ee 		未使用
	 * 
	 */
	public static void drawTexture(FrameBuffer frameBuffer, String textName,
			int drawX, int drawY, int width, int height, int forText,
			boolean mirrored, RGBColor ee){
		try {
		sprite.texture  = textureManager.getTexture(textName);
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.warn("errs",textName);
		}
		// The default size is used only when width and height are both 0. If just one of them is
		// 0, that side is drawn with zero size.
		if (sprite.texture != null){
			if (width==0&&height==0){
				frameBuffer.blit(sprite.texture, 0, 0,
					scaleCoord(drawX, 0), scaleCoord(drawY, 1),
					sprite.getWidth(), sprite.getHeight(), sprite.getScaledWidth(), sprite.getScaledHeight(),
					255, false, null);
			}else{
				frameBuffer.blit(sprite.texture, 0, 0,
						scaleCoord(drawX, 0), scaleCoord(drawY, 1),
						sprite.getWidth(), sprite.getHeight(), (int)(width*GameConfig.scaleX), (int)(height*GameConfig.scaleY),
						255, false, null);
			}	
		}
		frameBuffer.display();
	}
	
	/**
	 * 
	 * @param frameBuffer　
	 * @param indexName　　图集的名字
	 * @param drawX　　　　绘制的X轴坐标
	 * @param drawY　　　　绘制的Y轴坐标
	 * @param width　　　　未使用
	 * @param height　　　  未使用
	 * @param forText　　 	纹理透明度
	 * @param mirrored　　　未使用
	 * @param ee　         未使用
	 * @param proportion　 缩放比例
	 */
	public static void drawScaledEntry(FrameBuffer frameBuffer, String indexName,
			int drawX, int drawY, int width, int height, int forText,
			boolean mirrored, RGBColor ee,float proportion){
		// Draws the atlas rectangle scaled by proportion and centred on its unscaled footprint.
		// For a width of 100 and a proportion of 0.5, the x offset is 25 and the drawn width is 50
		// times scaleX. Exceptions from the blit are swallowed.
		Frame frameEntry=(Frame)TextureLoader.atlasLoader.atlasMap.get(indexName);
		if(frameEntry == null){
			Log.v("car_error", "读取数据为空了---");
		}else{
			String textureName =frameEntry.getImage() ;
			int[] index = frameEntry.getRect();//读取图集索引
			if (!textureManager.containsTexture(textureName)){
				Log.v("car_error", "该纹理名不存在"+textureName);
			}else{
				sprite.texture = textureManager.getTexture(textureName);
				if (sprite.texture != null){
					try {
						frameBuffer.blit(sprite.texture, index[0], index[1],
								scaleCoord(drawX+(int)(index[2] * (1-proportion)/2), 0), scaleCoord(drawY+(int)(index[3] * (1-proportion)/2), 1),
								(int) (index[2]), (int) (index[3]),(int)(index[2] * proportion * GameConfig.scaleX), (int)(index[3] * proportion * GameConfig.scaleY), forText, false, null);
					} catch (Exception e) {
					}
				}
				frameBuffer.display();
			}
		}
}
	
	/**
	 * 根据图集名字,在相应位置画相应图片组成的字符串
	 * @param frameBuffer
	 * @param s 
	 * @param drawFromX
	 * @param drawY
	 * @param width
	 * @param height
	 * @param indexName
	 * @param letterWidth
	 */
	public static void drawCharString(FrameBuffer frameBuffer,String s,int drawFromX,int drawY,int width,int height,String indexName,int letterWidth)
	{
		// Each character selects the atlas entry indexName+char+".png" and advances by
		// letterWidth. For "12" with letterWidth 20, the two images are drawn at drawFromX and
		// drawFromX+20.
		chars=s.toCharArray();		
		for(int i=0;i<chars.length;i++){
			drawImage(frameBuffer, indexName+chars[i]+".png", drawFromX+letterWidth*i, drawY, width, height, 255, false, null);
		}
	}
	
	/**
	 * 
	 * @param frameBuffer
	 * @param s
	 * @param drawFromX
	 * @param drawY
	 * @param width 未使用
	 * @param height 未使用
	 * @param indexName
	 * @param letterWidth
	 * @param proportion
	 */
	public static void drawScaledCharString(FrameBuffer frameBuffer,String s,int drawFromX,int drawY,int width,int height,String indexName,int letterWidth,float proportion)
	{
		chars=s.toCharArray();		
		for(int i=0;i<chars.length;i++){
			// Passes a size of 0, so drawPkmImage takes its centred-scaling path with proportion.
			drawPkmImage(frameBuffer, indexName+chars[i]+".png", drawFromX+letterWidth*i, drawY, 0, 0, 255, false, null, proportion);
		}
	}
	public static void drawLabel(FrameBuffer eImage, String s, int drawFromX, int drawY, String indexName, int letterWidth){
	}
	
	/**
	 * 
	 * @param frameBuffer
	 * @param s　字符串内容
	 * @param drawFromX 开始贴的位置
	 * @param drawY  贴图的Y坐标值
	 * @param indexName 图集中图片的名称
	 * @param letterWidth   未使用，间距固定为15
	 * @param proportion 缩放比例
	 */
	public static void drawSpacedString(FrameBuffer frameBuffer,String s,int drawFromX,int drawY,String indexName,int letterWidth,float proportion)
	{
		chars=s.toCharArray();		
		for(int i=0;i<chars.length;i++){
			drawPkmImage(frameBuffer, indexName+chars[i]+".png", drawFromX+15*i+0, drawY, 0, 0, 255, false, null,proportion);
		}
	}

	public static void printMemory(String tag ){
		// Used heap is total minus free memory, divided twice by 1024 to give MiB. It is appended
		// right after the tag with no separator.
		System.out.println("Memoo----"+tag+(Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory())/1024f/1024);
	}
    
	public static void drawImage(FrameBuffer frameBuffer, String indexName,
			int drawX, int drawY, int width, int height, int forText,
			boolean mirrored, RGBColor ee){
		// The global offset is applied before the normalized conversion.
		drawX=(int) (drawX+offsetX);
		drawY=(int) (drawY+offsetY);
		int[] index = null;
			Frame frameEntry=(Frame)TextureLoader.atlasLoader.atlasMap.get(indexName);
			String textureName =frameEntry.getImage() ;
			index = frameEntry.getRect();//读取图集索引

			//800x480屏幕坐标换算为归一化坐标，图集按1024计算
			if(width==0&&height==0){
				try {
					// Maps 800x480 screen positions to the range -1..1: x becomes (x-400)/400 and
					// y becomes (240-y)/240, so (200, 120) maps to (-0.5, 0.5). Sizes become
					// fractions of that span of 2, so 400 pixels wide gives 1.0.
					JNITools.drawImage(textureName, index[0]/1024f, index[1]/1024f, (drawX-400f)/400f, (240f-drawY)/480f*2,
							index[2]/1024f, index[3]/1024f,index[2]/800f*2, index[3]/480f*2);
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
				// This branch is outside the try, so exceptions from the native call reach the
				// caller.
				JNITools.drawImage(textureName, index[0]/1024f, index[1]/1024f, (drawX-400f)/400f, (240f-drawY)/480f*2,
						index[2]/1024f, index[3]/1024f,width/800f*2, height/480f*2);
			}
	}
	/**
	 * 内部使用pkm文件格式的图集
	 * @param frameBuffer
	 * @param indexName
	 * @param drawX
	 * @param drawY
	 * @param width
	 * @param height
	 * @param forText
	 * @param mirrored
	 * @param ee
	 * @param proportion
	 */
	public static void drawPkmImage(FrameBuffer frameBuffer, String indexName,
			int drawX, int drawY, int width, int height, int forText,
			boolean mirrored, RGBColor ee,float proportion){
		drawX=(int) (drawX+offsetX);
		drawY=(int) (drawY+offsetY);
		int[] index = null;
			Frame frameEntry=(Frame)TextureLoader.atlasLoader.atlasMap.get(indexName);
		if(frameEntry == null){
			Log.v("car_error", "读取数据为空了---");
		}else{
			String textureName =frameEntry.getImage() ;
			// A name such as "atlas.png" loses its last three characters and gains "pkm", becoming
			// "atlas.pkm".
			String modifyName=textureName.substring(0, textureName.length()-3);  //换成pkm格式的图集名字
			index = frameEntry.getRect();//读取图集索引
			if(width==0&&height==0){
				try {
				// Uses the same centring as drawScaledEntry, applied in screen pixels before the
				// normalized conversion.
				JNITools.drawImage(modifyName+"pkm", index[0]/1024f, index[1]/1024f,
						(drawX+(int)(index[2] * (1-proportion)/2)-400f )/400f, (240f-(drawY+(int)(index[3] * (1-proportion)/2)))/480f*2,
								index[2]/1024f, index[3]/1024f,(int)(index[2] * proportion)/800f*2, (int)(index[3] * proportion)/480f*2);
				}catch(Exception e){
				}
			}else{
				// When an explicit size is given, proportion is not applied.
				JNITools.drawImage(modifyName+"pkm", index[0]/1024f, index[1]/1024f, (drawX-400f)/400f, (240f-drawY)/480f*2,
						index[2]/1024f, index[3]/1024f,width/800f*2, height/480f*2);
			}
		}
	}

	/**
	 * 根据图集,在相应位置画相应图片组成的字符串
	 * @param eImage
	 * @param s 
	 * @param drawFromX
	 * @param drawY
	 * @param indexName
	 * @param letterWidth
	 */
	public static void drawChars(FrameBuffer eImage, String s, int drawFromX, int drawY, String indexName,int letterWidth)
	{
		// Width and height 0 make each character draw at its atlas size.
		drawCharString(eImage, s, drawFromX, drawY, 0, 0, indexName, letterWidth);
	}

	/**
	 * Works like drawImage without adding offsetX and offsetY.
	 */
	public static void drawAt(FrameBuffer frameBuffer, String indexName,
			int drawX, int drawY, int width, int height, int forText,
			boolean mirrored, RGBColor ee){
		int[] index = null;
			Frame frameEntry=(Frame)TextureLoader.atlasLoader.atlasMap.get(indexName);
			String textureName =frameEntry.getImage() ;
			index = frameEntry.getRect();//读取图集索引
			if(width==0&&height==0){
				try {
					JNITools.drawImage(textureName, index[0]/1024f, index[1]/1024f, (drawX-400f)/400f, (240f-drawY)/480f*2,
							index[2]/1024f, index[3]/1024f,index[2]/800f*2, index[3]/480f*2);
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
				// With an explicit size, width and height also set the source region, read in
				// atlas pixels from the rectangle's origin, rather than the frame's own size.
				JNITools.drawImage(textureName, index[0]/1024f, index[1]/1024f, (drawX-400f)/400f, (240f-drawY)/480f*2,
						width/1024f, height/1024f,width/800f*2, height/480f*2);
			}
	}

	
	/**
	 * 
	 * @param frameBuffer 支持透明处理，渐隐渐变
	 * @param indexName 所要使用的图集的名字
	 * @param drawX  贴图所在位置的X轴坐标
	 * @param drawY	 贴图所在位置的Y轴坐标
	 * @param width	贴图绘制的宽度
	 * @param height　贴图绘制的高度
	 * @param forText　透明度值p
	 * @param mirrored 是否反像
	 * @param ee　　　　颜色
	 */
	public static void drawBlitted(FrameBuffer frameBuffer, String indexName,
			int drawX, int drawY, int width, int height, int forText,
			boolean mirrored, RGBColor ee){
		// Passes alpha, mirroring and colour through to the blit, so it can fade or tint an atlas
		// image.
		Frame frameEntry=(Frame)TextureLoader.atlasLoader.atlasMap.get(indexName);
		if(frameEntry == null){
			Log.v(indexName,"读取数据为空了---");
		}else{
			String textureName =frameEntry.getImage() ;
			int[] index = frameEntry.getRect();//读取图集索引
			if (!textureManager.containsTexture(textureName)){
				Log.v("car_error", "该纹理名不存在"+textureName);
			}else{
				sprite.texture = textureManager.getTexture(textureName);
				if (sprite.texture != null){
					if (width==0&&height==0){
						try {
							frameBuffer.blit(sprite.texture, index[0], index[1],
								scaleCoord(drawX, 0), scaleCoord(drawY, 1),
								(int)(index[2]), (int)(index[3]), (int)(index[2]*GameConfig.scaleX), (int)(index[3]*GameConfig.scaleY),
								forText, mirrored, ee);

						} catch (Exception e) {
						}
					}else{				
						frameBuffer.blit(sprite.texture, index[0], index[1],
								scaleCoord(drawX, 0), scaleCoord(drawY, 1),
								(int)(index[2]), (int)(index[3]), (int)(width*GameConfig.scaleX), (int)(height*GameConfig.scaleY),
								forText, mirrored, ee);
					}
				}
				frameBuffer.display();
			}
		}
	}
   
	/**
	 * Always draws at the atlas size scaled by GameConfig, with full opacity. display runs only if
	 * the blit did not throw.
	 */
	public static void drawBlitOnce(FrameBuffer frameBuffer,
			String textureName, int drawX, int drawY, int width, int height,
			int forText, boolean mirrored, RGBColor ee) {

		Frame frameEntry = (Frame) TextureLoader.atlasLoader.atlasMap.get(
				textureName);
		if (frameEntry == null) {
			Log.v("car_error", "读取数据为空了---");
		} else {
			String textureName2 = frameEntry.getImage();
			int[] index = frameEntry.getRect();// 读取图集索引
			if (!textureManager.containsTexture(textureName2)) {
				Log.v("car_error", "该纹理名不存在" + textureName2);
			} else {
				sprite.texture = textureManager.getTexture(textureName2);
				if (sprite.texture != null) {
					try {
						frameBuffer.blit(sprite.texture, index[0], index[1],
								scaleCoord(drawX, 0), scaleCoord(drawY, 1),
								(int) (index[2]), (int) (index[3]),
								(int) (index[2] * GameConfig.scaleX),
								(int) (index[3] * GameConfig.scaleY), 255, false,
								null);
						frameBuffer.display();
					} catch (Exception e) {
					}
				}
			}
		}
	}
   
	public TextureBlitter()
	{
		/* empty */
	}
}
