package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner

import app.meal.MealFilterType
import android.os.Bundle
import app.food.FoodDetailDialog
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import com.dalrivo.technologies.Draleto.refactor.core.worker.SyncDailyRecordsWorker
import android.content.Intent
import app.di.FragmentComponentImpl
import app.fasting.FastingViewModel
import app.format.PermissionChecker
import app.notifications4.showDialogFragment
import app.paywall.ClickDispatcher
import app.notifications4.showDialogFragmentSafely
import app.dialogs.NpsDialogFragment
import app.plan.coroutines.CollectPlanFlowCoroutine
import app.plan.coroutines.DebouncedPlanCollector
import app.plan.coroutines.LoadDailyRecordLambda2
import app.plan.coroutines.NpsCheckCoroutine
import app.plan.coroutines.ObservePlanFlowWithLifecycle
import app.plan.coroutines.PlanFlowCollector2
import app.plan.coroutines.PlanFlowCollector3
import app.plan.coroutines.PlanFragmentAction
import app.plan.coroutines.PlanFragmentActionLambda
import app.plan.coroutines.PlanFragmentActions
import app.plan.coroutines.PlanFragmentContent
import app.plan.coroutines.PlanResultCallback
import app.plan.coroutines.PlanViewModel
import app.plan.streaks.StreaksBottomSheet
import app.plan.coroutines.collectPlanEvents
import app.plan.coroutines.collectWithLifecycle
import app.paywall3.PayWallViewModel
import app.calories.ConfigurePlanViewModel
import app.taldaria.SharePlanViewModel
import app.ui.hiltbase.LoadingDialog
import account.AccountViewModel
import belderia.BelderiaViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import draleto.domain.coach.ObvaBexViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.database.coroutines.DatabaseViewModel
import referral.sheet.ReferralBottomSheetFragment
import java.util.Date
import com.dalrivo.technologies.Draleto.refactor.core.bases.AuthenticationHelper

/**
 * The plan tab of the menu: the day's meals, calendar and planner, drawn in Compose
 * (PlanFragmentContent), with the observers, collectors and result launchers of the
 * app.plan.coroutines classes that act on it.
 */
class PlanFragment : BaseFragment() {

    /** The activity's plan view model (the same instance as [mPlanViewmodel]). */
    val planViewModel: PlanViewModel
        @JvmName("planViewModel") get() = mPlanViewmodel

    fun getPlanViewModel(): PlanViewModel = planViewModel

    /**
     * The activity's database view model: the plan presets the log sheet's meal in it (setCount) and
     * reads the day's unlocked recipes from it; PlanItemClickHandler holds it as databaseViewModel.
     */
    val menuViewModel: DatabaseViewModel by activityViewModels()
    /** The plan's "save meal" (PlanFragmentAction) hands the meal to the same database view model: [menuViewModel]. */
    val mealsViewModel: DatabaseViewModel get() = menuViewModel
    /** The activity's plan configuration: PlanObserver pushes the user's settings to it (updatePreferences) and syncs Health Connect, as ProgressFragmentObserver does. */
    val progressViewModel: ConfigurePlanViewModel by activityViewModels()
    val fastingViewModel: FastingViewModel by activityViewModels()
    val waitingRoomViewModel: SharePlanViewModel by activityViewModels()
    /** The activity's billing view model: products, the temporary discount, the purchase migration. */
    val discountViewModel: PayWallViewModel by activityViewModels()

    // Read through value by their callers, so they are created on first use.
    val sharedViewModel: Lazy<ObvaBexViewModel> = activityViewModels()
    val belderiaViewModelLazy: Lazy<BelderiaViewModel> = activityViewModels()
    val draletoCoachViewModel: Lazy<AccountViewModel> = activityViewModels()

    val bottomSheetStateManager = BottomSheetStateManager()

    /** The app's permission checker, taken from the application component. */
    val permissionsManager: PermissionChecker by lazy {
        (generatedComponent() as FragmentComponentImpl).appComponent.permissionCheckerProvider.get() as PermissionChecker
    }

    /** The view models and helpers that the plan's composables read (PlanFragmentActionLambda case 0). */
    val composeParams: ComposeParams by lazy { PlanFragmentActionLambda(this, 0).invoke() as ComposeParams }

    // One launcher per activity that reports back; PlanResultCallback's kind tells them apart.
    val profileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PlanResultCallback(this, 0))
    val fastingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PlanResultCallback(this, 1))
    val checkInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PlanResultCallback(this, 2))
    val planBackgroundLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PlanResultCallback(this, 3))
    val compareLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PlanResultCallback(this, 4))
    val payWallLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PlanResultCallback(this, 5))

    /** Emitted to open the fasting screen and the gamification (streaks) sheet from notifications. */
    val fastingEvent = MutableSharedFlow<Boolean?>(extraBufferCapacity = 1)
    val gamificationEvent = MutableSharedFlow<Boolean?>(extraBufferCapacity = 1)

    var selectedDatePlan: Date = Date()
    var areObserversSetUp = false
    var isAwaitingPlanState = true
    var isDailyRecordUpdatedFromRealtime = false
    var isFragmentResumed = false
    var isNpsSheetPending = false
    var isSyncRequested = false
    var winbackPaywallShown = false

    var loadingDialog: DialogFragment? = null
    var currentDialog: DialogFragment? = null
    var planPagerAdapter: LoadingDialog? = null
    var likFoodExtra: Button? = null
    var vSpaceButtonLikeFoodExtra: View? = null

    /** The plan's views, set in onCreateView. */
    lateinit var binding: FragmentPlanTabBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPlanTabBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent { PlanFragmentContent(4, this@PlanFragment).invoke() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        // Observers wait for the first busy plan state unless they are already registered.
        if (!areObserversSetUp) setupObservers()
        viewLifecycleOwner.lifecycleScope.launch { NpsCheckCoroutine(this@PlanFragment).run() }
    }

    override fun onResume() {
        super.onResume()
        isFragmentResumed = true
        mSharedPreferences.prefs.edit()
            .putInt("countTimesInPrincipalFragment", mSharedPreferences.prefs.getInt("countTimesInPrincipalFragment", 0) + 1)
            .apply()
    }

    override fun onPause() {
        isFragmentResumed = false
        super.onPause()
    }

    override fun onDestroyView() {
        // The observers and collectors end with this view; the next view registers its own.
        areObserversSetUp = false
        super.onDestroyView()
    }

    override fun setupViews() {
        planViewModel.setCurrentDate(selectedDatePlan, shouldReloadViewPager = true)
    }

    override fun setupListeners() {
        // The undo banner puts back the meal item deleted last.
        binding.undoBanner.setOnClickListener(ClickDispatcher(this, 18))
        parentFragmentManager.setFragmentResultListener("openLogBottomItem", viewLifecycleOwner, PlanFragmentActions(this, 0))
        parentFragmentManager.setFragmentResultListener("openUniversalSearch", viewLifecycleOwner, PlanFragmentActions(this, 1))
        parentFragmentManager.setFragmentResultListener("updateFasting", viewLifecycleOwner, PlanFragmentActions(this, 2))
    }

    override fun setupObservers() {
        areObserversSetUp = true
        val owner = viewLifecycleOwner
        mMenuSharedViewModels.openViewTabPlan.observe(owner) { PlanFragmentAction(this, 0).invoke(it) }
        planViewModel.errorEvent.observe(owner) { PlanFragmentAction(this, 4).invoke(it) }
        planViewModel.pairValue.observe(owner) { PlanFragmentAction(this, 20).invoke(it) }
        planViewModel.userLiveData.observe(owner) { PlanFragmentAction(this, 23).invoke(it) }
        // The billing view model's migration signals: the payment start (13) and the purchase migration flag (14).
        discountViewModel.paymentStartDate.observe(owner) { PlanFragmentAction(this, 13).invoke(it) }
        discountViewModel.mustShowMigration.observe(owner) { PlanFragmentAction(this, 14).invoke(it) }
        // The statuses of the plan's one-time sync work (PlanViewModel.syncDailyRecords, kind 3 keeps the one whose
        // id is syncWorkId): WorkManager tags every request with its worker's class name.
        WorkManager.getInstance(requireContext())
            .getWorkInfosByTagLiveData(SyncDailyRecordsWorker::class.java.name)
            .observe(owner) { PlanFragmentAction(this, 3).invoke(it) }
        // The undo banner shows while a deleted meal item can still be put back.
        planViewModel.deletedMealItem.observe(owner) { deleted -> binding.undoBanner.isVisible = deleted != null }
        val scope = owner.lifecycleScope
        scope.launch { collectPlanEvents(this@PlanFragment) }
        scope.launch { collectWithLifecycle(this@PlanFragment) }
        scope.launch { CollectPlanFlowCoroutine(this@PlanFragment).invoke(this) }
        scope.launch { ObservePlanFlowWithLifecycle(this@PlanFragment).collect() }
        scope.launch { DebouncedPlanCollector(this@PlanFragment).collect() }
        scope.launch { PlanFlowCollector2(this@PlanFragment).invoke() }
        scope.launch { PlanFlowCollector3(this@PlanFragment).collect() }
    }

    /** True while the fragment can show a sheet under [tag] and none with that tag is showing. */
    fun canShowBottomSheet(tag: String): Boolean =
        isAdded && !parentFragmentManager.isStateSaved && parentFragmentManager.findFragmentByTag(tag) == null

    /** Opens the log-item sheet for [meal], preset with [filterType]. */
    fun showLogItemSheet(meal: Meal?, filterType: MealFilterType?, isFromSearch: Boolean) {
        if (!canShowBottomSheet("LOGITEMBOTTOMSHEET")) return
        val sheet = LogItemBottomSheet.newInstance(meal, filterType, isFromSearch, false, null)
        showDialogFragment(sheet, parentFragmentManager, "LOGITEMBOTTOMSHEET")
    }

    /** Opens the streaks sheet (the tap on the streak counter). */
    fun openStreaks() {
        if (canShowBottomSheet("StreaksBottomSheetTag")) {
            showDialogFragment(StreaksBottomSheet(), parentFragmentManager, "StreaksBottomSheetTag")
        }
    }

    /** Opens the referral sheet; [source] is what the sheet reports as its opener. */
    fun showReferralSheet(source: String): Boolean {
        val tag = ReferralBottomSheetFragment::class.java.simpleName
        if (!canShowBottomSheet(tag)) return false
        val sheet = ReferralBottomSheetFragment().apply { arguments = bundleOf("ARGS_SOURCE" to source) }
        sheet.show(parentFragmentManager, tag)
        return true
    }

    /**
     * Opens the calories settings menu (the plan-generation alerts' "change requirements" button),
     * as the plan action for that menu does.
     */
    fun showModalCalories() {
        mMenuSharedViewModels.openView("caloriesSettings")
    }

    /** A plan shared with the user was saved into their own days: the day on screen is reloaded. */
    fun handleSavedPlanState(isSaved: Boolean?) {
        if (isSaved != true) return
        waitingRoomViewModel.savedState.value = null
        planViewModel.refreshDailyRecord()
    }

    /** A new plan was finished (made or changed elsewhere): the day on screen is reloaded. */
    fun handleFinishedPlanEvent(isFinished: Boolean?) {
        if (isFinished == true) planViewModel.refreshDailyRecord()
    }

    /** Reloads the active day's record from storage into the plan. */
    suspend fun loadDailyRecord() {
        LoadDailyRecordLambda2(this).invoke()
    }

    /** Handles the day picked in the calendar: it becomes the plan's current date. */
    fun onDateSelectedChange(date: Date) {
        selectedDatePlan = date
        planViewModel.setCurrentDate(date, shouldReloadViewPager = true)
    }

    /**
     * A dynamic link's food (ChangeObserver 0): its detail dialog, with the food under "MEAL_ITEM", shown as the
     * product list shows a food's detail.
     */
    fun showFoodDescription(food: Food) {
        FoodDetailDialog.newInstance()
            .apply { arguments = Bundle().apply { putSerializable("MEAL_ITEM", food) } }
            .show(parentFragmentManager, "TAG_FOOD_DESCRIPTION")
    }

    companion object {
        /** Opens the NPS survey sheet, with no source, as the NPS notification does. */
        @JvmStatic
        fun showNpsSheet(fragment: PlanFragment) {
            val sheet = NpsDialogFragment()
            sheet.arguments = Bundle().apply { putString("NPS_SOURCE", null) }
            showDialogFragmentSafely(fragment, sheet, "", false)
        }
    }

    /**
     * The "modify requirements" button of the plan's network-error alert (PlanResultHandler):
     * [showModalCalories], as the alerts of the other planner failures open it.
     */
    fun configuration() = showModalCalories()

    /**
     * The referral notifications' tap (ids 40 and 53, "referral_25_hour_after"): the referral sheet
     * with [source] as its opener ([showReferralSheet]).
     */
    fun openWithSource(source: String) = showReferralSheet(source)

    /**
     * The signed-out user (PlanFlowCollector4 0's AuthUnauthenticated, PlanObserver 5's false answer):
     * [AuthenticationHelper]'s session-expired alert, whose OK runs the forced logout of
     * PlanFragmentActionLambda 3 (its loading dialog, then the account check of PlanObserver 13).
     * Guess: that case is the alert's follow-up, as nothing else starts it.
     */
    fun showConfirmDialog() {
        val host = activity ?: return
        AuthenticationHelper.handleSessionExpired(host, mSharedPreferences) {
            PlanFragmentActionLambda(this, 3).invoke()
        }
    }
}
