package app.meal.ui

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText

/**
 * The remembered action of a search field's clear icon (the profile settings' search bar shows it while the field
 * holds text): empties [state]. [kind] only tells which call site built it.
 */
class ClearTextAction(private val state: TextFieldState, val kind: Int) : () -> Unit {
    override fun invoke() = state.clearText()
}
