/*
 * Callback with one method that receives a java.io.File instance.
 */
package com.app.callback.file;

import java.io.File;

public interface FileCallback {
	void notifyFile(File file);
}
