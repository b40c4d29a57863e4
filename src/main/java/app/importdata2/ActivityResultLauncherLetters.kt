package app.importdata2

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat

// Compiled-form name of ActivityResultLauncher.launch(input, options) (b), for
// LauncherAction's launches; the options are always null there.
internal fun <I> ActivityResultLauncher<I>.b(input: I, options: ActivityOptionsCompat?) = launch(input, options)
