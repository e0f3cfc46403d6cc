/*
 * Counts ticks in MyLogo.delayCounter. The first run reposts delayTask one second later, and the
 * second run stops it, opens the main activity and finishes the logo screen.
 */
package com.jallatro.moto3d2.track;

final class LogoCountdownRunnable implements Runnable 
{
	final MyLogo logo;
	
	LogoCountdownRunnable(MyLogo logo)
	{
		this.logo = logo;
	}

	public final void run()
    {    	
    	try
		{
    		// Starting from 0, run one makes the counter 1 and reposts, run two makes it 2 and
    		// leaves the screen, and any later run matches neither branch and does nothing.
    		logo.delayCounter++;
    		if (logo.delayCounter < 2)
    		{
    			logo.handler.postDelayed(logo.delayTask, 1000L);
    		}
    		else if (logo.delayCounter == 2)
    		{
    			logo.handler.removeCallbacks(logo.delayTask);
    			logo.openMainActivity();
    			logo.finish();
    		}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}    	
    }
}
