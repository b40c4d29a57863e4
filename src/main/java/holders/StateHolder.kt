package holders

typealias StateHolder = androidx.compose.runtime.saveable.SaveableStateHolder
