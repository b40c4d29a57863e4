package app.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Compose ui's Modifier.composed as compiled callers reach it, with the factory in its compiled form. */
object ComposedModifiers {
    /**
     * [modifier] followed by the modifier [factory] builds at composition ([factory] takes the
     * Modifier receiver, the composer and its changed bits).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun composed(modifier: Modifier, factory: Function3<*, *, *, *>): Modifier =
        modifier.composed {
            (factory as (Modifier, Composer, Int) -> Modifier).invoke(this, currentComposer, 0)
        }
}
