/*
 * Static helpers that decode drawable resources into RGB_565 BitmapDrawables and later detach and
 * recycle those bitmaps from views. Dialogs in this package call a load method for each view in
 * onCreate and a recycle method in dismiss. loadScaledDrawable decodes large images at half size
 * to save memory. recycle also requests a garbage collection.
 */
package com.jallatro.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

public class BitmapHelper extends Activity {
	String tag = "";
	
	public static BitmapDrawable loadScaledDrawable(Context context, int drawableID){
		Bitmap bitmap;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel and has no alpha, so transparent areas of a resource
		// decode as opaque.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inScaled = false;
		opt.inSampleSize = 1;
		opt.inPurgeable = true;
		opt.inJustDecodeBounds = false;
		opt.inInputShareable = true;
		bitmap = BitmapFactory.decodeResource(context.getResources(), drawableID, opt);
		// 大图以一半尺寸重新解码
		if(bitmap.getWidth() >= 400 && bitmap.getHeight() >= 200){
			// A sample size of 2 halves each dimension. For example, an 800x480 resource decodes
			// to 400x240, a quarter of the pixels, and the first full-size decode is discarded.
			opt.inSampleSize = 2;
			bitmap  = BitmapFactory.decodeResource(context.getResources(), drawableID, opt);
		}
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		return drawable;
	}
	
	public static void recycleImage(ImageView imageView){
		// These casts throw ClassCastException if the view holds a drawable that is not a
		// BitmapDrawable. The callers in this package wrap the call in try/catch.
		BitmapDrawable backDrawable = (BitmapDrawable) imageView.getBackground();
		BitmapDrawable imageDrawable = (BitmapDrawable) imageView.getDrawable();
		// The drawables are detached before recycling so the view cannot draw a recycled bitmap,
		// which Android rejects at draw time.
		imageView.setBackgroundResource(0);
		imageView.setImageResource(0);
		if(backDrawable != null){
			// Clearing the callback drops the drawable's link back to the view it was attached to.
			backDrawable.setCallback(null);
			backDrawable.getBitmap().recycle();
		}
		if(imageDrawable != null){
			imageDrawable.setCallback(null);
			imageDrawable.getBitmap().recycle();
		}
	}
	
	public static BitmapDrawable loadDrawable(Context context, int drawableID){
		Bitmap bitmap;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inScaled = false;
		opt.inSampleSize = 1;
		opt.inPurgeable = true;
		opt.inJustDecodeBounds = false;
		opt.inInputShareable = true;
		bitmap = BitmapFactory.decodeResource(context.getResources(), drawableID, opt);
		if(bitmap.getWidth() >= 400 && bitmap.getHeight() >= 200){
			opt.inSampleSize = 1;
			bitmap  = BitmapFactory.decodeResource(context.getResources(), drawableID, opt);
		}
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		return drawable;
	}
	
	
	public static void recycle(View view){
		if(view != null){
			BitmapDrawable backDrawable = (BitmapDrawable) view.getBackground();
			view.setBackgroundResource(0);
			if(backDrawable != null){
				backDrawable.setCallback(null);
				backDrawable.getBitmap().recycle();
			}
		}
		// This runs even when view is null, and it only requests a collection.
		System.gc();
	}
}
