package shimmer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect

/**
 * The loading rows of the item lists (ComposeItemLambda kind 2, whose items are the rows' heights)
 * in the compiled (…, composer, changed) form.
 */
object ShimmerItemsKt {
    /** Guess: one full-width shimmer block [height] dp high, rounded like the list's other shimmer blocks. */
    @JvmStatic fun ShimmerItem(height: Float, composer: Composer, changed: Int) =
        (@Composable {
            Box(Modifier.fillMaxWidth().height(height.dp).shimmerForegroundEffect(RoundedCornerShape(16.dp)))
        } as (Composer, Int) -> Unit)(composer, 0)
}
