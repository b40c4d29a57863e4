package material

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Composed modifier factory selected by [kind] (app.screen.ComposedModifiers.composed): kind 1 makes
 * the element clickable, running [action] on click (the modal sheet's drag handle).
 */
class ActionModifier(private val kind: Int, private val action: Function0<*>) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = when (kind) {
        1 -> modifier.clickable { action.invoke() }
        else -> throw IllegalArgumentException("No modifier of kind $kind")
    }
}
