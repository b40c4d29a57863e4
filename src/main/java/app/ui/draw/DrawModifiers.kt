package app.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds

/** Drawing modifiers in the call form the compiled composables use, with the modifier as first argument. */
object DrawModifiers {

    /** Clips [modifier]'s content to its bounds (ProgressWidgetLambda's ranking list draws nothing outside its box). */
    @JvmStatic
    fun clipToBounds(modifier: Modifier): Modifier = modifier.clipToBounds()
}
