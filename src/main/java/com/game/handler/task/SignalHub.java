/*
 * Singleton that forwards a task id to a TaskIdListener, throwing MissingInterfaceException when
 * none is registered; it is not a PacketHandler and takes a plain int.
 */
package com.game.handler.task;

import com.game.error.MissingInterfaceException;

public final class SignalHub {
	private static SignalHub instance = new SignalHub();
    /**
     * The field is public, so the listener can be assigned directly as well as through
     * setCallback.
     */
    public com.game.listener.task.TaskIdListener callback;
    
    public static SignalHub getInstance() {
        return instance;
    }

    public final void dispatch(int taskId) throws MissingInterfaceException {
        if(callback == null ){
            throw new MissingInterfaceException(com.game.listener.task.TaskIdListener.class);
        }
        callback.onTaskId(taskId);
    }

    public final void setCallback(com.game.listener.task.TaskIdListener callback) {
        this.callback = callback;
    }
}
