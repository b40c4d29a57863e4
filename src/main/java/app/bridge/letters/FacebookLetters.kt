package app.bridge.letters

import com.facebook.internal.FetchedAppSettings

// The compiled codeless-session check in app.bridge.CallbackDispatcher reads Facebook's fetched app
// settings under their compiled member name; the name here hands on to the library member it
// stands for.

/** Whether codeless events are enabled for the app: [FetchedAppSettings.codelessEventsEnabled]. */
internal val FetchedAppSettings.i: Boolean
    get() = codelessEventsEnabled
