package k

/** What rememberActivityResultLauncher takes its activity result registry from (the composition local, else the first such context): [androidx.activity.result.ActivityResultRegistryOwner]. */
typealias h_2 = androidx.activity.result.ActivityResultRegistryOwner
