// Part of the stand-in for the Qonversion SDK (see ../../Qonversion.java): the SDK's debug log.
package com.qonversion.android.sdk.internal.logger;

public interface Logger {
    void debug(String message);
}
