// Part of the stand-in for the Qonversion SDK (see ../../Qonversion.java): the SDK's crash report sender.
package com.qonversion.android.sdk.internal.logger;

public class QExceptionManager {

    /** Sends stored crash reports (the SDK's step with this name): Qonversion's server is not reached. */
    public static void a(QExceptionManager manager) {
    }
}
