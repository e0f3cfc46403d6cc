/*
 * Holds fixed tuning numbers for the game, most of them private with no accessor. The getters
 * expose a subset under names that differ from their fields; for example, getListSize returns
 * coinsNearNum (80) and getPageSize returns coins_2LNum (160).
 */
package com.jallatro.config;

public final class GameBalance {
	
	public static GameBalance instance;
	
	/**
	 * Seven values each, indexed by level position; getLevelMultipliers and getLevelDiscounts
	 * return these arrays themselves, so a caller writing into one changes it for every other
	 * reader.
	 */
	private float[]	speeds		= new float[] { 1.08F, 1.04F, 1.0F, 0.95F, 0.88F, 0.72F,  0.65F };
	private float[]	blockDeRates= new float[] { 1.0F,    0.9F, 0.8F,  0.7F,   0.5F, 0.5F, 0.3F };
	
	private float	rate1		= 1.0F;
	private float	rate2		= 1.0F;
	private float	rate2_5		= 0.92F;
	private float	rate3		= 0.90F;
	private float   rate4		= 0.85F;
	private float	rate5		= 0.80F;
	
	private float   rate7		= 0.78F;
	private float	rateNew		= 0.70F;
	private float   rate7New	= 0.72F;
	private float	rate5New	= 0.50F;
	private float	rate6New	= 0.65F;
	
	private float   rateCar		= 0.50F;
	private float   rateWall    = 0.50F;
	private float	rateFence   = 0.30F;
	private float	rateWoodFence= 1.0F;
	
	private float	coinGoodsMaxDelay	= 20F;

	public final int getMaxBatchSize() {
		return maxBatchSize;
	}

	private int		batchSize		= 40;
	private int		maxBatchSize	= 80;
	
	private float	newStarThreshold= 0.5F;
	private int		starNear		= 0;
	private int		starSafeDist	= 0;
	
	private int		farDist			= 200;
	private int		nearDist		= 60;
	
	private int		coinsNearNum	= 80;
	
	private int		coins_2LNum		= 160;
	
	private float	aliveRate		= 0.5F;
	
	public final int getListSize() {
		return coinsNearNum;
	}

	public final int getPageSize() {
		return coins_2LNum;
	}

	public final int getColumnCount() {
		return columnCount;
	}

	private int		columnCount		= 3;
	private int		rowCount		= 20;
	private int		widthStride		= 200;
	private int		heightStride	= 60;
	
	public final int getRowCount() {
		return rowCount;
	}

	public final int getBatchSize() {
		return batchSize;
	}

	public final float getThreshold() {
		return newStarThreshold;
	}

	public final float[] getLevelMultipliers() {
		return speeds;
	}

	public final float[] getLevelDiscounts() {
		return blockDeRates;
	}
}
