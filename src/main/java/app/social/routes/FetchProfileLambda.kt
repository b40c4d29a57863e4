/*
 * Loads the current user's profile off the main thread and decides where navigation goes. While no
 * profile is cached, the back stack is reset to LoadingRoute. On success it is reset to
 * startDestination when one is given; otherwise the profile goes to onProfileLoaded unless a chat
 * state exists. On failure a network error gets a no-connection toast, a missing profile is
 * reported as null, and other errors fall back to startDestination or the cached profile, toasting
 * the mapped message when nothing usable is cached.
 */
package app.social.routes
import com.dalrivo.technologies.Draleto.R

import android.content.Context
import android.util.Log
import androidx.compose.runtime.State
import app.feed.FeedViewModel
import app.format.SnackbarType
import app.format.ToastController
import app.location.permission.ErrorMapper
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchProfileLambda(
    private val viewModel: SocialViewModel,
    private val pendingEvents: NavBackStack<NavKey>,
    private val startDestination: NavRoute?,
    private val onProfileLoaded: PendingNavigationConsumer,
    private val snackbarHost: ToastController,
    private val context: Context,
    private val stateHolder: FeedViewModel,
    private val userState: State<User?>,
    private val chatState: State<BaseViewModelUtils?>
) {
    suspend operator fun invoke() {
        Log.d("DraletoSocial", "intent to fecth profile with userID: ${userState.value?.userID}")
        // Without a user id nothing loads and the back stack stays untouched.
        val userID = userState.value?.userID ?: return
        // Only when no profile is cached does the stack switch to LoadingRoute, so a reload over a
        // cached profile keeps the current screen.
        if (viewModel.profile.value == null) {
            pendingEvents.clear()
            pendingEvents.add(LoadingRoute)
        }
        // loadProfile runs on Dispatchers.IO; the back stack changes below happen after returning
        // to the caller's context.
        when (val profileResponse = withContext(Dispatchers.IO) { viewModel.loadProfile(userID) }) {
            is Response.Success -> {
                if (startDestination != null) {
                    pendingEvents.clear()
                    pendingEvents.add(startDestination)
                } else if (chatState.value == null) {
                    onProfileLoaded(profileResponse.data)
                }
            }
            is Response.Error -> {
                val failure = ErrorMapper.toSocialFailure(profileResponse.failure)
                val isFailureNoConnection = failure is SocialFailure.Network
                if (isFailureNoConnection) {
                    snackbarHost.show(
                        message  = context.getString(R.string.error_no_connection),
                        type     = SnackbarType.NEGATIVE,
                        duration = 3000L
                    )
                }
                val mappedFailure = ErrorMapper.toSocialFailure(profileResponse.failure)
                // A 404 HTTP failure is handled like ProfileNotFound: the consumer receives null.
                when {
                    mappedFailure is SocialFailure.ProfileNotFound ||
                        (mappedFailure is SocialFailure.CommonHttpFailure && mappedFailure.statusCode == 404) -> {
                        onProfileLoaded(null)
                    }
                    else -> {
                        val currentProfile = viewModel.profile.value
                        val hasNoPosts = stateHolder.stateFlow.value.feedPosts.isEmpty()
                        // Example: cached profile, no startDestination, no chat state, non-empty
                        // feed gives the cached profile to onProfileLoaded; with an empty feed the
                        // error toast shows instead.
                        if (currentProfile != null && startDestination != null) {
                            pendingEvents.clear()
                            pendingEvents.add(startDestination)
                        } else if (currentProfile == null || chatState.value == null) {
                            if (currentProfile == null || hasNoPosts) {
                                // Network failures already got the no-connection toast above, so
                                // no second toast is shown.
                                if (!isFailureNoConnection) {
                                    snackbarHost.show(
                                        message  = ErrorMapper.getFailureMessage(failure, context),
                                        type     = SnackbarType.NEGATIVE,
                                        duration = 3000L
                                    )
                                }
                            } else {
                                onProfileLoaded(currentProfile)
                            }
                        }
                    }
                }
            }
        }
    }
}
