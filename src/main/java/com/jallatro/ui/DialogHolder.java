/*
 * Plain holder for one progress dialog and one dialog reference, both null until a caller assigns
 * them.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.app.ProgressDialog;

public final class DialogHolder {
	public ProgressDialog progressDialog;
	public Dialog dialog;

	public DialogHolder() {
		this.progressDialog = null;
		this.dialog = null;
	}
}
