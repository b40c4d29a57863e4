package app.reorder.lambdaletters

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

// ReorderableList calls each item's content under a compiled name: r(scope, index, item,
// isDragging, composer, changed) is ComposableLambda's four-value invoke (its Function6 face).

/** invoke(p1, p2, p3, p4, composer, changed). */
fun ComposableLambda.r(p1: Any?, p2: Any?, p3: Any?, p4: Any?, composer: Composer, changed: Int): Any? =
    invoke(p1, p2, p3, p4, composer, changed)
