/*
 * Declares an empty class; TextCache allocates a 10 by 10 array of it.
 */
package com.jallatro.text;

public class Cell {
}
