/*
 * Handles a text edit in one of four macro fields chosen by macroIndex: 0 is calories, 1 protein,
 * 2 carbs and anything else fats. Each branch logs the new text, emits a TextChangedEvent tagged
 * for its field when the text is not blank, then splits on isLive. In live mode a parseable number
 * sets loading on and sends onNutritionUpdate a CalOrKjProperty with the calculated label value,
 * or 1.0 when there is none, and the typed number. Otherwise it republishes the state and launches
 * the field's add routine with the text held before the edit.
 */
package app.calendar.selection

import android.util.Log
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * macroIndex is fixed per instance, so each instance serves exactly one field.
 */
class MacroInputHandler(
    val state: FoodUiState,
    val onEvent: (TextChangedEvent) -> Unit,
    val isLive: Boolean,
    val onStateChange: ((FoodUiState) -> Unit),
    val onLoading:  ((Boolean) -> Unit),
    val onNutritionUpdate: ((CalOrKjProperty) -> Unit),

    val macroIndex: Int
) : Function1<String, Unit> {
    override fun invoke(v: String): Unit {
        when (macroIndex) {
            0 -> {
                val newValue = v
                val kcalVal = state.kcalMacroText

                val kcal = newValue.toDoubleOrNull()

                Log.d(
                    "MacroViewDashboard",
                    "kcal newValue -> $newValue"
                )

                // A blank or whitespace-only entry sends no TextChangedEvent, so clearing the field does
                // not push an empty value.
                if (newValue.trim().length > 0) {
                    onEvent(
                        TextChangedEvent(
                            "TAG_CALORIES",
                            newValue
                        )
                    )
                }
                if (isLive) {
                    // Runs only when the text parsed: "250" gives 250.0, while "2,5" gives null
                    // and skips the update.
                    kcal?.let {
                        onLoading(true)
                        // Calculated calories are converted first when the label is shown in kJ
                        val calories = if (state.isKJ) {
                            state.nutritionalLabelCalculated?.let { label -> UnitConverter.caloriesToKilojoules(label.calories) }
                        } else {
                            state.nutritionalLabelCalculated?.calories
                        }
                        // When no calculated label exists, calories is null even in kJ mode, so
                        // the typed value is paired with 1.0.
                        onNutritionUpdate(
                            CalOrKjProperty(
                                calories ?: 1.0,
                                it,
                                "TAG_CALORIES"
                            )
                        )
                    }
                } else {
                    // onStateChange receives a copy of the state with no fields changed, before
                    // the add routine is launched.
                    onStateChange(
                        state.copy(

                        )
                    )
                    // Each edit creates its own main-dispatcher scope, so invoke returns before
                    // updateCaloriesAdd finishes. That routine receives kcalVal, the calories text
                    // read from state before this edit, not newValue.
                    CoroutineScope(Dispatchers.Main).launch {
                        updateCaloriesAdd(
                            onEvent,
                            kcalVal,
                            onStateChange,
                            state
                        )
                    }
                }
            }

            // Protein uses the label's proteins value as it is, with none of the kJ conversion
            // applied to calories.
            1 -> {
                val newValue = v
                val protVal = state.protMacroText

                val prot = newValue.toDoubleOrNull()

                Log.d(
                    "MacroViewDashboard",
                    "protein newValue -> $newValue"
                )



                // The same blank check as for calories applies, so whitespace-only text emits no
                // event.
                if (newValue.trim().length > 0) {
                    onEvent(
                        TextChangedEvent(
                            "TAG_PROTEINS",
                            newValue
                        )
                    )
                }
                if (isLive) {

                    prot?.let {
                        onLoading(true)

                        onNutritionUpdate(
                            CalOrKjProperty(
                                state.nutritionalLabelCalculated?.proteins ?: 1.0, it,
                                "TAG_PROTEINS"
                            )
                        )


                    }
                } else {
                    onStateChange(
                        state.copy(

                        )
                    )
                    CoroutineScope(Dispatchers.Main).launch {
                        // Protein, carbs and fats all share updateMacrosAdd, and only the earlier
                        // text passed to it differs.
                        updateMacrosAdd(
                            onEvent,
                            protVal,
                            onStateChange,
                            state
                        )
                    }


                }
            }

            // Carbs follows the protein branch exactly, using the label's carbs value and the
            // TAG_CARBS tag.
            2 -> {
                val newValue = v
                val carbVal = state.carbsMacroText

                val carb = newValue.toDoubleOrNull()

                Log.d(
                    "MacroViewDashboard",
                    "carbs newValue -> $newValue"
                )



                if (newValue.trim().length > 0) {
                    onEvent(
                        TextChangedEvent(
                            "TAG_CARBS",
                            newValue
                        )
                    )
                }
                if (isLive) {
                    carb?.let {
                        onLoading(true)

                        onNutritionUpdate(
                            CalOrKjProperty(
                                state.nutritionalLabelCalculated?.carbs ?: 1.0, it,
                                "TAG_CARBS"
                            )
                        )
                    }
                } else {
                    onStateChange(
                        state.copy(

                        )
                    )
                    CoroutineScope(Dispatchers.Main).launch {
                        updateMacrosAdd(
                            onEvent,
                            carbVal,
                            onStateChange,
                            state
                        )
                    }

                }
            }

            else -> {
                // Any macroIndex other than 0, 1 or 2 lands here and is treated as fats, negative
                // values included.
                val newValue = v
                val fatVal = state.fatsMacroText

                val fat = newValue.toDoubleOrNull()

                Log.d(
                    "MacroViewDashboard",
                    "fats newValue -> $newValue"
                )

                if (newValue.trim().length > 0) {
                    onEvent(
                        TextChangedEvent(
                            "TAG_FATS",
                            newValue
                        )
                    )
                }
                if (isLive) {
                    fat?.let {
                        onLoading(true)

                        onNutritionUpdate(
                            CalOrKjProperty(
                                state.nutritionalLabelCalculated?.fats ?: 1.0, it,
                                "TAG_FATS"
                            )
                        )
                    }
                } else {
                    onStateChange(
                        state.copy(

                        )
                    )
                    CoroutineScope(Dispatchers.Main).launch {
                        updateMacrosAdd(
                            onEvent,
                            fatVal,
                            onStateChange,
                            state
                        )
                    }

                }
            }
        }
    }
}
