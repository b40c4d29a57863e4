package app.layout.foundation

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** The size modifiers of Compose foundation's layout, called in their compiled (static) form. */
object SizeModifiers {

    /** Hands on to [androidx.compose.foundation.layout.defaultMinSize]. */
    fun defaultMinSize(modifier: Modifier, minWidth: Dp, minHeight: Dp): Modifier =
        modifier.defaultMinSize(minWidth, minHeight)
}
