/*
 * Binds a meal header card in the plan list and wires its gestures. bindMealItem consumes one-shot
 * flags on the HeaderMeal: shake, photo animation and auto-open menu. It writes macro totals
 * chosen by the totals-mode preference and the user's macro distribution type, and flags meals
 * found in the cached FenroMex list. It also records the meal type ID with the root view in the
 * adapter's cachedItems. updateMealHeader sets the spacing by comparing the meal with the day's
 * first meal and runs the timed focus highlight. Exceptions inside bindMealItem are printed and
 * swallowed, which can leave the row partly bound.
 */
package app.priveria

import android.util.Log
import android.view.ViewConfiguration
import android.widget.PopupWindow
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.compose.MealItemTouchListener
import app.database.coroutines.ClickActionListener
import app.flow.ActionHandler
import app.notifications4.fadeOut
import app.notifications4.parseJsonList
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.notifications4.shakeView
import ui2.PlanMealItemBinding as FragmentNumberOfMealsBinding
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class MealItemViewHolder3(
    val host: PlanAdapter,
    val binding: FragmentNumberOfMealsBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {
    var popupWindow: PopupWindow? = null
    var dragging = false
    /**
     * The device's scaled touch slop in pixels, the minimum movement treated as a drag; it is read
     * once when the holder is built.
     */
    val touchSlop = ViewConfiguration.get(binding.rootLayout.getContext()).getScaledTouchSlop()

    fun bindMealItem(item: HeaderMeal, i: Int) {
        try {
            // The shake runs once: the flag is cleared in a copied item written back into
            // adapterData at this position, so a later rebind of that position does not shake
            // again.
            if (item.isShakeButton) {
                binding.mealCard.shakeView()
                // Update the isShakeButton field in the list
                val adapterData = host.adapterData
                val currentItem = adapterData.items[i]
                if (currentItem is PlanAdapterHeaderMeal) {
                    val updatedHeaderMeal = currentItem.headerMeal.copy(isShakeButton = false)
                    adapterData.items[i] = currentItem.copy(headerMeal = updatedHeaderMeal)
                }
            }
            binding.mealCard.setOnTouchListener(MealItemTouchListener(host, this, item, 1))
            updateMealHeader(item)

            // Only the flag is cleared here; no photo animation runs in this method.
            if (item.animateMealPhoto) {
                item.animateMealPhoto = false
            }
            binding.mealNameText.setText(
                item.meal.mealTypeModel.fetchMealNameWithSelectedLanguage(
                    host.context,
                    host.user
                )
            )
            // Each bind adds another pair linking this meal type ID to this row's root view.
            host.cachedItems.add(Pair(item.meal.mealTypeModel.id, binding.rootLayout))

            // When useTotalsWithoutUpdatingRecipes is on, it selects the alternate totals for
            // every macro, not just energy.
            val caloriesConsumed = if (host.isEnergyUnitKj) {
                val value = if (host.sharedPrefs.useTotalsWithoutUpdatingRecipes()) item.meal.totalCaloriesWithoutUpdatingRecipes else item.meal.totalCalories
                UnitConverter.caloriesToKilojoules(value).roundToInt()
            } else {
                (if (host.sharedPrefs.useTotalsWithoutUpdatingRecipes()) item.meal.totalCaloriesWithoutUpdatingRecipes else item.meal.totalCalories).roundToInt()
            }
            val proteinConsumed =  (if (host.sharedPrefs.useTotalsWithoutUpdatingRecipes()) item.meal.totalProteinsWithoutUpdatingRecipes  else item.meal.totalProteins).roundToInt()
            // For carbs, the alternate totals take precedence. Otherwise a "Keto" distribution
            // type shows net carbs instead of total carbs, and the carbs label text switches on
            // the same condition.
            val carbsConsumed = (if (host.sharedPrefs.useTotalsWithoutUpdatingRecipes()) item.meal.totalCarbsWithoutUpdatingRecipes  else  (if (host.user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType == "Keto") item.meal.totalNetCarbs else item.meal.totalCarbs)).roundToInt()
            val fatsConsumed = (if (host.sharedPrefs.useTotalsWithoutUpdatingRecipes()) item.meal.totalFatsWithoutUpdatingRecipes  else item.meal.totalFats).roundToInt()

            /** calories */
            binding.caloriesText.text = "$caloriesConsumed ${host.calorieUnit}"
            /** protein */
            binding.proteinText.text = "$proteinConsumed P"
            /** carbs */
            binding.carbsText.text =
                "$carbsConsumed ${if (host.user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType == "Keto") host.context.getString(2132085768) else "C"}"
            /** fats */
            binding.fatsText.text ="$fatsConsumed ${host.context.getString(R.string.grasas)}"


            // The FenroMex list is stored as JSON in preferences; a null string, or a parse result
            // that is not an ArrayList, falls back to an empty list.
            val cacheMealsStringJson = host.sharedPrefs.getFenroMexUserList()
            val cacheMeals: ArrayList<FenroMexModel> = cacheMealsStringJson?.parseJsonList<FenroMexModel>() as? ArrayList<FenroMexModel> ?: ArrayList()

            val mealIsARepeatedInOtherDays = item.meal.isFenroMex(cacheMeals)
            setVisibleOrGone(binding.repeatedMealIcon, mealIsARepeatedInOtherDays)


            // Only enabled items get a menu click listener in this method.
            if (item.isEnable) {
                binding.menuButton.setOnClickListener(ClickActionListener(host, item, this, 4))
            }
            // performClick fires whatever listener the button has at this point; clearing the flag
            // afterwards makes the auto-open happen on a single bind.
            if(item.performClickMenu) {
                binding.menuButton.performClick()
                item.performClickMenu = false
            }
            // Tutorial items, and an adapter whose canRefresh is true, hide both the menu button
            // and its background.
            if(item.isTutorial || host.canRefresh == true) {
                setVisibleOrGone(binding.menuButton, false)
                setVisibleOrGone(binding.menuBackground, false)
            }
            // The preference defaults to false, so the add-meal text stays hidden until that key
            // is stored as true; the add icon is shown on every bind.
            setVisibleOrGone(
                binding.addMealText,
                host.sharedPrefs.prefs.getBoolean(
                    "HAVE_TO_SHOW_TEXT_IN_ADD_MEAL_PLAN_ADAPTER",
                    false
                )
            )
            setVisibleOrGone(binding.addMealIcon, true)

        } catch (e: Exception) {
            println(e)
            e.printStackTrace()
        }
    }

    /**
     * Removes the adapter's pending animator runnable from the main handler; a null animator makes
     * this a no-op.
     */
    fun cleanUp() {
        Log.d("MEALITEMMOTION", "Cleaning up cleanUpAddButtonActionsD")
        host.animator?.let { host.mainHandler.removeCallbacks(it) }
    }

    fun updateMealHeader(meal: HeaderMeal) {
        val mealType = meal.meal.mealTypeModel.name
        val context = host.context

        // Determine the "first" meal name
        var mealTypeFirst: String? = try {
            // The first meal is the earliest by MealType.comparatorMealsOrder. An empty meal list
            // returns "Desayuno". A null list, or a missing first name, falls through to a dummy
            // record built for the selected date.
            val meals = host.dailyRecord.mealProgress?.meals
            when {
                meals?.isEmpty() == true ->  "Desayuno"

                else -> meals?.sortedWith(MealType.comparatorMealsOrder(context))?.firstOrNull()?.mealTypeModel?.name
                    ?: run {
                        // selectedDate.value!! throws when no date is set; the catch below turns
                        // that into "Desayuno".
                        val dailyRecord  = DailyRecord.createDailyRecordDummy(
                            host.planViewModel.selectedDate.value!!,
                            host.user,
                            context,
                            host.sharedPrefs.getCurrentFoodVersion()
                        )
                        dailyRecord.mealProgress.meals.sortedWith(MealType.comparatorMealsOrder(context)).firstOrNull()?.mealTypeModel?.name
                    }
            }
        } catch (_: Exception) {
            "Desayuno"
        }


        // toggle layouts & margins
        binding.apply {
            // Every meal except the first gets the top separator and a 30dp top margin on its
            // name; the first gets 13dp. At density 2.0 that is 60px versus 26px.
            setVisibleOrGone(topSeparatorLayout, mealType != mealTypeFirst)
            mealNameText.layoutParams = (mealNameText.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = if (mealType != mealTypeFirst)
                    (30 * context.resources.displayMetrics.density).toInt()
                else
                    (13 * context.resources.displayMetrics.density).toInt()
            }

            // The flag is cleared before drawing, so the highlight appears on a single bind only.
            if (meal.showFocusAnimation) {
                meal.showFocusAnimation = false
                setVisibleOrGone(focusComposeView, true)
                focusComposeView.fadeOut(5200)
                val c1 = Color(ContextCompat.getColor(context, R.color.flame_700))
                val c2 = Color(ContextCompat.getColor(context, R.color.flame_200))

                focusComposeView.setContent{
                    Box(
                        modifier = Modifier
                            .size(160.dp)
                            .border(2.5.dp, c1, RoundedCornerShape(20.dp))
                    )
                }


                // This uses the same 5200 ms as the fadeOut call and then sets the view to gone;
                // the scope is not tied to the holder, so it hides whatever this view shows at
                // that moment.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(5200)
                    setVisibleOrGone(binding.focusComposeView, false)
                }

            } else {
                setVisibleOrGone(focusComposeView, false)
            }



            // Card clicks are debounced to one per 1000 ms under the fragment's view lifecycle;
            // composeParams.fragment!! throws if no fragment is set.
            setDebouncedClickListener(
                1000L,
                mealCard,
                host.composeParams.fragment!!.viewLifecycleOwner,
                { ActionHandler(19, host, meal).invoke(it) }
            )
        }
    }

}
