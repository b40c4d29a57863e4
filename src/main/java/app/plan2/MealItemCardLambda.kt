/*
 * Holds every argument for one food card and, when invoked with a Composer, renders it through
 * PlannerFoodItems.drawFoodItem. The fields are forwarded under different parameter names:
 * isCooked goes to isSelected, isReadOnly to isEnabled, isLastAttemptToFix to isEditable,
 * itemCount to weight and isEditMode to showDetails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable

class MealItemCardLambda(
    val plannerFood: MealItem,
    val icon: FallbackState,
    val mealTitle: String?,
    val subtitle: String?,
    val caloriesWithMetric: String,
    val name: String,
    val isCooked: Boolean,
    val isReadOnly: Boolean,
    val isLastAttemptToFix: Boolean,
    val itemCount: Float,
    val modifier: RoundedCornerShape?,
    val isEditMode: Boolean,
    val onUndo: Function1<MealItem, Unit>?,
    val onMarkedAsCooked: Function1<MealItem, Unit>?,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The card is drawn by calling a composable lambda directly with the given composer and 0 as
     * its flags. Both callbacks are unwrapped with !!, so onUndo and onMarkedAsCooked must be
     * non-null before the first invocation, or a NullPointerException is thrown.
     */
    override fun invoke(composer: Composer, composerFlags: Int) {
        (@Composable {
        PlannerFoodItems.drawFoodItem(
            mealItem = this.plannerFood,
            icon = this.icon,
            mealTitle = this.mealTitle,
            subtitle = this.subtitle,
            caloriesWithMetric = this.caloriesWithMetric,
            name = this.name,
            isSelected = this.isCooked,
            isEnabled = this.isReadOnly,
            isEditable = this.isLastAttemptToFix,
            weight = this.itemCount,
            modifier = this.modifier,
            showDetails = this.isEditMode,
            onItemClick = this.onUndo!!,
            onDetailsClick = this.onMarkedAsCooked!!
        )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
