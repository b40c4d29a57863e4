/*
 * Runs one of many small UI actions, chosen by an integer kind: menu and record updates on the
 * plan screen, login retries, permission and Health Connect setup, navigation, debounced clicks
 * and wheel picker setup. The constructor stores a kind plus an untyped target and argument, and
 * invoke casts both to whatever that branch expects. The caller must pair each kind with matching
 * objects, or the cast throws ClassCastException when the action runs. Branches act on the objects
 * passed in rather than on state of their own. Branches 1 and 24 hand work to coroutines; every
 * other branch finishes before invoke returns.
 */
package app.plan.coroutines

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.feed3.DeferredAction
import app.sync3.AnalyticsLogger
import app.analytics.extensions.logSimpleEvent
import app.callbacks.ErrorCallback
import app.coroutines.UiHelpers
import calendar.isToday
import app.dialogs.DismissAction
import app.exercise.search.HealthConnectViewModel
import app.pending.showLoader
import app.notifications4.toDate
import app.notifications4.toLocalDate
import app.feed.FeedViewModel
import app.feed.LoadFeed
import app.permission.FilterSets
import app.permission.HealthConnectLauncher
import app.meal.ui.NutrientItemUi
import app.menu.createMealMenuState
import app.navigation.MainNavigationViewModel
import app.feed4.NavigationHandler
import app.notification.model.SocialNotification
import app.permission.ui.Rationale
import app.meal.ui2.ClickCallback
import app.plan.components.DataItem
import app.plan.components.ProgressRoute
import app.planner.PlanUIState
import app.migrations.AppPreferences
import app.progress.chart.ProgressTrackerViewModel
import app.progress.widgets.SwitchAction
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import app.rechange.ScrollListener
import app.format.SnackbarType
import app.format.ToastController
import app.social.routes.GroupsRoute
import app.tabs.BottomTab
import app.ui.binding.PhotoCaptureController
import ui.onboarding.WheelPicker
import ui.onboarding.WheelView
import bundles.BundleUtils
import profilemodel.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.facebook.login.LoginManager
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginOptionsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.StepsGoalUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.TypesSteps
import java.time.LocalDate
import java.util.Date
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.IntRect
import app.plan.longstateletters.g
import app.plan.longstateletters.i
import app.exercise.search.flowletters.j

/**
 * Each instance is a no-argument function, so it can be stored as a lambda and run later; kind
 * picks the branch and is never checked against target or argument until invoke runs.
 */
class PlanActionCallback(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {

    /**
     * Most branches return Unit. Branch 19 returns the created picker, and branch 15 returns
     * whatever its last call yields, or null when nav is null.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as PlanFragment
                val meal = argument as Meal
                fragment.menuViewModel.setUiState(createMealMenuState(meal, fragment.mUserViewModel!!, fragment.requireContext()))
                Unit
            }
            1 -> {
                val fragment = target as PlanFragment
                val record = argument as DailyRecord
                val planViewModel = fragment.planViewModel
                // The liveData block runs in the view model's coroutine context once observed, and
                // emits the single result of updateDailyRecord.
                val flow = liveData(planViewModel.coroutineContext) {
                    emit(planViewModel.updateDailyRecord(record))
                }
                // Observing through viewLifecycleOwner ties delivery of that result to the
                // fragment's view lifecycle.
                UiHelpers.observeLiveData(flow, fragment.viewLifecycleOwner, BottomPaddingInsetsListener(fragment, 17))
                Unit
            }
            2 -> {
                val notification = target as SocialNotification
                val navigationHandler = argument as NavigationHandler
                val actorId = notification.actor?.id
                // Navigation happens only when both the actor and its id are non-null; otherwise
                // nothing happens.
                if (actorId != null) {
                    navigationHandler.invoke(actorId)
                }
                Unit
            }
            3 -> {
                val onDelete = target as (Any?) -> Unit
                val food = argument as Food
                onDelete(food.uniqueID)
                Unit
            }
            4 -> {
                val item = argument as Recipe
                val callback = target as (Recipe) -> Unit
                callback(item)
                Unit
            }
            5 -> {
                val fragment = target as LoginOptionsFragment
                // The flag is set before the provider check, so an unmatched customMessage still
                // marks the session error but retries nothing.
                fragment.viewModel.hasSessionError = true
                val failureError = argument as Failure.UserSessionsError
                when (failureError.customMessage) {
                    "google" -> fragment.loadUserSession()
                    "apple" -> {
                        val loadingDialog = fragment.loadingSignInView
                        // The loader is shown only when the view exists and is not already added,
                        // but the Apple retry below runs in every case.
                        if (loadingDialog != null && !loadingDialog.isAdded) {
                            fragment.firebaseAnalytics?.logSimpleEvent("UserSessionsErrorAppple")
                            fragment.loadingSignInView?.let { fragment.showLoader(it, "", false) }
                        }
                        val viewModel = fragment.viewModel
                        viewModel.retryAppleSignIn(fragment.requireActivity())
                    }
                    "facebook" -> {
                        LoginManager.getInstance()
                            .logInWithReadPermissions(fragment, fragment.viewModel.callbackManager!!, listOf("public_profile", "email"))
                    }
                }
                Unit
            }
            6 -> {
                val onError = target as ErrorCallback
                onError.invoke((argument as MutableState<*>).value)
                Unit
            }
            7 -> {
                val vm = target as FeedViewModel
                val refreshCallback = argument as MutableState<*>
                // A null state value is passed on as a null Profile rather than skipped.
                vm.handleAction(LoadFeed(refreshCallback.value as Profile?))
                Unit
            }
            8 -> {
                val rationale = target as Rationale
                val request = argument as MutableState<Any?>
                // The pending request is cleared before requestAgain runs, so a new request set
                // during that call is not wiped afterwards.
                request.value = null
                rationale.requestAgain.invoke()
                Unit
            }
            9 -> {
                val reference = argument as X0.h0_2
                (target as Composer).L(reference.a, reference.g, reference.b, true)
                Unit
            }
            10 -> {
                // The action runs only when the queue counter reads exactly zero at call time.
                if ((target as PhotoCaptureController).queue.get() == 0) {
                    (argument as X0.H0_2).invoke()
                }
                Unit
            }
            11 -> {
                // Walks the set's metadata groups and records a write for every occupied slot.
                val incomingSet = target as f0.S_2
                // The keys array holds one entry per slot, while each Long in the metadata array
                // packs eight one-byte slot states.
                val incomingElementsKeys = incomingSet.b
                val incomingElements = incomingSet.a
                // The last metadata group is at size minus 2; with fewer than two Longs the loop
                // is skipped entirely.
                val incomingObject = incomingElements.size - 2
                if (incomingObject >= 0) {
                    var index = 0
                    while (true) {
                        var eachStatus = incomingElements[index]
                        // -0x7f7f7f7f7f7f7f80L is the mask 0x8080808080808080, so the test looks
                        // at each byte's high bit after the shift. A byte passes only when its
                        // high bit is set and its low bit is clear, and a group is skipped only
                        // when all eight bytes pass.
                        if ((((eachStatus.inv() shl 7) and eachStatus) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Gives 8 for every group before the last and 7 for the last. For
                            // example, with 3 Longs the last index is 1: index 0 gives -1 inverted
                            // to 0, shifted to 0, so 8 slots; index 1 gives 0 inverted to -1,
                            // shifted to 1, so 7 slots.
                            val slotCount = 8 - ((index - incomingObject).inv() ushr 31)
                            for (i in 0 until slotCount) {
                                // A low byte below 128 has its high bit clear, which marks an
                                // occupied slot; slot i of group index maps to key index
                                // index*8+i.
                                if ((eachStatus and 0xffL) < 128L) {
                                    val key = incomingElementsKeys[(index shl 3) + i]
                                    (argument as X0.D_2).B(key)
                                }
                                // Shifting right by 8 brings the next slot's byte into the low
                                // position.
                                eachStatus = eachStatus shr 8
                            }
                            // Only the last group scans fewer than 8 slots, so this ends the walk
                            // after it.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (index == incomingObject) {
                            break
                        }
                        index++
                    }
                }
                Unit
            }
            12 -> {
                val fragment = target as LogItemBottomSheet
                val updateViewChoice = argument as ((Boolean) -> Unit)
                // The sheet's behavior is unlocked and its state set only when it is not already
                // expanded; the processing flag and callback below run in both cases.
                if (!fragment.isExpanded()) {
                    fragment.mBottomSheetBehavior.isHideable = true
                    fragment.mBottomSheetBehavior.isDraggable = true
                    fragment.mBottomSheetBehavior.state = 3
                }
                fragment.isProcessingAction = false
                updateViewChoice(false)
                Unit
            }
            13 -> {
                val appPrefs = argument as Lazy<*>
                val preferences = appPrefs.value as AppPreferences
                // When NPS data exists, it is replaced by a copy that keeps the first and third
                // components and sets the second to true. When there is none, let yields null and
                // null is stored.
                preferences.setNpsData((appPrefs.value as AppPreferences).getNpsData()?.let { npsData ->
                    npsData.copy(npsData.component1(), true, npsData.component3())
                })
                val onDismiss = target as DismissAction
                // Dismissal comes after the preference write, so the stored value is already
                // updated when the dialog closes.
                onDismiss.invoke()
                Unit
            }
            14 -> {
                // The inverted flag is passed, so each click asks the caller to toggle the
                // nutrient's current state.
                val isActive = (argument as NutrientItemUi).isActive.not()
                val onClick = target as ((track: Boolean) -> Unit)
                onClick(isActive)
                Unit
            }
            15 -> {
                val day = argument as LocalDate
                val nav = target as ComposeParams?
                nav?.planViewModel?.isStreakDaySelected?.j(true)
                nav?.planViewModel?.selectDate(day.toDate())
                nav?.draletoAnalyticsmanager?.setStreaksCalendarTapDay()
            }
            16 -> {
                val logger = target as AnalyticsLogger
                val onGetUpdate = argument as SwitchAction
                val analytics = logger.firebaseAnalytics
                // Records that the Maybe Later button was tapped under the updateViewChoice event
                // before the action runs.
                val bundle = BundleUtils.createBundle("buttonTapped", "Maybe Later")
                analytics.logEvent("updateViewChoice", bundle)
                onGetUpdate.invoke()
                Unit
            }
            17 -> {
                val vm = target as MainNavigationViewModel
                val navigator = argument as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
                // The tab selection is logged as PROFILE, and then the groups route is pushed on
                // top of the current back stack.
                vm.analyticsTracker.onTabSelected(BottomTab.PROFILE)
                navigator.add(GroupsRoute.INSTANCE)
                Unit
            }
            18 -> {
                val context = target as Context
                val intent = argument as Intent
                context.startActivity(intent)
                Unit
            }
            19 -> {
                val context = target as Context
                val container = argument as WheelView
                val picker = WheelPicker(context)
                // Layout params are set after addView because a view built in code gets its params
                // from the parent when added; -1 is ViewGroup.LayoutParams.MATCH_PARENT for both
                // sides.
                container.addView(picker)
                picker.layoutParams.width = -1
                picker.layoutParams.height = -1
                picker.setWheelListener(container)
                picker.addScrollCallback(ScrollListener(container, 6))
                // The picker itself is returned so the caller can hold the created view.
                picker
            }
            20 -> {
                val picker = target as WheelPicker
                // Suppression is lifted before the deferred action runs; a null action just leaves
                // haptics re-enabled.
                picker.hapticSuppressed = false
                val scheduledHapticFeedback = argument as DeferredAction?
                if (scheduledHapticFeedback != null) {
                    scheduledHapticFeedback.invoke()
                }
                Unit
            }
            21 -> {
                val function = target as (IntRect) -> Unit
                val anchorBoundsRef = argument as Array<IntRect>
                // The array is read when invoked, so the latest rectangle stored at index 0 is
                // used, not the one present when this callback was built.
                function(anchorBoundsRef[0])
                Unit
            }
            22 -> {
                val dataItem = argument as DataItem
                val onEdit = target as ((Date) -> Unit)
                onEdit(dataItem.date)
                Unit
            }
            23 -> {
                val viewModel = target as HealthConnectViewModel
                val result = argument as ProgressTrackerViewModel
                // Health Connect is enabled before the steps goal state is set to true.
                viewModel.setHealthConnectEnabled(true)
                result.setStepsGoal(StepsGoalUIState(true))
                Unit
            }
            24 -> {
                val viewModel = target as HealthConnectViewModel
                val planViewModel = argument as PlanViewModel
                viewModel.setHealthConnectEnabled(true)
                // The enum's Int value is widened to Long for updateStepsTarget.
                val steps = TypesSteps.SIX_THOUSAND_STEPS.intValue.toLong()
                // Two separate IO launches run with no ordering between the target update and the
                // flag update.
                planViewModel.viewModelScope.launch(Dispatchers.IO) {
                    planViewModel.updateStepsTarget(steps)
                }
                planViewModel.viewModelScope.launch(Dispatchers.IO) {
                    planViewModel.setEnabledFlag(true)
                }
                Unit
            }
            25 -> {
                val planUiState = target as PlanUIState
                val appNavigation = argument as ProgressRoute
                // Today opens through openToday; any other current date calls openDate with a new
                // Date, which is the current moment.
                if (planUiState.currentDate.toLocalDate().isToday()) {
                    appNavigation.openToday()
                } else {
                    appNavigation.openDate(Date())
                }
                Unit
            }
            26 -> {
                val vm = target as PlanViewModel
                val context = argument as Context
                // The message text comes from a string resource looked up through the given
                // context.
                val message = context.getString(2132082856)
                ToastController.show(vm.snackbarEvents, message, SnackbarType.INFORMATION)
                Unit
            }
            27 -> {
                val prevClick = target as X0.q0_2
                val onClick = argument as MutableState<*>
                // elapsedRealtime is monotonic, so changes to the wall clock cannot affect the gap
                // check.
                val now = SystemClock.elapsedRealtime()
                // Acts as a 500 ms debounce against the value from g(). For example, with a stored
                // 1000 ms, a tap at 1400 gives 400 and is ignored, while a tap at 1500 gives 500
                // and runs.
                if (now - prevClick.g() >= 500L) {
                    // The timestamp is stored before the click runs, so a repeat tap during the
                    // call is still debounced.
                    prevClick.i(now)
                    (onClick.value as Function0<*>).invoke()
                }
                Unit
            }
            28 -> {
                val holder = argument as MutableState<Any?>
                // The cast result is unused, but a wrong target type still throws here before the
                // holder is set.
                target as ClickCallback
                holder.value = true
                Unit
            }
            else -> {
                // Any kind outside 0 to 28 reaches this branch and requests permissions for
                // FilterSets.ALL.
                val launcher = target as HealthConnectLauncher
                launcher.requestPermissions(FilterSets.ALL, argument as B0.i0_2, null)
                Unit
            }
        }
    }
}
