package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.runtime.MutableState

/**
 * A text field's change callback in the custom serving editor (app.compose.actions.UiLambda:
 * kind 5 the serving name field, kind 6 the serving size field), remembered once per field: the
 * new text goes into the field's [state]. Guess: both kinds keep the text as typed.
 */
class TextChangeCallback(private val state: MutableState<*>, val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<String?>).value = text
    }
}
