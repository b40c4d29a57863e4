package app.camera

/** The device quirks CameraX looks a quirk up in (AnalyticsBridge, kind 17): CameraX's [androidx.camera.core.impl.Quirks]. */
typealias QuirkSet = androidx.camera.core.impl.Quirks
