package runtime

import androidx.compose.runtime.Composer

/** The runtime's Composer companion, whose Empty marks a not yet remembered slot value. */
typealias EmptyHolder = Composer.Companion
