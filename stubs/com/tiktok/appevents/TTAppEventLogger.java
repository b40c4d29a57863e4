// Part of the stand-in for the TikTok Business SDK (see ../TikTokBusinessSdk.java): the SDK's event logger.
// The steps that the app's task runnables call are the SDK's queued flush and deferred deep link fetch;
// no event leaves this device and no deep link is fetched, so they have nothing to do.
package com.tiktok.appevents;

import com.tiktok.TikTokBusinessSdk;

public class TTAppEventLogger {

    /** Flushes queued events (the SDK's step with this name). */
    public static void d(TTAppEventLogger logger, int reason) {
    }

    /** Fetches the deferred deep link (the SDK's step with this name). */
    public static void i(TikTokBusinessSdk.FetchDeferredDeeplinkCompletion completion) {
    }
}
