/*
 * Binds one planned meal's header row in a RecyclerView list: it fixes the card and header
 * margins, shows the meal name and rounded macro totals, and sets icon visibility and click
 * handlers from stored preferences. bindMeal calls bindHeaderState before filling in any text, so
 * the header's visibility and spacing are set first. Several HeaderMeal flags (animateMealPhoto,
 * performClickMenu, animateViewSuggestion, showFocusAnimation) trigger an effect once and are then
 * cleared on the shared item. All values come from the adapter: its context, user, preferences,
 * current meal order and focus state.
 */
package app.compose

import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.notifications4.dpToPx
import app.notifications4.fadeOut
import app.notifications4.parseJsonList
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.uihelpers.animateBounce
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class MealViewHolder(
    private val adapter: PlanAdapter,
    val binding: FragmentNumberOfMealsBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The body is one try expression, so any exception is printed and swallowed and the call still
     * returns Unit, leaving the row partly bound.
     */
    fun bindMeal(meal: HeaderMeal) = try {
        // ---------- márgenes de la tarjeta y la cabecera ----------
        val menuParams =
            binding.cvMenuMealItem.layoutParams as ConstraintLayout.LayoutParams
        menuParams.marginStart = 0
        menuParams.marginEnd = 0
        binding.cvMenuMealItem.layoutParams = menuParams

        val nameParams =
            binding.mealName.layoutParams as ConstraintLayout.LayoutParams
        nameParams.marginStart = dpToPx(20f)
        binding.mealName.layoutParams = nameParams

        val photoParams =
            binding.mealPhoto.layoutParams as ConstraintLayout.LayoutParams
        photoParams.height = dpToPx(40f)
        photoParams.marginEnd = dpToPx(20f)
        binding.mealPhoto.layoutParams = photoParams

        val dividerParams =
            binding.divider.layoutParams as ConstraintLayout.LayoutParams
        dividerParams.marginStart = dpToPx(20f)
        binding.divider.layoutParams = dividerParams

        // This reads the same card LayoutParams as the zero-margin step above, so the card ends
        // with 20dp on both sides.
        val cardParams =
            binding.cvMenuMealItem.layoutParams as ConstraintLayout.LayoutParams
        cardParams.marginStart = dpToPx(20f)
        cardParams.marginEnd = dpToPx(20f)
        binding.cvMenuMealItem.layoutParams = cardParams

        // Sets the header's visibility and the name's top margin before the text is filled in.
        bindHeaderState(meal)

        // ---------- cabecera de la comida ----------
        if (meal.animateMealPhoto) {
            // The flag is cleared on the shared HeaderMeal, so this block runs only on the first
            // bind after it is set.
            meal.animateMealPhoto = false
            val greenDraleto = Color(ContextCompat.getColor(adapter.context, R.color.seed))
            val yellowColor = Color(ContextCompat.getColor(adapter.context, R.color.quinoa))
        }

        binding.mealName.text = meal.meal.mealTypeModel.fetchMealNameWithSelectedLanguage(
            adapter.context,
            adapter.user
        )
        // This is null when preferences or the macro preference are missing; the "Keto" checks
        // then fail and plain carbs are shown.
        val typeDiet = adapter.user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType
        val onMetric = adapter.isMetricServing
        // When isMetricServing is set, calories are converted to kilojoules before display;
        // otherwise the raw kcal total is used.
        val calories = if (onMetric) {
            adapter.appPreferences.value.isCookingMode()
            UnitConverter.caloriesToKilojoules(meal.meal.totalCalories)
        } else {
            adapter.appPreferences.value.isCookingMode()
            meal.meal.totalCalories
        }
        // In cooking mode each macro comes from its "WithoutUpdatingRecipes" total instead of the
        // regular total.
        val protein = if (adapter.appPreferences.value.isCookingMode())
            meal.meal.totalProteinsWithoutUpdatingRecipes
        else
            meal.meal.totalProteins
        // Cooking mode takes priority over Keto: net carbs are used only outside cooking mode with
        // a "Keto" distribution.
        val carbohydrates = if (adapter.appPreferences.value.isCookingMode())
            meal.meal.totalCarbsWithoutUpdatingRecipes
        else {
            if (typeDiet == "Keto") meal.meal.totalNetCarbs
            else meal.meal.totalCarbs
        }
        val fats = if (adapter.appPreferences.value.isCookingMode())
            meal.meal.totalFatsWithoutUpdatingRecipes
        else meal.meal.totalFats
        // Values are rounded to the nearest whole number, for example 412.6 becomes "413" followed
        // by the calories label.
        binding.caloriesText.text =
            "${calories.roundToInt()} ${adapter.caloriesLabel.value}"
        binding.proteinText.text = "${protein.roundToInt()} P"
        // The label must follow the same Keto test as the carb value above, so net carbs get the
        // NC string and all other diets get "C".
        binding.carbsText.text = if (typeDiet == "Keto")
            "${carbohydrates.roundToInt()} ${adapter.context.getString(R.string.NC)}"
        else
            "${carbohydrates.roundToInt()} C"
        binding.fatsText.text =
            "${fats.roundToInt()} ${adapter.context.getString(R.string.grasas)}"

        // If the stored string is null, or parsing does not produce an ArrayList, an empty list is
        // used, so isFenroMex always receives a list.
        val listUserSavedRecipes = adapter.appPreferences.value.getFenroMexUserList()
        val resultReciepesValue = listUserSavedRecipes?.parseJsonList<FenroMexModel>()
        val listSavedRecipes = (resultReciepesValue as? ArrayList<FenroMexModel>) ?: arrayListOf()
        val markAsFenroMexUser =
            meal.meal.isFenroMex(listSavedRecipes)
        // The repeat icon is shown only when isFenroMex reports the meal against the saved list.
        if (markAsFenroMexUser) {
            binding.repeatIcon.setVisibleOrGone(true)
        } else {
            binding.repeatIcon.setVisibleOrGone(false)
        }

        // ---------- acción del menú ----------
        if (meal.isEnable) {
            setDebouncedClickListener(
                1000L,
                binding.mealPhoto,
                adapter.fragment.viewLifecycleOwner
            ) {
                adapter.dayFragment?.openMealItemMenu(meal.meal)
            }
        }
        // A one-time request to open the menu in code: it fires the photo's click listener and
        // then clears the flag.
        if (meal.performClickMenu){
            binding.mealPhoto.performClick()
            meal.performClickMenu = false
        }

        // ---------- sugerencias ----------
        val hideSuggestionsOfRecipes = adapter.appPreferences.value.prefs.getBoolean(
            "RECHANGE_SHOW_BANNER_SPARK", true
        )
        val suggestionIcon = binding.suggestionIcon

        if (hideSuggestionsOfRecipes) {
            // The bounce runs once per flag set; after that the icon is made visible.
            if (meal.animateViewSuggestion) {
                suggestionIcon.animateBounce()
                meal.animateViewSuggestion = false
                suggestionIcon.setVisibleOrGone(true)
            } else {
                // Meal type ids 0 to 4 each map to their own preference key; any other id matches
                // no branch.
                when (meal.meal.mealTypeModel.id) {
                    0 -> adapter.appPreferences.value.prefs.getBoolean("IS_VIEW_SUGGESTIONS_ROW_CLOSED_BREAKFAST", true)
                    1 -> adapter.appPreferences.value.prefs.getBoolean("IS_VIEW_SUGGESTIONS_ROW_CLOSED_MIDMORNING", true)
                    2 -> adapter.appPreferences.value.prefs.getBoolean("IS_VIEW_SUGGESTIONS_ROW_CLOSED_LUNCH", true)
                    3 -> adapter.appPreferences.value.prefs.getBoolean("IS_VIEW_SUGGESTIONS_ROW_CLOSED_MIDAFTERNOON", true)
                    4 -> adapter.appPreferences.value.prefs.getBoolean("IS_VIEW_SUGGESTIONS_ROW_CLOSED_DINNER", true)
                }
            }
        } else {
            suggestionIcon.setVisibleOrGone(false)
        }

        setDebouncedClickListener(
            1000L,
            suggestionIcon,
            adapter.fragment.viewLifecycleOwner
        ) {
            adapter.dayFragment?.let {
                meal.meal.mealTypeModel.id
            }
        }
        // Whatever the branches above chose, the suggestion icon ends up INVISIBLE and the meal
        // photo is shown when binding finishes.
        suggestionIcon.visibility = View.INVISIBLE
        binding.mealPhoto.setVisibleOrGone(true)
    } catch (ex: Exception) {
        println(ex)
        ex.printStackTrace()
    }

    /**
     * Shows the header with a 30dp name margin when this meal's order differs from
     * adapter.currentMealOrder, and hides it with no margin when they match.
     */
    fun bindHeaderState(meal: HeaderMeal) {
        try {
            if ((meal.meal.order != adapter.currentMealOrder)) {
                binding.headerContainer.setVisibleOrGone(true)
                val params =
                    binding.mealName.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = dpToPx(30f)
                binding.mealName.layoutParams = params
            } else {
                binding.headerContainer.setVisibleOrGone(false)
                val params =
                    binding.mealName.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = 0
                binding.mealName.layoutParams = params
            }
        }catch (e: Exception){
            e.printStackTrace()
            binding.headerContainer.setVisibleOrGone(true)
            val params =
                binding.mealName.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = dpToPx(30f)
            binding.mealName.layoutParams = params
        }
        // Outside focus mode the header is hidden regardless of the order check above, so that
        // check only affects focus mode.
        if(!adapter.isFocus){
            binding.headerContainer.setVisibleOrGone(false)
        }else{
            // ---------- focus animation ----------
            if (meal.showFocusAnimation) {
                meal.showFocusAnimation = false
                binding.focusAnimation.setVisibleOrGone(true)
                // The fade lasts 5200ms, the same as the delay below, so the view is set gone once
                // the fade has finished.
                binding.focusAnimation.fadeOut(5200L)
                val greenDraleto = Color(ContextCompat.getColor(adapter.context, R.color.seed))

                binding.focusAnimation.setContent {
                    DraletoLoader(color = greenDraleto)
                }
                // oculta la animación cuando termina el desvanecimiento
                CoroutineScope(Dispatchers.Main).launch {
                    delay(5200)
                    binding.focusAnimation.setVisibleOrGone(false)
                }
            } else {
                binding.focusAnimation.setVisibleOrGone(false)
            }
            // In focus mode, tapping the card opens the menu of the meal that comes before this
            // one.
            setDebouncedClickListener(
                1000L,
                binding.cvMenuMealItem,
                adapter.fragment.viewLifecycleOwner
            ) {
                println("cvMenuMealItem")
                // Requires dailyRecordState to hold a value when the card is tapped; the !! throws
                // otherwise.
                val listMeals =
                    adapter.planViewModel.dailyRecordState.value!!.fetchMealSort(adapter.context)
                // For example, with a sorted list of [breakfast, mid-morning, lunch] and this meal
                // being lunch, the index is 2, so the mid-morning menu opens.
                var numberOfMeal = listMeals.indexOfFirst { it.mealTypeModel.id == meal.meal.mealTypeModel.id }
                val dayFragment = adapter.dayFragment
                // Index 0 (the first meal) and -1 (not found) both open this meal's own menu.
                if (numberOfMeal != -1 && numberOfMeal > 0){
                    numberOfMeal--
                    val previousItemOfMeal = listMeals[numberOfMeal]
                    dayFragment?.openMealItemMenu(previousItemOfMeal)
                }else{
                    dayFragment?.openMealItemMenu(meal.meal)
                }
            }
        }
    }

}
