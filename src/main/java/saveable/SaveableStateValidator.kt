package saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry

/** Compose's [SaveableStateRegistry] (the parent registry asked whether a value can be saved) under its renamed name. */
typealias SaveableStateValidator = SaveableStateRegistry
