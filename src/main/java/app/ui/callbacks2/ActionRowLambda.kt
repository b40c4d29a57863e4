/*
 * Holds every argument of one ActionRows.ActionRow call so the row can be run again later. When
 * Compose invokes it with a Composer, the saved values are passed back together with adjusted
 * change flags. The file-level Suppress allows references to members that are not otherwise
 * visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import app.components.ActionRows
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags

public class ActionRowLambda(@JvmField public val name: String, @JvmField public val value: String, @JvmField public val containerColor: ColorValue?, @JvmField public val leadingIcon: Boolean, @JvmField public val trailingIcon: Boolean, @JvmField public val enabled: Boolean, @JvmField public val isDestructive: Boolean, @JvmField public val onClick: Function0<Unit>?, @JvmField public val content: ComposableLambda?, @JvmField public val onClickListener: Function0<Unit>, @JvmField public val changed: Int, @JvmField public val changed1: Int, @JvmField public val defaults: Int) : Function2<Composer, Int, Unit> {
    public override fun invoke(p1: Composer, p2: Int) {
        // The lowest bit of changed is forced on before updateChangedFlags. changed1 only goes
        // through updateChangedFlags, defaults is passed as is, and the incoming Int p2 is never
        // read.
        ActionRows.ActionRow(name, value, containerColor, leadingIcon, trailingIcon, enabled, isDestructive, onClick, content, onClickListener, p1, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults)
    }
}
