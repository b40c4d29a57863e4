/*
 * Renders one planner row for a meal item. plannerFoodCard turns a PlannerFood and the user's
 * preferences into display strings: calories in kcal or kJ, a plain-text portion line, and a brand
 * or cooking-state title. It hands these to drawFoodItem, which draws the row around MealItemCard.
 * The eaten flag travels as local checked state. plannerFoodCard flips it on a details click and
 * passes it down as isEditable, and drawFoodItem's effect answers that change with check feedback
 * and a scale bounce.
 */
package app.plan2

import android.text.Html
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import feedback.rememberCheckFeedback
import foodcategory.FoodCategory
import kotlin.math.roundToInt
import app.ui.dimens.Dimens
import androidx.compose.foundation.shape.RoundedCornerShape

object PlannerFoodItems {

    @Composable
    fun drawFoodItem(
        mealItem: MealItem,
        icon: ItemIcon,
        mealTitle: String?,
        subtitle: String?,
        caloriesWithMetric: String,
        name: String,
        isSelected: Boolean,
        isEnabled: Boolean,
        isEditable: Boolean,
        weight: Float = 32f,
        modifier: RoundedCornerShape? = null,
        showDetails: Boolean = true,
        onItemClick: (MealItem) -> Unit,
        onDetailsClick: (MealItem) -> Unit,
    ) {
        val checkFeedback = rememberCheckFeedback()
        // The Animatable survives recomposition and is the same object handed to MealItemCard as
        // scale, so the card reads the bounce values from it.
        val scaleAnimation = remember { Animatable(1f) }

        // State for the background color
        val backgroundColor =
            if (isEnabled) colorResource(id = R.color.grey_light)
            else colorResource(id = R.color.grey_ultra_light)

        // Animate the background color
        val backgroundColorAnimation = animateColorAsState(
            targetValue = backgroundColor,
            animationSpec = tween(durationMillis = 160),
            label = "plan_food_item_drag_background"
        )

        // Keyed on mealItem.isEaten: when the model's flag changes, this local copy is reset to
        // it; otherwise it keeps whatever the effect below last wrote.
        var checked by remember(mealItem.isEaten) {
            mutableStateOf(mealItem.isEaten)
        }

        // Plays a short bounce when the item gets marked as eaten
        LaunchedEffect(isEditable) {
            // Restarts whenever isEditable changes, and bounces only when isEditable is true while
            // checked is still false. On first composition that means isEditable true with
            // mealItem.isEaten false. animateTo suspends, so the scale goes from 1 to 1.2 and only
            // then back to 1.
            if (isEditable && !checked) {
                checkFeedback.perform()
                scaleAnimation.animateTo(1.2f)
                scaleAnimation.animateTo(1f)
            }
            // Storing the new value makes the next restart compare against it, so switching
            // isEditable off and on again bounces again. If a newer isEditable cancels this run
            // mid-animation, the cancellation skips this line.
            checked = isEditable
        }

        val shadowColor = colorResource(id = R.color.black)

        // The offscreen compositing strategy renders the whole column into one buffer before it is
        // drawn onto the screen.
        Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 40.dp)
                    .background(backgroundColorAnimation.value)
                    .drawSideShadows(0.5.dp, 0.5.dp, shadowColor)
                    .padding(horizontal = 0.dp, vertical = Dimens.itemVerticalPadding)
                    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(1f)
            ) {

                MealItemCard(
                    plannerFood = mealItem,
                    icon = icon,
                    mealTitle = mealTitle,
                    subtitle = subtitle,
                    caloriesWithMetric = caloriesWithMetric,
                    name = name,
                    isSelected = isSelected,
                    isEditable = isEditable,
                    weight = weight,
                    modifier = modifier,
                    scale = scaleAnimation,
                    onDetailsClick = onDetailsClick
                )

            }

        }
    }

    /**
     * Builds the display strings for a PlannerFood and draws them with drawFoodItem. Missing
     * preferences fall back to kcal and non-imperial units, and the cooking-state word order
     * depends on whether the language is exactly "EN".
     */
    @Composable
    fun plannerFoodCard(plannerFood: PlannerFood, user: User, isSelected:Boolean , isEnabled: Boolean, onItemClick: (MealItem) -> Unit) {
        val showKj = user.preferences?.metricPreferences?.isKj ?: false
        val eng = user.language == "EN"
        val name = plannerFood.name
        var checked by remember(plannerFood.isEaten) {
            mutableStateOf(plannerFood.isEaten)
        }
        val imperialMassVolume =
            user.preferences?.metricPreferences?.isImperialMassVolume ?: false

        // Computed once per distinct plannerFood; a recomposition with an equal plannerFood reuses
        // the stored label instead of recalculating it.
        val nutritionLabel =
            remember(plannerFood) { mutableStateOf(plannerFood.fetchNutritionLabelCalculated()) }

        val nutritionCalories = nutritionLabel.value.calories
        // Converted to kilojoules only when the user prefers kJ, then rounded to the nearest whole
        // number, so 152.6 becomes "153".
        val showCalories = (if (showKj) app.util.UnitConverter.caloriesToKilojoules(nutritionCalories) else nutritionCalories).roundToInt().toString()
        val calories = "$showCalories ${user.preferences?.kcalLabel}"

        // A non-empty selectedCokkingState overrides cookingState. Only "Raw" and "Boiled" produce
        // text: a parenthesised pair of localised words whose order is swapped when eng is false.
        // Any other value gives an empty string, which lets the brand choice below fall through.
        var cookingState = kotlin.run {
            if (plannerFood.selectedCokkingState.isEmpty()) {
                when (plannerFood.cookingState) {
                    "Raw" -> if(eng) "(${stringResource(R.string.raw_small)} ${stringResource(R.string.not_cooked)})" else "(${stringResource(R.string.not_cooked)} ${stringResource(R.string.raw_small)})"
                    "Boiled" -> if(eng) "(${stringResource(R.string.boiled)} ${stringResource(R.string.not_cooked)})" else "(${stringResource(R.string.not_cooked)} ${stringResource(R.string.boiled)})"
                    else -> ""
                }
            }else {
                when (plannerFood.selectedCokkingState) {
                    "Raw" -> if(eng) "(${stringResource(R.string.raw_small)} ${stringResource(R.string.not_cooked)})" else "(${stringResource(R.string.not_cooked)} ${stringResource(R.string.raw_small)})"
                    "Boiled" -> if(eng) "(${stringResource(R.string.boiled)} ${stringResource(R.string.not_cooked)})" else "(${stringResource(R.string.not_cooked)} ${stringResource(R.string.boiled)})"
                    else -> ""
                }
            }

        }

        val subtitile = plannerFood.generateNumberForMainPortion(
            imperialMassVolume,
            isSelected
        )
        // fromHtml parses the markup in the portion text, and toString keeps only its plain
        // characters. The keys are the inputs of generateNumberForMainPortion, so the parse reruns
        // only when one of them changes.
        val quantityCalculate = remember(plannerFood, imperialMassVolume, isSelected) {
            Html.fromHtml(subtitile, Html.FROM_HTML_MODE_LEGACY).toString()
        }

        // Branded foods outside the generic category show their brand, the rest the cooking state
        val brand = kotlin.run {
            // This branch is checked first, so a non-generic food whose categoryFactor is not 1.0
            // shows its brand even when a cooking state exists. Otherwise the cooking state is
            // shown in lowercase.
            if (!plannerFood.isGeneric && FoodCategory.categoryFactor(plannerFood.category) != 1.0) {
                plannerFood.brand

            } else if (cookingState.isNotEmpty()) {
                cookingState.lowercase()
            } else if (plannerFood.fetchBrandToShow.isNotEmpty()) {
                plannerFood.brand
            } else {
                ""
            }
        }

        val icon = FallbackState(plannerFood.fetchResourceIconPlannerFood())


        // checked is passed as isEditable. A details click flips it at once, drawFoodItem's effect
        // bounces when it turns true, and then the caller's onItemClick receives the item. A later
        // change to plannerFood.isEaten resets checked to the model's value.
        drawFoodItem(
            mealItem = plannerFood,
            icon = icon,
            mealTitle = brand,
            subtitle =  quantityCalculate,
            caloriesWithMetric = calories,
            name = name,
            isSelected = isSelected,
            isEnabled = isEnabled,
            isEditable = checked,
            onItemClick = {},
            onDetailsClick = { item ->
                checked = !checked
                onItemClick.invoke(item)
            })

    }
}
