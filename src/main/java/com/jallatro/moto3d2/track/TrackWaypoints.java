package com.jallatro.moto3d2.track;

/**
 * Centre line of track 0: a closed loop of 400 (x, y, z) points, an ellipse of
 * 1200 by 2000 units on the ground (y = 0), driven in order from index 0.
 */
public final class TrackWaypoints
{
	public float[][] waypoints = new float[400][];

	public TrackWaypoints()
	{
		for (int i = 0; i < 400; i++) {
			double a = 2.0D * Math.PI * i / 400;
			this.waypoints[i] = new float[] {(float)(1200 * Math.sin(a)), 0.0f, (float)(2000 * -Math.cos(a))};
		}
	}
}
