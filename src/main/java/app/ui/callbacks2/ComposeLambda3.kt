/*
 * Keeps the arguments of one of three callbacks in generic fields and runs the one that `kind`
 * picks when called with a single argument. Kind 0 handles a press on the body-measurement
 * notification switch. It may ask for permission, then flips or forces off the preference
 * depending on premium status, saves it through the notification view model, and opens a paywall
 * for users who are not premium. Kind 1 ignores its argument and returns a new ComposeView that
 * shows a MealCard. Any other kind treats the argument as a LazyListScope and adds two list items.
 * Each constructor and its branch must use the same field mapping.
 */
package app.ui.callbacks2

import android.content.Context

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.BodyMeasuresNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

import app.compose.actions.RecipeSectionContent
import app.feed4.ConnectionTab
import app.feed4.ProfileConnectionsTabUIState
import app.follow.ui.SuggestedPeopleSection
import app.format.PermissionChecker
import app.groups.coroutines.SuggestedPeopleNavAction
import app.list.SuggestedProfileLambda
import app.meal.ui.MealCard
import app.notifications4.startPayWallFromFragment
import app.permission.ScreenColors as ThemePalette

// Shared one-argument callback; `kind` selects the notification toggle, the meal card view factory or the suggested people list content.
class ComposeLambda3 : Function1<Any, Any> {
    /**
     * Set to 0, 1 or 2 by the constructors; any value other than 0 or 1 takes the LazyListScope
     * branch.
     */
    val kind: Int
    val primary: Any?
    val secondary: Any?
    val flag: Boolean
    /**
     * In kind 0 it is combined with flag to decide whether permission is treated as granted; kinds
     * 1 and 2 only pass it on to MealCard and SuggestedPeopleSection.
     */
    val isFragmentInResume: Boolean
    /**
     * Holds a MutableState<User> for kind 0, a Meal for kind 1 and the suggested-people list for
     * kind 2.
     */
    val model: Any?
    val owner: Any?
    val handler: Any?
    val config: Any?
    val extra: Any?

    constructor(
        isCheckedValue: Boolean,
        isFragmentInResume: Boolean,
        isChecked: MutableState<Boolean>,
        context: Context,
        permissionLauncherHelper: PermissionChecker,
        params: ComposeParams?,
        mealPermissionLauncher: ActivityResultLauncher<String>,
        preferences: MutableState<BodyMeasuresNotificationPreferences>,
        user: MutableState<User>
    ){
        // The MutableState holders are stored rather than their values, so invoke reads and writes
        // the switch, preferences and user as they are at press time.
        kind = 0
        flag = isCheckedValue
        this.isFragmentInResume = isFragmentInResume
        primary = isChecked
        owner = context
        handler = permissionLauncherHelper
        config = params
        extra = mealPermissionLauncher
        secondary = preferences
        model = user
    }

    constructor(
        newContext: Context,
        colorScheme: ThemePalette,
        context: Context,
        meal: Meal,
        compactView: Boolean,
        kcalToShow: String,
        composeParams: ComposeParams?,
        user: User,
        isFragmentInResume: Boolean
    ){
        // Kind 1 keeps two contexts: owner (newContext) builds the ComposeView, while secondary is
        // the one handed to MealCard.
        kind = 1
        owner = newContext
        primary = colorScheme
        secondary = context
        model = meal
        flag = compactView
        handler = kcalToShow
        config = composeParams
        extra = user
        this.isFragmentInResume = isFragmentInResume
    }



    constructor(
        connectionTab: ConnectionTab,
        tabState: ProfileConnectionsTabUIState,
        noActionsAvailable: Boolean,
        isFragmentInResume: Boolean,
        items: List<Any>,
        followingProfileIds: Set<Any>,
        onSuggestedProfileClick: (Any) -> Unit,
        shortProfile: SuggestedProfileLambda,
        followNavAction: SuggestedPeopleNavAction
    ){
        // followingProfileIds goes into owner and the click lambda into handler; the else branch
        // casts them back in the same places.
        kind = 2
        primary = connectionTab
        secondary = tabState
        flag = noActionsAvailable
        this.isFragmentInResume = isFragmentInResume
        model = items
        owner = followingProfileIds
        handler = onSuggestedProfileClick
        config = shortProfile
        extra = followNavAction
    }

    /**
     * p1 is read only by the else branch; kinds 0 and 1 ignore it.
     */
    override fun invoke(p1: Any): Any {
        when(kind){
            0 -> {
                val isChecked = primary as MutableState<Boolean>
                val context = owner as Context
                val permissionLauncherHelper = handler as PermissionChecker
                val params = config as ComposeParams?
                val mealPermissionLauncher = extra as ActivityResultLauncher<String>
                val preferences = secondary as MutableState<BodyMeasuresNotificationPreferences>
                val user = model as MutableState<User>

                // Permission counts as granted only when both values are true; for example, flag
                // true with isFragmentInResume false gives false.
                val hasPermission = flag && isFragmentInResume
                // Asks for permission only when it is missing and the switch is off; switching off
                // never needs permission.
                if(!hasPermission && !isChecked.value) {
                    requestNotificationPermission(context, permissionLauncherHelper, params, mealPermissionLauncher)
                }
                // Runs when permission is granted or the switch is already on. With no permission
                // and the switch off, only the request above happens and the state is left as it
                // is.
                if(hasPermission || isChecked.value){
                    // `!!` throws if the user state holds null.
                    if(user.value!!.isPremium){
                        // isEnabled takes the negated old value before the switch flips, so both
                        // end with the same new value; reversing these two lines would leave them
                        // opposite.
                        preferences.value.isEnabled = !isChecked.value
                        isChecked.value = !isChecked.value
                        // Saves the same preferences object that was just changed; a null params
                        // or notificationViewModel throws here.
                        params!!.notificationViewModel!!.saveBodyMeasuresPreferences(preferences.value)
                    }else{
                        // For a user who is not premium, the switch is forced off whatever its
                        // previous value, so an on switch turns off on the next press.
                        preferences.value.isEnabled = false
                        isChecked.value = false
                        params!!.notificationViewModel!!.saveBodyMeasuresPreferences(preferences.value)
                        // The paywall opens after the save, from params.fragment, which must not
                        // be null.
                        startPayWallFromFragment(params.fragment!!, paywallName = "MEASUREMENTS_NOTIFICATION")
                    }
                }
                return Unit
            }
            1 -> {
                val context = owner as Context
                val colorScheme = primary as ThemePalette
                val mealContext = secondary as Context
                val meal = model as Meal
                val compactView = flag
                val kcalToShow = handler as String
                val params = config as ComposeParams?
                val user = extra as User
                val inResume = isFragmentInResume

                // A fresh ComposeView is built on every call and returned as the result for the
                // caller to attach.
                return ComposeView(context).apply {
                    setContent {
                        MealCard(
                            colorScheme,
                            mealContext,
                            meal,
                            compactView,
                            kcalToShow,
                            params,
                            user,
                            inResume
                        )
                    }
                }
            }
            else -> {
                // Throws ClassCastException if the argument is not a LazyListScope.
                val scope = p1 as LazyListScope
                val connectionTab = primary as ConnectionTab
                val tabState = secondary as ProfileConnectionsTabUIState
                val followNavAction = extra as SuggestedPeopleNavAction
                val noActionsAvailable = flag
                val suggestedPeople = model as List<Any>
                val followingProfileIds = owner as Set<Any>
                val onSuggestedProfileClick = handler as (Any) -> Unit
                val shortProfile = config as SuggestedProfileLambda
                val inResume = isFragmentInResume

                // Two separate items are added in this order: the connections tab content first,
                // then the suggested-people section.
                scope.item {
                    RecipeSectionContent(connectionTab, tabState, noActionsAvailable)
                }
                scope.item {
                    SuggestedPeopleSection(
                        inResume,
                        suggestedPeople,
                        followingProfileIds,
                        onSuggestedProfileClick,
                        shortProfile,
                        followNavAction
                    )
                }

                return Unit
            }
        }
    }

}
