package app.follow.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect

/**
 * The profile's posts placeholder while its posts load (PostsCollapsingLayout): post-shaped shimmer
 * rows, each under a fixed key so they stay stable across recompositions. Guess: three rows, in the
 * shimmer style of [ProfileSkeletonScreen].
 */
fun addPostsLoadingItems(scope: LazyListScope) {
    repeat(3) { index ->
        scope.item(key = "profile_posts_loading_$index") {
            PostLoadingItem()
        }
    }
}

/** One post-shaped shimmer row: the author's avatar and name bars, then the post's picture. */
@Composable
private fun PostLoadingItem() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ShimmerBox(Modifier.size(40.dp), CircleShape)
            Column(
                modifier = Modifier.padding(start = 12.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                ShimmerBox(Modifier.fillMaxWidth(0.46f).height(15.dp), RoundedCornerShape(10.dp))
                ShimmerBox(Modifier.fillMaxWidth(0.28f).height(13.dp), RoundedCornerShape(10.dp))
            }
        }
        ShimmerBox(Modifier.fillMaxWidth().height(220.dp), RoundedCornerShape(16.dp))
    }
}

@Composable
private fun ShimmerBox(modifier: Modifier, shape: Shape) {
    Box(
        modifier = modifier
            .clip(shape)
            .background(colorResource(2131102449), RectangleShape)
            .shimmerForegroundEffect(shape),
    )
}
