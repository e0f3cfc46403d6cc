package com.jallatro.tools;

import com.jallatro.mypay.PayProducts;

/**
 * Whether a diamond payment with a bonus is under way, and the bonus multiplier per pay index
 * (diamonds granted = price x multiplier).
 */
public final class PayState
{
    private static PayState instance = null;

    public boolean paying;
    private float[] multipliers;

    public static PayState getInstance()
    {
        if (instance == null) {
            instance = new PayState();
        }
        return instance;
    }

    private PayState()
    {
        // Index i matches PayProducts.productPrices[i]; every entry starts at 1.0, so diamonds
        // granted equal the price.
        multipliers = new float[PayProducts.productPrices.length];
        for (int i = 0; i < multipliers.length; i++) {
            multipliers[i] = 1.0f;
        }
    }

    public boolean isPaying()
    {
        return paying;
    }

    public float[] getMultipliers()
    {
        // Returns the live array, not a copy; writes to it change the multipliers.
        return multipliers;
    }
}
