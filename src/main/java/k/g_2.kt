package k

/** `k.g_2`, the registry an activity-result launcher is registered with under a key (ComposeCallbackAdapter branch 23): [androidx.activity.result.ActivityResultRegistry]. */
typealias g_2 = androidx.activity.result.ActivityResultRegistry
