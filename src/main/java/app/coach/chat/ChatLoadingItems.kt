package app.coach.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.ShimmerItemRenderer

/** Guess: the coach chat's loading rows, each the app's two-bar shimmer row ([ShimmerItemRenderer.shimmerItem]). */
object ChatLoadingItems {
    val loadingItem: @Composable LazyItemScope.(Int) -> Unit = { index ->
        ShimmerItemRenderer.shimmerItem(this, index)
    }
}
