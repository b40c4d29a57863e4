/*
 * Wraps one fixed set of ProfileScreen arguments in an object that Compose can call with a
 * composer and change flags. Every value is taken in through the constructor, and each invocation
 * hands the same values to ProfileScreenHost.ProfileScreen. The file-level suppression lets this
 * code call runtime members such as updateChangedFlags that the compiler would otherwise report as
 * invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.functions.BackStackAction
import app.groups.coroutines.SuggestedPeopleNavAction
import app.social.routes.NavRoute
import profilemodel.Profile

/**
 * Each private field is forwarded as it is. The three BackStackAction values go to stateHolder,
 * stateHolderLampda and orientationState, in that order, and config goes to minimumColumnWidth.
 */
class ProfileScreenLambda(
    private val navController: Modifier,
    private val profileId: String,
    private val showHeader: Boolean,
    private val context: NavRoute,
    private val title: String,
    private val goBack: () -> Unit,
    private val onNavigate: Callback2,
    private val onSelect: Callback2,
    private val stateHolderX: BackStackAction,
    private val stateHolderY: BackStackAction,
    private val config: SuggestedPeopleNavAction,
    private val onRefresh: Callback2,
    private val stateHolderZ: BackStackAction,
    private val onAction: Callback2,
    private val onBack: Callback2,
    private val onTab: Callback2,
    private val friend: Profile,
    changed: Int
): (Composer, Int) -> Unit {
    /**
     * Ignores changedFlags and passes updateChangedFlags(1) as ProfileScreen's change flags, so
     * the result does not depend on what the caller sends.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        ProfileScreenHost.ProfileScreen(
            navController = navController,
            profileId = profileId,
            showHeader = showHeader,
            context = context,
            title = title,
            goBack = goBack,
            onNavigate = onNavigate,
            onSelect = onSelect,
            stateHolder = stateHolderX,
            stateHolderLampda = stateHolderY,
            minimumColumnWidth = config,
            onRefresh = onRefresh,
            orientationState = stateHolderZ,
            onActions = onAction,
            onBack = onBack,
            onTabSelected = onTab,
            friend = friend,
            composer,
            updateChangedFlags(1)
        )
    }
}
