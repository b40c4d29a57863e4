/*
 * Routes the meal plan builder's UI events through one function object. The fragment creates
 * instances with a numeric callbackId and hands them out as listeners, and invoke picks a branch
 * by that id and casts the untyped argument to whatever that branch expects. Most branches read
 * state from mealPlanViewModel (currentRecordFlow, planData, selectedDate, previousDate,
 * selectedDates) and then ask it to reload a date range or to copy, paste or clear a day, logging
 * analytics along the way. Day navigation works out whether the target date's week code differs
 * from the current record's and passes that flag to loadPlanForRange. Branch 2 animates the day
 * pager after a new record arrives, and the else branch starts plan generation and hands its
 * result to an observer.
 */
package app.mealplan

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.coroutines.UiHelpers
import app.notifications4.DateUtils
import app.notifications4.deepCopySerializable
import app.notifications4.loadUserData
import app.notifications4.setKeepScreenOn
import app.notifications4.showAlertDialog
import app.notifications4.showMessageBanner
import app.notifications4.startPayWallFromFragment
import app.rechange.HintAnimatorListener
import app.ui.lambdas.DispatchLambda2
import app.usecase.PlannerRequestOptions
import app.util2.Helpers
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordWeek
import java.util.Date
import app.mealplan.DailyRecordObserver as MealPlanBuilderObserver
import app.mealplan.MealPlanBuilderActions as MealPlanBuilderAction

/**
 * Observers, click listeners and dialog actions of [MealPlanBuilderFragment],
 * selected by [callbackId].
 */
class MealPlanBuilderCallback(
    val fragment: MealPlanBuilderFragment,
    val callbackId: Int,
) : Function1<Any?, Unit> {
    /**
     * The argument's type depends on callbackId: an Int for 1, a Boolean for 0, a Pair for 3 and a
     * DailyRecord for 2. Every other branch ignores it, and any id not listed falls through to the
     * else branch.
     */
    override fun invoke(argument: Any?) {
    when (callbackId) {
            4 -> {
                // Steps back one day from the current record, so day N becomes day N-1; without a
                // current record nothing happens.
                val valuePerform0 = fragment.mealPlanViewModel.currentRecordFlow.value ?: return
                val newDate = DateUtils.addDays(-1, valuePerform0.realRegistrationDate)
                val currentDateOnly = DateUtils.toDateOnly(newDate)
                // The step runs when the flag is unset, or when the new day is still on or after
                // minDate. Both sides are date-only, so the time of day cannot block it. With the
                // flag set, moving below minDate is refused without feedback.
                if (!(fragment.mSharedPreferences.isFlagSet()) || currentDateOnly >= DateUtils.toDateOnly(fragment.mealPlanViewModel.minDate())) {
                    // Looks up both week codes in dailyRecordsByWeek. If only one is listed the
                    // flag is true; if neither is listed both finds are null and the flag is
                    // false.
                    val weekCodeDailyRecordWeek: String? = fragment.mealPlanViewModel.planData.value!!.dailyRecordsByWeek.find { it.weekYearCode == DailyRecordWeek.weekYearCodeOf(newDate) }?.weekYearCode
                    val weekCodeDailyRecordWeekSwipe: String? = fragment.mealPlanViewModel.planData.value!!.dailyRecordsByWeek.find { it.weekYearCode == DailyRecordWeek.weekYearCodeOf(fragment.mealPlanViewModel.currentRecordFlow.value!!.realRegistrationDate) }?.weekYearCode
                    val isDifferentWeek = weekCodeDailyRecordWeek != weekCodeDailyRecordWeekSwipe
                    // The first date is where the move starts and the second is the target, the
                    // same order branches 0 and 6 use.
                    fragment.mealPlanViewModel.loadPlanForRange(
                        deepCopySerializable(DateUtils.toDateOnly(fragment.mealPlanViewModel.currentRecordFlow.value!!.realRegistrationDate)) as Date,
                        currentDateOnly,
                        fragment.mUserViewModel!!,
                        isDifferentWeek,
                        fragment.mPlanViewmodel
                    )
                    // Logged only when the move actually happened.
                    fragment.draletoAnalyticsManager.logTapMPBArrowButton()
                }
            }
            1 -> {
                // A position in the week pager; a null argument does nothing.
                val positionByDay = argument as Int?
                if (positionByDay != null) {
                                fragment.isEditingPlan = true
                                Log.d("CALENDAR_HEADER", "irequireWeekChangeCalendarCalendarHeader Week + $positionByDay")
                                // The pager moves first with animation, and the view model then
                                // receives the same position.
                                fragment.binding.weekViewPager.setCurrentItem(positionByDay, true)

                                println("POSITION requireWeekChangeCalendarCalendarHeader ${positionByDay}" + "  currentItem " + fragment.binding.weekViewPager.currentItem)
                                fragment.mealPlanViewModel.setDayLiveData(positionByDay)
                                // After the day is set, meal selection is turned on and the
                                // pending scroll target is cleared with null.
                                fragment.mealPlanViewModel.setMealSelectionLiveData(true)
                                fragment.mealPlanViewModel.setScrollLiveData(null)
                }
            }
            0 -> {
                // Only a non-null Boolean gets here; whether it is true or false is never checked.
                if ((argument as Boolean?) != null) {
                    // The dialog is shown before the revert, so it still appears when there is no
                    // previous date to return to.
                    showAlertDialog(
                        fragment,
                        AlertDialobOject(
                            title = fragment.getString(2132085897),
                            message = fragment.getString(2132085892),
                            optionOneAlert = fragment.getString(2132084832),
                            closeDialogAfterOptionOne = true
                        )
                    )
                    val delete = fragment.mealPlanViewModel.previousDate.value ?: return

                    // Both dates are passed through deepCopySerializable before use, as in branch
                    // 4.
                    val previousDateCopy = deepCopySerializable(delete) as Date
                    val selectedDateCopy = deepCopySerializable(fragment.mealPlanViewModel.selectedDate.value!!
                    ) as Date
                    // The week flag compares previousDate's week code against the current
                    // record's, using the same lookup as branch 4.
                    val weekCodeDailyRecordWeek: String? = fragment.mealPlanViewModel.planData.value!!.dailyRecordsByWeek.find { it.weekYearCode == DailyRecordWeek.weekYearCodeOf(previousDateCopy) }?.weekYearCode
                    val weekCodeDailyRecordWeekSwipe: String? = fragment.mealPlanViewModel.planData.value!!.dailyRecordsByWeek.find { it.weekYearCode == DailyRecordWeek.weekYearCodeOf(fragment.mealPlanViewModel.currentRecordFlow.value!!.realRegistrationDate) }?.weekYearCode
                    val isDifferentWeek = weekCodeDailyRecordWeek != weekCodeDailyRecordWeekSwipe
                    // Moves from the selected date back to previousDate.
                    fragment.mealPlanViewModel.loadPlanForRange(
                        selectedDateCopy,
                        previousDateCopy,
                        fragment.mUserViewModel!!,
                        isDifferentWeek,
                        fragment.mPlanViewmodel
                    )
                    // The error state is reset to null only after the reload has been requested.
                    fragment.mealPlanViewModel.setErrorLiveData(null)
                }
            }
            // A null Pair shows nothing. Otherwise a banner appears whose action is
            // DispatchLambda2 id 27, which carries the pair and the fragment.
            3 -> {
                (argument as Pair<*, *>?)?.let { pair ->
                    showMessageBanner(
                        fragment,
                        fragment.binding.root,
                        fragment.getString(2132085135),
                        2131232837,
                        true,
                        DispatchLambda2(27, pair, fragment)
                    )
                }
            }
            // loadUserData and the tab-bar event run on every tap, but the day is cleared only
            // while hasData is false.
            10 -> {
                loadUserData(fragment)
                fragment.draletoAnalyticsManager.logMPBTapTabBar("clear")
                if (!fragment.mealPlanViewModel.hasData) {
                    fragment.draletoAnalyticsManager.setTapMPBClearDay()
                    fragment.mealPlanViewModel.clearDay()
                }
            }
            // Checks run in this order: hasData must be false, non-premium users go to the
            // paywall, a day with zero meal items is filled directly, and a day that has items
            // gets a confirmation dialog first.
            9 -> {
                loadUserData(fragment)
                fragment.draletoAnalyticsManager.logMPBTapTabBar("paste")
                if (!fragment.mealPlanViewModel.hasData) {
                    if (!fragment.mUserViewModel!!.isPremium) {
                        startPayWallFromFragment(fragment, paywallName = "COPY_MEAL")
                    } else if (fragment.mealPlanViewModel.currentRecordFlow.value!!.mealProgress.numberOfMealsItems == 0) {
                        // This event is logged before the goalState check, so it is recorded even
                        // when the paste stops there.
                        fragment.draletoAnalyticsManager.firebaseAnalytics.logEvent("pasteDay", Bundle())
                        // A null or empty goalState ends the paste with no further event.
                        if (fragment.mealPlanViewModel.goalState.value.isNullOrEmpty()) return
                        fragment.draletoAnalyticsManager.logTapMPBPasteDay()
                        fragment.mealPlanViewModel.refreshPlan(fragment.mUserViewModel!!, false)
                    } else {
                        // The two buttons run MealPlanBuilderActions 3 and 4 and dismissal runs
                        // MealPlanBuilderDialogAction 5. closeDialogAfterOptionOne false keeps the
                        // dialog open after the first option.
                        showAlertDialog(
                            fragment,
                            AlertDialobOject(
                                title = fragment.getString(2132087227),
                                message = "",
                                optionOneAlert = fragment.getString(2132086328),
                                iconBody = fragment.getString(2132086329),
                                optionTwoAlert = fragment.getString(2132083256),
                                optionOneAction = MealPlanBuilderAction(fragment, 3),
                                optionTwoAction = MealPlanBuilderAction(fragment, 4),
                                onDismissAction = MealPlanBuilderDialogAction(5),
                                closeDialogAfterOptionOne = false,
                                showIconAlert = true
                            ),
                            true
                        )
                    }
                }
            }
            // Copy needs premium like paste does, but unlike paste it does not check hasData.
            8 -> {
                loadUserData(fragment)
                fragment.draletoAnalyticsManager.logMPBTapTabBar("copy")
                if (!fragment.mUserViewModel!!.isPremium) {
                    startPayWallFromFragment(fragment, paywallName = "COPY_MEAL")
                } else {
                    // collectMealsFlow is called before dayCopyFromMPB receives the current
                    // record's meals.
                    fragment.mPlanViewmodel.collectMealsFlow()
                    fragment.mealPlanViewModel.dayCopyFromMPB(
                        fragment.mealPlanViewModel.currentRecordFlow.value!!.mealProgress.meals
                    )
                }
            }
            2 -> {
                // A new DailyRecord triggers an animation of dayViewPager from previousDate to
                // selectedDate; a null record does nothing.
                val dailyRecord = argument as DailyRecord?
                if (dailyRecord != null) {
                    val viewPager = fragment.binding.dayViewPager
                    val selectedDate = fragment.mealPlanViewModel.selectedDate.value!!
                    val actionsFragment = MealPlanBuilderAction(fragment, 2)
                    // With no previousDate, the current time stands in as the starting point.
                    val previousDate = fragment.mealPlanViewModel.previousDate.value ?: Date()
                    val widthPixels = fragment.resources.displayMetrics.widthPixels
                    val daysFrom = DateUtils.daysBetween(DateUtils.toDateOnly(selectedDate), DateUtils.toDateOnly(previousDate))
                    Log.d("DAILYRECORD_FLOW", "daysFrom $daysFrom")
                    // The direction is 1 when the selected date is later than the previous one and
                    // -1 otherwise, including when both are equal.
                    val direction = if (selectedDate.time - previousDate.time > 0L) 1 else -1
                    // A daysFrom of exactly 1 means the days are neighbours and gets a smooth
                    // scroll; any other value gets the slide-out and slide-in animation.
                    if (daysFrom == 1) {
                        // indexOfFirst returns -1 when no record in dailyRecordPlanData has the
                        // same dailyRecordID.
                        val targetPosition = fragment.mealPlanViewModel.planData.value!!.dailyRecordPlanData
                            .indexOfFirst { it.dailyRecord.dailyRecordID == dailyRecord.dailyRecordID }
                        // scrollToDay (DispatchLambda2 id 28) is passed to the scroller and also
                        // serves as the fallback when reflection fails.
                        val scrollToDay = DispatchLambda2(28, fragment, actionsFragment)
                        val smoothScroller = MealPlanSmoothScroller(scrollToDay, viewPager.context, 0)
                        smoothScroller.targetPosition = targetPosition
                        try {
                            // The inner RecyclerView of ViewPager2 is private; reach it to run a custom smooth scroll
                            val recyclerViewField = ViewPager2::class.java.getDeclaredField("y")
                            recyclerViewField.isAccessible = true
                            val recyclerView = recyclerViewField.get(viewPager) as RecyclerView
                            val layoutManager = recyclerView.layoutManager
                            println("Antes de startSmoothScroll")
                            // If layoutManager is null the safe call skips the scroll. No
                            // exception is thrown, so scrollToDay is not called either.
                            layoutManager?.startSmoothScroll(smoothScroller)
                            println("Después de startSmoothScroll")
                            println("START SMOOTH SCROLL a position: $targetPosition, Duration: 100")
                        } catch (e: Exception) {
                            // Any failure, such as field y not existing or its value not being a
                            // RecyclerView, falls back to calling scrollToDay directly.
                            e.printStackTrace()
                            scrollToDay.invoke()
                        }
                    } else {
                        // With a width of 1080 px and direction 1, the pager slides from 0 to
                        // -1080 and then from 1080 back to 0.
                        val distance = (widthPixels * direction).toFloat()
                        val slideOut = ObjectAnimator.ofFloat(viewPager, "translationX", 0.0F, -distance)
                        // Slide-out takes 90 ms and slide-in takes 120 ms, so the whole transition
                        // lasts 210 ms.
                        slideOut.duration = 90L
                        slideOut.interpolator = AccelerateDecelerateInterpolator()
                        val slideIn: ObjectAnimator
                        if (previousDate > selectedDate) {
                            slideIn = ObjectAnimator.ofFloat(viewPager, "translationX", distance, 0.0F)
                            slideIn.duration = 120L
                            slideIn.interpolator = DecelerateInterpolator()
                        } else {
                            slideIn = ObjectAnimator.ofFloat(viewPager, "translationX", distance, 0.0F)
                            slideIn.duration = 120L
                            slideIn.interpolator = DecelerateInterpolator()
                        }
                        // The listener is attached to slideOut only, together with the fragment
                        // and MealPlanBuilderActions id 2.
                        slideOut.addListener(HintAnimatorListener(1, fragment, actionsFragment))
                        val animatorSet = AnimatorSet()
                        // playSequentially starts slideIn only after slideOut ends.
                        animatorSet.playSequentially(slideOut, slideIn)
                        animatorSet.start()
                    }
                }
            }
            6 -> {
                // The today button's alpha is restored to 1 on every tap, before any check.
                fragment.binding.todayButton.alpha = 1F
                // calendarDate and dailyRecordsWeek are used only in log output.
                val calendarDate = fragment.mealPlanViewModel.currentRecordFlow.value?.realRegistrationDate?.let { date -> DateUtils.toDateOnly(date) } ?: null
                val tdaoy = Helpers.today()
                println("calendarDate ${calendarDate} tdaoy ${tdaoy}")
                val minDateOnly = DateUtils.toDateOnly(fragment.mealPlanViewModel.minDate())
                // The week pager's current page is used as an index into dailyRecordsByWeek.
                val dailyRecordsWeek = fragment.mealPlanViewModel.planData.value!!.dailyRecordsByWeek[fragment.binding.weekViewPager.currentItem].weekYearCode
                println("weekYearCodeMinDate ${DailyRecordWeek.weekYearCodeOf(minDateOnly)} dailyRecordsWeek ${dailyRecordsWeek}")
                // If the current record is already on minDate, nothing is reloaded.
                if (fragment.mealPlanViewModel.currentRecordFlow.value?.realRegistrationDate?.let { date -> DateUtils.toDateOnly(date) } != minDateOnly
                ) {

                    // While hasData is true, navigation is skipped and only a log line is written.
                    if (fragment.mealPlanViewModel.hasData) {
                        println("navigateDisabled")
                    } else {
                        // The week flag compares minDate's week code against the current record's.
                        val weekCodeDailyRecordWeek: String? = fragment.mealPlanViewModel.planData.value!!.dailyRecordsByWeek.find { it.weekYearCode == DailyRecordWeek.weekYearCodeOf(minDateOnly) }?.weekYearCode
                        val weekCodeDailyRecordWeekSwipe: String? = fragment.mealPlanViewModel.planData.value!!.dailyRecordsByWeek.find { it.weekYearCode == DailyRecordWeek.weekYearCodeOf(fragment.mealPlanViewModel.currentRecordFlow.value!!.realRegistrationDate) }?.weekYearCode
                        val isDifferentWeek = weekCodeDailyRecordWeek != weekCodeDailyRecordWeekSwipe
                        // Starts from previousDate (date-only), or today when it is null, and
                        // targets minDate.
                        fragment.mealPlanViewModel.loadPlanForRange(
                            fragment.mealPlanViewModel.previousDate.value?.let { DateUtils.toDateOnly(it) }
                                ?: Helpers.today(),
                            fragment.mealPlanViewModel.minDate(),
                            fragment.mUserViewModel!!,
                            isDifferentWeek,
                            fragment.mPlanViewmodel
                        )
                    }
                } else {
                    println("Diferente Today")

                }
            }
            5 -> {
                // Passes false to onFinishClicked; this branch does nothing else.
                fragment.onFinishClicked(false)
            }
            // Counts how many selected days met their calorie target, logs the count, then
            // navigates back.
            7 -> {
                println("clickedddd")
                var registeredDay: Int = 0
                // Keeps only the plan records whose date-only registration date appears in
                // selectedDates.
                val dailyRecordsFromDatePicker = fragment.mealPlanViewModel.planData.value!!.let { planData ->
                    planData.dailyRecordPlanData
                }.filter { fragment.mealPlanViewModel.selectedDates.value.any { date -> date == DateUtils.toDateOnly(it.dailyRecord.realRegistrationDate) } }
                if (dailyRecordsFromDatePicker.isNotEmpty()) {
                    dailyRecordsFromDatePicker.forEach { dailyRecordEntry ->
                        if ((dailyRecordEntry.dailyRecord.mealProgress.targetCalories) != 0.0) {
                            var totalCalories = 0.0
                            dailyRecordEntry.dailyRecord.mealProgress.meals.forEach {
                                totalCalories += it.totalCalories
                            }
                            println(" dailyrecordID " + "${dailyRecordEntry.dailyRecord.dailyRecordID}" + " totalCalories " + "${totalCalories}" + " targetCalories " + "${dailyRecordEntry.dailyRecord.mealProgress.targetCalories}")
                            // The bounds are inclusive within ten percent. For a target of 2000,
                            // totals from 1800 to 2200 count, so 2150 counts and 2250 does not.
                            if (totalCalories <= (1.1 * (dailyRecordEntry.dailyRecord.mealProgress.targetCalories)) && (0.9 * (dailyRecordEntry.dailyRecord.mealProgress.targetCalories)) <= totalCalories) {
                                registeredDay++
                            }
                        }

                    }
                }

                // Reports how many dates were selected and how many hit their target;
                // resetPlanAndNavigateBack runs after this logging.
                fragment.draletoAnalyticsManager.setTapMPBBuilderBack(fragment.mealPlanViewModel.selectedDates.value.size, registeredDay)
                fragment.resetPlanAndNavigateBack()
            }
            else -> {
                // Generation runs only while hasData is false; otherwise the branch returns at
                // once.
                if (!fragment.mealPlanViewModel.hasData) {
                    loadUserData(fragment)
                    val meals = fragment.mealPlanViewModel.currentRecordFlow.value?.mealProgress?.meals
                    // The Generate event is logged only when meals is non-null and the result of
                    // h0 is empty. Null meals log Regenerate.
                    if (meals != null && com.facebook.appevents.g_2.h0(meals).isEmpty()) {
                        fragment.draletoAnalyticsManager.logTapMPBGenerateDay("controller")
                    } else {
                        fragment.draletoAnalyticsManager.logTapMPBRegenerateDay("controller")
                    }
                    // Without a current record, only the analytics event above has run.
                    fragment.mealPlanViewModel.currentRecordFlow.value?.let { dailyRecord ->
                        fragment.mealPlanViewModel.changeItemIsEditing()
                        // The screen is kept on from this point; this branch never turns it off.
                        setKeepScreenOn(fragment, keepScreenOn = true)
                        // The current record is passed both as the target and as a one-element
                        // list, tied to the fragment's lifecycle with the MPB request option.
                        val planPlugLiveData = fragment.mPlanViewmodel.loadPlansPlugSuggested(
                            dailyRecord,
                            true,
                            false,
                            listOf(dailyRecord),
                            fragment.lifecycle,
                            PlannerRequestOptions.MPB
                        )
                        // The observer, DailyRecordObserver id 0, receives one result, tied to the
                        // view lifecycle rather than the fragment's.
                        UiHelpers.observeOnce(planPlugLiveData, fragment.viewLifecycleOwner, MealPlanBuilderObserver(fragment, 0))
                    }
                } else {
                    return
                }

            }
        }
    }
}
