/*
 * Serves as the restart lambda that ReorderableList.Content registers with endRestartGroup, so
 * that a recomposition of that scope calls Content again with the same stored arguments. The
 * constructor's changed argument is not kept, and each replay passes updateChangedFlags(1769865)
 * instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.reorder

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

class ReorderListContentLambda(
    private val items: List<Any>,
    private val onSettle: Function2<Any, Any, Unit>,
    private val modifier: Modifier,
    private val state: Arrangement.Vertical,
    private val alignment: Alignment.Horizontal,
    private val onDragFinished: Function0<Unit>,
    private val content: ComposableLambda,
    changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * i is unused. The arrangement is held in the field named state, and the alignment is whatever
     * Content had resolved before it registered this lambda.
     */
    override fun invoke(currentComposer: Composer, i: Int) {
        ReorderableList.Content(
            items, onSettle, modifier, state, alignment, onDragFinished, content,
            currentComposer, updateChangedFlags(1769865)
        )
    }
}
