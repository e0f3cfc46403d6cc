package com.jallatro.moto3d2.track;

/**
 * Centre line of track 3: a closed loop of 400 (x, y, z) points, an ellipse of
 * 1800 by 1400 units on the ground (y = 0), driven in order from index 0.
 */
public final class TrackPath2
{
	public float[][] getPoints()
	{
		float[][] points = new float[400][];
		for (int i = 0; i < 400; i++) {
			double a = 2.0D * Math.PI * i / 400;
			points[i] = new float[] {(float)(1800 * Math.sin(a)), 0.0f, (float)(1400 * -Math.cos(a))};
		}
		return points;
	}
}
