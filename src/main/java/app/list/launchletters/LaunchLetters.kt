package app.list.launchletters

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat

// Compiled-form name of ActivityResultLauncher.launch(input, options) (as app.lambdas' letters map b),
// for ActionLambda's launch of the compare screen's result intent (kind 1); the options are null there.
fun <I> ActivityResultLauncher<I>.b(input: I, options: ActivityOptionsCompat?) = launch(input, options)
