/*
 * A plain Handler that MainActivity uses to post its delayed exit task.
 */
package com.jallatro.moto3d2.track;

import android.os.Handler;

final class ExitHandler extends Handler {
    ExitHandler() {
    }
}
