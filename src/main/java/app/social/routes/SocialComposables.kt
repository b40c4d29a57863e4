package app.social.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The social tab's root content as SocialFragment sets it: the app theme around the user screen,
 * i.e. [SocialComposableSingletons.contentLambda] (ScreenContentLambda kind 1, DraletoTheme around
 * kind 0, UserViewModelScreen with every argument left at its default).
 */
object SocialComposables {
    @Composable
    fun Content() {
        SocialComposableSingletons.contentLambda.invoke(currentComposer, 0)
    }
}
