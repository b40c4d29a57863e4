/*
 * Wraps either a back-navigation bar or a shimmer placeholder as a two-argument function that
 * takes the Composer first. The constructor that runs sets kind and stores the callback or the
 * PlaceholderModel in the shared target field, and invoke casts target back to the type its kind
 * implies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.util.ComposeHelpers
import app.compose.navigation.ComposeUtils
import app.compose.placeholder.PlaceholderModel

class GoBackLambda : Function2<Any?, Any?, Any> {
    private val kind: Int
    private val changedBits: Int
    /**
     * Holds a () -> Unit when kind is 0 and a PlaceholderModel when kind is 1, and the casts in
     * invoke depend on this pairing.
     */
    private val target: Any
    private val extraBits: Int

    constructor(changedBits: Int, callback: () -> Unit, extraBits: Int) {
        this.kind = 0
        this.changedBits = changedBits
        this.target = callback
        this.extraBits = extraBits
    }

    constructor(placeholder: PlaceholderModel, changedBits: Int, extraBits: Int) {
        this.kind = 1
        this.target = placeholder
        this.changedBits = changedBits
        this.extraBits = extraBits
    }

    override fun invoke(p0: Any?, p1: Any?): Any {
        val composer = p0 as Composer
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as () -> Unit
                // Kind 0 sets the lowest bit of extraBits before passing it through
                // updateChangedFlags, and kind 1 does the same with changedBits.
                ComposeUtils.BackNavigationBar(
                    changedBits,
                    updateChangedFlags(extraBits or 1),
                    composer,
                    callback
                )
            }
            else -> ComposeHelpers.ShimmerPlaceholder(
                target as PlaceholderModel,
                composer,
                updateChangedFlags(changedBits or 1),
                extraBits
            )
        }
        return Unit
    }
}
