package predictive

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.scene.Scene

/**
 * The predictive-back transition spec of the feed's nav host (app.feed.NavContentLambda passes kind
 * 29 as NavDisplay's predictivePopTransitionSpec; the swipe edge is not read). Guess: the pop slide
 * the app's other NavDisplays use for predictive back, the previous screen coming in from the left.
 */
class PredictivePopTransition(private val kind: Int) : (AnimatedContentTransitionScope<Scene<NavKey>>, Int) -> ContentTransform {

    override fun invoke(scope: AnimatedContentTransitionScope<Scene<NavKey>>, swipeEdge: Int): ContentTransform =
        slideInHorizontally(initialOffsetX = { -it }) togetherWith slideOutHorizontally(targetOffsetX = { it })
}
