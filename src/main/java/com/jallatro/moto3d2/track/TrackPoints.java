package com.jallatro.moto3d2.track;

/**
 * Centre line of track 2: a closed loop of 2000 (x, y, z) points, an ellipse of
 * 1000 by 2400 units on the ground (y = 0), followed round the loop.
 * The points lie about 5 units apart, well inside the 10 units at which CameraController.updateChaseState takes a car to be off its path.
 */
public final class TrackPoints
{
	public float[][] getPoints()
	{
		float[][] points = new float[2000][];
		for (int i = 0; i < 2000; i++) {
			double a = 2.0D * Math.PI * i / 2000;
			// i / 2000 stays below 1, so the last point does not repeat the first. Point 0 is (0,
			// 0, -2400) and point 500 is (1000, 0, 0).
			points[i] = new float[] {(float)(1000 * Math.sin(a)), 0.0f, (float)(2400 * -Math.cos(a))};
		}
		return points;
	}
}
