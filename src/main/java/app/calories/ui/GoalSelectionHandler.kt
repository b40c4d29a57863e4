/*
 * Reacts to one edited text value by sending a full set of seven arguments to the update callback.
 * The variant decides which position receives the new value, and the four captured strings fill
 * the other positions in order. The goal label comes from the captured state.
 */
package app.calories.ui

import app.notifications4.extractNumbers

// The captured values are the fields not being edited; which fields they are depends on the variant.
class GoalSelectionHandler(
    private val onUpdateUi: Function7<String, String, String, String, String, String, Boolean, Unit>,
    private val firstValue: String,
    private val secondValue: String,
    private val thirdValue: String,
    private val fourthValue: String,
    private val state: CaloriesEditUiState,
    private val variant: Int
) : Function1<String, Unit> {

    /**
     * Shortcut for variant 0, where the new value goes into the fifth position.
     */
    constructor(
        state: CaloriesEditUiState,
        onUpdateUi: Function7<String, String, String, String, String, String, Boolean, Unit>,
        firstValue: String,
        secondValue: String,
        thirdValue: String,
        fourthValue: String
    ) : this(onUpdateUi, firstValue, secondValue, thirdValue, fourthValue, state, 0)

    override fun invoke(value: String) {
        if (variant == 0) {
            // Example: a state of "Mantener Peso" is sent as "Ganar Peso", while "Perder Peso"
            // passes through unchanged.
            val realDeficit = if (state.realDeficitState == "Mantener Peso") "Ganar Peso" else state.realDeficitState
            onUpdateUi(firstValue, secondValue, thirdValue, fourthValue, value, realDeficit, false)
        } else if (variant != 1) {
            onUpdateUi(firstValue, value, secondValue, thirdValue, fourthValue, state.realDeficitState, false)
        } else {
            // Variant 1 puts the value first, after passing it through extractNumbers.
            onUpdateUi(value.extractNumbers(), firstValue, secondValue, thirdValue, fourthValue, state.realDeficitState, false)
        }
    }
}
