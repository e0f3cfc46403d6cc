/*
 * Runnable that completes the quest task at GameActivity.taskIndex when its progress is 0, then
 * clears GameActivity.taskActive and sets RaceScreen2.taskDone. Any other progress leaves all
 * state unchanged.
 */
package com.jallatro.race;

import com.client.GameManager;
import com.app.model.task.UserTask;
import com.game.state.QuestManager;

final class ScoreSettleTask implements Runnable
{
    @Override
    public final void run()
    {
      if(((UserTask)QuestManager.getInstance().getTasks().get(GameActivity.taskIndex)).getProgress()==0)
      {
        GameManager.getInstance();
        GameManager.completeTask(((UserTask)QuestManager.getInstance()
                .getTasks().get(GameActivity.taskIndex)).getTaskId());
        GameActivity.taskActive = false;
        RaceScreen2.taskDone = true;
      }
    }
}
