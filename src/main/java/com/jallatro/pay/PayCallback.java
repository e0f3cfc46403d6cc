package com.jallatro.pay;

/**
 * Result of a pay: 0 paid, 1 cancelled, 2 no channel, 3 too frequent.
 */
public interface PayCallback {
    /**
     * result is one of the four codes listed above.
     */
    void payResult(int id, int result, String msg);
}
