package app.follow.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect

/**
 * The profile screen's compiled composables in the (..., composer, changed, mask) form PlanItemLambda's
 * skeleton calls them.
 */
object ProfileDetailComposables {
    /**
     * One skeleton block of the loading profile: an empty Box of [modifier]'s size covered by the
     * app's shimmer ([shimmerForegroundEffect]) clipped to [shape]. Bit 1 of [mask] (or a null
     * shape) leaves the shape at the shimmer's default, a rectangle.
     */
    @JvmStatic fun placeholderBox(modifier: Modifier, shape: Shape?, composer: Composer, changed: Int, mask: Int) {
        val blockShape = if (mask and 2 == 0 && shape != null) shape else RectangleShape
        (@Composable { Box(modifier.shimmerForegroundEffect(blockShape)) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
