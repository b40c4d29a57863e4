@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package colors

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/** Colour resources read inside a composition, as colorResource does. */
object AppColors {

    /** The colour of resource [id], read from the composition's context. */
    @OptIn(InternalComposeApi::class)
    fun fromResource(composer: Composer, id: Int): Color = Color(composer.consume(LocalContext).getColor(id))
}
