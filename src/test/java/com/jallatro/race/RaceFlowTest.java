package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.usercache.UserPrefs;
import com.client.GameManager;
import com.game.state.ChallengeManager;
import com.jallatro.game.StageActor;
import com.jallatro.tools.GameConfig;

import testsupport.Program;

/** The race from the hall: "race", "single" on the pick screen, loading, countdown, driving, result. */
@RunWith(RobolectricTestRunner.class)
public class RaceFlowTest {

	/**
	 * Starts the program, logs in and takes the first car (the garage's job), then enters the race
	 * from the hall: "race", "track" until track 1 + picks shows, "single" on the pick screen.
	 */
	static Program enterRace(int picks) throws Exception {
		Program p = Program.startReturningPlayer();
		p.frames(60);
		// Taps below are at fixed places on the 800x480 screen; (125, 90) is "race", then "track"
		// until the pick shows.
		GameManager.getInstance().unlockCar(1);
		p.tap(125, 90);
		// Never ends unless picks is a track that selectedTrack reaches.
		while (GameActivity.selectedTrack != picks)
			p.tap(125, 90);
		p.tap(315, 90);
		assertEquals(1, GameView.mode);
		assertTrue(RaceScreen2.flag_);
		return p;
	}

	@Test
	public void lapRaceIsCountedDownDrivenFinishedAndSettled() throws Exception {
		Program p = enterRace(0);
		// he has seen the first loss's offer (and its try-car tip) before
		GameManager.setUserGuide(3);
		assertEquals(0, RaceScreen2.raceType);
		// riders 0-3 start beside him, as riders 4-6 do (only the guided race puts 0-3 ahead)
		for (StageActor rider : RaceScreen2.cars)
			assertEquals(RaceScreen2.playerCar.getPath().getPosition(), rider.getPath().getPosition());
		assertTrue(PlayTimer.lastState < 0);
		p.frames(520);
		assertTrue(PlayTimer.lastState >= 0);
		// Read after the countdown, so the settlement's pay is measured from here.
		long gold = UserPrefs.getInstance().getGold();
		// steer: a finger on the right half moves (a move steers), then one on the left
		float heading = RaceScreen2.playerCar.turnAngle;
		// Action codes as in MotionEvent: 0 down, 2 move, 1 up; without the move nothing steers.
		p.touch(0, 700, 400);
		p.touch(2, 700, 400);
		p.frames(5);
		p.touch(1, 700, 400);
		assertTrue(RaceScreen2.playerCar.turnAngle != heading);
		p.touch(0, 100, 400);
		p.touch(2, 100, 400);
		p.frames(5);
		p.touch(1, 100, 400);
		// Up to 150 × 100 = 15000 frames for the race to finish.
		for (int i = 0; i < 150 && RaceScreen2.gameState == 1; i++)
			p.frames(100);
		// finished: 3 on the podium, 2 below it; the settlement pays
		assertTrue(RaceScreen2.gameState == 2 || RaceScreen2.gameState == 3);
		// 600 frames let the settlement pay before the gold is read.
		p.frames(600);
		assertTrue(UserPrefs.getInstance().getGold() > gold);
		assertNotNull(ChallengeManager.getInstance().getItem(GameActivity.track.getId())); // the raced track's standing
		// a loss's offer is closed, then the result's button leads back to the hall
		if (RaceScreen2.dialogActive)
			p.tap(RaceScreen2.closeButtonX + 15, RaceScreen2.closeButtonY + 15);
		// The result's first button; retry sits 407 to its right, next level 444.
		p.tap(RaceScreen2.buttonX2 + 70, RaceScreen2.buttonY2 + 30);
		assertEquals(0, GameView.mode);
		assertEquals(6, GameActivity.mode);
	}

	@Test
	public void pauseResumeAndQuitFromThePauseMenu() throws Exception {
		Program p = enterRace(0);
		p.frames(600);
		p.tap(760, 40);
		assertEquals(5, RaceScreen2.gameState);
		assertTrue(RaceScreen2.pauseMenuOpen);
		p.frames(40);
		// each toggle's place flips its own setting alone: music, sound, vibration, control
		int[] places = {RaceScreen2.pauseMusicX, RaceScreen2.pauseMusicY, RaceScreen2.pauseSoundX, RaceScreen2.pauseSoundY,
				RaceScreen2.pauseHelpX, RaceScreen2.pauseHelpY, RaceScreen2.pauseShopX, RaceScreen2.pauseShopY};
		for (int i = 0; i < 4; i++) {
			p.tap(places[2 * i] + 55, places[2 * i + 1] + 20);
			// The flips accumulate: after tap i, settings 0 to i are flipped and the rest keep
			// their start values (music and sound on, vibration off, control not 1).
			assertEquals(Arrays.asList(true, i > 0, i > 1, i > 2),
					Arrays.asList(!GameConfig.musicOn, !GameConfig.soundOn, GameActivity.vibration, GameConfig.controlMode == 1));
		}
		p.tap(RaceScreen2.continueButtonX + 70, RaceScreen2.continueButtonY + 30);
		// 40 frames let the race resume into state 1.
		p.frames(40);
		assertEquals(1, RaceScreen2.gameState);
		p.frames(60);
		p.tap(760, 40);
		p.frames(40);
		p.tap(RaceScreen2.homeButtonX + 70, RaceScreen2.homeButtonY + 30);
		assertEquals(0, GameView.mode);
		assertEquals(6, GameActivity.mode);
	}
}
