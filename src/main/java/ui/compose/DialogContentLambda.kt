/*
 * Wraps one of two composable calls as a two-argument function whose first argument is the
 * Composer. The constructor that runs sets kind, which picks ViewFinder.showFrame for 0 or
 * ComposeHelpers.MealPlanBanner for 1. Both calls get the same stored modifier, enabled flag and
 * two callbacks. The file-level suppression lets the file call updateChangedFlags from the Compose
 * runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.util.ComposeHelpers
import app.compose.viewfinder.ViewFinder

class DialogContentLambda : Function2<Any?, Any?, Any> {
    /**
     * Is 0 or 1, is fixed at construction and is read only by invoke.
     */
    private val kind: Int
    private val changedBits: Int
    private val content: Modifier
    private val enabled: Boolean
    private val onClick: () -> Unit
    private val onClose: () -> Unit
    private val flagsMask: Int

    constructor(
        changedBits: Int,
        flagsMask: Int,
        onClick: () -> Unit,
        onClose: () -> Unit,
        content: Modifier,
        enabled: Boolean
    ) {
        this.kind = 1
        this.changedBits = changedBits
        this.content = content
        this.enabled = enabled
        this.onClick = onClick
        this.onClose = onClose
        this.flagsMask = flagsMask
    }

    constructor(
        content: Modifier,
        changedBits: Int,
        enabled: Boolean,
        onClick: () -> Unit,
        onClose: () -> Unit,
        changed: Int,
        flagsMask: Int
    ) {
        this.kind = 0
        this.content = content
        this.changedBits = changedBits
        this.enabled = enabled
        this.onClick = onClick
        this.onClose = onClose
        this.flagsMask = flagsMask
    }

    /**
     * The second argument is ignored, and p1 must be a Composer or the cast throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        when (kind) {
            // The changed flags of this call site are fixed.
            0 -> ViewFinder.showFrame(
                content,
                changedBits,
                enabled,
                onClick,
                onClose,
                composer,
                updateChangedFlags(49),
                flagsMask
            )
            else -> ComposeHelpers.MealPlanBanner(
                changedBits,
                content,
                enabled,
                onClick,
                onClose,
                composer,
                updateChangedFlags(flagsMask or 1)
            )
        }
        // Unit is returned explicitly because the declared return type is Any.
        return Unit
    }
}
