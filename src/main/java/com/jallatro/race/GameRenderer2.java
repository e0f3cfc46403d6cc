/*
 * Drives the GL frame loop for a GameView, dispatching each frame to its controller or game
 * screen. initSurface sets up text styles and resets a phase counter; drawFrame then skips one
 * frame, initialises both screens on the next, and afterwards draws only the screen picked by the
 * view's mode. onViewportChanged gives both screens one shared FrameBuffer of the new size before
 * native init.
 */
package com.jallatro.race;

import android.content.Context;

import com.threed.jpct.FrameBuffer;
import com.jallatro.game.TextureHolder;
import com.jallatro.jni.JNITools;
import com.jallatro.text.TextCache;
import com.jallatro.text.TextStyle;
import com.jallatro.tools.TextureBlitter;

import javax.microedition.khronos.opengles.GL10;

public final class GameRenderer2 extends PlayTimer
{
  /**
   * Static, so the view passed to the most recent constructor serves every renderer instance.
   */
  public static GameView listener;
  /**
   * Counts every drawFrame call, including the warm-up phases 0 and 1.
   */
  public static Long frameCount = Long.valueOf(0L);
  public static int phase = 0;
  private Context context;
  /**
   * lastFrameTime minus startTime3 is the duration of the last game frame; for example, start 1000
   * and end 1016 means 16 ms.
   */
  public Long lastFrameTime = Long.valueOf(System.currentTimeMillis());
  public Long startTime3 = Long.valueOf(System.currentTimeMillis());

  public GameRenderer2(Context context, GameView gameView)
  {
    listener = gameView;
    this.context = context;
  }

  @Override
  public final void drawFrame(GL10 gl)
  {
    frameCount = Long.valueOf(1L + frameCount.longValue());
    // phase 0 skips a frame, phase 1 sets up both screens, phase 2 renders the active one
    if (phase == 0)
    {
      phase = 1;
    }
    else if (phase == 1)
    {
      phase = 2;
      listener.controller.initSurface(gl);
      GameActivity.surfaceTime = System.currentTimeMillis();
      listener.game.initSurface(gl);
    }
    else if (phase == 2)
    {
      // Mode 0 draws the controller and mode 1 the game; any other mode leaves the frame undrawn.
      if (listener.mode == 0)
      {
        listener.controller.drawFrame(gl);
      }
      else if (listener.mode == 1)
      {
        GameActivity.showHeldPurchase();
        this.startTime3 = Long.valueOf(System.currentTimeMillis());
        listener.game.drawFrame(gl);
        this.lastFrameTime = Long.valueOf(System.currentTimeMillis());
      }
    }
  }

  @Override
  public final void onViewportChanged(GL10 gl, int width, int height)
  {
    GameActivity.logStep("sizeChangedbefore");
    // Each resize swaps in a buffer of the new size; afterwards controller and game reference the
    // same FrameBuffer object.
    if (listener.controller.renderBuffer != null)
      listener.controller.renderBuffer.dispose();
    listener.controller.renderBuffer = new FrameBuffer(width, height);
    if (listener.game.frameBuffer != null)
      listener.game.frameBuffer.dispose();
    listener.game.frameBuffer = listener.controller.renderBuffer;
    GameActivity.logStep("sizechangeafter");
    JNITools.init(width, height, this.context.getPackageName(), true);
    GameActivity.logStep("\tJNITools.init");
  }

  @Override
  public final void initSurface(GL10 gl)
  {
    TextCache.init(new TextStyle("car3d_ziti.ttf"), new TextStyle("car3d_ziti.ttf"));
    // Resetting phase means a recreated surface again skips one frame and re-runs both screens'
    // initSurface.
    phase = 0;
    TextureBlitter.sprite = TextureHolder.getInstance();
  }
}
