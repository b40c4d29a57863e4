package com.facebook.internal

/**
 * The app's settings fetched from Facebook (codeless events, login tooltip), as the compiled Facebook
 * code in app.bridge.CallbackDispatcher and app.camera2.BannerPostRunnable reads them:
 * [FetchedAppSettings].
 */
typealias v_2 = FetchedAppSettings
