/*
 * Holds four composable bodies for the post share sheet, chosen by kind: an empty-list message, a
 * shimmer row, a shimmer column and a placeholder. The companion's four shared instances are
 * passed where Compose expects a lambda, and invoke casts its untyped arguments to the scope,
 * value, Composer and changed-flags int that each body needs. A kind other than 0, 1 or 2 falls
 * through to the placeholder.
 */
package app.feed3

import androidx.compose.animation.AnimatedContentScope
import unnamed.TextStyles
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import app.ui4.DotIndicatorLayout.box as Box
import app.feed3.ShareShimmerLayout.column as Column
import layout.SpacerLayout.spacer as Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import layout.TextComposables.Text
import app.tasks.placeholder
import app.ui.compose2.UiHelpersKt.resolveColor
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.facebook.appevents.m_2 as AbstractBarcodeEncoder
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape

class PostShareLambda(val kind: Int) : Function4<Any?, Any?, Any?, Any?, Unit> {
    companion object {
        val CONTENT_LAMBDA: PostShareLambda = PostShareLambda(0)
        val ITEMS_LAMBDA: PostShareLambda = PostShareLambda(1)
        val SHIMMER_LAMBDA: PostShareLambda = PostShareLambda(2)
        val PLACEHOLDER_LAMBDA: PostShareLambda = PostShareLambda(3)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                // p2 is the AnimatedContent target state: true picks the following-tab empty text,
                // false the search-tab one.
                emptyMessage((p1 as AnimatedContentScope), (p2 as Boolean), (p3 as Composer), (p4 as Int))
            }
            1 -> {
                shimmerItem((p1 as LazyItemScope), (p2 as Int), (p3 as Composer), (p4 as Int))
            }
            2 -> {
                shimmerColumn((p1 as LazyItemScope), (p2 as Int), (p3 as Composer), (p4 as Int))
            }
            else -> {
                placeholderItem((p1 as LazyItemScope), (p2 as Int), (p3 as Composer), (p4 as Int))
            }
        }
    }

    private fun emptyMessage(scope: AnimatedContentScope, isFollowingTab: Boolean, composer: Composer, changed: Int) {
        val messageRes = when (isFollowingTab) {
            true -> R.string.n_share_empty_following
            else -> R.string.n_share_empty_search
        }
        // The string lookup runs as a composable lambda called with the caller's composer, so the
        // resource is resolved inside the current composition.
        val text = (@Composable { stringResource(messageRes) } as (Composer, Int) -> String)(composer, 0)
        val baseStyle = TextStyles.tertiary22()
        val fontSize = AbstractBarcodeEncoder.encodeIntAsLongBits(16)
        // The style keeps tertiary22's other settings and replaces only its color, read from
        // light_secondary_foreground, and its font size.
        Text(text, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            baseStyle.copy(color = resolveColor(composer, R.color.light_secondary_foreground), fontSize = fontSize),
            composer, 0, 0, 131070)
    }

    private fun shimmerItem(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Every row draws the same ShareShimmerItem whatever its index.
        ShareShimmerItem(null, composer, 0)
    }

    private fun shimmerColumn(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (@Composable {
        val modifier = Modifier.Companion
        // An 80 dp column centers a 56 dp circle, an 8 dp gap and a 12 dp bar at 80 % of the
        // width, so the bar is 64 dp wide.
        Column(modifier.width(80.dp), Arrangement.Top, Alignment.CenterHorizontally, composer, 48) {
            Box(shimmerForegroundEffect(modifier.size(56.dp), CircleShape, null, composer, 6, 2), composer, 0)
            Spacer(composer, modifier.height(8.dp))
            Box(shimmerForegroundEffect(modifier.height(12.dp).fillMaxWidth(0.8f), RoundedCornerShape(100), null, composer, 6, 2), composer, 0)
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    private fun placeholderItem(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Each index draws the shared placeholder with the caller's composer.
        placeholder(composer, 0x0)
    }
}
