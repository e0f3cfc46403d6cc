package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jallatro.tools.CameraController;
import com.jallatro.tools.ListCursor;
import com.threed.jpct.SimpleVector;

import testsupport.Program;

/** A timed race (race type 1) from the hall, steered at full speed: the lap is done in time and the race is won (its own JVM: one race per process). */
@RunWith(RobolectricTestRunner.class)
public class TimedRaceWonTest {

	@Test
	public void fullSpeedDriveWinsTheTimedRace() throws Exception {
		Program p = RaceFlowTest.enterRace(1);
		p.frames(520);
		// steered as CardLotteryTest steers: toward the path 3 points ahead
		for (int i = 0; i < 15000 && RaceScreen2.gameState == 1; i++) {
			ListCursor path = RaceScreen2.playerCar.getPath();
			SimpleVector ahead = (SimpleVector) path.get((path.getHead().getIndex() + 3) % path.getSize());
			double d = Math.IEEEremainder(CameraController.heading(ahead, RaceScreen2.playerCar.getTransformedCenter())
					- RaceScreen2.playerCar.rotationBase - RaceScreen2.playerCar.turnAngle, 2 * Math.PI);
			if (Math.abs(d) > 0.03)
				p.touch(2, d > 0 ? 700 : 100, 400);
			else
				p.touch(1, 400, 400);
			p.frames(1);
		}
		assertEquals("won", 3, RaceScreen2.gameState);
		assertTrue(RaceScreen2.beginTime < RaceScreen2.elapsedTime2);
	}
}
