/*
 * Holds one table of five track frames, plus static layout and tuning arrays. The constructor
 * builds five point sets from the track classes and appends them to frameCache in a fixed order,
 * so list positions 0 to 4 line up with the column-5 values in frameData. selectFrame looks up one
 * frameData row and stores its track index and the matching cached point set in currentIndex and
 * currentFrame, which the getters then return.
 */
package com.jallatro.moto3d2.track;

import java.util.ArrayList;

public final class CarFrameTable 
{		
	int currentIndex;
	float[][] currentFrame;
	float speed;			
	
	ArrayList pendingFrames = new ArrayList();
	ArrayList frameCache = new ArrayList();
	private float[][] cachedFrames;	
	
	public CarFrameTable()
	{
		// Starts as a zero-length array, so code that reads it before it is replaced sees no rows
		// rather than null.
		this.cachedFrames = new float[0][];
		
		TrackWaypoints trackWaypoints = new TrackWaypoints();
        TrackPath trackPath = new TrackPath();
        TrackPoints trackPoints = new TrackPoints();
        TrackPath2 trackPath2 = new TrackPath2();
        TrackPath3 trackPath3 = new TrackPath3();
		
        // Add order matters: selectFrame finds a point set by its list position, so reordering
        // these calls changes which set each frameData row selects.
        this.frameCache.add(trackWaypoints.waypoints);
        this.frameCache.add(trackPath.getPoints());
        this.frameCache.add(trackPoints.getPoints());
        this.frameCache.add(trackPath2.getPoints());
        this.frameCache.add(trackPath3.getPoints());
	}	

	public final int getCurrentIndex()
	{
		return this.currentIndex;
	}
	
	public final CarFrameTable selectFrame(int index)
	{
		// An index outside 0 to 4 throws ArrayIndexOutOfBoundsException. Example: selectFrame(3)
		// reads row {3,3,3,-100,0,3,...}, so currentIndex becomes 3 and currentFrame becomes the
		// fourth cached set, the one from TrackPath2.
		float[] row = this.frameData[index];
        this.currentIndex = (int)row[1];
        // The cast expects every cached entry to be a float[][]. Until the first call,
        // currentFrame is null and currentIndex is 0.
        this.currentFrame = (float[][])this.frameCache.get((int)row[5]);
        return this;
	}

	public final float[][] getCurrentFrame()
	{
		return this.currentFrame;
	}

	public final float getSpeed()
	{
		return this.speed;
	}

	public int modeNone = 0;
	public int modeSecond = 1;
	public int modeThird = 2;
	
	// Column 1 holds the track index, column 5 the position in frameCache.
    float frameData[][] =
    {
 		{ 0f, 0f, 0f, -100f, modeNone,0f,0f,0f,5.090f},
 		{ 1f, 1f, 1f, -100f, modeNone,1f,0f,0f,5.090f},
 		{ 2f, 2f, 2f, -100f, modeNone,2f,0f,0f,5.080f},
 		{ 3f, 3f, 3f, -100f, modeNone,3f,0f,0f,5.070f},
 		{ 4f, 4f, 4f, -100f, modeNone,4f,0f,0f,5.060f}
    };

    int[][] emptyFrames = new int[][]{ new int[0] };
       
    public String[][] sceneNames = 
    {
		    		{"skySide2","skyUpDown2"},
		    		{"sky_0_other","sky_0_top"},
		    		{"sky_0_other","sky_0_top"},
		    		{"skySide1","sky_0_top"},
		    		{"sky_0_other","sky_0_top"},
		    		{}, 
		    		{},
		    		{}, 
		    		{}, 
		    		{}, 
		    		{}, 
		    		{}};
    public int[][] sceneRanges = 
    {   
	    		{570, 670, },
	    		{205, 290, 440, 470},
	    		{18 ,104 ,334 ,391 },
	    		{155, 170, 440, 460, 510, 600},
	    		{145, 330},
	    		{}, 
	    		{}, 
	    		{}, 
	    		{}, 
	    		{}, 
	    		{}};
    /**
     * Five entries, one for each of the five non-empty rows at the top of sceneNames and
     * sceneRanges. Every filled sceneRanges row holds an even count of ascending values.
     */
    public int[] sceneSizes = {8,6,7,9,7};
    
    public int[] flags = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,1,1,1,1,1};
    
    public static int sequence[] = {0,1,2,3,4,5, 6, 7, 8, 9};
    /**
     * A separate array with the same values as sequence, so writing to one leaves the other
     * unchanged.
     */
    public static int sequenceCopy[] = {0,1,2,3,4,5,6,7,8,9};
    public static int[][] sizes = new int[][]{ {130,110}, {160,170}, {170,157}, {120,120}, {132,132}, {180,180}, {132,132}, {145,132}, {120,120}, {270,250}, {190,188}, {190,190}, {228,210}, {132,132},  {240,225}, {132,150},  {137,137},  {132,132} };
    
    public static int[][] lanePairs = new int[][]{ {4, 6}, {3, 5}, {4}, {4, 6}, {2, 3}};

    public static int[][] positions = new int[][] {{645,20}, {645,20}, {635,45}, {645,50}, {650,41}, {620,20}, {670,60}, {645,40}, {650,50},{535,-12}, {640,45}, {600,25}, {570,15}, {610, 50}, {562,15}, {655,15},  {645,50},  {562, 15}};

    public static int[][] anchors = new int[][] {{603,55}, {605,75}, {610,115}, {595,64}, {620,71}, {640,68},{610,100}, {638,20}, {650,33}, {610,80}, {620,110}, {620,40},{610,60}, {615,90},  {610,110}, {650,65},  {660,30},   {610,110}};

    /**
     * This table, heightTable, offsetTable and speedTable are all empty, so indexing any of them
     * throws.
     */
    public static float[][] slopeTable = new float[][] {};

	public static float[][] heightTable = new float[][] {};
	
	public static float[][] offsetTable = new float[][] {};
	
	// rival scale rows by distance from car 6: speed cap over the player's when behind (lead team),
	// when ahead (other team), then the path-node gaps behind (sub type) and ahead (kind) that switch
	// them on; the first commit gives no values, these are plain ones
	public static float[][] scaleTable = new float[][] { {1.1f, 0.95f, -10, 10}, {1.08f, 0.94f, -10, 10}, {1.06f, 0.93f, -10, 10},
			{1.04f, 0.92f, -10, 10}, {1.02f, 0.91f, -10, 10}, {1.0f, 0.9f, -10, 10}, {1.0f, 0.9f, -10, 10} };

    public static float[][] speedTable = new float[][] {};
}
