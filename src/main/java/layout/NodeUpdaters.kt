@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Java-callable form of the Composer's node Updater (an inline class: its JVM names are mangled),
// for the compiled layouts written in Java. The blocks are ComposeUiNode's setters
// (ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(), getSetMeasurePolicy() ...).
package layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode

object NodeUpdaters {
    /** Updater.init: runs [block] on the layout node the composer has just created. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun init(composer: Composer, block: Function1<*, Unit>) {
        Updater<ComposeUiNode>(composer).init(block as ComposeUiNode.() -> Unit)
    }

    /** Updater.set: applies [value] to the current node through [block] when it changed. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <V> set(composer: Composer, value: V, block: Function2<*, V, Unit>) {
        Updater<ComposeUiNode>(composer).set(value, block as ComposeUiNode.(V) -> Unit)
    }

    /** Updater.set for the node's composite key hash (the Int overload, unboxed). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun setCompositeKeyHash(composer: Composer, hash: Int, block: Function2<*, Int, Unit>) {
        Updater<ComposeUiNode>(composer).set(hash, block as ComposeUiNode.(Int) -> Unit)
    }
}
