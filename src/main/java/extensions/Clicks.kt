package extensions

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Modifier.clickable as compiled callers take it: the modifier and the click callback. */
object Clicks {
    /** [modifier].clickable calling [onClick]. */
    @JvmStatic
    fun onClick(modifier: Modifier, onClick: Function0<*>): Modifier = modifier.clickable { onClick.invoke() }
}
