/*
 * Holds static text-cache state. init records the default and fallback TextStyle, sets initialized
 * so MainActivity runs it only once, and puts a new empty Hashtable into the first ten of the
 * twenty slots.
 */
package com.jallatro.text;

import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Queue;

public final class TextCache {
    private static final Queue pending = new LinkedList();
    public static boolean initialized = false;
    private static final Hashtable[] caches = new Hashtable[20];
    /**
     * A 10 by 10 grid whose elements all start out null.
     */
    private static Cell[][] cells = ((Cell[][]) Array.newInstance(Cell.class, 10, 10));
    private static TextStyle defaultStyle;
    private static TextStyle fallbackStyle;

    static {
        initialized = false;
    }

    public static void init(TextStyle textStyle, TextStyle textStyle2) {
        initialized = true;
        defaultStyle = textStyle;
        fallbackStyle = textStyle2;
        for (int i = 0; i < 10; i++) {
            caches[i] = new Hashtable();
        }
    }
}
