/*
 * Declares a modifier node with a suspending load that takes a layout node and a dispatch lambda
 * and returns an untyped result.
 */
package app.coroutine3

import app.assistant.DispatchLambda
import app.ui.layout.LayoutNode
import app.ui.layout.ModifierNode

interface SuspendCompositionLoader : ModifierNode {
    suspend fun loadAsync(layoutNode: LayoutNode, dispatchLambda: DispatchLambda): Any?
}
