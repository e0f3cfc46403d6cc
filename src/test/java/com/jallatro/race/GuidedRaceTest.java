package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.usercache.UserPrefs;
import com.client.GameManager;
import com.jallatro.tools.GameConfig;

import testsupport.Program;

/** A new player's first single race is the guided one: its panels in order, then the teach state moves on. */
@RunWith(RobolectricTestRunner.class)
public class GuidedRaceTest {

	@Test
	public void firstRaceShowsTheTutorialStepsAndAdvancesTheTeachState() throws Exception {
		Program p = Program.start();
		p.frames(60);
		// The guided race is expected only while tutorialLevel is 0.
		assertEquals(0, GameConfig.tutorialLevel);
		// a new player owns no car: the first one (the garage's job)
		GameManager.getInstance().unlockCar(1);
		p.tap(125, 90);
		p.tap(315, 90);
		assertEquals(1, GameView.mode);
		List<Integer> steps = new ArrayList<Integer>();
		float[] riderSpeeds = new float[4];
		// Ends when the race ends (gameState 2 or 3) or after 20000 frames, so a panel that never
		// releases fails at the step assertion instead of hanging.
		for (int i = 0; i < 20000 && RaceScreen2.gameState != 2 && RaceScreen2.gameState != 3; i++) {
			p.frames(1);
			// Only changes are recorded, so steps holds each tutorial step once, in the order
			// seen.
			if (steps.isEmpty() || steps.get(steps.size() - 1) != GameActivity.tutorialStep)
				steps.add(GameActivity.tutorialStep);
			// Keeps each rider's top speed multiplier over the whole race; a rider that stays at 0
			// was never released by its step.
			for (int c = 0; c < 4 && RaceScreen2.cars != null; c++)
				riderSpeeds[c] = Math.max(riderSpeeds[c], RaceScreen2.cars[c].getSpeedMul());
			// a panel in place waits for its button: OK, the boost, the missile
			if (GameActivity.stageType == 20 && RaceScreen2.dingPanelY == 0 && RaceScreen2.dingPanelState == 0)
				p.tap(RaceScreen2.okButtonX + 70, RaceScreen2.okButtonY + 30);
			else if (GameActivity.stageType == 24 && RaceScreen2.chongciPanelY == 0 && RaceScreen2.chongciPanelState == 0)
				p.tap(RaceScreen2.boostX + 35, RaceScreen2.boostY + 35);
			else if (GameActivity.stageType == 26 && RaceScreen2.paodanPanelY == 0 && RaceScreen2.paodanPanelState == 0)
				p.tap(RaceScreen2.btnCX + 35, RaceScreen2.btnCY + 35);
		}
		assertEquals(Arrays.asList(20, 21, 22, 23, 24, 25, 26, 27), steps);
		// riders 0-3 wait for their steps (22, 26), then drive
		for (float speed : riderSpeeds)
			assertTrue(speed > 0);
		// the guided race ends on the podium and sends the teach state (82)
		assertEquals(3, RaceScreen2.gameState);
		// 600 frames for the result screen to send the teach state and store the reply.
		p.frames(600);
		assertEquals(1, GameManager.getProfile().getTeachState());
		assertEquals(1, UserPrefs.getInstance().getInt("teachState"));
		// (200, 410) leaves the result screen for the hall, checked by both modes below.
		p.tap(200, 410);
		assertEquals(0, GameView.mode);
		assertEquals(6, GameActivity.mode);
		// the next race is a plain one: no panel holds it after the countdown
		p.tap(125, 90);
		p.tap(315, 90);
		assertEquals(1, GameView.mode);
		assertEquals(1, GameConfig.gameType);
		// 750 frames take the race past its countdown; gameState 1 is racing.
		p.frames(750);
		assertEquals(1, RaceScreen2.gameState);
	}
}
