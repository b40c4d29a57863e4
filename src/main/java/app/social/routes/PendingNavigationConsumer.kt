package app.social.routes

import android.util.Log
import androidx.compose.runtime.State
import backstack.SocialBackStack
import backstack.navigateTo
import feature.EligibilityChecker
import profilemodel.Profile
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ProfileResponse
import kotlin.coroutines.Continuation

/**
 * Sets up the back stack once the profile is known.
 */
class PendingNavigationConsumer(
    private val eligibilityChecker: EligibilityChecker,
    private val backStack: SocialBackStack,
    private val viewModel: SocialViewModel,
    private val externalNavigationState: State<ExternalNavigation?>,
) {
    /**
     * The form UserViewModelScreen (Java) builds, the compiled suspend lambda's: its last slot is the unused
     * continuation (guess).
     */
    constructor(
        eligibilityChecker: EligibilityChecker,
        backStack: SocialBackStack,
        viewModel: SocialViewModel,
        externalNavigationState: State<ExternalNavigation?>,
        continuation: Continuation<*>?,
    ) : this(eligibilityChecker, backStack, viewModel, externalNavigationState)

    suspend fun consume(profile: Profile) {
        val shouldShowReportSheet = eligibilityChecker.shouldShowReportSheet(profile)
        val externalNavigation = externalNavigationState.value
        // When a navigation is pending, Home is opened with OnBoarding on top and the pending
        // value is cleared. Otherwise the stack is reset to Home alone; both other branches
        // currently do the same thing.
        if (externalNavigation != null) {
            backStack.clear()
            backStack.navigateTo(SocialRoute.Home())
            backStack.navigateTo(SocialRoute.OnBoarding)
            Log.d("MelbeTroNav", "Step 6: SocialSharedViewModel.consumePendingExternalNavigation()")
            viewModel.pendingExternalNavigation.value = null
        } else if (shouldShowReportSheet) {
            backStack.clear()
            backStack.add(SocialRoute.Home())
        } else {
            backStack.clear()
            backStack.add(SocialRoute.Home())
        }
    }

    /**
     * The fetched profile as FetchProfileLambda hands it on: a known profile goes through [consume].
     * Guess: for a profile that is not found (null) there is nothing to check the report sheet for,
     * so the stack is set up as [consume] does for a profile without one.
     */
    suspend operator fun invoke(profile: Profile?) {
        if (profile != null) {
            consume(profile)
            return
        }
        backStack.clear()
        if (externalNavigationState.value != null) {
            backStack.navigateTo(SocialRoute.Home())
            backStack.navigateTo(SocialRoute.OnBoarding)
            viewModel.pendingExternalNavigation.value = null
        } else {
            backStack.add(SocialRoute.Home())
        }
    }

    /**
     * The profile as FetchProfileLambda hands on a successful load (the service's [ProfileResponse]):
     * it goes through [invoke] as the app's [Profile] ([ProfileResponse.toProfile]).
     */
    suspend operator fun invoke(profile: ProfileResponse) = invoke(profile.toProfile())

    /**
     * The login that DispatchingCallback case 28 starts for the chosen profile once the loading screen is pushed.
     * Guess: the back stack is set up for that profile as [consume] does.
     */
    suspend fun login(profile: Profile) = consume(profile)
}
