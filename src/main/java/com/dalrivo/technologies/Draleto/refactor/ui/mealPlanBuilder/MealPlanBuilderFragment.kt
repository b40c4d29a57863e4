/*
 * Drives the meal-plan builder screen. On setup it sizes a day pager to the weeks of the plan that
 * reach the latest selected date and selects the current day's page. It then mirrors the builder
 * view model's flows and LiveData into the day card, status icons, loader and toolbar, while page
 * swipes send the chosen index back through setDayLiveData. The restyling methods
 * (applySelectionStyle, applyDayStatusColors, updateDayCard, updateMealStatusViews) all read the
 * view model's selectedDates or current record, so that state must be set before they run.
 * onFinishClicked either saves the plan and leaves the builder when the selected day is the last
 * day of the range, or loads the range up to the next day.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as MealPlanBaseFragment
import app.mealplan.MealPlanBuilderViewModel
import app.mealplan.ivFitifyCalendi
import app.compose.DayPagerAdapter
import app.mealplan3.MealPlanWeekCalendar as WeekCalendarEntry
import Oc.MealPlanBuilderBinding
import app.plan.coroutines.PlanViewModel
import androidx.navigation.fragment.NavHostFragment
import com.facebook.appevents.g_2
import com.facebook.appevents.i_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordWeek
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.PlanData
import app.notifications4.DateUtils
import app.notifications4.deepCopySerializable
import app.notifications4.setDebouncedClickListener
import app.notifications4.showAlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MealPlanBuilderFragment: MealPlanBaseFragment(){

    /**
     * Mirrors the view model's isDirtyFlow; the collector in setupObservers overwrites it on every
     * emission.
     */
    var isEditingPlan: Boolean = false
    private var _binding: MealPlanBuilderBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; it throws once _binding is nulled, which
     * is why the handler-driven icon methods read _binding instead.
     */
    val binding get() = _binding!!
    var pagerAdapter: DayPagerAdapter? = null
    /**
     * Read only by onFinishClicked, where it is passed as the planned-day count to the finish
     * analytics call.
     */
    var daysPlanned:Int = 0
    /**
     * Chooses which confirmation dialog onFinishClicked shows and where a finished plan goes: back
     * to the plan fragment through the nav graph when true, or a fresh MenuActivity task
     * otherwise.
     */
    var isEditingExistingPlan=false

    /**
     * Activity-scoped, so every fragment of the hosting activity shares the same builder state and
     * it outlives this fragment's view.
     */
    val mealPlanViewModel: MealPlanBuilderViewModel by activityViewModels()
    /**
     * The owner producer returns the activity, so this is the activity-scoped instance rather than
     * one per fragment.
     */
    val planViewModel: PlanViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Main-looper handler dedicated to the assistant icon pulse; stopFitifyScheduledAnimation
     * clears every message on it, so other posts must not share it.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /** The planner's loading dialog, shown while a day is moved (MealPlanBuilderCollector kind 7). */
    val loadingDialog by lazy { app.ui.hiltbase.LoadingDialog.newInstance() }
    private val calendar by lazy { Calendar.getInstance() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = MealPlanBuilderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the fragment's lifecycleScope, so this refresh is cancelled when the
        // fragment is destroyed, not when its view is.
        lifecycleScope.launch {
            mealPlanViewModel.updateCurrentRecordShowingList()
        }
    }


    override fun setupViews() {

        // With no selected dates both bounds fall back to the current time, so the range collapses
        // to the week that contains today.
        val startDateMilis = mealPlanViewModel.selectedDates.value.minByOrNull { it.time } ?: Date()
        val endDateMilis = mealPlanViewModel.selectedDates.value.maxByOrNull { it.time } ?: Date()


        println("selected days ${mealPlanViewModel.selectedDates.value.toList()} " +
                "startDateMilis ${startDateMilis} endDateMilis ${endDateMilis}")

        // The range widens to whole weeks: from the first bound of the earliest date's week to the
        // second bound of the latest date's week.
        val startDateLocal = DateUtils.getWeekBounds(startDateMilis).first
        val endDateLocal = DateUtils.getWeekBounds(DateUtils.normalizeDate(endDateMilis)).second

        val weeksRangeDates = mutableListOf<WeekCalendarEntry>()

        // Both sides are normalized on each pass, so a time of day on the end bound cannot drop
        // the last day from the loop.
        var cursorDate = DateUtils.normalizeDate(startDateLocal)
        while (DateUtils.normalizeDate(cursorDate) <= DateUtils.normalizeDate(endDateLocal)) {
            val calendar = Calendar.getInstance()
            calendar.time = cursorDate
            // The id is day, 1-based month and year joined by underscores, without padding: day 5
            // of the third month of year Y gives "5_3_Y".
            val id = calendar.get(Calendar.DAY_OF_MONTH).toString() + "_" + (calendar.get(Calendar.MONTH) + 1).toString() + "_" + calendar.get(
                Calendar.YEAR).toString()
            weeksRangeDates.add(WeekCalendarEntry(id, cursorDate))
            cursorDate = DateUtils.addDays(1, cursorDate)
        }

        println("weeeks ${weeksRangeDates}")

        val value: PlanData? = mealPlanViewModel.planData.value
        if (value != null) {
            // Requires currentRecordFlow to hold a record whenever planData is set; the index is
            // counted in weeks of dailyRecordsByWeek.
            val indexCurrentDailyRecord = value.fetchIndexOfDailyRecordByWeek(mealPlanViewModel.currentRecordFlow.value!!)
            val maxWeekCode: String = DailyRecordWeek.buildWeekYearCode(endDateMilis)

            println("maxWeekCode " + "${maxWeekCode} indexCurrentDailyRecord $indexCurrentDailyRecord ")

            // 1️⃣ Encontrar el índice donde se alcanza la maxWeekCode
            val maxWeekIndex = mealPlanViewModel.planData.value?.dailyRecordsByWeek!!.indexOfFirst { it.weekYearCode == maxWeekCode }

            // 2️⃣ Filtrar hasta esa semana incluida
            val truncatedList = mealPlanViewModel.planData.value?.dailyRecordsByWeek
                ?.filterIndexed { index, _ -> index <= maxWeekIndex }

            val realData = binding
            // The adapter works on its own ArrayList copy of the truncated weeks, and its pages
            // are children of this fragment tied to the fragment's lifecycle.
            val dayPagerAdapter = DayPagerAdapter(childFragmentManager, ArrayList(truncatedList!!), lifecycle)
            realData.pagerCalendar.adapter = dayPagerAdapter
            // Keeps two pages alive on each side of the visible one, so nearby weeks do not
            // rebuild on every swipe.
            realData.pagerCalendar.offscreenPageLimit = 2


            Log.d("CALENDAR_HEADER", "indexCurrentDailyRecord + ${indexCurrentDailyRecord}")
            // The jump happens before the page-change callback is registered, so the explicit
            // setDayLiveData call below is what reports this first index to the view model.
            binding.pagerCalendar.setCurrentItem(indexCurrentDailyRecord, false)
            mealPlanViewModel.setDayLiveData(indexCurrentDailyRecord)


            // Aquí asignamos el PageTransformer
            realData.pagerCalendar.setPageTransformer(PageTransformerSimple)

            // OnPageChangeCallback
            realData.pagerCalendar.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Fires for swipes and for programmatic setCurrentItem calls such as the ScrollTo
                // command, keeping the view model's day index in step with the pager.
                override fun onPageSelected(position: Int) {
                    mealPlanViewModel.setDayLiveData(position)
                }
            })
            realData.pagerCalendar.adapter?.notifyDataSetChanged()
        }
        // These three view-model flags are set on every setupViews run, even when planData is
        // still null and no pager is built.
        mealPlanViewModel.waterState.value = true
        mealPlanViewModel.loadServingsIfEmpty()

        mealPlanViewModel.pendingUpdate = true

    }

    override fun setupObservers() {
        lifecycleScope.launch {
            // A goal change can flip the selected styling, because applySelectionStyle treats a
            // day as selected only while goalState holds a value.
            mealPlanViewModel.goalState.collect {
                mealPlanViewModel.currentRecordFlow.value?.let { record -> applySelectionStyle(record) }
            }
        }

        lifecycleScope.launch {
            // collectLatest cancels an unfinished update when a newer combo arrives, so only the
            // latest one is applied in full.
            mealPlanViewModel.dailyRecordUIFlow.collectLatest { existingCombo ->
                mealPlanViewModel.applyDailyRecordUIUpdate(existingCombo)
            }
        }

        lifecycleScope.launch {
            // The only collector bound to STARTED: it stops while the fragment is stopped and
            // re-collects on restart, redrawing the meal status from the current record.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mealPlanViewModel.currentRecordFlow.collect { newData ->
                        if (newData != null) updateMealStatusViews()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // combine emits whenever either planData or movingDay changes, pairing the latest
            // value of each.
            val combined = combine(
                mealPlanViewModel.planData,
                mealPlanViewModel.movingDay
            ) { planData, isMoving ->
                planData to isMoving
            }

            // While a day is being moved the emission is dropped, so the card does not redraw
            // mid-move; once movingDay turns false the latest plan is drawn.
            combined.collectLatest { (planData, isMoving) ->
                if (isMoving) return@collectLatest

                planData?.let { data ->
                    updateDayCard(data.currentDailyRecord)
                    applySelectionStyle(data.currentDailyRecord)
                    applyDayStatusColors(data.currentDailyRecord)
                }
            }
        }
        lifecycleScope.launch {
            // Each emission refreshes the meal items unless a drag is in progress, so dragging
            // does not rebuild the list under the finger.
            val selectedRecords = mealPlanViewModel.selectedRecordsFlow
            selectedRecords.collect {
                if (!mealPlanViewModel.isDraged) {
                    mealPlanViewModel.refreshItemMealPlan()
                }
            }
        }
        lifecycleScope.launch {
            // The loader shows while either combinedLoading or isRefreshing is true. bringToFront
            // keeps it above the pager so its empty click listener swallows touches.
            mealPlanViewModel.combinedLoading.collectLatest { existingCombo ->
                binding.loaderLayout.visibility = if (existingCombo || mealPlanViewModel.isRefreshing) View.VISIBLE else View.GONE
                binding.loaderLayout.bringToFront()

            }
        }

        lifecycleScope.launch {
            mealPlanViewModel.itemsByMealFlow.collectLatest { planData ->

            }
        }

        lifecycleScope.launch {
            mealPlanViewModel.planScaleFlow.collectLatest { planData ->
                planData?.let {
                    it.currentDailyRecord
                }
            }
        }

        lifecycleScope.launch {
            mealPlanViewModel.planDataFlow.collectLatest { existingCombo ->
                mealPlanViewModel.applyPlanDataUpdate(existingCombo)
            }
        }


        // The emitted value is ignored; any progress emission just reapplies the same visibility
        // rule as the combinedLoading collector.
        mealPlanViewModel.progressLiveData.observe(viewLifecycleOwner) { loading ->
            binding.loaderLayout.visibility = if (mealPlanViewModel.combinedLoading.value || mealPlanViewModel.isRefreshing) View.VISIBLE else View.GONE
        }

        // Blank headers are skipped, so the toolbar keeps its previous title.
        mealPlanViewModel.headerLiveData.observe(viewLifecycleOwner) { message ->
            if (message.isNotBlank()) binding.toolbarTitle.text = message
        }

        lifecycleScope.launch {
            mealPlanViewModel.commands.collect { cmd ->
                when (cmd) {
                    is PlanUIEvent.Error -> cmd.message
                    is PlanUIEvent.ScrollTo -> {
                        // Posting defers the jump until after the pending layout pass. The jump is
                        // unanimated and, through onPageSelected, also updates the view model's
                        // day index.
                        binding.pagerCalendar.post {
                            lifecycleScope.launch {
                                binding.pagerCalendar.setCurrentItem(cmd.index, false)
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            mealPlanViewModel.isDirtyFlow.collect { isDirty ->
                isEditingPlan = isDirty
            }
        }

        // Any non-blank error opens a cancelable single-button alert; null or blank values show
        // nothing.
        mealPlanViewModel.errorLiveData.observe(viewLifecycleOwner) { texto ->
            if (!texto.isNullOrBlank())
                showAlertDialog(
                    AlertDialobOject(message = texto,
                        leftButtonTitle = getString(R.string.generic_accept),
                        isTwoOptionsDialog = false,
                        isCancelable = true
                    )
                )
        }
        mealPlanViewModel.scrollLiveData.observe(viewLifecycleOwner) { initialDate ->

        }

        lifecycleScope.launch {
            mealPlanViewModel.mealItemsLiveData.collect { items -> }
        }
    }


    override fun setupListeners() {
        // Consumes touches while the loader is shown
        binding.loaderLayout.setOnClickListener { }
        // Finish and Continue both pass true, so taps on them skip the confirmation dialogs in
        // onFinishClicked. The 450 ms debounce blocks double submits.
        setDebouncedClickListener(450L, binding.txtFinish, viewLifecycleOwner) {
            onFinishClicked(true)
        }

        setDebouncedClickListener(450L, binding.txtContinue, viewLifecycleOwner) {
            onFinishClicked(true)
        }

        setDebouncedClickListener(1000L, binding.txtOptions, viewLifecycleOwner) {}
        setDebouncedClickListener(1000L, binding.moveItem, viewLifecycleOwner) {}

        // Two back callbacks are added: this one lives as long as the activity, the next one as
        // long as the view. The dispatcher runs only the most recently added enabled callback, so
        // the view-scoped one handles back while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                resetPlanAndNavigateBack()
            }
        })
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                resetPlanAndNavigateBack()
            }
        })

        // The button is enabled only when the day has meals, as set by updateMealStatusViews.
        setDebouncedClickListener(100L, binding.repeatDay, viewLifecycleOwner) {
            mealPlanViewModel.duplicateDailyRecordOfCurrentEditingDay()
        }

        // Enabled only for a selected day with a goal set, as set by applySelectionStyle.
        setDebouncedClickListener(1000L, binding.deleteDay, viewLifecycleOwner) {
            mealPlanViewModel.resetDailyRecordOfCurrentEditingDay()
        }
        // Only logs an event; applyDayStatusColors enables the button for selected days that have
        // meals.
        setDebouncedClickListener(1000L, binding.removeItem, viewLifecycleOwner) {
            mMenuSharedViewModels.logEvent("tapMealPlannerT")
        }
        setDebouncedClickListener(1000L, binding.allCardDay, viewLifecycleOwner) {}

        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { }
        binding.mainContainer.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * A day is styled as selected only when a goal exists and its normalized date is among
     * selectedDates. Otherwise the date icon and text turn gray and deleting the day is disabled;
     * when selected, the icon keeps its own tint and the text uses the accent color.
     */
    internal fun applySelectionStyle(dailyRecord: DailyRecord) {
        val day = dailyRecord.realRegistrationDate
        val finalIsSelected = mealPlanViewModel.goalState.value != null &&
                mealPlanViewModel.selectedDates.value.contains(DateUtils.normalizeDate(day))
        if (!finalIsSelected) {
            val tintColor = ContextCompat.getColor(requireContext(), R.color.gray700)
            binding.imgDate.imageTintList = ColorStateList.valueOf(tintColor)
        } else {
            binding.imgDate.imageTintList = null
        }
        binding.txtDate.setTextColor(
            if (!finalIsSelected) ContextCompat.getColor(requireContext(), R.color.gray700)
            else ContextCompat.getColor(requireContext(), R.color.colorAccent)
        )
        binding.deleteDay.setEnabled(finalIsSelected)
    }

    /**
     * Enabled means the day is selected and the list g_2.h0 gives for its meals is non-empty.
     * Unlike applySelectionStyle, goalState plays no part here.
     */
    internal fun applyDayStatusColors(dailyRecord: DailyRecord) {
        val day = dailyRecord.realRegistrationDate
        val enabled = mealPlanViewModel.selectedDates.value.contains(DateUtils.normalizeDate(day)) &&
                g_2.h0(dailyRecord.mealProgress.meals).isNotEmpty()

        val colorId  = if (enabled) R.color.primaryColor  else R.color.gray700
        binding.imgIconStatusDay.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), colorId))
        binding.txtStatusDay.setTextColor(if (!enabled) ContextCompat.getColor(requireContext(), R.color.gray700)  else ContextCompat.getColor(requireContext(), R.color.primaryColor))
        binding.removeItem.setEnabled(enabled)
    }


    /**
     * Reads the current record with !!, so it must run only while currentRecordFlow holds a
     * record. An empty meal list grays the edit icon and text and disables repeating the day.
     */
    fun updateMealStatusViews() {
        val meals = g_2.h0(mealPlanViewModel.currentRecordFlow.value!!.mealProgress.meals)
        val isEmpty = meals.isEmpty()
        if (isEmpty) {
            binding.editIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gray700))
        } else {
            binding.editIcon.imageTintList = null
        }
        val textColorRes = if (isEmpty) R.color.gray700 else R.color.colorAccent
        binding.editText.setTextColor(ContextCompat.getColor(requireContext(), textColorRes))
        binding.repeatDay.setEnabled(!isEmpty)
    }
    /**
     * Days outside selectedDates are drawn at 35% opacity and cannot be tapped. The button then
     * offers either adding food or editing the whole day, depending on whether meals exist.
     */
    internal fun updateDayCard(dailyRecord: DailyRecord) {
        val selectedDates = mealPlanViewModel.selectedDates.value
        val isInRange = selectedDates.contains(DateUtils.normalizeDate(dailyRecord.realRegistrationDate))
        binding.allCardDay.apply {
            alpha = if (isInRange) 1f else 0.35f
            setEnabled(isInRange)
        }
        val meals = g_2.h0(dailyRecord.mealProgress.meals)
        val hasData = meals.isNotEmpty()

        if (!hasData) {
            binding.btnAddNote.text = getString(R.string.generic_add_food)
            binding.iconEditNote.setImageResource(R.drawable.ic_plus_component)
        } else {
            binding.btnAddNote.text = getString(R.string.mpb_all_day)
            binding.iconEditNote.setImageResource(R.drawable.ic_edit_days)
        }
    }

    /**
     * When the selected day is the range's last day and the call is unconfirmed, a dialog is shown
     * whose right button calls back with true; only confirmed calls save.
     */
    fun onFinishClicked(isConfirmed: Boolean){
        if (!isConfirmed && !isEditingExistingPlan && isStartDateToday()) {
            showAlertDialog(AlertDialobOject(
                title = getString(R.string.mpb_budget_alert_message),
                message = "",
                leftButtonTitle = getString(R.string.generic_cancel),
                rightButtonTitle = getString(R.string.mpb_update_shopping_list),
                rightButtonCallback = { onFinishClicked(true) }
            ))
            return
        }

        if (!isConfirmed && isEditingExistingPlan && isStartDateToday()) {
            showAlertDialog(AlertDialobOject(
                title = getString(R.string.mpb_budget_alert_message_editing),
                message = "",
                leftButtonTitle = getString(R.string.mpb_budget_alert_editing_cancel),
                rightButtonTitle = getString(R.string.mpb_budget_alert_editing_confirm),
                rightButtonCallback = { onFinishClicked(true) }
            ))
            return
        }
        // This is the last-day branch: it saves the plan and leaves the builder. The else branch
        // instead advances one day within the range.
        if (isStartDateToday()) {
            val availableDays = mealPlanViewModel.selectedDates.value.size
            val plannedDays = daysPlanned
            draletoAnalyticsManager.setTapMPBFinish(availableDays,plannedDays)
            mMenuSharedViewModels.logEvent("tapMPBFinish")
            // Disabling Finish keeps a second tap from saving and navigating twice while this
            // branch runs.
            binding.txtFinish.setEnabled(false)
            // The shopping list is given the same range as the plan, from the earliest to the
            // latest date the view model reports.
            mUserViewModel!!.shoppingList.startDate = mealPlanViewModel.getMinDate()
            mUserViewModel!!.shoppingList.endDate = mealPlanViewModel.getMaxDate()
            println("CL RIGHT FINSIHEDDDDDD ")
            mSharedPreferences.setLastMealPlanSnapshot(mSharedPreferences.getMealPlanSnapshot())
            mSharedPreferences.prefs.edit().putBoolean("MEAK_PLAN_BUILDER_REVIEW_SHOPPING_LIST", false).apply()
            i_2.s(41, requireContext())
            // The save runs before the action and hardware state are cleared.
            mealPlanViewModel.saveWeekPlansIfDirty()
            mealPlanViewModel.clearActionState()
            mealPlanViewModel.clearHardwareData()

            // Sets result code 1000 on the hosting activity for whichever caller is waiting on it.
            activity?.setResult(1000)
            mPlanViewmodel.uploadUserData(mUserViewModel!!)

            val shouldRedoMealPlanAfterPurchaseSetupAgain = mSharedPreferences.isRedoMealPlanAfterPurchaseSetupAgain()

            // In the redo-after-purchase flow the flags are reset and the banners switched on
            // before leaving, so the next screen sees the finished setup.
            if(shouldRedoMealPlanAfterPurchaseSetupAgain){
                mSharedPreferences.setMealPlanBuilderCompleted(true)
                mSharedPreferences.setRedoMealPlanAfterPurchaseSetupAgain(false)
                mSharedPreferences.prefs.edit().putBoolean("BANNER_MEAL_PLAN_BUILDER_STARTS_IN", true).apply()
                mSharedPreferences.setShowPlanBanner(true)
                mSharedPreferences.setShowShoppingListBanner(true)
                mealPlanViewModel.selectDate(Date())
                val isForcingGoToMealPlannerTutorial = mSharedPreferences.isRedoMealPlanAfterPurchaseSetupAgain() &&
                        mSharedPreferences.isPlannerTutorialPending() == true && mPlanViewmodel.shouldShowPlannerTutorial
                if(isForcingGoToMealPlannerTutorial) {
                    requireContext().let { startActivity(Intent(it, OnBoardingActivity::class.java).apply {
                        // NEW_TASK with CLEAR_TASK replaces the whole task, so back cannot return
                        // to the builder.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        putExtra("ARGS_IS_FORCING_GO_TO_PLANNER_TUTORIAL", true)
                    })
                    }
                    activity?.finish()
                    return
                } else {
                    requireContext().let { startActivity(Intent(it, MenuActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        putExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN", true)
                    })}
                    activity?.finish()
                    return
                }
            }

            // An edited plan returns through the nav graph to the plan fragment. A new plan
            // restarts MenuActivity in a fresh task and finishes this activity.
            if (isEditingExistingPlan) {
                mealPlanViewModel.selectDate(Date())
                val bundle = Bundle()
                NavHostFragment.findNavController(this).navigate(R.id.action_mealPlanBuilderFragment_to_planFragment, bundle, null)
            } else {
                requireContext().let { startActivity(Intent(it, MenuActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN", true)
                })}
                activity?.finish() }
        } else {
            // Advances only while the current day is strictly before the latest date. For example,
            // with current day D and latest date D+3, the range D to D+1 is loaded.
            if (mealPlanViewModel.currentRecordFlow.value != null) {
                val realRegistrationDate = mealPlanViewModel.currentRecordFlow.value!!.realRegistrationDate!!
                if (DateUtils.normalizeDate(realRegistrationDate) <
                    DateUtils.normalizeDate(mealPlanViewModel.getMaxDate())) {
                    val dailyRecord = mealPlanViewModel.currentRecordFlow.value ?: return
                    val currentDate = dailyRecord.realRegistrationDate ?: return
                    val dateAfterCurrentDay = DateUtils.addDays(1, currentDate)
                    // Disabled so repeated taps cannot start overlapping loads. Alpha stays at 1
                    // so the button does not look faded while disabled.
                    binding.txtContinue.setEnabled(false)
                    binding.txtContinue.alpha = 1F
                    // Each find yields the week's own code, or null when the plan has no such
                    // week. So updateIsNeeded is true when the next day lies in another week, or
                    // in a week the plan lacks; for example it is true when D is the last day of
                    // its week.
                    val dayCodeActual: String? = mealPlanViewModel.planData.value!!.dailyRecordsByWeek.find { item -> item.weekYearCode == DailyRecordWeek.buildWeekYearCode(dateAfterCurrentDay) }?.weekYearCode
                    val dayCodeActualCurrent: String? = mealPlanViewModel.planData.value!!.dailyRecordsByWeek.find { item -> item.weekYearCode == DailyRecordWeek.buildWeekYearCode(mealPlanViewModel.currentRecordFlow.value!!.realRegistrationDate) }?.weekYearCode
                    val updateIsNeeded = (dayCodeActual != dayCodeActualCurrent)
                    mealPlanViewModel.loadPlanForRange(deepCopySerializable(DateUtils.normalizeDate(mealPlanViewModel.currentRecordFlow.value!!.realRegistrationDate)) as Date, DateUtils.normalizeDate(dateAfterCurrentDay), mUserViewModel!!, updateIsNeeded, mPlanViewmodel)
                    draletoAnalyticsManager.setTapMPBContinue()
                }
            }
        }
    }


    /**
     * Despite the name, this compares the selected day with the latest date of the range, not with
     * today; a null selected date gives false.
     */
    fun isStartDateToday(): Boolean {
        val startTime = mealPlanViewModel.selectedDate.value?.let { DateUtils.normalizeDate(it) }
        val endTime = DateUtils.normalizeDate(mealPlanViewModel.getMaxDate())
        return startTime == endTime
    }

    fun resetPlanAndNavigateBack() {
        // Both view models are set back to now before popping, so the screen below opens on the
        // current day.
        mealPlanViewModel.selectDate(Date())
        mPlanViewmodel.setCurrentDate(Date())
        NavHostFragment.findNavController(this).popBackStack()
    }

    override fun onDestroyView(){
        super.onDestroyView()
        // Adapters are dropped while the binding still exists, and before _binding is nulled, so
        // the pagers release their pages along with the view.
        binding.allDaysCarousel.adapter = null
        binding.pagerCalendar.adapter = null

        mealPlanViewModel.scrollLiveData.removeObservers(viewLifecycleOwner)
        mealPlanViewModel.errorLiveData.removeObservers(viewLifecycleOwner)
        mealPlanViewModel.headerLiveData.removeObservers(viewLifecycleOwner)
        mealPlanViewModel.progressLiveData.removeObservers(viewLifecycleOwner)

        mealPlanViewModel.clearLiveDataState()

        _binding = null
        // Reset so a refresh flag left by this view cannot keep the loader up for the next view.
        mealPlanViewModel.isRefreshing = false
    }

    /** [mealPlanViewModel] under the name DailyRecordCollector reads it by. */
    val mMealPlanViewModel: MealPlanBuilderViewModel
        get() = mealPlanViewModel

    /** Guess: the emitted plan's record on the selected day (the day currentRecordFlow follows), which the plan observer redraws. */
    private val PlanData.currentDailyRecord: DailyRecord
        get() = fetchDailyRecordWithDate(mealPlanViewModel.selectedDate.value!!)

    /**
     * Undo of the day's last action (MealPlanBuilderCollector's banner button): saves back the
     * copy of the record taken before the action, with the loader raised as the collector's own
     * saves do.
     */
    fun undoLastAction(dailyRecord: DailyRecord) {
        mealPlanViewModel.loadingState.value = true
        mealPlanViewModel.saveDailyRecord(dailyRecord, false)
    }

    /**
     * After a day was moved (MealPlanBuilderCollector kind 9, once the week calendar shows the
     * day's week): turns the day pager to the day just set in calendarDataParam, found among the
     * plan's days as the collector's first build finds the current day. Guess: without animation,
     * as that first build does; a day not in the plan leaves the pager where it is.
     */
    fun scrollCalendarToRecord() {
        val dailyRecordID = mealPlanViewModel.calendarDataParam.value?.dailyRecordID ?: return
        val index = mealPlanViewModel.planData.value?.dailyRecordPlanData
            ?.indexOfFirst { it.dailyRecord.dailyRecordID == dailyRecordID } ?: -1
        // The index counts positions in dailyRecordPlanData, not in dailyRecordsByWeek, which
        // pagerCalendar's adapter is built from.
        if (index >= 0) binding.pager.setCurrentItem(index, false)
    }

    /**
     * Stops the assistant icon's scheduled animation (MealPlanStartupLambda, when the icon is hidden
     * or no plan allows it): drops the pending run and settles the icon at its normal size.
     */
    fun stopFitifyScheduledAnimation() {
        // Removes every pending post on the handler, including a pulse not yet begun. Cancelling
        // the animation and resetting the scale returns an icon stopped mid-pulse to full size.
        handler.removeCallbacksAndMessages(null)
        val icon = _binding?.contentMealPlanDay?.ivFitifyCalendi ?: return
        icon.animate().cancel()
        icon.scaleX = 1f
        icon.scaleY = 1f
    }

    /**
     * Animates the assistant icon of the day content when [shouldAnimate] (MealPlanStartupLambda):
     * one pulse, scheduled on the main handler; otherwise the scheduled animation is stopped.
     * Guess: the pulse's form and its 0.6 s delay are not given by the callers.
     */
    fun animateFitify(shouldAnimate: Boolean) {
        // Stopping first means repeated calls never stack pulses; at most one is pending at a
        // time.
        stopFitifyScheduledAnimation()
        if (!shouldAnimate) return
        // After 600 ms the icon grows to 1.2 over 200 ms and shrinks back over 200 ms, ending
        // about 1 s after the call. A view destroyed meanwhile is skipped through the _binding
        // check.
        handler.postDelayed({
            val icon = _binding?.contentMealPlanDay?.ivFitifyCalendi ?: return@postDelayed
            icon.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).withEndAction {
                icon.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
            }.start()
        }, 600)
    }

    /**
     * The day views' refreshes in the static call form that MealPlanBuilderCollector uses once it has
     * built the day's views: each runs the fragment's method of the same name.
     */
    companion object {
        fun updateMealStatusViews(fragment: MealPlanBuilderFragment) = fragment.updateMealStatusViews()

        fun applySelectionStyle(fragment: MealPlanBuilderFragment, dailyRecord: DailyRecord) =
            fragment.applySelectionStyle(dailyRecord)

        fun applyDayStatusColors(fragment: MealPlanBuilderFragment, dailyRecord: DailyRecord) =
            fragment.applyDayStatusColors(dailyRecord)

        fun updateDayCard(fragment: MealPlanBuilderFragment, dailyRecord: DailyRecord) =
            fragment.updateDayCard(dailyRecord)
    }

    /**
     * The plan builder's view model ([mealPlanViewModel]) under the short name the header's layout
     * listener uses to cache the header height (GlobalLayoutActions kind 0), as
     * MealPlanBuilderCollector caches the pager height on it.
     */
    val vm: MealPlanBuilderViewModel get() = mealPlanViewModel
}
