@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode

/**
 * Node-update steps that the compiled layouts in the Java screens share (R8 outlined them), as
 * Java reaches them: [Updater] is a value class whose members Java cannot call.
 */
object ComposeNodeOutlines {

    /**
     * The step after a node's measure policy and locals: stores the composite key hash [key]
     * through [setKey] when it changed, then runs [onInsert] on a newly inserted node. The compiled
     * form passes the composer twice; [updater] is the second.
     */
    @JvmStatic
    fun setKeyHash(
        key: Int,
        composer: Composer,
        setKey: Function2<ComposeUiNode, Int, Unit>,
        updater: Composer,
        onInsert: Function1<ComposeUiNode, Unit>,
    ) {
        Updater<ComposeUiNode>(composer).set(key, setKey)
        Updater<ComposeUiNode>(updater).init(onInsert)
    }
}
