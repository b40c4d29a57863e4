package app.social.routes

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.feed.FeedViewModel
import app.format.ToastController
import app.social.comments.CommentViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import profilemodel.Profile

/*
 * The social root's (UserViewModelScreen) launched effects, under the names the Java screen builds them
 * by: each is the effect's suspend block (the compiled lambda's last slot, the continuation, is unused)
 * and runs the social routes' own step for it.
 */

/** Keyed on the signed-in user: loads the social profile and sets the back stack up ([FetchProfileLambda]). */
class AnimatedArcContent(
    private val viewModel: SocialViewModel,
    private val backStack: NavBackStack<NavKey>,
    private val startDestination: StartDestination?,
    private val consumer: PendingNavigationConsumer,
    private val toastController: ToastController,
    private val context: Context,
    private val feedViewModel: FeedViewModel,
    private val userState: State<User?>,
    private val externalNavigationState: State<BaseViewModelUtils?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FetchProfileLambda(
            viewModel, backStack, startDestination, consumer, toastController, context, feedViewModel,
            userState, externalNavigationState,
        )()
    }
}

/** Keyed on the back stack: follows its snapshots ([CollectEventsLambda]). */
class ChatUiState(
    private val backStack: NavBackStack<NavKey>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CollectEventsLambda(backStack)()
    }
}

/** Run once: shows the view model's errors as toasts ([CollectErrorsLambda]). */
class ComposerScope(
    private val viewModel: SocialViewModel,
    private val toastController: ToastController,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CollectErrorsLambda(viewModel, toastController)()
    }
}

/**
 * Keyed on the profile, the pending external navigation and the navigation trigger: carries the
 * pending navigation out ([ExternalNavigationHandler.run]).
 */
class CameraViewModel(
    private val navigator: CommentViewModel,
    private val backStack: NavBackStack<NavKey>,
    private val viewModel: SocialViewModel,
    private val toastController: ToastController,
    private val context: Context,
    private val externalNavigationState: State<ExternalNavigation?>,
    private val profileState: MutableState<Profile?>,
    private val navigationTriggerState: State<Int>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ExternalNavigationHandler(
            navigator, backStack, viewModel, toastController, context, externalNavigationState,
            profileState, navigationTriggerState,
        ).run()
    }
}
