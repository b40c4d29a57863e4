/*
 * Routes values from several meal plan builder flows into one MealPlanBuilderFragment. The mode
 * fixed at construction decides how emit casts each value and which views or view model fields it
 * updates. Mode 0 does the first screen setup: it wires views and builds the day pager around the
 * current record. Later modes handle refresh events, undo banners, pager height, loading dialogs,
 * record reloads, the planned-day counter and day card, and week navigation in the calendar. The
 * collector keeps no state of its own, so every mode reads and writes the fragment and its
 * mealPlanViewModel. Because emit changes views directly, collection has to run on the main
 * thread.
 */
package app.mealplan

import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.compose.DayPagerAdapter
import app.mealplan.appbarletters.e
import app.compose3.StringFormatter
import app.notifications4.DateUtils
import app.notifications4.deepCopySerializable
import app.notifications4.isFragmentResumed
import app.notifications4.setVisibleOrGone
import app.notifications4.showMessageBanner
import app.planner.DailyRecordLastAction
import app.planner.DayUpdateType
import app.ui.hiltbase.LoadingDialog
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.dataclass.CalendarDataParam
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordWeek
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import java.util.Date

// Shared collector for the meal plan builder screen; `mode` selects which flow's values it handles.
@Suppress("UNCHECKED_CAST")
class MealPlanBuilderCollector(
    private val fragment: MealPlanBuilderFragment,
    private val mode: Int
) : FlowCollector<Any?> {

    constructor(scope: CoroutineScope, fragment: MealPlanBuilderFragment, mode: Int) : this(fragment, mode)

    /**
     * The runtime type of the value depends on mode. A value of the wrong type fails the cast with
     * ClassCastException. Modes 0, 3 and 5 cast to non-null types, so a null value throws there,
     * while the other modes return early on null.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
        0 -> { val v = value as Boolean
            Log.d("Builder1", "enter")
            if (v) {
                // isRefreshing is set as soon as true arrives, even when no current record exists
                // yet.
                fragment.mealPlanViewModel.isRefreshing = true
                Log.d("Builder2", "the data is fetched")
                Log.d("BuilderDay", "INIT")
                val dailyRecord = fragment.mealPlanViewModel.currentRecordFlow.value
                // Without a current record the emission does nothing else, and setup waits for a
                // later true.
                if (dailyRecord != null) {
                    Log.d("Builder2", "day" + dailyRecord.dailyRecordID)
                    Log.d("BuilderDay", "INIT dailyRecord")

                    // The fragment's views, listeners and observers are set up first. The static
                    // helpers then apply meal status, selection style, day colors and the day card
                    // for this record.
                    fragment.setupViews()
                    fragment.setupListeners()
                    fragment.setupObservers()
                    MealPlanBuilderFragment.updateMealStatusViews(fragment)
                    MealPlanBuilderFragment.applySelectionStyle(fragment, dailyRecord)
                    MealPlanBuilderFragment.applyDayStatusColors(fragment, dailyRecord)
                    MealPlanBuilderFragment.updateDayCard(fragment, dailyRecord)

                    // The pager gets one page per plan day, in plan order, so a page index equals
                    // an index in dailyRecordPlanData. The !! requires planData to be loaded
                    // whenever this flag is true.
                    val pagerItems = ArrayList(fragment.mealPlanViewModel.planData.value!!.dailyRecordPlanData
                        .map { dailyRecordPlan ->
                            DailyRecordData(
                                dailyRecord = dailyRecordPlan.dailyRecord,
                                dailyRecordID = dailyRecordPlan.dailyRecord.dailyRecordID
                            )
                        })

                    // Finds the current record's position among the plan days, for example 2 when
                    // it is the third of seven days. The result is -1 if the record is not in the
                    // plan.
                    val initialPage = fragment.mealPlanViewModel.planData.value!!.dailyRecordPlanData.indexOfFirst {
                        it.dailyRecord.dailyRecordID == dailyRecord.dailyRecordID
                    }

                    // Each true emission with a record builds a new adapter that replaces the
                    // pager's previous one.
                    fragment.pagerAdapter = DayPagerAdapter(
                        fragmentManager = fragment.childFragmentManager,
                        lifecycle = fragment.lifecycle,
                        items = pagerItems
                    )
                    fragment.pagerAdapter.notifyDataSetChanged()
                    fragment.binding.pager.adapter = fragment.pagerAdapter
                    // The pager jumps to the page without animation. Swiping is then turned off,
                    // so only code can change the page.
                    fragment.binding.pager.setCurrentItem(initialPage, false)
                    fragment.binding.pager.isUserInputEnabled = false

                    fragment.binding.pager.registerOnPageChangeCallback(
                        object : ViewPager2.OnPageChangeCallback() {}
                    )

                    // loadingState becomes true before the save. Mode 8 sets it back to null after
                    // it recounts the planned days.
                    fragment.mealPlanViewModel.loadingState.value = true
                    fragment.mealPlanViewModel.saveDailyRecord(dailyRecord, false)
                }
            }
        }
        // Null is ignored. Setting dailyTotalState back to null afterwards consumes the event, so
        // a later true is handled again.
        1 -> { val v = value as Boolean?; if (v != null) {
                if (v) { fragment.binding.dayList.e(true, true, true) }
                fragment.mealPlanViewModel.dailyTotalState.value = null
            } }
        // Shows an undo banner for the last day action, then clears menuState. menuState is
        // cleared on success, on failure and on null, so the same action never produces a second
        // banner.
        2 -> { val v = value as DailyRecordLastAction?; if (v != null) {
                try {
                    val dailyRecord = deepCopySerializable(v.lastDailyRecord)

                    // The undo callback captures the deepCopySerializable result taken before the
                    // banner is shown, not v itself. The banner is a warning for every action type
                    // except COPY.
                    fragment.showMessageBanner(
                        view = fragment.binding.root,
                        message = v.getActionText(fragment.requireContext()),
                        iconResId = R.drawable.ic_undo,
                        isWarning = v.action != DayUpdateType.COPY,
                        onButtonClick = { fragment.undoLastAction(dailyRecord) }
                    )
                    fragment.mealPlanViewModel.menuState.value = null
                } catch (e: Exception) {
                    // Any exception from the copy or from the banner is printed and swallowed, and
                    // menuState is still cleared.
                    e.printStackTrace()
                    fragment.mealPlanViewModel.menuState.value = null
                }
            } else {
                fragment.mealPlanViewModel.menuState.value = null
            } 
        } 
        // Scales the pager container to the emitted fraction of its full height.
        3 -> { val v = (value as Number).toFloat()
            val vm = fragment.mealPlanViewModel
            // consumedRatio stores the container's full height the first time that height is
            // measured as non-zero. A value of 0.0 means not measured yet.
            if (vm.consumedRatio == 0.0 && fragment.binding.pagerContainer.height > 0) {
                vm.consumedRatio = fragment.binding.pagerContainer.height.toDouble()
            }
            // Emissions that arrive before the first measurement change nothing.
            if (vm.consumedRatio != 0.0) {
                // For example, a full height of 800 px and v = 0.5 give 400. When v is 0 the
                // height is 0 and the container is hidden.
                val targetHeight = (vm.consumedRatio * v).roundToInt()
                val layoutParams = fragment.binding.pagerContainer.layoutParams
                // requestLayout runs only when the height actually changes, so repeated equal
                // fractions trigger no layout pass.
                if (layoutParams.height != targetHeight) {
                    layoutParams.height = targetHeight
                    fragment.binding.pagerContainer.requestLayout()
                }
                fragment.binding.pagerContainer.visibility = if (targetHeight > 0) View.VISIBLE else View.GONE
            }
        }
        // Emissions that arrive while the fragment is not resumed are dropped, and emit returns at
        // once. The tag lookup keeps repeated true values from stacking dialogs. False and null
        // both dismiss a LoadingDialog found under that tag.
        4 -> { val v = value as Boolean?
            if (!fragment.isFragmentResumed) return
            if (v == true) {
                val tag = "loading_dialog"
                val alreadyShowing = fragment.parentFragmentManager.findFragmentByTag(tag) != null
                if (!alreadyShowing) {
                    val dialog = LoadingDialog.newInstance()
                    dialog.show(fragment.parentFragmentManager, tag)
                }
            } else {
                (fragment.parentFragmentManager.findFragmentByTag("loading_dialog") as? LoadingDialog)?.dismiss()
            }
        }
        // Any emitted list refreshes meal status and selection style from currentRecordFlow. The
        // !! requires a current record to exist.
        5 -> { val v = value as List<Any>
            val dailyRecord = fragment.mealPlanViewModel.currentRecordFlow.value!!
            fragment.updateMealStatusViews()
            fragment.applySelectionStyle(fragment.mealPlanViewModel.currentRecordFlow.value!!)
        }
        // A new non-null record clears hasData and stores the deepCopySerializable result in
        // recordLiveData. It also resets mealDetailState and activeMealState, so no detail or
        // active meal from the previous record stays selected.
        6 -> { val v = value as DailyRecord?; if (v != null) {
                val dailyRecord = v
                val dayID = dailyRecord.dailyRecordID
                Log.d("DAILYRECORD_FLOW", "starting isReadyToUpdateDataUpdated "+dayID+" || mealItems "+g_2.h0(dailyRecord.mealProgress.meals).map { it.name }.toString())
                with(fragment.mealPlanViewModel) {
                    hasData = false
                    recordLiveData.value = deepCopySerializable(dailyRecord)
                    mealDetailState.value = null
                    activeMealState.value = null
                }
            } }
        // The isAdded check plus the tag check keep the dialog from being shown twice, because
        // calling show on an added DialogFragment throws IllegalStateException. The dialog is
        // dismissed only if it is added.
        7 -> { val v = value as Boolean?; if (v != null) {
                val moveCompleted = v
                if (moveCompleted) {
                    if (!fragment.loadingDialog.isAdded && fragment.parentFragmentManager.findFragmentByTag("planner_loading_dialog") == null) {
                        fragment.loadingDialog.show(fragment.parentFragmentManager, "planner_loading_dialog")
                    }
                } else {
                    if (fragment.loadingDialog.isAdded) fragment.loadingDialog.dismiss()
                }
            } }
        // Any non-null value triggers the recount, whether true or false. The !! requires planData
        // to be loaded.
        8 -> { val v = value as Boolean?; if (v != null) {
                val planData = fragment.mealPlanViewModel.planData.value!!
                with(fragment.binding) {
                    // Obtenemos las fechas del selector en formato limpio
                    val selectedDateList = fragment.mealPlanViewModel.selectedDates.value.map { DateUtils.normalizeDate(it) }

                    // Filtrar los registros de planData que caigan en esas fechas
                    val filteredRecords = planData.dailyRecordPlanData.filter { record ->
                        val recordDate = DateUtils.normalizeDate(record.dailyRecord.realRegistrationDate)
                        // Both sides go through DateUtils.normalizeDate, so a record matches a
                        // selected date only when the normalized Date values are equal.
                        selectedDateList.contains(recordDate)
                    }

                    // A day counts as planned when its meals' total calories fall within ±10% of
                    // its target. For a target of 2000 the range is 1800..2200, so 2150 counts and
                    // 2250 does not.
                    val plannedDays = filteredRecords.count { record ->
                        val dr = record.dailyRecord
                        val target = dr.mealProgress.targetCalories
                        // Days with a target of 0 are never counted, which avoids the range 0..0.
                        if (target == 0.0) return@count false

                        val totalCalories = StringFormatter.iterateMeals(dr).asSequence().sumOf { it.totalCalories }
                        println(" dailyrecordID ${dr.dailyRecordID} totalCalories $totalCalories targetCalories $target")
                        totalCalories in (target * 0.9)..(target * 1.1)
                    }
                    fragment.daysPlanned = plannedDays
                    val isMultipleDays = fragment.mealPlanViewModel.selectedDates.value.size > 1
                    val dayResId = if (isMultipleDays) R.string.days_date else R.string.day_date
                    val monthText = fragment.getString(dayResId)
                    // Builds the counter text, for example "3 / 5 " followed by the lowercased day
                    // or days string. The plural string is used whenever more than one date is
                    // selected.
                    val text = "${fragment.daysPlanned} / ${filteredRecords.size} ${monthText.lowercase()}"
                    planCounterText.text = text
                    fragment.mealPlanViewModel.loadingState.value = null
                    // This flag is true when every filtered day is planned, and also when no
                    // selected date matches any record, since then 0 equals 0.
                    fragment.isEditingExistingPlan = fragment.daysPlanned == filteredRecords.size
                    Log.d("DAILYRECORD_FLOW", "islastday "+fragment.isStartDateToday()+ " isAllDaysPlanned "+ fragment.isEditingExistingPlan)
                    // When the start date is today, the card uses the saved style if all days are
                    // planned and the yesterday style with a warning tint if not. Both branches
                    // use the same to-save icon.
                    if (fragment.isStartDateToday()) {
                        dayCard.setVisibleOrGone(true)

                        if (!fragment.isEditingExistingPlan){
                            dayCard.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_day_card_yesterday)
                            statusIcon.setImageResource(R.drawable.ic_save_status_to_save)
                            statusIcon.imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(fragment.requireContext(), R.color.warning_color)
                            )
                        } else {
                            dayCard.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_day_card_today_saved)
                            statusIcon.setImageResource(R.drawable.ic_save_status_to_save)
                            statusIcon.imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(fragment.requireContext(), R.color.app_secondary_color)
                            )
                        }

                        val prefs = fragment.mSharedPreferences.prefs

                        // HAS_COMPLETED_7_DAYS_PLANNED is -1 until first written. It is set to 1
                        // only once, when at least 7 days are planned.
                        if (prefs.getInt("HAS_COMPLETED_7_DAYS_PLANNED", -1) == -1) {
                            if (fragment.daysPlanned >= 7) {
                                prefs.edit()
                                    .putInt("HAS_COMPLETED_7_DAYS_PLANNED", 1)
                                    .apply()

                                // apply updates SharedPreferences in memory immediately, so
                                // reading the flag back gives 1. A rating assessment therefore
                                // depends only on HAS_SEEN_SHOPPING_LIST also being 1.
                                if (prefs.getInt("HAS_COMPLETED_7_DAYS_PLANNED", -1) == 1 &&
                                    prefs.getInt("HAS_SEEN_SHOPPING_LIST", -1) == 1) {
                                    fragment.mPlanViewmodel.assessForRating()
                                }

                            }

                        }

                    } else {
                        // Any other start date gets the active card style with the unsaved icon
                        // and a warning tint.
                        dayCard.setVisibleOrGone(true)

                        dayCard.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_day_card_day_active)
                        statusIcon.setImageResource(R.drawable.ic_unsave_status)
                        statusIcon.imageTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(fragment.requireContext(), R.color.warning_color)
                        )
                    }
                    val currentDayRecord = fragment.mealPlanViewModel.currentRecordFlow.value
                    // Takes the current record's date normalized to a timestamp. The fallback is
                    // used when there is no record or no registration date.
                    val currentRecordTimestamp = currentDayRecord?.realRegistrationDate?.let { date ->
                        DateUtils.normalizeDate(date).time
                    } ?: c7.b.e()
                    val targetRecord = DateUtils.normalizeDate(fragment.mealPlanViewModel.getMinDate()).time
                    // The check icon turns green only when the current record is on or before the
                    // normalized minimum date and the target tip preference allows it. Otherwise
                    // it gets the warning tint.
                    val canTipTarget = currentRecordTimestamp <= targetRecord && fragment.mSharedPreferences.shouldShowTargetTip()

                    if (canTipTarget) {
                        checkIcon.imageTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(fragment.requireContext(), R.color.dark_pastel_green)
                        )
                    }else{
                        checkIcon.imageTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(fragment.requireContext(), R.color.warning_color)
                        )
                    }
                    fragment.mealPlanViewModel.loadingState.value = null
                }

            } }
        // Clearing moveItemState first consumes the move, so an equal record emitted later is
        // handled again.
        9 -> { val v = value as DailyRecord?; if (v != null) {
                fragment.mealPlanViewModel.moveItemState.value = null
                val weekYearCode = DailyRecordWeek.toWeekYearCode(v.realRegistrationDate)
                // Finds the calendar page whose week-year code matches the moved record's date.
                // The index is -1 if no week matches.
                val newIndex =fragment.mealPlanViewModel.planData.value!!.dailyRecordsByWeek.indexOfFirst { it.weekYearCode == weekYearCode }
                println("NEWINDEX ${newIndex}")
                fragment.isEditingPlan = true
                // If no previous date exists, the distance is measured from the current time.
                val daysBetweenLastDateMoved = DateUtils.daysBetween(v.realRegistrationDate, fragment.mealPlanViewModel.previousDate.value ?: Date())

                println("DAYS ${daysBetweenLastDateMoved}")
                // The move is animated only for distances under 14 days. For example, 10 days
                // scroll smoothly and 20 days jump.
                val isSmoothScroll = daysBetweenLastDateMoved < 14
                println("isSmoothScroll $isSmoothScroll INDEX ")
                Log.d("CALENDAR_HEADER", "index Move To Week + $newIndex")
                fragment.binding.calendarView.setCurrentItem(newIndex, isSmoothScroll)
                val dailyRecordID = v.dailyRecordID
                // calendarDataParam is set before scrollCalendarToRecord is launched. The
                // coroutine runs in the fragment's lifecycleScope, so it is cancelled when that
                // lifecycle is destroyed.
                fragment.mealPlanViewModel.calendarDataParam.value = CalendarDataParam(dailyRecordID)
                fragment.lifecycleScope.launch { fragment.scrollCalendarToRecord() }
            } }
        else -> { val v = value as Date?; if (v != null) {
                // Any mode outside 0 to 9 treats the value as a Date. Building the ID requires
                // selectedDate and the user view model to be non-null, or the !! throws.
                val dailyRecordID = DailyRecordModel.generateDailyRecordIDModel(
                    fragment.mealPlanViewModel.selectedDate.value!!,
                    fragment.getMUserViewModel()!!.userID
                )
                val selectedDayRecord = fragment.mealPlanViewModel.currentRecordFlow.value
                if (selectedDayRecord != null) {
                    // The lookup gives null when planData is not loaded and -1 when no plan day
                    // has the generated ID.
                    val currentRecordDayID = fragment.mealPlanViewModel.planData.value?.dailyRecordPlanData?.indexOfFirst { data ->
                        data.dailyRecord.dailyRecordID == dailyRecordID
                    }
                }
            } }
        }
    }
}
