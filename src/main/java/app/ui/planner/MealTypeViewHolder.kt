/*
 * Binds one meal-type row of the meal planner list and keeps the user's per-meal calorie
 * proportions and the totals on screen in step with it. Every method reads and writes the user and
 * daily record held by the adapter, so a proportion changed from one row is seen by all other
 * rows. A toggle enters through onMealTypeToggled, which checks premium status and how many of
 * meal types 0, 2 and 4 stay selected, then updates selectedMealTypes, calls resetMealProportions
 * and finally setMealTypeEnabled. resetMealProportions ends with updateNutritionSummary, which
 * rewrites and recolours the parent fragment's total.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.planner

import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.notifications4.getLocalizedString
import app.notifications4.showAlertDialog
import app.notifications4.startPayWallFromFragment
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.mealProportionsEnabled
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.water.customViews.EditTextCursorCustom
import kotlin.math.roundToInt
import app.coroutines.observeLiveData

// ViewHolder for a meal type item of NumberOfMealsFragment.
class MealTypeViewHolder(
    val adapter: app.ui.planner.MealAdapter,
    val binding: BlogBinding
) : RecyclerView.ViewHolder(binding.root) {

    /** When true, enabling a meal type keeps the current proportions instead of resetting them. */
    var proportionsReset = false

    /** The mealType this ViewHolder is bound to (null = unbound). */
    var selectedMealType: Int? = null

    /**
     * Shows this row's calories as its stored proportion times the target calories, converted to
     * kJ when isKj is set: proportion 0.25 with a target of 2000 gives 500 kcal. A missing user or
     * proportion counts as 0, and a missing daily record gives a target of 1.
     */
    fun updateNutritionSummary() {
        // Use the user from the adapter directly
        val user = adapter.user

        // Each value is a percentage, so a stored 0.3 becomes 30.0, and a meal type with no entry
        // adds 0.
        var breakfast = (user?.diet?.mealProportions?.find { it.mealType == 0 }?.proportion?.toDouble() ?: 0.0) * 100.0
        var lunch = (user?.diet?.mealProportions?.find { it.mealType == 2 }?.proportion?.toDouble() ?: 0.0) * 100.0
        var dinner = (user?.diet?.mealProportions?.find { it.mealType == 4 }?.proportion?.toDouble() ?: 0.0) * 100.0
        var snack1 = (user?.diet?.mealProportions?.find { it.mealType == 1 }?.proportion?.toDouble() ?: 0.0) * 100.0
        var snack2 = (user?.diet?.mealProportions?.find { it.mealType == 3 }?.proportion?.toDouble() ?: 0.0) * 100.0
        println("dinner ${dinner} snack1 ${snack1} snack2 ${snack2} breakfast ${breakfast}")

        // The five percentages are added here and checked against the 100 to 101 window further
        // down.
        var sum = breakfast + snack1 + lunch + snack2 + dinner

        val targetCalories = adapter.dailyRecord?.mealProgress?.targetCalories ?: 1.0

        val unit = if (user?.preferences?.metricPreferences?.isKj == true) "kJ" else "kcal"

        // If selectedMealType is null, no entry matches and the row shows 0.
        val proportion = user?.diet?.mealProportions?.find { it.mealType == selectedMealType }?.proportion?.toDouble() ?: 0.0
        val newValue = (proportion * targetCalories).let {
            if (user?.preferences?.metricPreferences?.isKj == true) {
                UnitConverter.caloriesToKilojoules(it).roundToInt()
            } else it.roundToInt()
        }

        binding.caloriesText.text = "$newValue $unit"

        // Update mealProportions in user structure
        user?.diet?.mealProportions?.forEach {
            // Each percentage is divided by 100 again, so the stored fractions keep the scale they
            // were read at. Entries with a mealType outside 0 to 4 are not touched.
            when (it.mealType) {
                0 -> it.proportion = (breakfast.toFloat()/100)
                1 -> it.proportion = (snack1.toFloat()/100)
                2 -> it.proportion = (lunch.toFloat()/100)
                3 -> it.proportion = (snack2.toFloat()/100)
                4 -> it.proportion = (dinner.toFloat()/100)
            }
        }

        // From this point the adapter's user, parentFragment and the fragment's binding must be
        // non-null, or a NullPointerException is thrown.
        println("mealProportions ${user!!.diet.mealProportions}")

        // The sum is formatted to one place and parsed back, so the range check below uses the
        // same value that the total text displays.
        val sumText = UnitConverter.format(sum, 1)

        val parentFragment = adapter.parentFragment!!
        println("sumFloat ${sumText.toFloat()}")
        // Totals from 100 up to but not including 101 count as balanced and are shown in
        // mainBlack1. Anything else is shown in auxBlue, for example 99.5 or 101.0.
        if (sumText.toFloat() < 100.0f || sumText.toFloat() >= 101.0f) {
            parentFragment.binding!!.totalText.setTextColor(ContextCompat.getColor(parentFragment.requireContext(), R.color.auxBlue))
            parentFragment.binding!!.statusText.setTextColor(ContextCompat.getColor(parentFragment.requireContext(), R.color.auxBlue))
            parentFragment.binding!!.totalTextAlt.setTextColor(ContextCompat.getColor(parentFragment.requireContext(), R.color.auxBlue))
            parentFragment.binding!!.statusTextAlt.setTextColor(ContextCompat.getColor(parentFragment.requireContext(), R.color.auxBlue))
        } else {
            parentFragment.binding!!.statusText.setTextColor(ContextCompat.getColor(parentFragment.requireContext(), R.color.mainBlack1))
            parentFragment.binding!!.totalText.setTextColor(ContextCompat.getColor(parentFragment.requireContext(), R.color.mainBlack1))
            parentFragment.binding!!.totalTextAlt.setTextColor(ContextCompat.getColor(parentFragment.requireContext(), R.color.mainBlack1))
            parentFragment.binding!!.statusTextAlt.setTextColor(ContextCompat.getColor(parentFragment.requireContext(), R.color.mainBlack1))
        }
        // Both total views get the same text, so the plain and Alt layouts always agree.
        parentFragment.binding!!.totalText.text = "${sumText}%"
        parentFragment.binding!!.totalTextAlt.text = "${sumText}%"
    }

    /**
     * Rebuilds default proportions for the selected meal types and stores them on the user. It
     * then tops up rounding, rewrites this row's percentage and calories, posts to obvaBex,
     * refreshes the fragment's meals and recomputes the summary. isReadOnly is true while this
     * runs and is set back to false only at the end.
     */
    fun resetMealProportions() {
        adapter.isReadOnly = true

        // Use the user from the adapter directly
        val user = adapter.user!!

        val array = MealProportions.fetchArrayMealPropotionsByDefaultValues(
            user.diet.selectedMealTypes, user, adapter.context
        )
        user.diet.mealProportions = ArrayList(array)
        // selectedMealTypes is rebuilt from the same default array, so it matches mealProportions.
        user.diet.selectedMealTypes = ArrayList(mealProportionsEnabled(array))
        // A null daily record or mealProgress throws here.
        val targetCalories = adapter.dailyRecord!!.mealProgress!!.targetCalories
        val unit = if (user.preferences?.metricPreferences?.isKj == true) "kJ" else "kcal"
        // Each proportion is rounded to two places before summing, matching the percentages shown
        // in percentInput.
        val proportionSum = user.diet.mealProportions?.sumOf { proportion ->
            val proportionRounded = UnitConverter.roundTo(proportion.proportion.toDouble(), 2)
            println("proportionSum ${proportion.mealType} ${proportionRounded}")
            proportionRounded
        }
        println("proportions sum ${proportionSum?.let{ UnitConverter.roundTo(it, 4) }}")

        // Round the last proportion up when the rounded total is below 1
        if ((proportionSum?.let { UnitConverter.roundTo(it, 2) } ?: 0.0) < 1) {
            // Rounds only the last entry up at two places. For example, three entries of 0.333…
            // sum to 0.99, so the last becomes 0.34 and the total is 1.00. With an empty list the
            // sum is 0, and last() throws.
            user.diet.mealProportions!!.last().proportion = (Math.ceil(user.diet.mealProportions!!.last().proportion * 100.0) / 100.0).toFloat()
        }

        // selectedMealType must be set. If the bound type has no entry, the row shows 0% and 0 in
        // the current unit.
        val proportion = user.diet.mealProportions!!.find { it.mealType == selectedMealType!! }
        val binding : BlogBinding = binding
        if(proportion != null){
            // The fraction is rounded to two places, scaled by 100 and passed through toInt, which
            // truncates instead of rounding.
            binding.percentInput.setText("${(UnitConverter.roundTo(proportion.proportion.toDouble(), 2) * 100.0).toInt()}%")

            val calories = (proportion.proportion * targetCalories)
            val convertedCalories = if (user.preferences?.metricPreferences?.isKj == true) {
                UnitConverter.caloriesToKilojoules(calories).roundToInt()
            } else calories.roundToInt()

            binding.caloriesText.text = "${convertedCalories} $unit"
        }else{
            binding.percentInput.setText("0%")
            binding.caloriesText.text = "0 $unit"
        }

        // This runs after the new proportions are stored, so whatever reacts to obvaBex or
        // refreshMeals sees the rebuilt values.
        adapter.obvaBex.clear()
        adapter.obvaBex.post(true)

        adapter.parentFragment?.refreshMeals()
        // This call recomputes the fragment's total and colours from the proportions just written.
        updateNutritionSummary()
        adapter.isReadOnly = false
    }

    /**
     * Shows this row's target calories and its percentage to one place. When hasKJ is false, both
     * fields show 0 instead, though the unit label still follows isKj.
     */
    fun bindCalorieSummary(hasKJ: Boolean) {
        // Needs a daily record and a bound selectedMealType. The calories shown are the
        // targetCalories of the Meal built here for this row's type.
        val meal = Meal.createMeal(
            adapter.dailyRecord!!,
            selectedMealType!!,
            adapter.user,
            adapter.context
        )
        val unit = if (adapter.user!!.preferences?.metricPreferences?.isKj == true) "kJ" else "kcal"
        // The unit label is taken from isKj, while the conversion is decided by isKJ().
        val value = if (hasKJ) {
            if (adapter.user!!.isKJ()) UnitConverter.caloriesToKilojoules(meal.targetCalories)
            else meal.targetCalories
        } else 0.0
        // proportion is either the formatted String or the Int 0. Both render through the string
        // template below.
        val proportion = if (hasKJ) {
            val proportion = adapter.user!!.diet.mealProportions!!.find { it.mealType == selectedMealType!! }?.proportion?.toDouble() ?: 0.0
            UnitConverter.format(proportion * 100.0, 1)
        } else 0

        binding.caloriesText.text = "${value.roundToInt()} $unit"
        binding.percentInput.setText("$proportion%")
    }

    /**
     * Syncs the user through userSyncFlow with mealType switched on or off, and observes the
     * result with the fragment's viewLifecycleOwner. When enabling, refresh runs first, then focus
     * is cleared and this row's calories are rebound. When disabling, focus is cleared before
     * refresh and the row is not rebound.
     */
    fun setMealTypeEnabled(editText: EditText, mealType: Int, checked: Boolean, refresh: (Any?) -> Unit) {
        if (checked) {
            observeLiveData(
                adapter.caloriesAndMacrosViewModel.userSyncFlow(adapter.user!!, mealType, true),
                adapter.numberOfMealsFragment.viewLifecycleOwner
            ) {
                refresh(it)
                editText.clearFocus()
                bindCalorieSummary(true)
            }
        } else {
            observeLiveData(
                adapter.caloriesAndMacrosViewModel.userSyncFlow(adapter.user!!, mealType, false),
                adapter.numberOfMealsFragment.viewLifecycleOwner
            ) {
                editText.clearFocus()
                refresh(it)
            }
        }
    }

    companion object {

        /**
         * isEnabled is the row's state before the tap: true means the type is being turned off,
         * false means it is being turned on. Non-premium users go straight to the paywall. Premium
         * users must keep at least two of meal types 0, 2 and 4 after the change.
         */
        @JvmStatic
        fun onMealTypeToggled(
            holder: app.ui.planner.MealTypeViewHolder,
            editText: EditTextCursorCustom,
            mealType: Int,
            isEnabled: Boolean,
            refresh: (Any?) -> Unit
        ) {
            if (holder.adapter.user!!.isPremium){
                var count = 0
                // Works on a copy, so the rule is checked against the selection as it would be
                // after the toggle, without changing the user yet.
                var updateList = ArrayList<Int>(holder.adapter.user!!.diet.selectedMealTypes)
                when(isEnabled){
                    true -> updateList.remove(mealType)
                    false -> updateList.add(mealType)
                }

                // At least two of the meal types 0, 2 and 4 have to stay selected
                updateList.forEach {
                    // For example, with [0, 1, 2] selected, turning off 2 leaves [0, 1]. The count
                    // is then 1 and the change is refused.
                    when(it){
                        0, 2, 4 -> count++
                    }
                }

                // The dialog only informs. The user's selection and this row stay as they were.
                if (count<2){

                    holder.adapter.numberOfMealsFragment.showAlertDialog(
                        AlertDialobOject(
                            holder.adapter.context.getString(R.string.freePlan),
                            holder.adapter.context
                                .getString(R.string.NumberOfMeals_basicPlan),
                            positiveButtonText = holder.adapter.context.getString(R.string.GoPremium),
                            initialize = { },
                            cancel = { },
                            isCancelable = true,
                        ),
                    )

                    return
                }else{
                    when(isEnabled){
                        true -> {
                            // Picks the localized name of the meal being removed, used in the
                            // confirmation message below.
                            var nameRemovedMeal = ""
                            when(mealType){
                                0 -> nameRemovedMeal = getLocalizedString(2132083068, holder.adapter.context)
                                1 -> nameRemovedMeal = getLocalizedString(2132085624, holder.adapter.context)
                                2 -> nameRemovedMeal = getLocalizedString(2132085300, holder.adapter.context)
                                3 -> nameRemovedMeal = getLocalizedString(2132085621, holder.adapter.context)
                                4 -> nameRemovedMeal = getLocalizedString(2132083887, holder.adapter.context)
                            }
                            // Takes, from every record in dailyRecordList, the first meal of this
                            // type and then all of its items. Confirmation is asked only if any
                            // items exist.
                            val meals = holder.adapter.dailyRecordList.mapNotNull { record ->
                                record.meals.firstOrNull { it.mealTypeModel.id == mealType }
                            }
                            var mealItems = meals.flatMap { it.fetchMealItems() }
                            if (mealItems.isNotEmpty()) {
                                // The removal runs inside this dialog's cancel callback, with the
                                // same steps as the direct path below. isCancelable is false, so
                                // the dialog can't be dismissed without a choice.
                                holder.adapter.numberOfMealsFragment.showAlertDialog(
                                    AlertDialobOject(
                                        holder.adapter.context.getString(R.string.delteMealsItems),
                                        holder.adapter.context
                                            .getString(R.string.deleteMealItemsMessage, nameRemovedMeal),
                                        -1,
                                        holder.adapter.context
                                            .getString(R.string.NumberOfMeals_AcceptDelteMealType),
                                        holder.adapter.context.getString(R.string.CancelText),
                                        initialize = { },
                                        cancel = {
                                            holder.adapter.user!!.diet.selectedMealTypes.remove(mealType)
                                            editText.setBackgroundDrawable(null)
                                            holder.resetMealProportions()

                                            holder.setMealTypeEnabled(editText, mealType, false) { refresh(it) }
                                        },
                                        isCancelable = false,
                                        showCloseButton = false,
                                        onDismiss = { },
                                        tag = "",
                                        isHtmlMessage = false,
                                    ),
                                )
                                // Returns at once; the removal then happens only through the
                                // dialog callback.
                                return
                            }
                            // Order matters: the type leaves selectedMealTypes before
                            // resetMealProportions, which rebuilds the defaults from that list.
                            holder.adapter.user!!.diet.selectedMealTypes.remove(mealType)
                            editText.setBackgroundDrawable(null)
                            holder.resetMealProportions()
                            holder.setMealTypeEnabled(editText, mealType, false) { refresh(it) }
                        }
                        false -> {
                            holder.adapter.user!!.diet.selectedMealTypes.add(mealType)
                            editText.setBackgroundDrawable(ContextCompat.getDrawable(holder.adapter.context, R.drawable.background_input_view_incomplete))
                            // When proportionsReset is true, the current proportions are kept and
                            // only the sync below runs.
                            if (!holder.proportionsReset) holder.resetMealProportions()
                            holder.setMealTypeEnabled(editText, mealType, true) { refresh(it) }
                        }
                    }
                }

            }else {
                // Non-premium users can't toggle. When the paywall callback runs,
                // notifyDataSetChanged rebinds every row.
                holder.adapter.numberOfMealsFragment.startPayWallFromFragment(
                    callback = { holder.adapter.notifyDataSetChanged() },
                    paywallName = "NUMBER_OF_MEALS"
                )
            }
        }
    }

}
