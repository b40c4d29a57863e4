package app.ui.lambdas.letters

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract

// ComposeCallbackAdapter (branch 23, registering a launcher for a composable) calls the activity
// result registry under its compiled member name; it hands on to the library member it stands for.
// They live in their own package and are imported by name, so that the other compiled files of
// app.ui.lambdas, which use the same short names for other members, do not see them.

/** Registers the contract's launcher under the key, without a lifecycle: the caller unregisters it. */
internal fun ActivityResultRegistry.d(
    key: String,
    contract: ActivityResultContract<Any?, Any?>,
    callback: ActivityResultCallback<Any?>
): ActivityResultLauncher<Any?> = register(key, contract, callback)
