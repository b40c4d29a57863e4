/*
 * Supplies an AnimatedVisibility body as a plain three-argument function whose calls run a
 * composable lambda that passes a padded modifier, the stored scroll state, the offsets and the
 * color to g_2.u.
 */
package app.lambdas

import androidx.compose.foundation.ScrollState as AnimatableValue
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.animation.AnimatedVisibilityScope
import com.facebook.appevents.g_2
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class AnimatedVisibilityContent(
    val modifier: AnimatableValue,
    val offsetX: Float,
    val offsetY: Float,
    val color: Long
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * The scope and index are ignored; the lambda runs with the caller's composer and an Int of 0.
     */
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        index: Int
    ) {
        (@Composable {
        val m: Modifier = Modifier.Companion.padding(horizontal = 8.dp)
        // Offsets count as dp, so 12f becomes 12.dp; the Long becomes Compose's packed ULong color
        // value.
        g_2.u(m, modifier, 4.dp, offsetX.dp, offsetY.dp, Color(color.toULong()), false)
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
