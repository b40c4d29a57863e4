package utils

import androidx.compose.ui.Modifier
import extensions.Clicks

/** Modifier helpers in the compiled call form ComposeLambdaWrapper uses (the modifier first). */
object ModifierUtils {
    /** [modifier] made clickable, calling [onClick] on a tap ([Clicks.onClick]). */
    @JvmStatic
    fun onTap(modifier: Modifier, onClick: () -> Unit): Modifier = Clicks.onClick(modifier, onClick)
}
