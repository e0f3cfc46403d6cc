/*
 * Callback through which a completed payment passes its id and payid to a handler such as
 * PayCallback2.
 */
package com.jallatro.mypay;

public interface PaySuccessListener {
	public void DoPayListener(int id,int payid);
}
