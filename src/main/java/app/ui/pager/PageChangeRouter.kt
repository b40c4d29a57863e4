/*
 * Routes ViewPager2 page-change events to screen-specific behaviour chosen by the integer kind
 * given at construction, casting target unchecked to the type that kind expects, so a mismatched
 * pair fails with ClassCastException at the first event. onPageSelected handles kinds 0 to 7 and
 * sends every other kind to the records-viewer branch. onPageScrolled acts only for kind 5, and
 * onPageScrollStateChanged acts for kinds 2, 4, 5 and 6, leaving the rest to the base class. Kind
 * 5 forwards each event, in list order, to every callback in its list. Kinds 3 and 7 rebuild the
 * same two-step onboarding footer from the pager's current item but keep the step in different
 * holders.
 */
package app.ui.pager

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeCallback
import collectionutils.lastElement
import app.priveria.BannerViewHolder as BannerHost
import app.onboarding.OnBoardingFragment
import app.ui.updatedescription.FragmentClickListener
import app.compose3.StringFormatter
import androidx.core.content.ContextCompat as ContextColors
import app.notifications4.normalizeDate
import app.notifications4.setVisibleOrGone
import me.relex.circleindicator.CircleIndicator3
import android.util.Log
import android.view.View
import androidx.viewpager2.adapter.g_2
import androidx.viewpager2.widget.ViewPager2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.updateDescription.UpdateDescriptionFragment
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingResumeDataFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordWeek
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.PlanData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dialog.ShowRecordsFragment
import java.util.ArrayList
import java.util.Calendar
import java.util.ConcurrentModificationException

// One callback class shared by several pagers; kind selects the target type and behaviour.
class PageChangeRouter(val target: Any, val kind: Int) : PageChangeCallback() {

    // Kind 5 dispatches every event to a list of registered callbacks.
    constructor() : this(ArrayList<PageChangeCallback>(3), 5)

    /**
     * Every branch casts target without checking, so target must have exactly the type its branch
     * expects. Kinds 3 and 7 read the pager's current item instead of the position argument. The
     * else branch is taken by any kind outside 0 to 7.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val indicator = target as CircleIndicator3
                // indicator.a(position) is called only when position differs from indicator.y and
                // indicator.G has an adapter holding at least one item. With no adapter, or an
                // empty one, the event is dropped.
                if (position != indicator.y && indicator.G.adapter != null
                    && indicator.G.adapter!!.itemCount > 0
                ) {
                    indicator.a(position)
                }
            }
            1 -> {
                val fragment = target as UpdateDescriptionFragment
                // Uses the pager's current item rather than position. Items before the last page
                // get "Siguiente" and listener mode 1, while the last page and anything beyond get
                // "Finalizar" and mode 2. E.g. with 4 pages, items 0 to 2 show "Siguiente" and
                // item 3 shows "Finalizar". With no pages, size - 1 is -1, so every item takes
                // mode 2.
                val currentItem = fragment.binding!!.pager.currentItem
                if (currentItem >= 0 && currentItem < (fragment.pages.size - 1)) {
                    fragment.binding!!.nextButton.text = "Siguiente"
                    fragment.binding!!.nextButton.setOnClickListener(FragmentClickListener(fragment, 1))
                } else {
                    fragment.binding!!.nextButton.text = "Finalizar"
                    fragment.binding!!.nextButton.setOnClickListener(FragmentClickListener(fragment, 2))
                }
            }
            2 -> {
                val fragment = target as MealPlanBuilderFragment
                // Writes the same position to the pager and to selectedPage, so the view and the
                // view model agree on the selected index.
                fragment.binding!!.viewPager.currentItem = position
                fragment.mealPlanViewModel.selectedPage.value = position
            }
            3 -> {
                val fragment = target as OnBoardingFragment
                // Only steps 0 and 1 change the UI. Any other current item stores pendingStep and
                // leaves the views as they were.
                fragment.pendingStep = fragment.binding!!.pagerHost.currentItem
                when (fragment.pendingStep) {
                    0 -> {
                        // Step 0
                        fragment.binding!!.footerView.text = fragment.getString(R.string.ob_value_title_next_button)
                        // Step 0 shows actionView and hides counterText with INVISIBLE, which
                        // keeps its layout space. Step 1 swaps the two views.
                        fragment.binding!!.actionView.setVisibleOrGone(true)
                        fragment.binding!!.counterText.visibility = View.INVISIBLE

                        val textColor = ContextColors.getColor(fragment.requireContext(), R.color.accent)
                        val useCase = fragment.useCase

                        val textToHighlight: String
                        val fullString: String

                        // The calorie-tracking copy is used only when useCase equals trackCalories
                        // and restored is false. Any other use case, or a restored fragment, gets
                        // the height prompt.
                        if (useCase == "trackCalories" && !fragment.restored) {
                            textToHighlight = fragment.getString(2132088232)
                            fullString = fragment.getString(2132088233)

                            OnBoardingFragment.highlightText(
                                fragment.binding!!.actionView,
                                fullString,
                                textToHighlight,
                                textColor
                            )
                        } else {
                            // Both arguments are the same string, so highlightText is asked to
                            // colour the whole text.
                            textToHighlight = fragment.getString(R.string.tell_next_height)
                            fullString = fragment.getString(R.string.tell_next_height)

                            OnBoardingFragment.highlightText(
                                fragment.binding!!.actionView,
                                fullString,
                                textToHighlight,
                                textColor
                            )
                        }

                        // formContainer shows the step as a 1-based number, e.g. pendingStep 0
                        // displays 1.
                        val step = fragment.pendingStep + 1
                        fragment.binding!!.formContainer.text = step.toString()
                    }
                    1 -> {
                        // Step 1
                        fragment.binding!!.counterText.setVisibleOrGone(true)
                        // counterText is made visible with setVisibleOrGone, while actionView goes
                        // INVISIBLE so it still takes up layout space.
                        fragment.binding!!.actionView.visibility = View.INVISIBLE

                        val textColor = ContextColors.getColor(fragment.requireContext(), R.color.accent)
                        val useCase = fragment.useCase

                        val textToHighlight: String
                        val fullString: String

                        if (useCase == "trackCalories" && !fragment.restored) {
                            fullString = fragment.getString(R.string.ob_calories_track_goal_1)
                            textToHighlight = fragment.getString(R.string.ob_calories_track_goal_2)

                            OnBoardingFragment.highlightText(
                                fragment.binding!!.counterText,
                                fullString,
                                textToHighlight,
                                textColor
                            )

                            // On the calorie path, setProgressTarget(360f) runs before
                            // animateProgress is called on the same adapter, and the footer
                            // switches to the see-more label.
                            fragment.binding!!.footerView.text = fragment.getString(R.string.ob_value_see_more_about_button)
                            fragment.contentViewModel.setProgressTarget(360f)
                            fragment.setAllAdapter.animateProgress()
                        } else {
                            fullString = fragment.getString(R.string.get_weight_title)
                            textToHighlight = fragment.getString(R.string.get_weight_title)

                            OnBoardingFragment.highlightText(
                                fragment.binding!!.counterText,
                                fullString,
                                textToHighlight,
                                textColor
                            )

                            fragment.binding!!.footerView.text = fragment.getString(R.string.ob_weight_action_button)

                            // riveView and digitsValue are both nullable. The weight number is
                            // pushed, as a Float under the input name digitsWeight, only when both
                            // are present.
                            val adapter = fragment.setAllAdapter
                            adapter.riveView?.setVisibleOrGone(true)
                            adapter.digitsValue?.let { digits ->
                                adapter.riveView?.setNumberState(
                                    adapter.stateMachineName,
                                    "digitsWeight",
                                    digits.toFloat()
                                )
                            }
                        }

                        val step = fragment.pendingStep + 1
                        fragment.binding!!.formContainer.text = step.toString()
                    }
                }
            }
            4 -> {
                // A selection marks the banner idle, and the kind 4 scroll-state branch toggles it
                // afterwards. If planViewModel is null, the call is skipped.
                Log.d("MealPlanBanner", "on Page selected")
                (target as BannerHost).host.planViewModel?.setBannerIdle(true)
            }
            5 -> {
                try {
                    // Forwards to the callbacks in list order. If a callback adds or removes an
                    // entry during the loop, the list iterator throws
                    // ConcurrentModificationException. That exception is rethrown as
                    // IllegalStateException with the original as its cause.
                    for (cb in target as ArrayList<PageChangeCallback>) {
                        cb.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            // Calls b(false) on the target for every selection, whatever the position.
            6 -> {
                (target as g_2).b(false)
            }
            7 -> {
                val fragment = target as InitialOnBoardingResumeDataFragment
                // Follows the same step flow as kind 3. Here the step lives in the resume view
                // model, useCase is read from the nested user data, and the calorie copy also
                // needs hasCalorieGoal to be false.
                fragment.getResumeViewModel().currentStep = fragment.binding!!.pagerHost.currentItem
                when (fragment.getResumeViewModel().currentStep) {
                    0 -> {
                        // Step 0
                        fragment.binding!!.footerView.text = fragment.getString(R.string.ob_value_title_next_button)
                        fragment.binding!!.actionView.setVisibleOrGone(true)
                        fragment.binding!!.counterText.visibility = View.INVISIBLE

                        val useCase = fragment.userData.scaleData.foodData.activityData.personalData.objectiveData.useCase
                        val textColor1 = ContextColors.getColor(fragment.requireContext(), R.color.accent)
                        println("app language -> " + fragment.mSharedPreferences.getAppLanguage())

                        val textToHighlight1: String
                        val fullString1: String

                        // Uses the same condition shape as kind 3, with hasCalorieGoal in place of
                        // restored. Any other use case falls through to the height prompt.
                        if (useCase == "trackCalories" && !fragment.getResumeViewModel().hasCalorieGoal) {
                            textToHighlight1 = fragment.getString(2132088232)
                            fullString1 = fragment.getString(2132088233)

                            InitialOnBoardingResumeDataFragment.highlightText(
                                fragment.binding!!.actionView,
                                fullString1,
                                textToHighlight1,
                                textColor1
                            )
                        } else {
                            textToHighlight1 = fragment.getString(R.string.tell_next_height)
                            fullString1 = fragment.getString(R.string.tell_next_height)

                            InitialOnBoardingResumeDataFragment.highlightText(
                                fragment.binding!!.actionView,
                                fullString1,
                                textToHighlight1,
                                textColor1
                            )
                        }

                        // Displays the 1-based step taken from the view model, e.g. currentStep 0
                        // shows 1.
                        val step = fragment.getResumeViewModel().currentStep + 1
                        fragment.binding!!.formContainer.text = step.toString()
                    }

                    1 -> {
                        // Step 1
                        fragment.binding!!.counterText.setVisibleOrGone(true)
                        fragment.binding!!.actionView.visibility = View.INVISIBLE

                        val useCase = fragment.userData.scaleData.foodData.activityData.personalData.objectiveData.useCase
                        val textColor = ContextColors.getColor(fragment.requireContext(), R.color.accent)

                        val textToHighlight1: String
                        val fullString1: String

                        if (useCase == "trackCalories" && !fragment.getResumeViewModel().hasCalorieGoal) {
                            fullString1 = fragment.getString(R.string.ob_calories_track_goal_1)
                            textToHighlight1 = fragment.getString(R.string.ob_calories_track_goal_2)

                            InitialOnBoardingResumeDataFragment.highlightText(
                                fragment.binding!!.counterText,
                                fullString1,
                                textToHighlight1,
                                textColor
                            )

                            fragment.binding!!.footerView.text =
                                fragment.getString(R.string.ob_value_see_more_about_button)
                            // The progress target goes to getProgressViewModel here instead of
                            // contentViewModel, again before animateProgress starts.
                            fragment.getProgressViewModel().setProgressTarget(360f)
                            fragment.setAllAdapter.animateProgress()
                        } else {
                            fullString1 = fragment.getString(R.string.get_weight_title)
                            textToHighlight1 = fragment.getString(R.string.get_weight_title)

                            InitialOnBoardingResumeDataFragment.highlightText(
                                fragment.binding!!.counterText,
                                fullString1,
                                textToHighlight1,
                                textColor
                            )

                            fragment.binding!!.footerView.text =
                                fragment.getString(R.string.ob_weight_action_button)

                            val adapter = fragment.setAllAdapter
                            adapter.riveView?.setVisibleOrGone(true)
                            // The weight state is sent only when both riveView and digitsValue are
                            // non-null, as in kind 3.
                            adapter.digitsValue?.let { digits ->
                                adapter.riveView?.setNumberState(
                                    adapter.stateMachineName,
                                    "digitsWeight",
                                    digits.toFloat()
                                )
                            }
                        }

                        fragment.binding!!.formContainer.text = (fragment.getResumeViewModel().currentStep + 1).toString()
                        println("all set new page")
                    }
                }
            }
            else -> {
                // Folds the position onto indicator indexes 0 to 4. Positions above 9 keep their
                // last digit, and 5 to 9 then map to 0 to 4. E.g. 13 becomes 3, 17 becomes 7 and
                // then 2, and 9 becomes 4.
                val wrapped = if (position > 9) position % 10 else position
                val listIndex = if (wrapped > 4) wrapped - 5 else wrapped
                StringFormatter.logValue(position, "viewpager position -> ", "CheckInFullScreen")
                val fragment = target as ShowRecordsFragment
                fragment.binding!!.indicator.animatePageSelected(listIndex)
                // fullScreenItems is indexed with the unfolded position, not listIndex. The
                // element there must be a CheckInData or the cast fails.
                fragment.initialCheckIn = fragment.fullScreenItems[position] as CheckInData
            }
        }
    }

    /**
     * Only kind 5 forwards scroll offsets. Every other kind, including those with selection logic,
     * defers to the base class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            5 -> {
                try {
                    for (cb in target as ArrayList<PageChangeCallback>) {
                        cb.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            else -> super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    /**
     * Kinds 2 and 4 call super before reacting to the state. Kind 6 calls b(false) on every state
     * change, and any other kind goes only to super.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            2 -> {
                super.onPageScrollStateChanged(state)
                val fragment = target as MealPlanBuilderFragment
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // When isEditingPlan is true, an idle state only logs. A user drag clears
                        // the flag, so the next idle runs the week-change reload below.
                        if (fragment.isEditingPlan) {
                            println("PROGRAMTICAL SCROLL ")
                        } else {
                            // Without a current record there is no date to carry into the new
                            // week, so nothing is loaded.
                            if (fragment.mealPlanViewModel.currentRecordFlow.value == null) {
                                return
                            }
                            val calendar = Calendar.getInstance()
                            calendar.time = fragment.mealPlanViewModel.currentRecordFlow.value!!.realRegistrationDate
                            // day is the weekday of the current record, used to pick the same
                            // weekday in the week now on screen.
                            val day = calendar.get(Calendar.DAY_OF_WEEK)

                            val weekYearCode = (fragment.mealPlanViewModel.planData.value!! as PlanData)
                                .dailyRecordsByWeek[fragment.binding!!.viewPager.currentItem].weekYearCode
                            // If the visible page's weekYearCode equals the week of the current
                            // record, the page did not move to another week and no reload happens.
                            if (weekYearCode == DailyRecordWeek.weekYearCodeOf(calendar.time)) {
                                return
                            }

                            val dailyRecordPlanData = (fragment.mealPlanViewModel.planData.value!! as PlanData)
                                .dailyRecordsByWeek[fragment.binding!!.viewPager.currentItem].dailyRecordPlanData

                            // Takes the first record of the visible week whose weekday equals day.
                            // nextRecordBefore starts as that match and may be replaced by the
                            // checks below.
                            val nextRecord = dailyRecordPlanData.firstOrNull {
                                Calendar.getInstance().apply {
                                    time = it.record.realRegistrationDate
                                }.get(Calendar.DAY_OF_WEEK) == day
                            }

                            var nextRecordBefore = nextRecord
                            println("nextDailyRecordBefore " + nextRecordBefore)

                            // lastCurrentDate is the time value of the last selected date after
                            // normalizeDate. Together with getMinDate it bounds which record may
                            // be chosen.
                            val lastCurrentDate = fragment.mealPlanViewModel.selectedDates.value.last().normalizeDate().time
                            val minDate = fragment.mealPlanViewModel.getMinDate()

                            var validateRegistered = false
                            // validateRegistered becomes true only when the weekday match lies
                            // before minDate and its normalized date is among the visible week's
                            // records.
                            if (nextRecord!!.record.realRegistrationDate.normalizeDate() < minDate) {
                                validateRegistered = dailyRecordPlanData.map { item -> item.record.realRegistrationDate.normalizeDate() }
                                    .contains(nextRecord.record.realRegistrationDate.normalizeDate())
                            }

                            // The three checks run in order and the first that holds wins. A match
                            // after lastCurrentDate is replaced by the week's record dated
                            // lastCurrentDate. With registered days and validateRegistered, or a
                            // match before minDate that is among the selected dates, it is
                            // replaced by the record dated minDate. Otherwise the weekday match
                            // stays.
                            if (nextRecord.record.realRegistrationDate.normalizeDate().time > lastCurrentDate) {
                                println("nextDailyRecordBefore 1")
                                nextRecordBefore = dailyRecordPlanData.firstOrNull { it.record.realRegistrationDate.normalizeDate().time == lastCurrentDate }
                            } else if (fragment.mSharedPreferences.hasRegisteredDays() && validateRegistered) {
                                println("nextDailyRecordBefore 2")
                                nextRecordBefore = dailyRecordPlanData.firstOrNull { it.record.realRegistrationDate.normalizeDate().time == minDate.time }
                            } else if (nextRecord.record.realRegistrationDate.normalizeDate().time < minDate.time && fragment.mealPlanViewModel.selectedDates.value.map { it.normalizeDate() }.contains(nextRecord.record.realRegistrationDate.normalizeDate())) {
                                println("nextDailyRecordBefore 3")
                                nextRecordBefore = dailyRecordPlanData.firstOrNull { it.record.realRegistrationDate.normalizeDate().time == minDate.time }
                            }
                            println("nextDailyRecordBefore final $nextRecordBefore")

                            // If the chosen fallback date has no record in the visible week,
                            // firstOrNull gives null and the method returns without loading.
                            if (nextRecordBefore == null) return

                            // Loads the range from the current record's date to the chosen
                            // record's date. The week-change analytics event is logged only after
                            // this call.
                            fragment.mealPlanViewModel.loadPlanForRange(
                                fragment.mealPlanViewModel.currentRecordFlow.value!!.realRegistrationDate,
                                nextRecordBefore.record.realRegistrationDate,
                                fragment.mUserViewModel!!,
                                true,
                                fragment.mPlanViewmodel
                            )
                            fragment.draletoAnalyticsManager.logWeekChanged()
                        }
                    }

                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        // A user drag clears isEditingPlan so that the following idle state is
                        // handled as a user week change.
                        fragment.isEditingPlan = false
                    }
                }
            }
            4 -> {
                super.onPageScrollStateChanged(state)
                val bannerHost = target as BannerHost
                when (state) {
                    // Dragging and settling mark the banner busy, and idle marks it idle again.
                    // Each call is skipped when planViewModel is null.
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        Log.d("MealPlanBanner", "state dragging")
                        bannerHost.host.planViewModel?.setBannerIdle(false)
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        Log.d("MealPlanBanner", "state idle")
                        bannerHost.host.planViewModel?.setBannerIdle(true)
                    }
                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        Log.d("MealPlanBanner", "state settling")
                        bannerHost.host.planViewModel?.setBannerIdle(false)
                    }
                }
            }
            // State changes are forwarded and guarded exactly as in the selection and scroll
            // branches for kind 5.
            5 -> {
                try {
                    for (cb in target as ArrayList<PageChangeCallback>) {
                        cb.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            // As with selection, b(false) is called for every state, without reading its value.
            6 -> {
                (target as g_2).b(false)
            }
            else -> super.onPageScrollStateChanged(state)
        }
    }
}
