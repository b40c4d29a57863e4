package app.ui.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

// FragmentCollector's mapped-item content calls its composable lambda under a compiled name:
// k(p1, p2, composer, changed) is the two-parameter invoke, the only ComposableLambda member that
// takes two values, the composer and the changed flags (its Function4 face).

/** invoke(p1, p2, composer, changed). */
internal fun ComposableLambda.k(p1: Any?, p2: Any?, composer: Composer, changed: Int): Any? =
    invoke(p1, p2, composer, changed)
