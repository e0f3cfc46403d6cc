/*
 * Builds a text Paint with a bold sans typeface at size 55 and anti-aliasing, and caches its font
 * metrics and an empty bounds rectangle.
 */
package com.jallatro.text;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public final class TextStyle {
    private static Activity activity;
    protected Typeface typeface;
    public Paint paint;
    protected Paint.FontMetrics fontMetrics;
    protected Rect bounds;

    /**
     * setActivity must be called first, because this constructor calls activity.getAssets() and
     * throws a NullPointerException while activity is null.
     */
    public TextStyle(String fontName) {
        this.typeface = Typeface.create("sans", 1);
        System.out.println(activity.getAssets() + fontName);
        this.paint = new Paint();
        this.paint.setTypeface(this.typeface);
        this.paint.setTextSize(55.0F);
        this.paint.setAntiAlias(true);
        this.fontMetrics = this.paint.getFontMetrics();
        this.bounds = new Rect();
    }

    public static void setActivity(Activity activity2) {
        activity = activity2;
    }
}
