package com.jallatro.race;

import com.client.GameManager;
import com.app.model.task.UserTask;
import com.game.state.QuestManager;

final class ScoreSettleTask implements Runnable
{
    @Override
    public final void run()
    {
      // The bonus is granted only while the task at taskIndex still has zero progress; otherwise
      // nothing changes.
      if(((UserTask)QuestManager.getInstance().getTasks().get(GameContext.taskIndex)).getProgress()==0)
      {
        GameManager.getInstance();
        GameManager.setCarBonus(((UserTask)QuestManager.getInstance()
                .getTasks().get(GameContext.taskIndex)).getTaskId());
        GameContext.taskActive = false;
        GameContext.taskDone = true;
      }
    }
}
