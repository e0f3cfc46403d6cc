/*
 * Draws strings on a jPCT FrameBuffer by rendering each string once into a bitmap with an Android
 * Paint, storing it in the shared TextureManager under a key, and blitting it through
 * TextureBlitter. init must run before any draw, since it creates the Paint and the bounds Rect.
 * Each draw picks a scale, sets the colour, builds the key, measures into the static bounds,
 * textWidth and textHeight, creates the texture if the key is new, then blits at the measured size
 * times the scale.
 */
package com.jallatro.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.jallatro.log.DebugLog;
import com.jallatro.race.GameView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TextRenderer
{

    /**
     * Codes 0 to 9 and 33 to 37 select fixed presets, with alpha as the first setARGB argument;
     * any other value is applied as a packed colour int.
     */
    private static void setPaintColor(int i)
    {
        if(i == 0)
            paint.setARGB(255, 255, 255, 255);
        else
        if(i == 1)
            paint.setARGB(255, 0x7f, 42, 255);
        else
        if(i == 2)
            paint.setARGB(0, 0, 0, 170);
        else
        if(i == 3)
            paint.setARGB(125, 253, 207, 220);
        else
        if(i == 4)
            paint.setARGB(240, 240, 240, 255);
        else
        if(i == 5)
            paint.setARGB(255, 10, 10, 220);
        else
        if(i == 7)
            paint.setARGB(10, 240, 10, 220);
        else
        if(i == 6)
            paint.setARGB(190, 130, 30, 255);
        else
        if(i == 8)
            paint.setARGB(240, 240, 240, 255);
        else
        if(i == 9)
            paint.setARGB(240, 240, 240, 255);
        else
        if(i == 33)
            paint.setARGB(0, 0, 255, 255);
        else
        if(i == 34)
            paint.setARGB(255, 255, 255, 255);
        else
        if(i == 35)
            paint.setARGB(255, 255, 128, 255);
        else
        if(i == 36)
            paint.setARGB(64, 23, 3, 255);
        else
        if(i == 37)
            paint.setARGB(255, 201, 1, 255);
        else
            paint.setColor(i);
    }

    public static void init(Context context)
    {
        resources = context.getResources();
        typeface = Typeface.defaultFromStyle(0);
        paint = new Paint();
        paint.setTypeface(typeface);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // Text is rasterised at 50, the size drawScaled's scale formula divides by.
        paint.setTextSize(50F);
        paint.setAlpha(255);
        paint.setARGB(255, 255, 255, 255);
        fontMetrics = paint.getFontMetrics();
        bounds = new Rect();
    }

    private static void createTexture(Resources resources1, String string, String string1)
    {
        // A cached key returns at once, so the colour and bounds of a later call never change an
        // existing texture.
        if(string1 == null || textureManager.containsTexture(string1))
            return;
        // The bitmap is one pixel larger than the bounds, and drawing at (−left, −top) puts the
        // text's box at the origin.
        Bitmap bitmapOne = Bitmap.createBitmap((bounds.right - bounds.left) + 1, (bounds.bottom - bounds.top) + 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapOne);
        canvas.drawColor(backgroundColor);
        canvas.drawText(string, 0 - bounds.left, 0 - bounds.top, paint);
        canvas.save(31);
        canvas.restore();
        Bitmap bitmapTwo;
        // Width becomes a power of two and height 32: 100 becomes 128, while above 192 the width
        // is halved first, so 300 becomes 150 and then 256.
        if(textWidth <= 192)
            bitmapTwo = Bitmap.createScaledBitmap(bitmapOne, nextPowerOfTwo(textWidth), 32, true);
        else
            bitmapTwo = Bitmap.createScaledBitmap(bitmapOne, nextPowerOfTwo(textWidth / 2), 32, true);
        texture = new Texture(bitmapTwo, true);
        if(GameView.mode == 1 && texture.getHeight() >= 256)
            texture.compress();
        textureManager.addTexture(string1, texture);
        DebugLog.warn("TextureName", (new StringBuilder(String.valueOf(GameConfig.label))).append("::").append(string1).toString());
    }

    public static void draw(FrameBuffer framebuffer, String s, int i, int j)
    {
        drawScaled(framebuffer, s, i, j, 0, 0.0F);
    }

    public static void drawScaled(FrameBuffer framebuffer, String s, int i, int j, int k, float f)
    {
        // Size 0 uses the scale the formula gives for size 20 (0.88 × 20 / 50 = 0.352); size 25
        // gives scaleX 0.44 and scaleY 0.48.
        if(f == 0.0F)
        {
            scaleX = 0.352F;
            scaleY = 0.392F;
        } else
        {
            scaleX = (0.88F * f) / 50F;
            scaleY = scaleX + 0.04F;
        }
        setPaintColor(k);
        // Colour and size are part of the key, so the same text drawn at any position shares
        // one texture.
        textKey = (new StringBuilder(String.valueOf(s))).append(k).append(f).toString();
        measure(s);
        createTexture(resources, s, textKey);
        // Drawn size comes from the measured text, not the texture: textWidth 200 at scaleX 0.44
        // gives about 88, truncated by the cast.
        TextureBlitter.drawTexture(framebuffer, textKey, i, j, (int)((float)textWidth * scaleX), (int)((float)textHeight * scaleY), 255, false, null);
    }

    private static void measure(String s)
    {
        // Fills the shared bounds that createTexture sizes its bitmap from, so it must run just
        // before it.
        paint.getTextBounds(s, 0, s.length(), bounds);
        textWidth = bounds.right - bounds.left;
        textHeight = bounds.bottom - bounds.top;
    }

    /**
     * Keeps i when it is already a power of two, else returns the smallest 2^j ≥ i with j at least
     * 1: 3 gives 4, 64 stays 64, 0 gives 2.
     */
    private static int nextPowerOfTwo(int i)
    {
        boolean bool;
        if(i != 0 && (-1 + i & i) == 0)
            bool = true;
        else
            bool = false;
        if(!bool)
        {
            int j = 0;
            do
                j++;
            while(Math.pow(2D, j) < (double)i);
            i = (int)Math.pow(2D, j);
        }
        return i;
    }

    /**
     * Uses the size-18 scale (0.88 × 18 / 50 = 0.3168) and keys with 18.0, so it shares textures
     * with drawScaled at size 18 and the same colour code.
     */
    public static void drawSmall(FrameBuffer framebuffer, String s, int i, int j, int k, float f)
    {
        scaleX = 0.3168F;
        scaleY = 0.3568F;
        setPaintColor(k);
        textKey = (new StringBuilder(String.valueOf(s))).append(k).append(18F).toString();
        measure(s);
        createTexture(resources, s, textKey);
        TextureBlitter.drawTexture(framebuffer, textKey, i, j, (int)((float)textWidth * scaleX), (int)((float)textHeight * scaleY), 255, false, null);
    }

    public static Paint.FontMetrics fontMetrics;
    public static Paint paint;
    public static Typeface typeface;
    public static int textWidth;
    public static int textHeight;
    public static String textKey = null;
    public static TextureManager textureManager = TextureManager.getInstance();
    public static Resources resources = null;
    public static Rect bounds = null;
    public static List textureList = new ArrayList();
    public static HashMap textureMap = new HashMap();
    /**
     * Painted under the text; 0 is fully transparent.
     */
    public static int backgroundColor = 0;
    public static Texture texture;
    public static float scaleX = 0.88F;
    public static float scaleY = 0.92F;

}
