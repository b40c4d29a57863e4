/*
 * Composable content that renders ProfileScreen with everything captured at construction, so each
 * recomposition sees the same values until a new instance is built. Its work is mapping the
 * numbered handler fields onto ProfileScreen's named callbacks, and the field comments below
 * record which callback each one fills. Nothing is read from composition state here.
 */
package app.follow.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.actions.ActionHandler
import app.feed.BackstackPusher
import app.feed4.FeedViewModel
import app.feed4.NavigationHandler
import app.functions.BackStackAction
import app.plan.coroutines.PlanActionCallback
import profilemodel.Profile

class ProfileScreenContent : @Composable () -> Unit {

    private val sharedTransitionScope: SharedTransitionScope
    private val animatedContentScope: AnimatedContentScope
    private val profileId: String
    private val isOwnProfile: Boolean
    private val username: String
    /**
     * Passed on unchanged as profileState; this class only forwards it.
     */
    private val profileState: FeedViewModel
    private val profile: Profile
    private val onClose: () -> Unit
    /**
     * Passed as onMessageClick.
     */
    private val navigationHandler1: NavigationHandler
    /**
     * Passed as onFollowersClick.
     */
    private val navigationHandler2: NavigationHandler
    /**
     * Passed as onFollowingClick, the only BackstackPusher among the handlers.
     */
    private val backstackPusher: BackstackPusher
    /**
     * Passed as onOpenProfile.
     */
    private val navigationHandler3: NavigationHandler
    /**
     * Passed as onNavigateToPlanCard.
     */
    private val planActionCallback: PlanActionCallback
    /**
     * Passed as onCreatePlanClick.
     */
    private val navigationHandler4: NavigationHandler
    /**
     * Passed as onBackStackAction.
     */
    private val backStackAction1: BackStackAction
    /**
     * Passed as onReportDateSelected.
     */
    private val navigationHandler5: NavigationHandler
    /**
     * Passed as onNavigateToLogin.
     */
    private val navigationHandler6: NavigationHandler
    /**
     * Passed as onRecipeClick; it has the same type as backStackAction1, so swapping the two would
     * still compile.
     */
    private val backStackAction2: BackStackAction
    /**
     * Passed as actionProvider.
     */
    private val actionHandler: ActionHandler
    /**
     * Passed as onNavigateToEditRecipe.
     */
    private val navigationHandler7: NavigationHandler
    /**
     * Passed as onPlanDisplayTypeSelected.
     */
    private val navigationHandler8: NavigationHandler

    constructor(
        modifier: Modifier,
        sharedTransitionScope: SharedTransitionScope,
        animatedContentScope: AnimatedContentScope,
        profileId: String,
        isOwnProfile: Boolean,
        username: String,
        profileState: FeedViewModel,
        profile: Profile,
        onClose: () -> Unit,
        navigationHandler1: NavigationHandler,
        navigationHandler2: NavigationHandler,
        backstackPusher: BackstackPusher,
        navigationHandler3: NavigationHandler,
        planActionCallback: PlanActionCallback,
        navigationHandler4: NavigationHandler,
        backStackAction1: BackStackAction,
        navigationHandler5: NavigationHandler,
        navigationHandler6: NavigationHandler,
        backStackAction2: BackStackAction,
        actionHandler: ActionHandler,
        navigationHandler7: NavigationHandler,
        navigationHandler8: NavigationHandler,
        changed: Int,
    ) {
        this.sharedTransitionScope = sharedTransitionScope
        this.animatedContentScope = animatedContentScope
        this.profileId = profileId
        this.isOwnProfile = isOwnProfile
        this.username = username
        this.profileState = profileState
        this.profile = profile
        this.onClose = onClose
        this.navigationHandler1 = navigationHandler1
        this.navigationHandler2 = navigationHandler2
        this.backstackPusher = backstackPusher
        this.navigationHandler3 = navigationHandler3
        this.planActionCallback = planActionCallback
        this.navigationHandler4 = navigationHandler4
        this.backStackAction1 = backStackAction1
        this.navigationHandler5 = navigationHandler5
        this.navigationHandler6 = navigationHandler6
        this.backStackAction2 = backStackAction2
        this.actionHandler = actionHandler
        this.navigationHandler7 = navigationHandler7
        this.navigationHandler8 = navigationHandler8
    }

    @Composable
    override fun invoke() {
        // All arguments are named, so their order here need not match ProfileScreen's parameters;
        // the eight NavigationHandler fields share one type, so a mix-up between them still
        // compiles and only shows at run time.
        ProfileScreen(
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = animatedContentScope,
            profileId = profileId,
            isOwnProfile = isOwnProfile,
            username = username,
            profileState = profileState,
            profile = profile,
            onClose = onClose,
            onMessageClick = navigationHandler1,
            onFollowersClick = navigationHandler2,
            onFollowingClick = backstackPusher,
            onOpenProfile = navigationHandler3,
            onNavigateToPlanCard = planActionCallback,
            onCreatePlanClick = navigationHandler4,
            onBackStackAction = backStackAction1,
            onReportDateSelected = navigationHandler5,
            onNavigateToLogin = navigationHandler6,
            onRecipeClick = backStackAction2,
            actionProvider = actionHandler,
            onNavigateToEditRecipe = navigationHandler7,
            onPlanDisplayTypeSelected = navigationHandler8,
        )
    }
}
