package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import uiutils.throttledClickable

/** The click modifiers the nutrient panels call with a modifier and a click handler. */
object ClickModifiers {

    /** [modifier] made clickable, running [onClick] on every tap. */
    fun simpleClickable(modifier: Modifier, onClick: () -> Any?): Modifier =
        modifier.clickable { onClick() }

    /** [modifier] made clickable, running [onClick] at most once every [intervalMillis]. */
    fun throttledClickable(modifier: Modifier, intervalMillis: Long, onClick: () -> Any?): Modifier =
        modifier.throttledClickable(intervalMillis) { onClick() }
}
