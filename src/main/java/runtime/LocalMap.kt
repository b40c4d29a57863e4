package runtime

import androidx.compose.runtime.CompositionLocalMap

/** The runtime's map of the composition locals in scope (Composer.currentCompositionLocalMap). */
typealias LocalMap = CompositionLocalMap
