/*
 * Static tables of tuning numbers. Every array is public, static and mutable, so a write anywhere
 * changes the value for all readers. speedLevels holds 21 values rising by 0.5 from 5.0 to 15.0.
 * Every other table has eleven entries. The four levelCounts arrays hold equal values but are
 * separate arrays, so editing one leaves the others unchanged.
 */
package com.jallatro.game;

public final class GameTables {
	public static float[] speedLevels = new float[] { 5.0F, 5.5F, 6.0F, 6.5F, 7.0F, 7.5F, 8.0F, 8.5F, 9.0F, 9.5F, 10.0F, 10.5F, 11.0F, 11.5F, 12.0F, 12.5F, 13.0F, 13.5F, 14.0F, 14.5F, 15.0F };

	public static int[] levelCountsA = new int[] { 3, 4, 4, 4, 5, 5, 5, 6, 6, 7, 7 };
	public static int[] levelCountsB = new int[] { 3, 4, 4, 4, 5, 5, 5, 6, 6, 7, 7 };
	public static int[] levelCountsC = new int[] { 3, 4, 4, 4, 5, 5, 5, 6, 6, 7, 7 };
	public static int[] levelCountsD = new int[] { 3, 4, 4, 4, 5, 5, 5, 6, 6, 7, 7 };
	public static int[][] pointTable = { new int[] { 756, 491, 0, 0 }, new int[] { 176, 0, 196, 0 }, new int[] { 700, 673, 0, 0 }, new int[] { 242, 0, 576, 0 }, new int[] { 0, 0, 643, 0 }, new int[] { 82, 204, 376, 386 }, new int[] { 0, 0, 0, 0 }, new int[] { 1084, 135, 0, 0 }, new int[] { 57, 0, 0, 0 }, new int[] { 1670, 1680, 0, 0 }, new int[] { 741, 754, 35, 0 } };
	public static float[][] scaleRanges = new float[][] { { 0.32F, 1.6F }, { 0.32F, 1.6F }, { 0.32F, 1.6F }, { 0.32F, 1.6F }, { 0.3F, 1.6F }, { 0.29F, 1.6F }, { 0.3F, 1.6F }, { 0.28F, 1.6F }, { 0.3F, 1.6F }, { 0.3F, 1.6F }, { 0.32F, 1.6F } };

	public static float[][] offsetRanges = new float[][] { { 0.0F, 3.2F }, { 0.0F, 3.0F }, { 0.0F, 2.7F }, { 0.0F, 2.8F }, { 0.0F, 3.2F }, { 0.0F, 3.1F }, { 0.0F, 3.0F }, { 0.0F, 3.0F }, { 0.0F, 2.8F }, { 0.0F, 3.1F }, { 0.0F, 3.0F } };
}
