package app.ui.lambdas

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract

// ComposeCallbackAdapter (branch 23, registering a launcher for a composable) calls the activity
// result registry under its compiled member name; it hands on to the library member it stands for.

/** Registers the contract's launcher under the key, without a lifecycle: the caller unregisters it. */
internal fun ActivityResultRegistry.d(
    key: String,
    contract: ActivityResultContract<Any?, Any?>,
    callback: ActivityResultCallback<Any?>
): ActivityResultLauncher<Any?> = register(key, contract, callback)
