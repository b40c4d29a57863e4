// TransformedTextFieldState's members under the names MultiActionLambda kind 2 (the single-line codepoint
// transformation) reads them by, and a copy of its private TransformedText pair.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui2.fieldnames

import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.internal.OffsetMappingCalculator
import androidx.compose.foundation.text.input.internal.SelectionWedgeAffinity
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.runtime.State

/** A copy of Compose foundation's private TransformedTextFieldState.TransformedText: the text and its mapping. */
internal data class TransformedText(val text: TextFieldCharSequence, val offsetMapping: OffsetMappingCalculator)

/** The untransformed side of a transformed field state. */
internal class UntransformedSource(private val state: TransformedTextFieldState) {
    /** The field's untransformed text, with its selection and composition. */
    val currentText: () -> TextFieldCharSequence = { state.untransformedText }
}

/** The untransformed side of this state (the library reads its TextFieldState's value here). */
internal val TransformedTextFieldState.source: UntransformedSource
    get() = UntransformedSource(this)

/** The state's selection wedge affinity, read through [State.value]. */
internal val TransformedTextFieldState.selectionAffinity: State<SelectionWedgeAffinity>
    get() = object : State<SelectionWedgeAffinity> {
        override val value: SelectionWedgeAffinity
            get() = selectionWedgeAffinity
    }

/** The plain characters of the field text, without selection or composition. */
internal val TextFieldCharSequence.chars: CharSequence
    get() = this.text
