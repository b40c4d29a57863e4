/*
 * Chooses the starting date when the meal plan screen opens, then keeps the assistant icon in step
 * with the selected day. On the day destination it restores the week of the last saved daily
 * record, but only after a launch from the splash activity and while no week load is running.
 * Otherwise both view models start at the minimum date. It then merges four view model flows
 * through RegistrationDateMatchPredicate and reacts to each distinct result while the view is at
 * least STARTED. Collecting suspends the caller for as long as the flow stays active.
 */
package app.mealplan

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import java.util.Date
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class MealPlanStartupLambda(
    private val fragment: MealPlanBuilderFragment
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val navController = fragment.findNavController()
        if (navController.currentDestination?.id == R.id.mealDayFragment) {
            // A missing activity or a missing extra both count as false.
            val isFromVip = fragment.activity?.intent?.getBooleanExtra("IS_FROM_SPLASH_ACTIVITY", false) ?: false
            val lastDailyRecord = fragment.mSharedPreferences.lastDailyRecord

            // isLoadingWeek is set at once so that a second run cannot restore the week again
            // while this one is in progress.
            if (lastDailyRecord != null && isFromVip && !fragment.mealPlanViewModel.isLoadingWeek
            ) {
                fragment.mealPlanViewModel.isLoadingWeek = true

                val lastRecord = fragment.mSharedPreferences.lastDailyRecord!!
                // The stored start and end are UTC milliseconds, converted to the system zone
                // before the range of dates is built.
                val startDate = DateUtils.toSystemZoneFromUtc(Date(lastRecord.startDateUtc))
                val endDate = DateUtils.toSystemZoneFromUtc(Date(fragment.mSharedPreferences.lastDailyRecord!!.endDateUtc))
                val datesBetween = DateUtils.getDatesBetween(startDate, endDate)
                fragment.mealPlanViewModel.setSelectedDates(datesBetween)
                // The day to select is derived from the record's id, not from the range start.
                val selectedDate = DailyRecord.fetchRealRegistrationDate(fragment.mSharedPreferences.lastDailyRecord!!.dailyRecordId)
                fragment.mealPlanViewModel.selectDate(selectedDate)
                fragment.mPlanViewmodel.setStartDate(selectedDate)

                // Clearing the stored record makes the restore happen once; later runs take the
                // minimum-date branch.
                fragment.mSharedPreferences.setLastDailyRecord(null)
            } else {
                val minDateTimeStamp = fragment.mealPlanViewModel.getMinDate().time
                fragment.mealPlanViewModel.selectDate(Date(minDateTimeStamp))
                fragment.mPlanViewmodel.setStartDate(Date(minDateTimeStamp))
            }
        }

        // The predicate turns the four latest values into one boolean. distinctUntilChanged keeps
        // the UI block from rerunning unless the result flips, and flowWithLifecycle pauses
        // collection below STARTED.
        val isSameDayFlow = combine(
            fragment.mealPlanViewModel.currentRecordFlow,
            fragment.mealPlanViewModel.planData,
            fragment.mealPlanViewModel.lastRecordState,
            fragment.mealPlanViewModel.selectedDate,
            RegistrationDateMatchPredicate(fragment.mealPlanViewModel.currentRecordFlow, fragment.mealPlanViewModel)
        ).distinctUntilChanged()
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)

        // Clicks are switched off first; setOnClickListener on a View enables them again, in both
        // branches.
        isSameDayFlow.collect { isSameDay ->
            fragment.binding.contentMealPlanDay.ivFitifyCalendi.isClickable = false

            if (isSameDay) {
                fragment.binding.contentMealPlanDay.ivFitifyCalendi.setImageDrawable(
                    fragment.requireContext().drawableFromAttr(R.attr.isMainFitifyImage)
                )
                fragment.binding.contentMealPlanDay.ivFitifyCalendi.setOnClickListener {
                    fragment.openFitifyChat()
                }

                // Any one of the three active plan flags is enough to show the icon and bubble.
                if (fragment.mealPlanViewModel.hasActiveFreeChallenge
                    || fragment.mealPlanViewModel.hasActivePlanPremium
                    || fragment.mealPlanViewModel.hasActivePlanConnect
                ) {
                    fragment.binding.contentMealPlanDay.ivFitifyCalendi.visibility = View.VISIBLE
                    fragment.binding.contentMealPlanDay.tvFitifyBubble.text = fragment.getString(R.string.talk_with_fitify)
                    fragment.binding.contentMealPlanDay.tvFitifyBubble.visibility = View.VISIBLE
                    val displayedItems = fragment.initMealSection.mealPlannerAdapter.currentList
                    // The animation decision depends on the last displayed section, the adapter's
                    // current list and whether the meals include the current day.
                    val shouldAnimate = shouldAnimate(
                        fragment.lastDisplayedSection,
                        displayedItems,
                        fragment.mealPlanViewModel.mealHasCurrentDayFlow.value
                    )
                    fragment.animateFitify(shouldAnimate)
                } else {
                    // Without a qualifying plan the image and listener are still set, but
                    // visibility is left as it was and only the scheduled animation is stopped.
                    fragment.stopFitifyScheduledAnimation()
                }
            } else {
                // Full opacity is restored so the icon is not left partly faded when it is shown
                // again.
                fragment.binding.contentMealPlanDay.ivFitifyCalendi.alpha = 1f
                fragment.binding.contentMealPlanDay.ivFitifyCalendi.visibility = View.GONE
                fragment.binding.contentMealPlanDay.tvFitifyBubble.visibility = View.GONE
                fragment.binding.contentMealPlanDay.ivFitifyCalendi.setImageDrawable(
                    AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.ic_hand)
                )
                // The empty listener replaces the chat opener, so a tap does nothing.
                fragment.binding.contentMealPlanDay.ivFitifyCalendi.setOnClickListener {}
                fragment.stopFitifyScheduledAnimation()
            }
        }
    }
}
