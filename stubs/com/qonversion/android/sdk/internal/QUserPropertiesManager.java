// Part of the stand-in for the Qonversion SDK (see ../Qonversion.java): the SDK's user property sender.
package com.qonversion.android.sdk.internal;

public class QUserPropertiesManager {

    /** Sends the queued user properties (the SDK's step with this name): Qonversion's server is not reached. */
    public static void a(QUserPropertiesManager manager) {
    }
}
