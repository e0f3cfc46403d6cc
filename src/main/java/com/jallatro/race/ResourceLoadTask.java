package com.jallatro.race;

import com.client.GameManager;
import com.jallatro.tools.GameConfig;

final class ResourceLoadTask implements Runnable
{
    @Override
    public final void run()
    {
        // Refreshes tutorial state, then copies the profile level into GameConfig.
        GameManager.getInstance();
        GameManager.updateTutorial();
        GameManager.getInstance();
        GameConfig.playerLevel=GameManager.getProfile().getLevel();
        // the advanced teach state is the tutorial level the next race reads (as at login)
        GameConfig.tutorialLevel = GameConfig.techMode = GameManager.getProfile().getTeachState();
    }
}
