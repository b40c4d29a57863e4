/*
 * Screens each new TextFieldValue from a macro number field before it reaches state. A pure cursor
 * or selection move is forwarded as its TextRange. Changed text is trimmed and forwarded only if
 * it is all digits or empty; otherwise neither callback runs.
 */
package app.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * macroValue is the field's value at the time this filter was built, and every comparison uses it
 * rather than the latest state. Results therefore stay current only if the filter is rebuilt for
 * each new value.
 */
class MacroInputFilter(
    val macroValue: TextFieldValue,
    val onValueChange: (TextRange) -> Unit,
    val onTextChange: (String) -> Unit,
    val caseIndex: Int,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // All branches run identical steps, so caseIndex does not change the outcome.
        when (caseIndex) {
            0 -> {
                // Same text: only a cursor or selection move is forwarded
                if (it.text == macroValue.text) {
                    if (it.selection != macroValue.selection) {
                        onValueChange(it.selection)
                    }
                } else {
                    // New text is accepted only when it is digits or empty
                    val allowedRegex = Regex("^\\d+$")
                    // Example: "150 " loses its trailing space and becomes "150", which passes. "
                    // 1 2" trims to "1 2" and fails. "12a" fails. Clearing the field gives "",
                    // which is accepted.
                    val newText = it.text.removeSuffix(" ").trim()
                    // On the JVM, \d matches only ASCII 0-9, so signs, decimal points and other
                    // scripts' digits are rejected. When the text is rejected, its selection
                    // change is dropped as well.
                    if (allowedRegex.matches(newText) || newText.isEmpty()) {
                        // Only the cleaned string is passed on, with no TextRange.
                        onTextChange(newText)
                    }
                }
            }
            1 -> {
                if (it.text == macroValue.text) {
                    if (it.selection != macroValue.selection) {
                        onValueChange(it.selection)
                    }
                } else {
                    val allowedRegex = Regex("^\\d+$")
                    val newText = it.text.removeSuffix(" ").trim()
                    if (allowedRegex.matches(newText) || newText.isEmpty()) {
                        onTextChange(newText)
                    }
                }
            }
            2 -> {
                if (it.text == macroValue.text) {
                    if (it.selection != macroValue.selection) {
                        onValueChange(it.selection)
                    }
                } else {
                    val allowedRegex = Regex("^\\d+$")
                    val newText = it.text.removeSuffix(" ").trim()
                    if (allowedRegex.matches(newText) || newText.isEmpty()) {
                        onTextChange(newText)
                    }
                }
            }
            3 -> {
                if (it.text == macroValue.text) {
                    if (it.selection != macroValue.selection) {
                        onValueChange(it.selection)
                    }
                } else {
                    val allowedRegex = Regex("^\\d+$")
                    val newText = it.text.removeSuffix(" ").trim()
                    if (allowedRegex.matches(newText) || newText.isEmpty()) {
                        onTextChange(newText)
                    }
                }
            }
            else -> {
                // Reached for caseIndex 4 and for any other value, including negative ones.
                if (it.text == macroValue.text) {
                    if (it.selection != macroValue.selection) {
                        onValueChange(it.selection)
                    }
                } else {
                    val allowedRegex = Regex("^\\d+$")
                    val newText = it.text.removeSuffix(" ").trim()
                    if (allowedRegex.matches(newText) || newText.isEmpty()) {
                        onTextChange(newText)
                    }
                }
            }
        }
    }
}
