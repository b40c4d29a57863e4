/*
 * Bundles many unrelated callbacks into one Function0 class. The constructor stores an integer id
 * and two untyped captured values, and invoke switches on the id, casts the two values to the
 * types that branch expects and runs it. A caller must pair each id with values of the matching
 * types, otherwise the cast throws ClassCastException when the lambda fires. Most branches return
 * Unit, while a few compute a value: a sheet progress fraction, selection handles, a descriptor,
 * field content, a Triple or a list-equality result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import androidx.activity.ComponentActivity as ActivityRef
import app.sync3.AnalyticsLogger as FitiaAnalyticsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import paywall.BackstackActionLambda
import bounds.RangeEntry
import builders.PermissionComposables
import app.challenges.ChallengeViewModel
import app.challenges.RankingUIState
import chat.ChatFoodState
import chat.ChatRecipeState
import app.chat.items.ChatUiState
import coach.CoachCustomizeTask
import coach.DraletoCoachViewModel
import coachnav.CoachRefreshTask
import coachnav.CustomizeCoachRoute
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFreeTrialFragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import app.database.coroutines.DatabaseViewModel
import descriptors.Descriptor
import descriptors.DescriptorKind
import dialogs.PurchaseSuccessDialogFragment
import app.mealplan4.DiscountUseCase
import events.SearchQuery
import extensions.FragmentExtensions
import app.notifications4.isFragmentUsable
import ingredients.AddIngredientDialogs
import items.SelectableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lazylist.ItemInfo
import lazylist.MeasuredItem
import lazylist.PagerListState
import listutils.EmptyMapHolder
import listutils.ListOps
import app.coroutines.observeLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.ui.observers2.SwitchingObserver
import onboarding.OnboardingDirections
import onboarding.OnboardingStep
import app.paywall3.PayWallViewModel
import paywallstates.PaywallState
import permissions.GroupPermission
import app.plan.coroutines.PlanViewModel
import progress.DailyRecordsFragment
import progress.DailyRecordsListFragment
import records.DailyRecordsLoader
import records.DailyRecordsViewModel
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.text.selection.Selection
import selection.SelectionHandle
import androidx.compose.foundation.text.selection.SelectionManager
import serializers.ModelSerializer
import serializers.SerializerBuilder
import app.permission.UserSession
import androidx.compose.material3.SheetState
import app.lambdas.sheetoffset.offsetState
import text.TextOptions
import text.TextSource
import textfield.FieldContent
import textfield.FieldState
import textselection.TextSelection
import textselection.TextSelectionHandle
import textselection.TextSelectionManager
import kotlin.jvm.internal.Ref
import app.location.permission.push

// Each id selects one small action that works on the two captured values.
class DispatchingLambda(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function0<Any?> {

    /**
     * Maps onto id 14, storing directions as first and params as second, which is the order the
     * onboarding branch casts them in.
     */
    constructor(directions: OnboardingDirections, params: ComposeParams, step: OnboardingStep) :
        this(14, directions, params)

    /**
     * Ids outside 0 to 28 fall through to the final recipe branch instead of failing, so a wrong
     * id surfaces as a cast error there.
     */
    override fun invoke(): Any? {
        return when (this.id) {
            0 -> {
                val user = this.first as User
                val exercise = this.second as RecurrentExercise
                // Non-premium users get Unit and the branch does nothing else.
                if (!user.isPremium) {
                    Unit
                } else {
                    // Copies the recurring exercise's fields into an ExerciseSearchMenu, with four
                    // empty strings filling the slots between met and timePerWeek.
                    ExerciseSearchMenu(
                        exercise.uid, exercise.uniqueID, exercise.dailyRecordID, exercise.creationDateUTC,
                        exercise.isStrength, exercise.burnedCalories, exercise.objectID, exercise.name,
                        exercise.category, exercise.duration, exercise.timeUnit, exercise.met,
                        "", "", "", "", exercise.timePerWeek
                    )
                    Unit
                }
            }
            1 -> {
                val state = this.first as SheetState
                val anchorHeightPx = this.second as FloatState
                val height = anchorHeightPx.floatValue
                // Clamps the sheet offset into 0..height, which keeps the fraction below in 0..1.
                // The height must not be negative, since coerceIn rejects a maximum below its
                // minimum.
                val offset = state.offsetState.floatValue.coerceIn(0.0f, height)
                // For example, a height of 400 and an offset of 100 give 1 - 100/400 = 0.75. A
                // zero height or a NaN offset yields 0, so no division by zero or NaN reaches the
                // caller.
                if (height > 0.0f && !offset.isNaN()) 1.0f - offset / height else 0.0f
            }
            2 -> {
                val onClick = this.first as (Any?) -> Any?
                val item = this.second as SelectableItem
                // The callback receives the item's value, not the SelectableItem itself.
                onClick(item.value)
                Unit
            }
            3 -> {
                val query = this.first as String?
                val viewModel = this.second as DatabaseViewModel
                // A null query skips both the dispatch and the save. Otherwise the search is
                // dispatched first and then stored under the key "search".
                if (query != null) {
                    viewModel.dispatch(SearchQuery(query))
                }
                if (query != null) {
                    viewModel.searchStore.save("search", query)
                }
                Unit
            }
            4 -> {
                val context = this.first as Context
                val params = this.second as ComposeParams
                // Builds a package URI for this app so the settings screen opens on its own
                // details page.
                val uri = Uri.fromParts("package", context.packageName, null)
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri)
                intent.addFlags(268435456)
                // Nothing is started when params holds no fragment.
                params.fragment?.startActivity(intent)
                Unit
            }
            5 -> {
                val viewModel = this.first as ChallengeViewModel
                val onAction = this.second as BackstackActionLambda
                // Switches the challenge tabs to the ranking tab before the back-stack action
                // runs.
                viewModel.tabSelector.select(GroupPermission.RANKING)
                onAction.invoke()
                Unit
            }
            6 -> {
                val uiState = this.first as RankingUIState
                // The callback runs only once the ranking has finished loading and has no error.
                if (!uiState.isLoading && !uiState.hasError) {
                    (this.second as () -> Any?)()
                }
                Unit
            }
            7 -> {
                val selection = (this.first as DerivedState<*>).value as Selection
                val manager = this.second as SelectionManager
                // The range is read from the manager's state at the moment of invocation and
                // paired with the derived selection in a RangeEntry for the handle.
                val range = manager.state.rangeState.value as IntRange
                val entry = RangeEntry(range, selection)
                SelectionHandle(manager, selection, entry)
            }
            8 -> {
                val dialog = this.first as Dialog
                val fragment = this.second as PayWallFreeTrialFragment
                // The current dialog is dismissed before the success dialog is shown, and the
                // purchase is marked in the view model last.
                dialog.dismiss()
                // The free-trial flag's value must be a non-null Boolean, otherwise the cast
                // fails.
                PurchaseSuccessDialogFragment.newInstance(2, true, fragment.freeTrialFlag.value as Boolean)
                    .show(fragment.parentFragmentManager, "")
                fragment.viewModel.setPurchased(true)
                Unit
            }
            9 -> {
                val serializer = this.second as ModelSerializer
                // Builds a descriptor named by the first value, with no child descriptors and a
                // SerializerBuilder wrapping the given serializer.
                PermissionComposables.buildDescriptor(
                    this.first as String,
                    DescriptorKind,
                    arrayOf<Descriptor>(),
                    SerializerBuilder(serializer, 0)
                )
            }
            10 -> {
                // Combines the text source and options into field content, using EmptyMapHolder as
                // the middle argument.
                FieldContent(this.first as TextSource, EmptyMapHolder, this.second as TextOptions)
            }
            11 -> {
                // Logging and opening the store are independent steps: a null analytics manager
                // skips only the log, and a null fragment skips only the launch.
                val analyticsManager = this.first as FitiaAnalyticsManager?
                analyticsManager?.logOpenSubscriptions()
                val fragment = this.second as Fragment?
                if (fragment != null) {
                    val uri = Uri.parse("https://play.google.com/store/account/subscriptions")
                    // A VIEW intent on this URL opens the store's subscription management page in
                    // whichever app handles it.
                    fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                }
                Unit
            }
            12 -> {
                val actions = this.second as DiscountUseCase
                val uiState = this.first as MutableState<*>?
                var paywallState: Any? = null
                if (uiState != null) {
                    val value = uiState.value as PaywallUIState?
                    if (value != null) {
                        paywallState = value.paywallState
                    }
                }
                // paywallState stays null when either the state holder or its value is missing.
                // close runs on both sides of this check, so it is called in every case.
                if (paywallState == PaywallState.DEFAULT) {
                    actions.close()
                } else {
                    actions.close()
                }
                Unit
            }
            13 -> {
                val viewModelRef = this.first as Ref.ObjectRef<*>
                (viewModelRef.element as PayWallViewModel).setLoading(false)
                PurchaseSuccessDialogFragment.newInstance(2, true, false)
                    .show((this.second as Fragment).parentFragmentManager, "PurchaseSuccessDialogFragment")
                (viewModelRef.element as PayWallViewModel).setPurchased(true)
                Unit
            }
            14 -> {
                val params = this.second as ComposeParams
                val directions = this.first as OnboardingDirections
                val analyticsManager = params.draletoAnalyticsmanager
                if (analyticsManager != null) {
                    // A failing analytics call is caught and written to Log.e, so a logging error
                    // never prevents the navigation below.
                    try {
                        Log.d("LogEvent", " ====== selfReportedAttributionSkip  =====")
                        analyticsManager.eventLogger.logEvent(Bundle(), "selfReportedAttributionSkip")
                    } catch (e: Exception) {
                        Log.e("LogEvent", "fail selfReportedAttributionSkip", e)
                    }
                }
                val fragment = params.fragment
                if (fragment != null) {
                    // Navigation happens only when params holds a fragment, and the NavController
                    // is the one found from that fragment.
                    NavHostFragment.findNavController(fragment).navigate(directions)
                }
                Unit
            }
            15 -> {
                val client = this.first as ProductBillingClient
                val onProductSelected = this.second as (Any?) -> Any?
                onProductSelected(client.storeID)
                Unit
            }
            16 -> {
                (this.first as PlanViewModel).setActiveDialog(null)
                val analyticsManager = this.second as FitiaAnalyticsManager?
                analyticsManager?.logDismiss("outside tap")
                println("ON DISSMISS REWQUEST")
                Unit
            }
            17 -> {
                (this.first as () -> Any?)()
                val planViewModel = this.second as PlanViewModel?
                planViewModel?.setActiveDialog(null)
                Unit
            }
            18 -> {
                val fragment = this.first as DailyRecordsFragment
                // The records are loaded only when isFragmentUsable returns true for the fragment;
                // otherwise the result is dropped.
                if (isFragmentUsable(fragment, fragment)) {
                    val viewModel = fragment.recordsViewModel.value as DailyRecordsViewModel
                    // The Success payload must be a Pair whose second element is the list of daily
                    // records. Any other shape fails the cast.
                    val dailyRecords = ((this.second as Response.Success<*>).data as Pair<*, *>).second as List<*>
                    // liveData runs DailyRecordsLoader in the view model's coroutine context once
                    // the LiveData gains an active observer.
                    val data = liveData(
                        viewModel.coroutineContext,
                        block = DailyRecordsLoader(viewModel, dailyRecords, null) as suspend LiveDataScope<Any?>.() -> Unit
                    )
                    // Observing through viewLifecycleOwner ties the subscription to the fragment's
                    // view lifecycle. The SwitchingObserver gets 10 here, whereas the
                    // list-fragment branch passes 11.
                    observeLiveData(data, fragment.viewLifecycleOwner, SwitchingObserver(fragment, 10))
                }
                Unit
            }
            // Same loading flow as the previous branch, for DailyRecordsListFragment.
            19 -> {
                val fragment = this.first as DailyRecordsListFragment
                if (isFragmentUsable(fragment, fragment)) {
                    val viewModel = fragment.recordsViewModel.value as DailyRecordsViewModel
                    val dailyRecords = ((this.second as Response.Success<*>).data as Pair<*, *>).second as List<*>
                    val data = liveData(
                        viewModel.coroutineContext,
                        block = DailyRecordsLoader(viewModel, dailyRecords, null) as suspend LiveDataScope<Any?>.() -> Unit
                    )
                    observeLiveData(data, fragment.viewLifecycleOwner, SwitchingObserver(fragment, 11))
                }
                Unit
            }
            20 -> {
                val selection = (this.first as DerivedState<*>).value as TextSelection
                val manager = this.second as TextSelectionManager
                // Text-field counterpart of the selection branch above. Here the range state must
                // be a FieldState whose value is an IntRange.
                val range = (manager.state.rangeState as FieldState).value as IntRange
                val entry = RangeEntry(range, selection)
                TextSelectionHandle(manager, selection, entry)
            }
            21 -> {
                val activity = this.second as ActivityRef?
                val fragment = this.first as Fragment?
                if (fragment != null) {
                    FragmentExtensions.applyToFragment(fragment, UserSession.DEFAULT)
                } else {
                    FragmentExtensions.applyToActivity(activity, UserSession.DEFAULT)
                }
                val dialog = AddIngredientDialogs.create(null, null, false, false, null, 1738)
                // The manager comes from the fragment's parent or from the FragmentActivity's
                // support manager. When neither exists, the branch returns Unit without showing
                // the dialog or logging.
                val fragmentManager = fragment?.parentFragmentManager
                    ?: (activity as? FragmentActivity)?.supportFragmentManager
                    ?: return Unit
                dialog.show(fragmentManager, "addingIgridients")
                Log.d("CreateRecipe", "OnOpenAddIngridient")
                Unit
            }
            22 -> {
                val context = this.first as Context
                val fragment = this.second as DraletoCoachFragment
                // Starts onboarding through the fragment's result launcher, with extras that mark
                // it as a diet redo begun from the coach screen.
                val intent = Intent(context, OnBoardingActivity::class.java).addFlags(16777216)
                intent.putExtra("isRedoingDiet", true)
                intent.putExtra("IS_FROM_DRALETO_COACH", true)
                fragment.onboardingLauncher.launch(intent, null)
                Unit
            }
            23 -> {
                val coroutineScope = this.first as CoroutineScope
                val viewModel = this.second as DraletoCoachViewModel
                // Launches CoachRefreshTask in the captured scope and returns at once, without
                // waiting for it to finish.
                coroutineScope.launch(
                    block = CoachRefreshTask(viewModel, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            24 -> {
                val viewModel = this.first as DraletoCoachViewModel
                val backStack = this.second as NavBackStack<NavKey>
                val analyticsManager = viewModel.analyticsManager
                // Analytics errors are printed and swallowed, so the customize task and the
                // navigation still happen.
                try {
                    Log.d("LogEvent", " ======= coachCustomizeTap ==========")
                    analyticsManager.eventLogger.logEvent(Bundle(), "coachCustomizeTap")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The customize task runs on Dispatchers.IO in the view model's scope, while the
                // route is pushed immediately. The customize screen can therefore open before the
                // task completes.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = CoachCustomizeTask(viewModel, null) as suspend CoroutineScope.() -> Unit
                )
                backStack.push(CustomizeCoachRoute)
                Unit
            }
            25 -> {
                val listState = this.first as PagerListState
                val flag = listState.flagState.current()
                val selectedIndex = this.second as State<*>
                // Searches only the currently visible items for the selected index, so a selection
                // scrolled off screen gives a null offset.
                val item = (listState.layoutInfo.visibleItemsInfo as Iterable<*>).firstOrNull {
                    (it as MeasuredItem).index == (selectedIndex.value as Number).toInt()
                } as ItemInfo?
                val itemOffset = if (item != null) (item as MeasuredItem).offset else null
                // For example, if item 3 is selected and visible at offset 120, the result is
                // Triple(flag, 120, 3). If item 3 is off screen, the result is Triple(flag, null,
                // 3).
                Triple(flag, itemOffset, (selectedIndex.value as Number).toInt())
            }
            26 -> {
                // A null uri leaves the chat state untouched.
                val uri = this.first as Uri?
                if (uri != null) {
                    val viewModel = this.second as DraletoCoachViewModel
                    val stateFlow = viewModel.uiStateFlow
                    // This is a compare-and-set loop. It reads the current state, builds a copy
                    // whose photos are attachedImages plus the uri, and retries if another writer
                    // changed the flow in between, so a concurrent update is not overwritten.
                    do {
                        val current = stateFlow.value
                        val state = current as ChatUiState
                    } while (!stateFlow.compareAndSet(
                            current,
                            state.copy(photos = state.attachedImages + uri)
                        )
                    )
                }
                Unit
            }
            27 -> {
                val mealItemsToCopy = this.first as ArrayList<*>
                val mealItemsToCopyParam = this.second as ArrayList<*>
                // Returns structural equality of the two lists, which compares their elements in
                // order rather than their identity.
                mealItemsToCopy == mealItemsToCopyParam
            }
            28 -> {
                val food = (this.first as ChatFoodState).food
                // The callback runs only when the chat state holds a food.
                if (food != null) {
                    (this.second as (Food) -> Any?)(food)
                }
                Unit
            }
            else -> {
                // Any id outside 0 to 28 lands here and runs the callback only when the chat state
                // holds a recipe.
                val recipe = (this.first as ChatRecipeState).recipe
                if (recipe != null) {
                    (this.second as (Recipe) -> Any?)(recipe)
                }
                Unit
            }
        }
    }
}
