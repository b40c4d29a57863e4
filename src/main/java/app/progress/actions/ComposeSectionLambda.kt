/*
 * A function object of (Composer, Int) that holds the arguments for ComposeSection, including the
 * share menu picker state, and on each call composes ComposeSection with them and the composer it
 * is given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags

class ComposeSectionLambda(
    private val maxHeight: Float,
    private val composeParams: ComposeParams,
    private val modifier: Modifier,
    private val pickerState: ShareMenuPicker,
    private val onMaxHeight: (Float) -> Unit,
    changed: Int
) : (Composer, Int) -> Unit{

    /**
     * onMaxHeight is passed through unchanged, so height reports from ComposeSection reach the
     * constructor's callback directly.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ComposeSection(
            maxHeight = maxHeight,
            composeParams = composeParams,
            modifier = modifier,
            pickerState = pickerState,
            onMaxHeight = onMaxHeight,
            composer = composer,
            changed = updateChangedFlags(24641)
        )
    }
}
