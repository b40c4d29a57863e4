package l

/** The contract rememberActivityResultLauncher registers its launcher with: [androidx.activity.result.contract.ActivityResultContract]. */
typealias a_2 = androidx.activity.result.contract.ActivityResultContract<Any?, Any?>
