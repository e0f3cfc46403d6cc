/*
 * Checks, after an offline login, that the catalog's type filter returns only tasks of the asked
 * type, and that progress added to a task outside the stored day tasks counts on that task alone.
 * Before each test the setup gives the app its context and main activity, removes the active
 * network, puts main-looper handlers in place, creates the GameManager and logs in.
 */
package com.a.usercache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.app.model.task.Task;
import com.app.model.task.UserTask;
import com.client.GameManager;
import com.game.state.ItemCatalog;
import com.game.state.QuestManager;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.race.GameActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The task catalog by type and the stored progress of the day's tasks, after the offline login. */
@RunWith(RobolectricTestRunner.class)
public class TaskCacheTest {

	@Before
	public void login() {
		MainActivity.appContext = RuntimeEnvironment.getApplication();
		MainActivity.instance = Robolectric.buildActivity(MainActivity.class).get();
		// With no active network, the login below runs offline.
		shadowOf((ConnectivityManager) MainActivity.appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		GameActivity.dialogHandler = new Handler(Looper.getMainLooper());
		GameActivity.handler = new Handler(Looper.getMainLooper());
		GameManager.getInstance();
		GameManager.sendLogin("mac", "phone");
	}

	@Test
	public void catalogListsTheTasksOfTheTypeAsked() {
		List day = ItemCatalog.getInstance().getItemsOfType(1);
		assertTrue(day.size() > 0);
		for (Object task : day) {
			assertEquals(1, ((Task) task).getTaskType());
		}
	}

	/** Progress of a task that is not stored must not land on the first day task. */
	@Test
	public void progressOfAnUnstoredTaskLeavesTheFirstDayTask() {
		TaskCache cache = TaskCache.getInstance();
		// Picks an id other than the one stored under dayTaskId2: a stored 4 gives 5, and any
		// other value gives 4.
		int unstored = cache.getInt("dayTaskId2") == 4 ? 5 : 4;
		UserTask task = new UserTask();
		task.setTaskId(unstored);
		task.loadTask();
		QuestManager.getInstance().getTasks().add(task);

		GameManager.addTaskProgress(task.getTask().getTaskCommon(), 1);

		assertEquals(1, task.getFinishTimes());
		// The first day task's stored finish count stays at zero.
		assertEquals(0, cache.getInt("dayTaskFinish0"));
	}
}
