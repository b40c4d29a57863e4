/*
 * Seeds the onboarding view model with the user's name and picture whenever the pending profile
 * request becomes null.
 */
package app.account2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.net.toUri
import social.onboarding.OnboardingViewModel
import social.onboarding.InitializeFromUser as InitializeFromUserAction
import profilemodel.Profile
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

@Composable
internal fun UserProfileEffect(
    pendingRequest: Profile?,
    events: OnboardingViewModel,
    user: User?
) {
    LaunchedEffect(pendingRequest) {
        // Runs on first composition and on each change of the key, but only acts for null. A null
        // user or name gives an empty name, and a blank URL gives a null photo.
        if (pendingRequest == null) {
            val name = user?.name.orEmpty()
            // Google-hosted profile pictures and blank URLs are not used as the picture.
            val picture = user?.pictureURL
                ?.takeIf { !it.startsWith("https://lh3.googleusercontent.com") }
                ?.takeIf { it.isNotBlank() }
                ?.toUri()
            events.handleAction(
                InitializeFromUserAction(
                    photo = picture,
                    name = name
                )
            )
        }
    }
}
