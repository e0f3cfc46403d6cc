/*
 * Holds one sprite's atlas image name and its pixel rectangle as x, y, width and height.
 */
package com.jallatro.atlas;

public final class Frame {
    private int[] rect = new int[4];
    private String image;

    public Frame(String str, int i, int i2, int i3, int i4) {
        this.image = str;
        this.rect[0] = i;
        this.rect[1] = i2;
        this.rect[2] = i3;
        this.rect[3] = i4;
    }

    /**
     * Returns the internal array itself, so any change a caller makes to it alters this frame.
     */
    public final int[] getRect() {
        return this.rect;
    }

    public final String getImage() {
        return this.image;
    }
}
