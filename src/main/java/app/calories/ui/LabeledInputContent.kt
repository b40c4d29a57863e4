/*
 * Restart lambda for AdvancedGoalSection: it keeps every argument the section was called with and,
 * on invoke, calls the section again with those same values and the supplied composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calories.ui

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusState
import app.lambdas.ConstantProvider
import androidx.compose.runtime.updateChangedFlags

class LabeledInputContent(
    private val label: String,
    private val value: String,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val onClick: ConstantProvider,
    private val onValueChange: () -> Unit,
    private val onBlur: (String) -> Unit,
    private val onSend: () -> Unit,
    private val onFocusChanged: (FocusState) -> Unit,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // The stored changed mask has its lowest bit set before it goes through
        // updateChangedFlags; the force argument plays no part.
        AdvancedGoalSection(
            label,
            value,
            enabled,
            readOnly,
            onClick,
            onValueChange,
            onBlur,
            onSend,
            onFocusChanged,
            bringIntoViewRequester,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
