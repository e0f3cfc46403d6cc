/*
 * Finishes the current MainActivity and then ends the whole process with exit status 0.
 */
package com.jallatro.moto3d2.track;

final class ExitRunnable implements Runnable {
    ExitRunnable() {
    }

    @Override
    public final void run() {
        System.out.println("client_loginOut");
        MainActivity.instance.finish();
        System.exit(0);
    }
}
