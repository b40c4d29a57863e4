/*
 * Acts as a composable callback that picks what to render from a kind tag. Kind 0 renders
 * ParamsSection with the stored params and flag, and any other kind calls shareOverlayContent. The
 * two public constructors differ only in argument order, and that order sets the kind; their
 * changed argument is not stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.progress.actions.shareOverlayContent
import app.ui.components.ParamsSection
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import androidx.compose.runtime.Composable

class ComposeActionLambda private constructor(
    private val kind: Int,
    private val composeParams: ComposeParams,
    private val flag: Boolean
) : (Composer, Int) -> Unit {
    constructor(composeParams: ComposeParams, flag: Boolean, changed: Int) : this(1, composeParams, flag)

    constructor(flag: Boolean, composeParams: ComposeParams, changed: Int) : this(0, composeParams, flag)

    /**
     * The incoming p2 is not used; the wrapped composable block is always invoked with 0 as its
     * changed value.
     */
    override fun invoke(p1: Composer, p2: Int) {
        (@Composable {
        when (kind) {
            0 -> ParamsSection(updateChangedFlags(65), p1, composeParams, flag)
            else -> shareOverlayContent(composeParams, flag)
        }
        } as (Composer, Int) -> Unit)(p1, 0)
    }
}
