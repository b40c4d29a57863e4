package app.plan2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * The card of a planner row (PlannerFoodItems.drawFoodItem): [MealItemCardContent] drawn in a
 * full-width BoxWithConstraints, with the row's icon as its placeholder picture, [weight] as the
 * icon size, [name], [mealTitle] (the brand), [subtitle] (the serving) and [caloriesWithMetric],
 * and the eaten check ([isEditable], bounced by [scale]) that calls [onDetailsClick].
 * Guess: a recipe row gets no check, and [isSelected] is not shown by the card.
 */
@Composable
fun MealItemCard(
    plannerFood: MealItem,
    icon: ItemIcon,
    mealTitle: String?,
    subtitle: String?,
    caloriesWithMetric: String,
    name: String,
    isSelected: Boolean,
    isEditable: Boolean,
    weight: Float,
    modifier: RoundedCornerShape?,
    scale: Animatable<Float, AnimationVector1D>,
    onDetailsClick: (MealItem) -> Unit,
) {
    val content = MealItemCardContent(
        imageModel = icon,
        iconSize = weight,
        horizontalPadding = modifier,
        isRecipe = plannerFood is Recipe,
        onClick = onDetailsClick,
        item = plannerFood,
        selected = isEditable,
        title = name,
        brand = mealTitle,
        serving = subtitle,
        quantity = caloriesWithMetric,
        maxHeight = scale,
    )
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        content(this, currentComposer, 0)
    }
}
