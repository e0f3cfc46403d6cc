/*
 * Only println overloads are swallowed. Inherited methods such as print, printf, append, write and
 * the no-argument println still forward to the wrapped stream.
 */
package com.jallatro.moto3d2.track;

import java.io.OutputStream;
import java.io.PrintStream;

// Drops every println call; installed as System.out/err outside debug mode
final class SilentPrintStream extends PrintStream {
    /**
     * Keeps the given stream as the target for all output that is not an overridden println.
     */
    SilentPrintStream(OutputStream outputStream) {
        super(outputStream);
    }

    @Override
    public final void println(char c) {
    }

    @Override
    public final void println(double d) {
    }

    @Override
    public final void println(float f) {
    }

    @Override
    public final void println(int i) {
    }

    @Override
    public final void println(long j) {
    }

    @Override
    public final void println(Object obj) {
    }

    @Override
    public final void println(String str) {
    }

    @Override
    public final void println(boolean z) {
    }

    @Override
    public final void println(char[] cArr) {
    }
}
