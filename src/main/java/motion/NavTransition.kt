package motion

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.scene.Scene

/**
 * A NavDisplay transition spec chosen by [kind]: 9 is the push (transitionSpec) and 10 the pop
 * (popTransitionSpec) of the feed's nav host (app.feed.NavContentLambda). Guess: the horizontal
 * slides the app's other NavDisplays use (HealthConnectComposablesKt, OnboardingNewFlowScreen,
 * ManageGroupScreen): a push comes in from the right, a pop from the left.
 */
class NavTransition(private val kind: Int) : (AnimatedContentTransitionScope<Scene<NavKey>>) -> ContentTransform {

    override fun invoke(scope: AnimatedContentTransitionScope<Scene<NavKey>>): ContentTransform = when (kind) {
        9 -> slideInHorizontally(initialOffsetX = { it }) togetherWith slideOutHorizontally(targetOffsetX = { -it })
        else -> slideInHorizontally(initialOffsetX = { -it }) togetherWith slideOutHorizontally(targetOffsetX = { it })
    }
}
