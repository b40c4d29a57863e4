/*
 * Deferred composable call that renders either an icon in kind 0 or an action row in kind 1 from
 * the arguments captured at construction. Both constructors discard their changed argument, and
 * invoke passes updateChangedFlags(1) instead of the caller's p2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import app.ui.rows.ActionRows

/**
 * style holds an ImageVector in kind 0 and a TextStyle in kind 1; onClick holds a Modifier in kind
 * 0 and the click action in kind 1.
 */
@Suppress("UNCHECKED_CAST")
class DelegatedAction private constructor(
    private val kind: Int,
    private val index: Int,
    private val text: String?,
    private val duration: Long,
    private val style: Any?,
    private val onClick: Any?,
) : (Composer, Int) -> Unit {

    constructor(index: Int, text: String, duration: Long, style: TextStyle?, onClick: () -> Unit, changed: Int) :
        this(1, index, text, duration, style, onClick)

    constructor(imageVector: ImageVector?, text: String?, modifier: Modifier?, duration: Long, changed: Int, index: Int) :
        this(0, index, text, duration, imageVector, modifier)

    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> IconComposables.icon(
                style as ImageVector?,
                text,
                onClick as Modifier?,
                duration,
                p1,
                updateChangedFlags(1),
                index,
            )
            else -> {
                // The kind-1 constructor only accepts non-null text, so this assertion holds on
                // that path.
                val label = text!!
                val action = onClick as () -> Unit
                ActionRows.actionRow(index, label, duration, style as TextStyle?, action, p1, updateChangedFlags(1))
            }
        }
    }
}
