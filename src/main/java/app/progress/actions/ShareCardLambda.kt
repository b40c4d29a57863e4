/*
 * Wraps the share card composable as a two-argument composable lambda, forwarding its captured
 * modifier, params, shape and click handler to ShareAsImageComposables.shareCardContent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.shape.RoundedCornerShape

class ShareCardLambda(
    val modifier: Modifier,
    val composeParams: ComposeParams,
    val cardShape: RoundedCornerShape,
    val onClick: Function1<*, *>?,
    changedFlags: Int,
    val mode: Int,
) : Function2<Any?, Any?, Any> {
    /**
     * All three modes make the identical call, so mode has no effect on the output; changedArg is
     * only cast, and a non-Int value throws ClassCastException.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        when (mode) {
            0 -> {
                val composer = composerArg as Composer
                changedArg as Int
                // updateChangedFlags(65) turns 65 into the changed-flags value for the card call, whatever
                // changedArg holds.
                ShareAsImageComposables.shareCardContent(modifier, composeParams, cardShape, onClick, composer, updateChangedFlags(65))
            }

            1 -> {
                val composer = composerArg as Composer
                changedArg as Int
                ShareAsImageComposables.shareCardContent(modifier, composeParams, cardShape, onClick, composer, updateChangedFlags(65))
            }

            else -> {
                val composer = composerArg as Composer
                changedArg as Int
                ShareAsImageComposables.shareCardContent(modifier, composeParams, cardShape, onClick, composer, updateChangedFlags(65))
            }
        }
        // Returns Unit to satisfy the Function2<Any?, Any?, Any> signature.
        return Unit
    }
}
