/*
 * Stores every argument of one toggleRow call and replays that call when invoked with a Composer
 * and an int, then returns Unit. The int is only cast, and the flags passed on are worked out
 * again from the stored ones on each call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.anim

import app.compose.util.ActionCardsKt
import androidx.compose.runtime.Composer
import app.screen.ViewModifier
import androidx.compose.runtime.updateChangedFlags

class CheckedChangeLambda: Function2<Any, Any, Any> {
    @JvmField val modifier: ViewModifier
    @JvmField val enabledFlag: Boolean
    @JvmField val onCheckedChanged: (Boolean) -> Unit
    @JvmField val color: Long
    @JvmField val strokeWidth: Float
    @JvmField val checked: Boolean
    @JvmField val contentColor: Long
    @JvmField val flags: Int
    @JvmField val changedFlags: Int
    constructor(
        modifier: ViewModifier,
        enabledFlag: Boolean,
        onCheckedChanged: (Boolean) -> Unit,
        color: Long,
        strokeWidth: Float,
        checked: Boolean,
        contentColor: Long,
        flags: Int,
        changedFlags: Int,
    ) {
        this.modifier = modifier
        this.enabledFlag = enabledFlag
        this.onCheckedChanged = onCheckedChanged
        this.color = color
        this.strokeWidth = strokeWidth
        this.checked = checked
        this.contentColor = contentColor
        this.flags = flags
        this.changedFlags = changedFlags
    }

    override fun invoke(p1: Any, p2: Any): Any {
        val composer = p1 as Composer
        p2 as Int
        val onChanged = onCheckedChanged
        // 1 is ORed into the stored flags before updateChangedFlags converts them, while
        // changedFlags goes through unchanged as the last argument.
        val updatedFlags = updateChangedFlags(flags or 1)
        val secondaryColor = contentColor
        val defaultFlags = changedFlags
        ActionCardsKt.toggleRow(modifier, enabledFlag, onChanged, color, strokeWidth, checked, secondaryColor, composer, updatedFlags, defaultFlags)
        return Unit
    }
}
