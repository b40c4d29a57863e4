/*
 * Routes values from several flows to UI work on a MenuActivity, with the integer caseIndex
 * choosing the branch that handles every value passed to emit. Each caseIndex expects its own
 * value type and casts to it on entry. Most branches act on a non-null value and then write null
 * back to where the value came from: a view model field, a MutableStateFlow through update, or a
 * repository event. This makes a one-shot event take effect once, and a later null emission does
 * nothing. Branches also read and write state kept on the activity, such as userStateHandled and
 * bottomNavigationBarStatus, and launch the clearing calls in the view models' own scopes.
 */
package app.menu.coroutines

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PriveRiaBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.HealthConnectDataResponse
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.InsertWeightResponse
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerRedirect
import app.draleto.CaloriesAdjustmentCallback
import app.menu.coroutines.MenuResultCallback as MenuActivityCallback
import app.coroutines.observeLiveData
import app.meal.MealFilterType
import app.notifications4.setVisibleOrGone
import app.notifications4.showBanner
import app.notifications4.showCustomDialog
import app.notifications4.showDialogFragment
import app.paywall3.PriveRiaSource
import app.paywall4.PriveRiaEvent
import app.plan.coroutines.PlanUserResult
import app.progress.coroutines.showCaloriesAdjustmentDialog
import app.ui.hiltbase.NpsMessageDialog
import app.ui.hiltbase.UpdateAppBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.navigation.findNavController

/**
 * caseIndex is fixed for the life of the collector. Indices 0 to 15 each have their own branch,
 * and any other index falls to the meal filter branch, so the emitted values must match the cast
 * of the chosen branch.
 */
class MenuActivityCollector(val activity: MenuActivity, val caseIndex: Int) : FlowCollector<Any?> {

    // The scope is accepted for the collecting call site but is not used.
    constructor(scope: CoroutineScope, activity: MenuActivity, caseIndex: Int) : this(activity, caseIndex)

    /**
     * For nullable casts, null is a no-op in most branches. Branches 12 and 14 and the fallback
     * branch instead treat null as a reset: top margin 0, a visible bar, or the stored last
     * action.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // first decides whether the NPS dialog opens, and second is the score stored under
                // NPS_VALUE in the dialog's arguments.
                val rating = value as Pair<Boolean, Int>?
                if (rating != null && activity.isSafeForFragmentTransaction()) {
                    val viewModel = activity.dailyRecordViewModel
                    // The pair is cleared on Dispatchers.IO before the dialog is built, and even
                    // when first is false. Either way, a handled rating is not offered again.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.setPair(null)
                    }

                    if (rating.first) {
                        val npsValue = rating.second
                        val dialog = NpsMessageDialog()
                        val bundle = Bundle()
                        bundle.putInt("NPS_VALUE", npsValue)
                        dialog.arguments = bundle
                        dialog.showDialogFragment(activity.supportFragmentManager, "NpsMeesageDialogFragment")
                    }
                }
            }
            1 -> {
                // Any non-null Boolean shows the banner, false as well as true. thirdStepDone is
                // then set back to null so the banner appears once per event.
                if ((value as Boolean?) != null) {
                    showBanner(activity, activity.binding.root, activity.getString(2132087517))
                    activity.sharePlanViewModel.thirdStepDone.value = null
                }
            }
            2 -> {
                if ((value as Boolean?) != null) {
                    // The update sheet needs a safe fragment transaction, but
                    // showBannerUpdatePlans is cleared either way, so a sheet skipped here is not
                    // retried.
                    if (activity.isSafeForFragmentTransaction()) {
                        UpdateAppBottomSheet().apply {
                            arguments = Bundle()
                            showDialogFragment(this@MenuActivityCollector.activity.supportFragmentManager, "UpdateAppBottomSheet")
                        }
                    }
                    activity.planViewModel.showBannerUpdatePlans.value = null
                }
            }
            3 -> {
                // The cast is to a non-null type, so a null value throws here instead of being
                // ignored.
                val authResultUser = value as PlanUserResult
                // Only the first user state starts observing.
                if (!activity.userStateHandled) {
                    activity.userStateHandled = true

                    val shouldSync = authResultUser.user
                    val viewModel = activity.dailyRecordViewModel
                    // The suspend call is wrapped in a liveData builder on the view model's
                    // coroutine context. Its single result then reaches MenuUserObserver under the
                    // activity's lifecycle, with the user field passed along as shouldSync.
                    observeLiveData(
                        liveData(viewModel.coroutineContext) {
                            emit(viewModel.healthConnectExerciseFlow())
                        },
                        activity,
                        MenuUserObserver(activity, shouldSync, 0))
                }
            }
            4 -> {
                // false does nothing. Both this flag and isHealthConnectAvailable must be true
                // before the three view model updates run.
                val connected = value as Boolean
                if (connected) {
                    val healthConnectAvailable = activity.mDraletoUtilsRefactor
                        .isHealthConnectAvailable()

                    if (healthConnectAvailable) {
                        val viewModel = activity.dailyRecordViewModel
                        // updateFilePathLiveData runs on Dispatchers.IO.
                        // checkAndRequestReminderPermission is launched with the scope's default
                        // dispatcher, and _alarmFrequency is written directly.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.updateFilePathLiveData(null)
                        }

                        val planViewModel = activity.planViewModel
                        planViewModel.viewModelScope.launch {
                            planViewModel.checkAndRequestReminderPermission(null)
                        }

                        activity.dailyRecordViewModel._alarmFrequency.value = false
                    }
                }
            }
            5 -> {
                val healthConnectDataResponse = value as HealthConnectDataResponse?

                healthConnectDataResponse?.let { response ->
                    val user = activity.planViewModel.switchedData.value ?: return@let
                    val analyticsManager = activity.draletoAnalyticManager
                    val applicationContext = activity.applicationContext
                    val currentUser = activity.planViewModel.switchedData.value ?: return@let
                    val changeLogicWeightResponse = response.changeLogicWeightResponse ?: return@let

                    // isChangeLogic is passed as isGetWater. The positive action is
                    // MenuActivityCallback with index 11, and the negative action receives the
                    // user read above.
                    val isGetWater = response.changeLogicWeightResponse.isChangeLogic
                    showCaloriesAdjustmentDialog(
                        analyticsManager,
                        applicationContext,
                        currentUser,
                        activity,
                        changeLogicWeightResponse.weight,
                        isGetWater,
                        onPositiveAction = MenuActivityCallback(activity, 11),
                        onNegativeAction = CaloriesAdjustmentCallback(activity, user)
                    )

                    // The flow is reset only after the dialog call, so showing the dialog again
                    // needs a new response.
                    activity.planViewModel.healthConnectDataResponse.update { null }
                }
            }
            6 -> {
                val isLaunchIntent = value as Boolean?
                if (isLaunchIntent != null) {
                    if (isLaunchIntent) {
                        // Without a current user, the extras are not applied here;
                        // deferIntentSetup is called with a reason string and false. The launch
                        // flag is still cleared at the end, so this emission is handled once.
                        if (activity.getCurrentUser() != null) {
                            activity.setupIntentExtras()
                        } else {
                            activity.deferIntentSetup(
                                "launchIntent emitted before PlanViewModel.userState was ready",
                                false)
                        }
                    }
                    activity.dailyRecordViewModel.showLaunchActivity.update { null }
                }
            }
            7 -> {
                val foodPathPhoto = value as String?
                if (foodPathPhoto != null) {
                    // The emitted text is the banner message, and setFoodPathPhoto(null) clears
                    // it. Branch 8 passes the same banner arguments but clears through
                    // setSearchQuery instead.
                    showBanner(activity, activity.binding.root, foodPathPhoto, 2131232836, 70)
                    activity.recipeViewModel.setFoodPathPhoto(null)
                }
            }
            8 -> {
                val orientation = value as String?
                if (orientation != null) {
                    showBanner(activity, activity.binding.root, orientation, 2131232836, 70)
                    activity.planViewModel.setSearchQuery(null)
                }
            }
            9 -> {
                val priveRiaEvent = value as PriveRiaEvent?
                when (priveRiaEvent) {
                    null -> {}
                    PriveRiaEvent.FAMILY_PLAN_GENERIC_ERROR ->
                        Toast.makeText(
                            activity.applicationContext,
                            activity.getString(2132082858),
                            Toast.LENGTH_SHORT,
                        )
                        .show()
                    else -> {
                        // The bottom sheet is skipped when a fragment transaction is not safe, but
                        // the event is cleared regardless, so it is not shown later.
                        if (activity.isSafeForFragmentTransaction()) {
                            val priveRiaSource = PriveRiaSource.MENU_ACTIVITY
                            val bottomSheet = PriveRiaBottomSheet()
                            val args = Bundle()
                            // The event and the source MENU_ACTIVITY travel as serializable
                            // arguments under the keys FAMILY_PLAN_METHOD and
                            // PriveRiaBottomSheetSource.
                            args.putSerializable(
                                "FAMILY_PLAN_METHOD",
                                priveRiaEvent)
                            args.putSerializable(
                                "PriveRiaBottomSheetSource",
                                priveRiaSource)
                            bottomSheet.arguments = args
                            bottomSheet.showDialogFragment(activity.supportFragmentManager, "")
                        }
                        activity.paywallShareDataRepository.clearEvent(null)
                    }
                }
            }
            10 -> {
                val insertWeightResponse = value as InsertWeightResponse?
                insertWeightResponse?.let { response ->
                    val user = activity.planViewModel.switchedData.value ?: return@let
                    val advancePercentage = response.advancePercentage
                    // isCompleted is true for any value of 100 or more, but the when below gives a
                    // dialog only for 25 to 99 and exactly 100. For example, 60 falls in 50..74
                    // and gets the middle texts and image. 80 uses the same two strings with
                    // another image. 10, 130 or null give no dialog.
                    val isCompleted = advancePercentage != null && advancePercentage >= 100
                    val progressInfo =
                        when (advancePercentage) {
                            in 25..49 ->
                                Triple(
                                    activity.getString(2132083549),
                                    activity.getString(2132083550),
                                    2131231398)
                            in 50..74 ->
                                Triple(
                                    activity.getString(2132083553),
                                    activity.getString(2132083554),
                                    2131231399)
                            in 75..99 ->
                                Triple(
                                    activity.getString(2132083553),
                                    activity.getString(2132083554),
                                    2131231400)
                            // At 100 the message is built from the current phase. If no mass unit
                            // can be resolved, the whole result is null and no dialog appears.
                            100 -> {
                                val currentPhase = user.fetchCurrentPhase()
                                val diet = user.preferences
                                val preferences = diet?.metricPreferences
                                val massUnit = preferences?.fetchMassVolumeToShow()
                                if (massUnit == null) {
                                    null
                                } else {
                                    // The sign is dropped from the weight change here. Direction
                                    // comes from addTxt, which picks the first string only when
                                    // weightChange is above zero, so a change of exactly zero
                                    // takes the second string.
                                    val averageWeekWeight = app.util.UnitConverter.formatNumber(Math.abs(currentPhase.weightChange()), 1).toString() + " " + massUnit
                                    val addTxt =
                                        if (currentPhase.weightChange() > 0.0) activity.getString(2132083338)
                                        else activity.getString(2132083339)
                                    val message =
                                        if (user.diet.phaseStartDateUTC != null) {
                                            val weeksTxt =
                                                if (Math.abs(currentPhase.durationWeeks) == 1) activity.getString(2132083792).lowercase()
                                                else activity.getString(2132083805).lowercase()
                                            activity.getString(
                                                2132083547,
                                                addTxt,
                                                averageWeekWeight,
                                                currentPhase.durationWeeks.toString(),
                                                weeksTxt)
                                        } else {
                                            activity.getString(2132083548, addTxt, averageWeekWeight)
                                        }
                                    Triple(
                                        activity.getString(2132083546),
                                        message,
                                        2131231400)
                                }
                            }
                            else -> null
                        }
                    // Button texts depend on isCompleted. Each button gets a GoalDialogAction with
                    // index 0 for positive and 1 for negative, and !isCompleted is passed as
                    // positiveListenerDismiss.
                    progressInfo?.let { (progressTitle, progressMessage, img) ->
                        showCustomDialog(
                            activity,
                            AlertDialobOject(
                                progressTitle,
                                progressMessage,
                                img,
                                positiveString = if (isCompleted) activity.getString(2132086543) else activity.getString(2132084832),
                                negativeString = if (isCompleted) activity.getString(2132086542) else activity.getString(2132083256),
                                positiveListener = GoalDialogAction(isCompleted, activity, 0),
                                negativeListener = GoalDialogAction(isCompleted, activity, 1),
                                positiveListenerDismiss = !isCompleted),
                            false)
                    }
                    // eventPostWeight is cleared even when progressInfo is null, so percentages
                    // outside the mapped ranges are dropped rather than kept.
                    activity.planViewModel.eventPostWeight.update { null }
                }
            }
            11 -> {
                val redirect = value as ProgressTrackerRedirect?
                if (redirect != null) {

                    // Both known redirects navigate the same controller to the same destination
                    // and then pass a different section key to openView. Any other subtype does
                    // nothing but is still cleared below.
                    when (redirect) {
                        is ProgressTrackerRedirect.MacrosRedirect -> {
                            activity.findNavController(2131430142)
                                .navigate(2131430461, null, null)
                            activity.planViewModel
                                .openView("openLastAction")
                        }
                        is ProgressTrackerRedirect.WaterRedirect -> {
                            activity.findNavController(2131430142)
                                .navigate(2131430461, null, null)

                            activity.planViewModel
                                .openView("waterSection")
                        }
                        else -> {}
                    }

                    activity.planViewModel.progressTrackerRedirect.update { null }
                }
            }
            12 -> {
                val screenInsets = value as Int?
                if (screenInsets != null) {
                    // The emitted Int becomes the root view's top margin in pixels, and null
                    // resets it to 0. Assigning layoutParams back is what makes the view lay
                    // itself out again with the new margin.
                    val typedValue = screenInsets
                    val root = activity.binding.root
                    val params = root.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = typedValue
                    root.layoutParams = params
                } else {
                    val root = activity.binding.root
                    val params = root.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = 0
                    root.layoutParams = params
                }
            }
            13 -> {
                val shouldRefresh = value as Boolean?
                if (shouldRefresh != null) {
                    // Before the refresh, a true SHOW_STREAK_BANNER_ANIMATION extra is overwritten
                    // with false, so later reads of this intent see false. The refresh itself runs
                    // on Dispatchers.IO for any non-null value.
                    if (activity.intent.getBooleanExtra("SHOW_STREAK_BANNER_ANIMATION", false)) {
                        activity.intent.putExtra("SHOW_STREAK_BANNER_ANIMATION", false)
                    }
                    val viewModel = activity.dailyRecordViewModel
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.refreshPlan(null)
                    }
                }
            }
            14 -> {
                val status = value as BottomNavigationBarStatus?
                if (status != null) {
                    // GONE and HIDE do the same steps; SCROLL_HIDDEN stores the status and slides
                    // the bar off by its height.
                    when (status) {
                        BottomNavigationBarStatus.GONE -> {
                            activity.bottomNavigationBarStatus = status
                            activity.setNavHostExtended(true)
                            activity.resetBottomBarTranslation()
                            activity.binding.bottomNavigation.setVisibleOrGone(
                                false)
                        }
                        BottomNavigationBarStatus.SCROLL_HIDDEN -> {
                            activity.bottomNavigationBarStatus = status
                            activity.hideBottomBar()
                        }
                        BottomNavigationBarStatus.HIDE -> {
                            activity.bottomNavigationBarStatus = status
                            activity.setNavHostExtended(true)
                            activity.resetBottomBarTranslation()
                            activity.binding.bottomNavigation.setVisibleOrGone(
                                false)
                        }
                        // VISIBLE calls showBottomBar before storing the status, while the other
                        // branches store the status first. A null status takes the same steps as
                        // VISIBLE.
                        BottomNavigationBarStatus.VISIBLE -> {
                            activity.showBottomBar()
                            activity.bottomNavigationBarStatus = status
                        }
                    }
                } else {
                    activity.showBottomBar()
                    activity.bottomNavigationBarStatus = BottomNavigationBarStatus.VISIBLE
                }
            }
            15 -> {
                // The cast needs a non-null Number. A count of 3 creates or reuses the badge,
                // shows 3 and sets both colours. A count of 0 or below creates nothing and only
                // hides and clears an existing badge. Any exception from these badge calls is
                // printed and swallowed.
                val notificationCount = (value as Number).toInt()
                // Shows the count as a badge on the menu item, or hides and clears the badge.
                try {
                    if (notificationCount > 0) {
                        val badgeDrawable = activity.binding.bottomNavigation.getOrCreateBadge(2131430226)
                        badgeDrawable.setVisible(true)
                        badgeDrawable.number = notificationCount
                        badgeDrawable.backgroundColor =
                            ContextCompat.getColor(activity.applicationContext, 2131100010)
                        badgeDrawable.badgeTextColor =
                            ContextCompat.getColor(activity.applicationContext, 2131099868)
                    } else {
                        val badgeDrawable = activity.binding.bottomNavigation.getBadge(2131430226)
                        if (badgeDrawable != null) {
                            badgeDrawable.setVisible(false)
                            badgeDrawable.clearNumber()
                        }
                    }
                } catch (e: Exception) {
                    println(e)
                }
            }
            else -> {
                // Only the fallback branch reaches this cast, so a collector built with an index
                // outside 0 to 15 must be given MealFilterType values or null.
                val mealFilter = value as MealFilterType?
                if (mealFilter != null) {
                    val planIcon =
                        activity.binding.bottomNavigation.menu.findItem(2131430222)
                    // Entries are matched by ordinal, not by constant. Ordinal 4 leaves the icon
                    // and title unchanged, and an ordinal above 5 throws
                    // NoWhenBranchMatchedException.
                    when (mealFilter.ordinal) {
                        0 -> {
                            planIcon.setIcon(2131232790)
                            planIcon.setTitle(2132087443)
                        }
                        1 -> {
                            planIcon.setIcon(2131233557)
                            planIcon.setTitle(2132087381)
                        }
                        2 -> {
                            planIcon.setIcon(2131232484)
                            planIcon.setTitle(2132087082)
                        }
                        3 -> {
                            planIcon.setIcon(2131232625)
                            planIcon.setTitle(2132087365)
                        }
                        4 -> {}
                        5 -> {
                            planIcon.setIcon(2131232622)
                            planIcon.setTitle(2132088634)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // With no filter, the last stored key is restored. search_database is used
                    // both when the key is missing and when null comes back, and the key is mapped
                    // through MealFilterType.fromKey before setMealFilterType.
                    val lastAction =
                        activity.sharedPreferences.prefs
                            .getString("lastActionDatabaseNavbar", "search_database")
                            ?: "search_database"
                    activity.planViewModel
                        .setMealFilterType(MealFilterType.fromKey(lastAction))
                }
            }
        }
    }
}
