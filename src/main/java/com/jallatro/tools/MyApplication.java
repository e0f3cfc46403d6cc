/*
 * Android Application subclass that stores itself in a static field when created and keeps a list
 * of the activities passed to addActivity.
 */
package com.jallatro.tools;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application object; keeps the activities that registered themselves.
 */
public class MyApplication extends Application
{
    private static MyApplication instance;
    private List activities = new ArrayList();

    public static MyApplication getInstance()
    {
        return instance;
    }

    public void onCreate()
    {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
    }

    public void addActivity(Activity activity)
    {
        this.activities.add(activity);
    }
}
