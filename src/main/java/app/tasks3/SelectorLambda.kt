/*
 * Returns the BookmarkKeys.DEFAULT entry from a NodeMetrics holder's values.
 */
package app.tasks3

import app.dispatch3.BookmarkKeys
import app.dispatch3.NodeMetrics

@Suppress("LocalVariableName")
object SelectorLambda: Function1<NodeMetrics, Any?> {
    override fun invoke(kernel: NodeMetrics): Any? {
        return kernel.holder().values.get(BookmarkKeys.DEFAULT)
    }
}
