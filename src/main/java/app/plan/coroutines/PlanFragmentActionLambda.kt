/*
 * Runs one of many plan fragment actions, chosen by a case index fixed at construction, so one
 * class can serve as many different callbacks. invoke returns Any. Case 0 builds the compose
 * parameters and case 15 returns showCalendarSheet's result. Cases 21 to 23 and the fallback
 * return the sheet-show result or false. The other cases return Unit after their side effect.
 * Several cases create PlanObserver, FragmentActionLambda, AlertActionLambda or another instance
 * of this class with their own indices, so these numbers form a routing table: changing an index
 * changes which behaviour runs.
 */
package app.plan.coroutines

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityOptionsCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.bundleOf
import com.dalrivo.technologies.Draleto.refactor.ui.activities.ProfilePlanActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.SmartFeaturesFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view.SyncPlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import app.planner.PlanUiStateHolder
import app.sheet.NotificationPermissionBottomSheet
import app.taldaria.ShareDialogFragment
import app.model.meal.AllDayShare
import app.notifications4.showAlertDialog
import app.notifications4.showDialogFragment
import app.notifications4.isFragmentResumed
import app.notifications4.startOfDay
import app.ui.hiltbase.LoadingDialog
import app.alerts.AlertActionLambda
import app.actions.FragmentActionLambda
import app.coroutines.observeLiveData
import java.util.Date

/**
 * The fragment's properties are read only when invoke runs, so each call sees the fragment's state
 * at that moment, not at construction.
 */
class PlanFragmentActionLambda(
    private val fragment: PlanFragment,
    private val caseIndex: Int
) : () -> Any {

    /**
     * Every branch returns from inside the when. Unit is returned explicitly because the declared
     * result type is Any.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            // Gathers the fragment's view models and helpers into one parameter object. The
            // referral, subscription, onboarding and plan builder models are read through .value,
            // so they are resolved on this call.
            0 -> return with(fragment) {
                ComposeParams(
                    this,
                    mMenuSharedViewModels,
                    planViewModel,
                    progressViewModel = progressViewModel,
                    referralViewModel = referralViewModel.value,
                    subscriptionViewModel = subscriptionViewModel.value,
                    onboardingViewModel = onboardingViewModel.value,
                    sharedPreferencesDraleto = planViewModel.userRepository.sharedPreferences,
                    fasticViewModel = fastingViewModel,
                    draletoUtilsRefactor = draletoUtilsRefactor,
                    draletoAnalyticsmanager = draletoAnalyticsManager,
                    bottomsheetManager = bottomSheetStateManager,
                    planBuilderViewModel = planBuilderViewModel.value
                )
            }
            1 -> {
                fragment.discountViewModel.refresh()
                return Unit
            }
            // Cases 2 and 14 make the same call, handing the PlanUiStateHolder object to the plan
            // view model.
            2 -> {
                fragment.planViewModel.setUiStateHolder(PlanUiStateHolder)
                return Unit
            }
            3 -> {
                // While the pending flag is true, later invocations return at once, so the dialog
                // and the account observation start no more than once until something clears the
                // flag.
                if (fragment.isNpsSheetPending) return Unit
                fragment.isNpsSheetPending = true
                // The new loading dialog is stored in the fragment's planPagerAdapter property
                // before it is shown.
                val sheetManager = LoadingDialog.newInstance().also { fragment.planPagerAdapter = it }
                sheetManager.showDialogFragment(fragment.parentFragmentManager, "")
                // This check runs after the dialog is shown. If the fragment is detached, has no
                // view or is not resumed, the event and the observer are skipped, because
                // requireContext and viewLifecycleOwner need an attached fragment with a view.
                if (!fragment.isAdded || fragment.view == null || !fragment.isFragmentResumed) return Unit
                // After the event, account data from the coach view model is observed with
                // PlanObserver case 13, bound to the view lifecycle so the observation ends with
                // the view.
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("forcing_logout", null)
                (fragment.draletoCoachViewModel.value.loadAccountData()).observeLiveData(
                    fragment.viewLifecycleOwner,
                    PlanObserver(fragment, 13)
                )
                return Unit
            }
            // Cases 4 and 5 both observe dailyRecordLive but pass PlanObserver indices 16 and 15,
            // so each registers a different reaction to the same record updates.
            4 -> {
                fragment.planViewModel.dailyRecordLive
                    .observeLiveData(fragment.viewLifecycleOwner, PlanObserver(fragment, 16))
                return Unit
            }
            5 -> {
                fragment.planViewModel.dailyRecordLive
                    .observeLiveData(fragment.viewLifecycleOwner, PlanObserver(fragment, 15))
                return Unit
            }
            6 -> {
                fragment.planViewModel.setPlannerLoading(false)
                return Unit
            }
            7 -> {
                fragment.mSharedPreferences.run {
                    // Stores midnight of the current day, so every click on the same day writes
                    // the same value.
                    val time = Date().startOfDay().time
                    prefs.edit().putLong("lastTimeEndDayWasClicked", time).apply()
                }
                return Unit
            }
            // Cases 8, 9, 10, 12 and 13 all do the same two steps: clear the progress loading
            // state, then open the selectFoodsMenu view.
            8 -> {
                fragment.progressViewModel.setLoading(false)
                fragment.mMenuSharedViewModels.openView("selectFoodsMenu")
                return Unit
            }
            9 -> {
                fragment.progressViewModel.setLoading(false)
                fragment.mMenuSharedViewModels.openView("selectFoodsMenu")
                return Unit
            }
            10 -> {
                fragment.progressViewModel.setLoading(false)
                fragment.mMenuSharedViewModels.openView("selectFoodsMenu")
                return Unit
            }
            11 -> {
                fragment.mMenuSharedViewModels.openView("caloriesSettings")
                return Unit
            }
            12 -> {
                fragment.run {
                    progressViewModel.setLoading(false)
                    mMenuSharedViewModels.openView("selectFoodsMenu")
                }
                return Unit
            }
            13 -> {
                fragment.run {
                    progressViewModel.setLoading(false)
                    mMenuSharedViewModels.openView("selectFoodsMenu")
                }
                return Unit
            }
            14 -> {
                fragment.planViewModel.setUiStateHolder(PlanUiStateHolder)
                return Unit
            }
            // Returns whatever showCalendarSheet returns rather than Unit.
            15 -> return fragment.showCalendarSheet()
            16 -> {
                // Built up front but only passed to the alert's positive button, where it can
                // later run case 19 and hide the planner foods.
                val action = PlanFragmentActionLambda(fragment, 19)
                // Outside cooking mode nothing is shown and the case just returns Unit.
                if (fragment.mSharedPreferences.isCookingMode) {
                    val title = fragment.getString(2132088385)
                    val message = fragment.getString(2132088393)
                    val acceptText = fragment.getString(2132088385)
                    val cancelText = fragment.getString(2132083256)
                    // The dialog cannot be cancelled, so it closes only through a button. The
                    // negative button runs AlertActionLambda case 14, and the positive one runs
                    // FragmentActionLambda case 22 with the deferred action.
                    fragment.showAlertDialog(
                        AlertDialobOject(
                            title,
                            message,
                            -1,
                            acceptText,
                            cancelText,
                            onClickListenerNegativeButton = AlertActionLambda(14),
                            onClickListenerPossitiveButton = FragmentActionLambda(22, fragment, action),
                            isCancelable = false,
                            isFullWidth = false
                        )
                    )
                }
                return Unit
            }
            17 -> {
                // The share type carries the localized all-day text. The arguments mark the share
                // as not coming from a screenshot and give its source as day.
                val shareType = AllDayShare(fragment.requireContext().getString(R.string.all_day_shared_from_meal_plan))
                ShareDialogFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("IS_FROM_SCREENSHOT", false)
                        putSerializable("ARGS_INPUT_SHARE_TYPE", shareType)
                        putString("SHARE_BOTTOM_SHEET_SOURCE", "day")
                    }
                }.showDialogFragment(fragment.parentFragmentManager, "ShareBottomSheet")
                return Unit
            }
            18 -> {
                val options = ActivityOptionsCompat.makeCustomAnimation(fragment.requireActivity(), com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim, com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim)
                val analyticsManager = fragment.draletoAnalyticsManager
                // Analytics logging is wrapped so that any exception is only printed and the
                // profile screen still opens.
                try {
                    Log.d("LogEvent", " ======= profileTap ==========")
                    analyticsManager.eventTracker.logEvent(Bundle(), "profileTap")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Starts the profile activity through the fragment's result launcher, using the
                // pop enter and exit animations built above.
                fragment.profileLauncher.launch(Intent(fragment.requireActivity(), ProfilePlanActivity::class.java), options)
                return Unit
            }
            19 -> {
                fragment.planViewModel.setPlannerFoodsVisible(false)
                return Unit
            }
            20 -> {
                fragment.showReferralSheet("MANUAL")
                return Unit
            }
            // Shows the notifications sheet only when canShowBottomSheet allows this tag, then
            // returns the show result. A refusal, or a null show result, makes the case return
            // false.
            21 -> return fragment.canShowBottomSheet("NotificationsFragment")
                .takeIf { it }
                ?.let {
                    val notificationsFragment = NotificationsFragment().apply {
                        arguments = Bundle()
                    }
                    notificationsFragment.showDialogFragment(fragment.parentFragmentManager, "NotificationsFragment")
                }
                ?: false
            // Same gate-then-show pattern, with the sheet class's simple name used both as the key
            // for canShowBottomSheet and as the fragment tag.
            22 -> return NotificationPermissionBottomSheet::class.java.simpleName
                .takeIf { fragment.canShowBottomSheet(it) }
                ?.let { tag ->
                    NotificationPermissionBottomSheet().let { sheet ->
                        sheet.arguments = Bundle()
                        sheet.showDialogFragment(fragment.parentFragmentManager, tag)
                    }
                }
                ?: false
            23 -> return "SmartFeaturesFragment"
                .takeIf { fragment.canShowBottomSheet(it) }
                ?.let { tag ->
                    SmartFeaturesFragment().let { dialogFragment ->
                        dialogFragment.arguments = bundleOf("ARGS_IS_BOTTOM_SHEET", true)
                        // The smart features fragment is shown as a bottom sheet by setting
                        // ARGS_IS_BOTTOM_SHEET to true.
                        dialogFragment.showDialogFragment(fragment.parentFragmentManager, tag)
                    }
                }
                ?: false
            else -> return "SyncPlanFragment".takeIf { fragment.canShowBottomSheet(it) }?.let { tag ->
                SyncPlanFragment().let { dialogFragment ->
                    dialogFragment.arguments = bundleOf("ARGS_IS_BOTTOMSHEET", true)
                    // Reached for every index not matched above, including negatives and anything
                    // over 23. The sync plan fragment gets ARGS_IS_BOTTOMSHEET set to true.
                    dialogFragment.showDialogFragment(fragment.parentFragmentManager, tag)
                }
            } ?: false
        }
    }
}
