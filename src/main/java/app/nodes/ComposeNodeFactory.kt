package app.nodes

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.scene.Scene
import motion.NavTransition

/**
 * The group flow's NavDisplay transitions (SharedTransitionScreen): 20 is the push (transitionSpec) and 21
 * the pop (popTransitionSpec). Guess: the horizontal slides of the feed's nav host ([NavTransition] 9 and
 * 10), whose call passes its push and pop specs in the same places.
 */
class ComposeNodeFactory(private val kind: Int) : (AnimatedContentTransitionScope<Scene<NavKey>>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Scene<NavKey>>): ContentTransform =
        NavTransition(if (kind == 20) 9 else 10)(scope)
}
