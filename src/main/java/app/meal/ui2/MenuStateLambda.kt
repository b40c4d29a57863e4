/*
 * Handles one-argument callbacks from a menu and a text field in one class, reading the three
 * captured states as different types in each kind through unchecked casts.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntRect

// Clase discriminada por `kind` (0/1/2) con 3 estados capturados:
//   kind=0: limpia la posición de pulsación, guarda los bounds recibidos y muestra el menú.
//   kind=1: ejecuta la acción elegida sobre la comida y oculta el menú.
//   kind=2: al recibir el foco, mueve el cursor al final del texto.
internal class MenuStateLambda(
    private val menuPressPosition: MutableState<*>,
    private val anchorBounds: MutableState<*>,
    private val showMenu: MutableState<Boolean>,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val position = p1 as IntRect?
                (menuPressPosition as MutableState<Any?>).value = null
                // A null bounds value keeps the previous anchorBounds, but the press position is
                // still cleared and the menu still opens.
                if (position != null) (anchorBounds as MutableState<Any?>).value = position
                showMenu.value = true
            }
            1 -> {
                val actionId = p1 as String
                // In kind 1 the first state holds the action handler and the second holds the meal
                // it is applied to.
                val item = (menuPressPosition as State<(Meal, String) -> Unit>).value
                val meal = (anchorBounds as State<Meal>).value
                item(meal, actionId)
                showMenu.value = false
            }
            else -> {
                val isFocused = p1 as FocusState
                // In kind 2, a true value here makes the focus change be ignored entirely; the
                // second state records focus and the third holds the field's text value.
                val item = (menuPressPosition as State<Boolean>).value
                val isFocused2 = anchorBounds as MutableState<Boolean>
                val text2 = showMenu as MutableState<TextFieldValue>
                if (!item) {
                    isFocused2.value = isFocused.isFocused
                    if (isFocused2.value) {
                        val length = text2.value.text.length
                        val cursor = TextRange(length, length)
                        // Writes only when the selection differs: a field showing "abc" with the
                        // cursor already at 3 is left untouched, so no extra state change happens.
                        if (text2.value.selection != cursor) {
                            val value = text2.value
                            val length1 = text2.value.text.length
                            text2.value = value.copy(
                                selection = TextRange(length1, length1),
                            )
                        }
                    }
                }
            }
        }
    }
}
