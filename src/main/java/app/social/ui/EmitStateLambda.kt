/*
 * Suspend callback reporting the selected profile's id to the view model, read at invoke time; no
 * selection sends a null id.
 */
package app.social.ui

import androidx.compose.runtime.MutableState
import app.social.ProfileLoadedIntent
import app.social.SocialFeedViewModel
import kotlinx.coroutines.CoroutineScope
import profilemodel.Profile

class EmitStateLambda(
    val viewModel: SocialFeedViewModel,
    val selectedProfile: MutableState<Profile?>,
) {

    suspend fun invoke(scope: CoroutineScope) {
        viewModel.onEvent(ProfileLoadedIntent(selectedProfile.value?.id))
    }
}
