/*
 * Routes Android input to one of two handlers, chosen by the static mode. Mode 0 sends touches and
 * key releases to the activity side, and mode 1 sends them to the RaceScreen2 instance held in
 * game. Touch coordinates are rescaled to an 800 by 480 virtual space before dispatch. When
 * controlMode is 1, accelerometer tilt adjusts the player car's turn angle and spin, and the
 * camera's horizontal offset. The static game and controller must be assigned before events
 * arrive, because the handlers use them without null checks.
 */
package com.jallatro.race;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.jallatro.client.MessageManager;
import com.jallatro.log.DebugLog;
import com.jallatro.tools.CameraController;
import com.jallatro.tools.GameConfig;

public final class GameView extends GLSurfaceView implements
		SensorEventListener, SurfaceHolder.Callback {
	/**
	 * Selects the input target; with any value other than 0 or 1, the key and touch handlers
	 * consume events without forwarding them.
	 */
	public static int mode = 0;
	public static RaceScreen2 game = null;
	public static GameActivity controller = null;

	public GameView(Context context, int widthPixels, int heightPixels) {
		super(context);

		setKeepScreenOn(true);
	}

	public static void setMode(int type) {
		mode = type;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// Volume keys go to the superclass so the system can still handle them; every other
			// key is consumed by returning true.
			return super.onKeyDown(keyCode, msg);
		} else if (mode == 0) {

		} else if (mode == 1) {
			game.steer(keyCode);
		}
		return true;
	}

	@Override
	public final boolean onKeyUp(int keycode, KeyEvent msg) {
		if (keycode == KeyEvent.KEYCODE_HOME) {
			// A Home release posts a message through MessageManager and then still falls through
			// to the mode handler below.
			MessageManager.getInstance().postMsg("tuichu", "");
		}
		if (mode == 0) {

			GameActivity.handleKeyUp(keycode);

		} else if (mode == 1) {
			game.onKeyDown(keycode);
		}
		return true;
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		// 传感器处理功能
		synchronized (this) {
			// game is used here in every mode, so sensor events must not arrive before game is
			// set.
			if (game.isActive()) {

				// Tilt steering is flagged when the lateral reading reaches magnitude 1, and
				// always in multiplayer mode.
				if (Math.abs(event.values[1]) >= 1
						|| RaceScreen2.getGameMode() == RaceScreen2.modeMulti) {
					RaceScreen2.tiltSteering = true;
				} else {
					RaceScreen2.tiltSteering = false;
				}

				if (GameConfig.controlMode == 1) {
					// 计时开始前不响应重力感应
					if (RaceScreen2.raceStartTime <= 0L)
						return;
					if (RaceScreen2.playerCar.isBoss) {
						return;
					}
					if (!game.rankingReady) {
						return;
					}
					if (RaceScreen2.currentFps > 0) {
						// Readings between -0.03 and 0.03 are ignored as a dead zone.
						if (event.values[1] > 0.03F) {
							// A right turn needs lastSide to equal sideLeft, or a pending reset,
							// and then sets lastSide to maxLaps, so sides alternate. A reading of
							// 2.1 adds 0.001 + 0.02 = 0.021 to turnAngle, capped at 0.2.
							if (RaceScreen2.resetPending || (game.lastSide == game.sideLeft)) {
								// 转向加速
								RaceScreen2.playerCar.turnAngle += Math.min(
										0.001F + (Math.abs(event.values[1]) / 105),
										0.2f);
								// Spin steps 0.04 per event toward π·reading/15 and stops within
								// 0.04 of it; a reading of 3 targets about 0.63. Once spin reaches
								// maxAngle, it is clamped there.
								if (RaceScreen2.playerCar.spin < RaceScreen2.playerCar.maxAngle) {
									if (RaceScreen2.playerCar.spin < (float) (Math.PI
											* event.values[1] / 15.0 - 0.04)) {
										RaceScreen2.playerCar.spin += 0.04F;
									} else if (RaceScreen2.playerCar.spin > (float) (Math.PI
											* event.values[1] / 15.0 + 0.04)) {
										RaceScreen2.playerCar.spin -= 0.04F;
									}
								} else {
									RaceScreen2.playerCar.spin = RaceScreen2.playerCar.maxAngle;
								}
								// The camera shifts opposite to spin, by 2.2 units per unit of
								// spin.
								CameraController.offsetX = -RaceScreen2.playerCar.spin
										* 2.2F;
								game.lastSide = game.maxLaps;
							}
						} else if (event.values[1] < -0.03F) {
							if (RaceScreen2.resetPending || (game.lastSide == game.maxLaps)) {
								// 转向加速
								RaceScreen2.playerCar.turnAngle -= Math.min(
										0.001F + (Math.abs(event.values[1]) / 105),
										0.2f);
								// Mirrors the right-turn branch with the signs reversed, clamping
								// spin at -maxAngle.
								if (RaceScreen2.playerCar.spin > -RaceScreen2.playerCar.maxAngle) {
									if (RaceScreen2.playerCar.spin > (float) (Math.PI
											* event.values[1] / 15.0 + 0.04)) {
										RaceScreen2.playerCar.spin -= 0.04F;
									} else if (RaceScreen2.playerCar.spin < (float) (Math.PI
											* event.values[1] / 15.0 - 0.04)) {
										RaceScreen2.playerCar.spin += 0.04F;
									}
								} else {
									RaceScreen2.playerCar.spin = -RaceScreen2.playerCar.maxAngle;
								}
								CameraController.offsetX = -RaceScreen2.playerCar.spin
										* 2.2F;
								game.lastSide = game.sideLeft;
							}
						}
					}
					// Cleared after every event that passes the guards above, so another tilt
					// update is applied only after rankingReady is set true again.
					game.rankingReady = false;
				}
			}

		}

	}

	@Override
	public final boolean onTouchEvent(final MotionEvent motionevent) {
		int j = motionevent.getAction();
		System.out.println(motionevent.getAction() + "motionevent.getAction()");
		DebugLog.warn("", "" + j);
		if (j == MotionEvent.ACTION_DOWN) {
			// Example: with a screenWidth of 1280, a touch at x 640 maps to 640·800/1280 = 400.
			float x = motionevent.getX() * 800.0F
					/ GameConfig.screenWidth;
			float y = motionevent.getY() * 480.0F
					/ GameConfig.screenHeight;
			if (mode == 0) {
				controller.onTouchDown(x, y);
			} else if (mode == 1) {
				game.onTouchDown(x, y);
			}
		}
		if (j == MotionEvent.ACTION_MOVE) {
			float x = motionevent.getX();
			float y = motionevent.getY();
			System.out.println("doTouchMove(float f");
			x = x * 800.0F / GameConfig.screenWidth;
			y = y * 480.0F / GameConfig.screenHeight;

			if (mode == 0) {
				controller.onTouchMove(x, y);
			} else if (mode == 1) {
				game.handleTouchMove(x, y);
			}
		}
		if (j == MotionEvent.ACTION_UP) {
			float x = motionevent.getX() * 800.0F
					/ GameConfig.screenWidth;
			float y = motionevent.getY() * 480.0F
					/ GameConfig.screenHeight;

			if (mode == 0) {
				controller.onTouchUp(x, y);
			} else if (mode == 1) {
				// In mode 1 the release goes to the static RaceScreen2.handleTouch, not the game
				// instance.
				RaceScreen2.handleTouch(x, y);
			}
		}
		// 第二个触点按下
		if (j == 261) {
			// Reads the second pointer, index 1, and acts only in mode 1.
			float x = motionevent.getX(1) * 800.0F
					/ GameConfig.screenWidth;
			float y = motionevent.getY(1) * 480.0F
					/ GameConfig.screenHeight;

			if (mode == 1) {
				game.onTouchDown(x, y);
			}
		}
		if (j == MotionEvent.ACTION_POINTER_DOWN) {
			// Coordinates here come from pointer index 0.
			float x = motionevent.getX() * 800.0F
					/ GameConfig.screenWidth;
			float y = motionevent.getY() * 480.0F
					/ GameConfig.screenHeight;

			if (mode == 1) {
				game.onTouchDown(x, y);
			}
		}
		// Every touch event is consumed.
		return true;
	}

}
