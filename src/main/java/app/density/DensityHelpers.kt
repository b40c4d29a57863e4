package app.density

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * Density conversions in the compiled form, for compiled-form lambdas that hold the composer
 * themselves (app.ui.ContentLambda kind 6, the diary list's footer spacer).
 */
object DensityHelpers {

    /** [px] pixels as a dp value (a plain Float) at the composition's current density. */
    @OptIn(InternalComposeApi::class)
    fun toDp(composer: Composer, px: Int): Float {
        composer.startReplaceGroup(-1457316532)
        val result = with(composer.consume(LocalDensity)) { px.toDp().value }
        composer.endReplaceGroup()
        return result
    }
}
