package com.jallatro.tools;

/**
 * Whether bought products are delivered by PayManager.deliverProduct; off unless switched on.
 */
public final class ToolConfig
{
    private static ToolConfig instance = null;

    /**
     * Defaults to false; delivery stays off until something sets it.
     */
    private boolean enabled;

    public static ToolConfig getInstance()
    {
        if (instance == null) {
            instance = new ToolConfig();
        }
        return instance;
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}
