/*
 * A single callback class whose kind code picks one fixed action on a captured MutableState. Most
 * codes write a constant false, true or null. Two codes call a handler held in a FoodUiState
 * value, and the remaining codes shift a LocalDate by one day. The state's type is a star
 * projection, so each branch casts it to the type its action needs.
 */
package app.follow.ui

import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import java.time.LocalDate

class MutableStateSetter(
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Codes 0 through 28 have their own branch. Any other value, including negatives and
        // numbers above 28, falls to the else branch and advances the date by one day.
        when (kind) {
            0 -> (state as MutableState<Any?>).value = false
            1 -> (state as MutableState<Any?>).value = true
            2 -> (state as MutableState<Any?>).value = false
            3 -> (state as MutableState<Any?>).value = false
            4 -> (state as MutableState<Any?>).value = null
            5 -> (state as MutableState<Any?>).value = null
            6 -> (state as MutableState<Any?>).value = null
            7 -> (state as MutableState<Any?>).value = true
            8 -> (state as MutableState<Any?>).value = false
            9 -> (state as MutableState<Any?>).value = true
            10 -> (state as MutableState<Any?>).value = false
            11 -> (state as MutableState<Any?>).value = null
            12 -> (state as MutableState<Any?>).value = false
            13 -> (state as MutableState<Any?>).value = false
            14 -> (state as MutableState<Any?>).value = false
            15 -> (state as MutableState<Any?>).value = false
            16 -> (state as MutableState<Any?>).value = false
            17 -> (state as MutableState<Any?>).value = true
            18 -> (state as MutableState<Any?>).value = false
            19 -> (state as MutableState<Any?>).value = false
            20 -> (state as MutableState<Any?>).value = false
            // Codes 21 and 22 read the state without writing to it. The held value must be a
            // FoodUiState, or the cast throws ClassCastException.
            21 -> (state.value as FoodUiState).onClickShowGiveFeedbackFoodAI.invoke()
            22 -> (state.value as FoodUiState).onClickedReportOption.invoke()
            23 -> (state as MutableState<Any?>).value = false
            24 -> (state as MutableState<Any?>).value = true
            25 -> (state as MutableState<Any?>).value = true
            26 -> (state as MutableState<Any?>).value = false
            27 -> (state as MutableState<Any?>).value = true
            // Code 28 moves the date back one day. The state must hold a non-null LocalDate;
            // because LocalDate is immutable, the shifted copy is written back into the state.
            28 -> (state as MutableState<LocalDate>).value = (state as MutableState<LocalDate>).value.minusDays(1)
            else -> (state as MutableState<LocalDate>).value = (state as MutableState<LocalDate>).value.plusDays(1)
        }
    }
}
