/*
 * Opens files from the app's assets through a Resources object held in a static field. openAsset
 * reads that field, so an AssetLoader must be constructed before the first call, and each later
 * construction replaces the shared Resources.
 */
package com.jallatro.tools;

import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public final class AssetLoader
{

    public AssetLoader(Resources resources1)
    {
        resources = resources1;
    }

    // Returns null when the asset cannot be opened
    public static InputStream openAsset(String s)
    {
        InputStream inputstream;
        AssetManager assetmanager = resources.getAssets();
        inputstream = null;
        try
        {
            inputstream = assetmanager.open(s);
        }
        catch(IOException ioexception)
        {
        }
        return inputstream;
    }

    public static Resources resources;
}
