package launcher

/** `launcher.ResultLauncher`, the DatabaseFragment's `ResultLauncher<Intent>` for an activity result: AndroidX's [androidx.activity.result.ActivityResultLauncher]. */
typealias ResultLauncher<I> = androidx.activity.result.ActivityResultLauncher<I>
