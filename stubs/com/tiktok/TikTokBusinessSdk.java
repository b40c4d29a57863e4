// Stand-in for the TikTok Business SDK (com.github.tiktok:tiktok-business-android-sdk), which the registry does
// not serve. Ad attribution is not rebuilt: no event leaves this device.
package com.tiktok;

import com.tiktok.appevents.base.TTBaseEvent;

public class TikTokBusinessSdk {

    private TikTokBusinessSdk() {
    }

    /** TikTok's event server is not reached: the event is dropped. */
    public static void trackTTEvent(TTBaseEvent event) {
    }

    public static void logout() {
    }

    /** Hears the deferred deep link that an install came with. */
    public interface FetchDeferredDeeplinkCompletion {
        void completion(String deeplink);
    }
}
