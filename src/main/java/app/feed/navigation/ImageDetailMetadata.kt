package app.feed.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.navigation3.ui.NavDisplay

/**
 * The image detail entry's own transitions (ProfileNavContentLambda), which replace the display's
 * slides for that entry. Guess: the image moves as a shared element, so the screens only cross-fade.
 */
object ImageDetailMetadata {
    val transition: Map<String, Any> = NavDisplay.transitionSpec { fadeIn() togetherWith fadeOut() }

    val popTransition: Map<String, Any> = NavDisplay.popTransitionSpec { fadeIn() togetherWith fadeOut() }

    val predictivePopTransition: Map<String, Any> =
        NavDisplay.predictivePopTransitionSpec { fadeIn() togetherWith fadeOut() }
}
