/*
 * Packages one of three composable calls as a Function2<Composer, Int, Unit> so that it can be
 * stored and invoked later with a composer. The primary constructor keeps its arguments
 * positionally in generic fields, and dispatchKind chooses which call receives them. Kind 0 goes
 * to G.c_2.w with a LazyItemScope and a GroupViewModel, kind 1 goes to Xk.b.e with a RowScope, and
 * any other kind goes to Xk.b.d with a ColumnScope. Each branch casts the fields back to the types
 * its call expects, so a field stored in the wrong slot throws ClassCastException only when the
 * lambda is invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.reorder

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope

class ReorderActionLambda private constructor(
    private val target: Any,
    private val state: Any,
    private val settings: Any?,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val label: Any,
    private val content: ComposableLambda,
    private val changed: Int,
    private val changedFlags: Int,
    private val dispatchKind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Maps visible to enabled, enter to state, exit to settings and scope to target. The caller
     * must pass a dispatchKind other than 0, because branch 0 casts state to GroupViewModel.
     */
    constructor(
        scope: Any,
        visible: Boolean,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        label: String,
        content: ComposableLambda,
        changed: Int,
        changedFlags: Int,
        dispatchKind: Int
    ) : this(scope, enter, exit, modifier, visible, label, content, changed, changedFlags, dispatchKind)

    /**
     * Always uses dispatchKind 0. key is stored as settings and handleModifier as label, which
     * branch 0 casts back to Modifier.
     */
    constructor(
        scope: LazyItemScope,
        state: GroupViewModel,
        key: Any?,
        modifier: Modifier,
        enabled: Boolean,
        handleModifier: Modifier,
        content: ComposableLambda,
        changed: Int,
        changedFlags: Int
    ) : this(scope, state, key, modifier, enabled, handleModifier, content, changed, changedFlags, 0)

    /**
     * The incoming i is ignored. Every branch sets bit 0 of the stored changed value before
     * updateChangedFlags and passes changedFlags through unchanged.
     */
    override fun invoke(currentComposer: Composer, i: Int) {
        when (dispatchKind) {
            0 -> {
                val scope = target as LazyItemScope
                val group = state as GroupViewModel
                G.c_2.w(
                    scope, group, settings, modifier, enabled, label as Modifier, content,
                    currentComposer, updateChangedFlags(changed or 1), changedFlags
                )
            }
            1 -> Xk.b.e(
                target as RowScope, enabled, modifier, state as EnterTransition,
                settings as ExitTransition, label as String, content,
                currentComposer, updateChangedFlags(changed or 1), changedFlags
            )
            else -> Xk.b.d(
                target as ColumnScope, enabled, modifier, state as EnterTransition,
                settings as ExitTransition, label as String, content,
                currentComposer, updateChangedFlags(changed or 1), changedFlags
            )
        }
    }
}
