package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.barcode.callbacks.ScanRepository
import androidx.transition.AutoTransition
import androidx.transition.Transition
import app.database.coroutines.DatabaseViewModel
import app.database.coroutines.IngredientSelectionViewModel
import app.database.coroutines.LogItemSheetCallback
import app.database.coroutines.postEvent
import app.format.PermissionChecker
import app.meal.MealFilterType
import app.menu.coroutines.UserDataViewModel
import app.nutrition.tasks.TallariaLogViewModel
import app.onboarding.tutorial.LogItemBottomSheetCallbacks
import app.onboarding.tutorial.LogItemBottomSheetLazyValues
import app.plan.coroutines.PlanViewModel
import app.rechange.RechangeViewModel
import app.taldaria.SharePlanViewModel
import app.ui.timers.TallariaVoiceFragment
import app.ui.binding.BottomSheetLogItemBinding
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealLog
import onboarding.OnBoardingViewModel

/**
 * The sheet that logs food into a meal: the search, recents, voice, database and exchange
 * screens are shown one at a time in its content container, above the tab selector. The
 * launch arguments and the screens are read lazily through [LogItemBottomSheetLazyValues],
 * the permission result and the window insets go through [LogItemBottomSheetCallbacks].
 */
class LogItemBottomSheet : BaseBottomSheet() {

    companion object {
        /**
         * [meal] is the meal the food is logged into (null lets the sheet use the day's first
         * meal), [lastAction] the tab to open with and [openSpecificView] a screen key such as
         * "openTallariaVoice" or "dataBaseFavorites".
         */
        fun newInstance(
            meal: Meal?,
            lastAction: MealFilterType?,
            isFromPlanTutorial: Boolean,
            isFromPlanFragment: Boolean,
            openSpecificView: String?,
        ): LogItemBottomSheet = LogItemBottomSheet().apply {
            arguments = Bundle().apply {
                meal?.let { putSerializable("ARGS_MEALS", it) }
                lastAction?.let { putSerializable("ARGS_LAST_ACTION", it) }
                putBoolean("ARGS_IS_FROM_PLAN_TUROAIL_FRAGMENT", isFromPlanTutorial)
                putBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", isFromPlanFragment)
                putString("OPEN_SPECIFIC_VIEW", openSpecificView)
            }
        }
    }

    private var _binding: BottomSheetLogItemBinding? = null
    val binding get() = _binding!!

    val planViewModel: PlanViewModel get() = mPlanViewmodel
    val databaseViewModel: DatabaseViewModel by activityViewModels()
    val tallariaLogViewModel: TallariaLogViewModel by activityViewModels()
    /** The tab handlers reach the Tallaria view model under this name. */
    fun tallariaViewModel(): TallariaLogViewModel = tallariaLogViewModel
    val permissionsManager: PermissionChecker by lazy { PermissionChecker(requireContext()) }
    val sharePlanViewModelLazy: Lazy<SharePlanViewModel> = activityViewModels()

    // Launch arguments; each index is the branch of LogItemBottomSheetLazyValues that reads it.
    val isFromPlanSearchBar: Boolean by lazy { lazyValue(0) as Boolean }
    val forceRecipeSuggestionsLazy: Lazy<Boolean> = lazy { lazyValue(1) as Boolean }
    val isFromAddingFoodTallariaLazy: Lazy<Boolean> = lazy { lazyValue(2) as Boolean }
    val isFromPlanFragment: Boolean by lazy { lazyValue(3) as Boolean }
    val isAddingIngredientsToRecipe: Boolean by lazy { lazyValue(4) as Boolean }
    val isFragment: Boolean by lazy { lazyValue(5) as Boolean }
    val lastAction: MealFilterType? by lazy { lazyValue(7) as MealFilterType? }
    val mealLazy: Lazy<Meal?> = lazy { lazyValue(8) as Meal? }
    val openSpecificViewLazy: Lazy<String?> = lazy { lazyValue(9) as String? }
    val forceOpenKeyboardLazy: Lazy<Boolean> = lazy { lazyValue(10) as Boolean }
    val isFromPlanTutorial: Boolean by lazy { lazyValue(18) as Boolean }

    private fun lazyValue(kind: Int): Any? = LogItemBottomSheetLazyValues(this, kind).invoke()

    // The screens the sheet can show; the one in the content container is activeFragment.
    var searchFragment: Fragment? = null
    var recentsFragment: Fragment? = null
    var voiceFragment: Fragment? = null
    var databaseFragment: Fragment? = null
    var exchangeFragment: Fragment? = null
    var rechangeSheet: Fragment? = null
    var barcodeFragment: Fragment? = null
    var logItemsSheet: Fragment? = null
    var belderiaFragment: Fragment? = null
    var tallariaVoiceFragment: Fragment? = null
    var activeFragment: Fragment? = null

    /** The tab handlers compare the chosen screen with this one before rebuilding it. */
    val currentFragment: Fragment? get() = activeFragment

    /** The fragment that opened the sheet, when it was shown from a fragment's own manager. */
    val callerFragment: Fragment? get() = parentFragment

    /** Foods picked in the database while Tallaria is open, saved with the Tallaria items. */
    val pendingIngredients = mutableListOf<Food>()

    var isDialogShowing = false
    var isFromVoice = false
    var pendingExpand = false
    var tallariaResultsShown = false
    var isProcessingAction = false

    // Read by LogItemSheetCallback while the sheet is dragged down.
    var isHideEnabled = true
    var hasUnsavedChanges = false
    var discardShown = false

    /** Asks for the microphone; LogItemBottomSheetCallbacks opens the voice screen once granted. */
    @Suppress("UNCHECKED_CAST")
    val recordAudioPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        LogItemBottomSheetCallbacks(this, 0) as ActivityResultCallback<Boolean>,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetLogItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // BaseBottomSheet assigns the behaviour when the dialog is shown; the drag callback
        // joins it then.
        dialog.setOnShowListener {
            mBottomSheetBehavior = BottomSheetBehavior.from(
                dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
            )
            mBottomSheetBehavior.addBottomSheetCallback(LogItemSheetCallback(this, dialog))
            if (pendingExpand || isFromPlanTutorial) {
                mBottomSheetBehavior.skipCollapsed = true
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                pendingExpand = false
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isCoreDataAvailable()) {
            setupViews()
            setupObservers()
            setupListeners()
        }
    }

    override fun setupViews() {
        // Opened from the plan the bottom navigation stays under the sheet (kind 1); elsewhere
        // the sheet reaches the navigation bar (kind 2).
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            LogItemBottomSheetCallbacks(this, if (isFromPlanFragment) 1 else 2),
        )
        binding.hint.visibility = if (isFromPlanTutorial) View.GONE else View.VISIBLE
        // A database key (the search tab, or favourites and own foods) opens the database;
        // any other start opens the suggestions to exchange.
        if (lastAction == MealFilterType.SEARCH_DATABASE || openSpecificViewLazy.value?.startsWith("dataBase") == true) {
            showDatabase()
        } else {
            showRechange()
        }
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
    }

    /** Moves the sheet to [state], one of BottomSheetBehavior's STATE_ values. */
    fun setState(state: Int) {
        mBottomSheetBehavior.state = state
    }

    fun isExpanded(): Boolean = mBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED

    fun isBottomSheetExpanded(): Boolean = isExpanded()

    /** The sender tag the database screen puts on the ingredients it picks for this sheet. */
    val sheetTag: String? get() = tag

    /** The sender id the tutorial's step filter lets through: this sheet's own tag. */
    val selectedKey: String? get() = sheetTag

    /** The database view model under the name the tutorial's collectors read its events by. */
    fun sharedViewModel(): DatabaseViewModel = databaseViewModel

    /** Picks from the ingredient selection, sent with the id of the sheet they are for. */
    val ingredientSelectionViewModel: Lazy<IngredientSelectionViewModel> = activityViewModels()

    /** The Tallaria view model under the name the drag callback reads its recorder by. */
    fun getItemViewModel(): TallariaLogViewModel = tallariaLogViewModel

    /**
     * The menu's view model: its floating navigator is shared by every log sheet, and only the
     * sheet whose [fragmentId] is its currentId (the one resumed last) reacts to it.
     */
    fun menuViewModel(): UserDataViewModel = mMenuSharedViewModels

    /** This sheet's own id for claiming the menu's navigator. */
    val fragmentId: Int = View.generateViewId()

    override fun onResume() {
        super.onResume()
        menuViewModel().currentId = fragmentId
    }

    /** Tallaria is open in the sheet (the database view model's flag). */
    fun isTallariaMode(): Boolean = databaseViewModel.isTallariaVisible.value

    /** The sheet logs a log item (opened over the log items list). */
    fun isFromLogItem(): Boolean = databaseViewModel.isLogItemOpen.value

    fun isBarcodeEnabled(): Boolean = sharedPreferences.isBarcodeEnabled()

    /** Opened from the plan (planner mode: the last tab is kept as the navbar's). */
    fun isFromPlanner(): Boolean = isFromPlanFragment

    fun isPlannerMode(): Boolean = isFromPlanFragment

    /** The last input was spoken: the navigator reopens Tallaria by voice. */
    val isVoiceInput: Boolean get() = isFromVoice

    fun showDatabaseSearch() = showDatabase()

    /** Stops a live Tallaria recording (the sheet is dragged away). */
    fun stopRecording() {
        tallariaLogViewModel.audioRecorder.value?.stopRecording(requireContext().cacheDir)
    }

    /** The database search (LogItemBottomSheetLazyValues builds it once, with the meal and date). */
    fun showDatabase() {
        showScreen(databaseFragment ?: lazyValue(16) as Fragment)
    }

    /** The suggestions to exchange for the meal's food (built once, like the database). */
    fun showRechange() {
        rechangeSheet = exchangeFragment ?: lazyValue(17) as Fragment
        showScreen(rechangeSheet!!)
    }

    private fun showScreen(fragment: Fragment) {
        if (!isAdded || isStateSaved || activeFragment === fragment) return
        childFragmentManager.beginTransaction()
            .replace(R.id.fcvLogMealContent, fragment)
            .commitAllowingStateLoss()
        activeFragment = fragment
    }

    /** Forgets the screen in the content container once its removal is committed. */
    fun removeChildFragment() {
        activeFragment = null
    }

    /**
     * Back leaves a screen stacked inside the sheet first; with none, the key is not consumed
     * and the dialog closes as usual.
     */
    fun handleKey(keyCode: Int): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (childFragmentManager.backStackEntryCount == 0) return false
        childFragmentManager.popBackStack()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** The tab handlers (SheetActionHandler) build a screen with prepareX before showX shows it. */

    /** The suggestions to exchange, built once ([showRechange] shows them). */
    fun prepareRechange() {
        rechangeSheet = exchangeFragment ?: lazyValue(17) as Fragment
    }

    /** The database search, built once ([showDatabase] shows it). */
    fun prepareDatabase() {
        if (databaseFragment == null) lazyValue(16)
    }

    /** The barcode scanner, built once, embedded in this sheet and logging to it (BarcodeFragment's own arguments). */
    fun prepareScanner() {
        if (barcodeFragment == null) {
            barcodeFragment = BarcodeFragment().apply {
                arguments = bundleOf("ARG_FROM_LOG_ITEM" to true, "ARG_IS_EMBEDDED" to true)
            }
        }
    }

    fun showScanner() {
        prepareScanner()
        showScreen(barcodeFragment!!)
    }

    /** The typed log (one text box per meal), built once; ARGS_FROM_PLAN is the one argument it requires. */
    fun prepareLogFoods() {
        if (logItemsSheet == null) {
            logItemsSheet = TallariaLogItemsBottomSheet().apply {
                arguments = bundleOf(TallariaLogItemsBottomSheet.ARGS_FROM_PLAN to isFromPlanFragment)
            }
        }
    }

    fun showLogFoods() {
        prepareLogFoods()
        showScreen(logItemsSheet!!)
    }

    /**
     * The camera screen (barcode or photo, BarcodeAndDraletoBelderiaFragment), built once for this
     * sheet: opened from the log item sheet, in planner mode when the sheet is.
     */
    fun showBelderiaUi() {
        if (belderiaFragment == null) {
            belderiaFragment = BarcodeAndDraletoBelderiaFragment().apply {
                arguments = bundleOf("ARGS_IS_FROM_LOG_ITEM" to true, "ARGS_IS_FROM_PLANNER" to isFromPlanFragment)
            }
        }
        showScreen(belderiaFragment!!)
    }

    /** The next input is spoken (LogItemEventCollector's "openTallariaVoice"): [isFromVoice] picks the voice save. */
    fun setTallariaVoiceUi() {
        isFromVoice = true
    }

    /** Opens Tallaria by voice: the microphone is asked for, and LogItemBottomSheetCallbacks opens the voice screen once granted. */
    fun showTallariaVoice() {
        recordAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
    }

    /**
     * The user discarded the unsaved changes in LogItemSheetCallback's prompt: the sheet is
     * released and closes (guess: closing, as the drag that raised the prompt asked for).
     */
    fun resetBottomSheetState() {
        hasUnsavedChanges = false
        mBottomSheetBehavior.isDraggable = true
        mBottomSheetBehavior.isHideable = true
        dismiss()
    }

    /**
     * A food was picked for this sheet (LogItemEventCollector kind 0): the database view model's
     * ingredient refresh signal is sent (guess: the screen that lists the picked foods redraws on it).
     */
    fun refreshIngredients() {
        databaseViewModel.refreshIngredients.postEvent(true)
    }

    /** Tallaria's typed input was chosen (TallariaInputMode.TALLARIA_LOG_TEXT): the typed log is shown (guess: the text input is [showLogFoods]'s sheet). */
    fun showDefaultInput() = showLogFoods()

    /** The transition the selector's rows widen with (SheetActionHandler); TransitionManager's default. */
    val transitionSpec: Transition = AutoTransition()

    /**
     * The view model the sheet's insets listener (LogItemBottomSheetCallbacks) gives the navigation bar's
     * height to. Guess: the activity's [SharePlanViewModel] ([sharePlanViewModelLazy]), the one of the
     * sheet's view models that holds a navigationBarHeight.
     */
    val textToFoodViewModel: SharePlanViewModel get() = sharePlanViewModelLazy.value

    /** The sheet's own UI events (LogItemEventCollector handles and clears them). */
    val uiState = LogItemSheetUiState()

    /**
     * The meal logs the Tallaria items go to (TallariaLogItemsBottomSheet sets them in the Tallaria view
     * model when a meal is chosen).
     */
    fun getSelectedItems(): List<MealLog> = tallariaLogViewModel.mealItems

    /** The save prompt's "save" (LogItemBottomSheetLazyValues kind 15): the voice meal logs go into the pending daily record. */
    fun saveVoiceItems() {
        tallariaLogViewModel.saveDailyRecordIfPresent(getSelectedItems())
    }

    /** The same for the typed logs, saved as TallariaLogItemsBottomSheet saves them. */
    fun saveTextItems() {
        tallariaLogViewModel.saveDailyRecordIfPresent(getSelectedItems())
    }

    /**
     * The voice screen (LogItemBottomSheetLazyValues kind 13), with the arguments the permission callback
     * (LogItemBottomSheetCallbacks) gives it: from the plan or not, the meal, and whether it is a fragment.
     */
    fun createVoiceFragment(): Fragment = TallariaVoiceFragment().apply {
        arguments = bundleOf("ARGS_IS_FROM_PLAN_FRAGMENT" to isFromPlanFragment, "IS_FRAGMENT" to isFragment).apply {
            mealLazy.value?.let { putSerializable("ARGS_MEAL", it) }
        }
    }

    private val onBoardingViewModel: OnBoardingViewModel by activityViewModels()

    /**
     * The planner tutorial's view model, whose current step gates the sheet's events. Guess: the
     * activity's OnBoardingViewModel, which CountCaloriesTutorialFragment (the tutorial that opens this
     * sheet) calls its tutorialViewModel.
     */
    fun tutorialViewModel(): OnBoardingViewModel = onBoardingViewModel

    /** The tutorial step the sheet belongs to (guess: the step when the sheet first asked for it). */
    val sheetStep: Int by lazy { tutorialViewModel().currentStep }

    /** The exchange screen's view model (activity-scoped, as RechangeBottomSheet holds it); the navigator's position goes to it. */
    val rechangeViewModel: RechangeViewModel by activityViewModels()

    /**
     * The database screen reloads its selected tab (LogItemEventCollector, after the database search is
     * shown). Guess: through the menu's refreshDatabaseEvent, on whose true DatabaseFragment reloads it.
     */
    fun refreshDatabase() {
        menuViewModel().refreshDatabaseEvent.postValue(true)
    }

    /** The id LogItemEventCollector logs beside the database view model's current log item id (guess: this sheet's [sheetTag]). */
    val logItemId: String? get() = sheetTag

    /**
     * The sheet's own view model under the names its collectors and drag callback read it by (LogItemRecordsCollectorLambda,
     * LogItemTallariaCollectorLambda, TutorialStepCollector, MultiSheetCallback). Guess: it is [uiState], whose events
     * those collectors' kinds (12, 13, 1) clear once handled.
     */
    val viewModel: LogItemSheetUiState get() = uiState

    fun itemsViewModel(): LogItemSheetUiState = uiState

    val logItemBottomSheetViewModel: LogItemSheetUiState get() = uiState

    /**
     * The activity's barcode scan state, the one the camera screen the sheet shows ([showBelderiaUi]) scans
     * with (BarcodeAndDraletoBelderiaFragment.barcodeViewModel); LogItemEventCollector starts a pending scan on it.
     */
    val scanRepository: Lazy<ScanRepository> = activityViewModels()

    /** Guess: whether the tab selector is in its compact layout, whose rows and labels SheetActionHandler leaves as laid out. */
    var compactSelector = false

    fun isCompact(): Boolean = compactSelector

    /** Guess: hides the tab selector row (clSelector), as SheetActionHandler does when the navigator is hidden. */
    fun hideSelector() {
        _binding?.clSelector?.visibility = View.GONE
    }

    /** Guess: the database view model's confirmation (LogItemEventCollector kind 4) closes the sheet, the log being done. */
    fun onConfirmed() {
        dismiss()
    }

    /** Guess: once the camera screen shows ([showBelderiaUi]), its tab is the chosen one, as the selector's scanner tab sets it (tabState 2). */
    fun showBelderiaOptions() {
        mPlanViewmodel.tabState.value = 2
    }

    /** Guess: a new screen in the content container starts with the Tallaria separator gone, until it reports it can scroll (LogItemEventCollector kind 10). */
    fun refreshLogItemState() {
        _binding?.viewSeperatorTallaria?.visibility = View.GONE
    }

    /** The launch source of the sheet ("" when none was given). */
    class SourceArgs(val source: String)

    /** Guess: the source is the "ARGS_SOURCE" argument, the key the app's other sheets read their source by. */
    val sourceArgs: SourceArgs by lazy { SourceArgs(arguments?.getString("ARGS_SOURCE", "") ?: "") }
}
