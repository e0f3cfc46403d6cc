/*
 * Holds four named jPCT RGBColor constants, each created once when the class loads and reused
 * wherever referenced.
 */
package com.jallatro.game;

import com.threed.jpct.RGBColor;

/**
 * 颜色常量
 */
final public class PaletteColors {
    /**
     * Arguments are red, green and blue channels, each from 0 to 255.
     */
    public final static RGBColor RED = new RGBColor(255, 69, 69);
    public final static RGBColor VIOLET = new RGBColor(100, 69, 255);
    public final static RGBColor BLUE = new RGBColor(69, 91, 255);
    public final static RGBColor ORANGE = new RGBColor(255, 157,69);
}
