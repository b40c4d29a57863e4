/*
 * Renders one meal-item row by passing the stored meal item, user, check flag, time values and
 * scale to ShareOptionsLarge.mealItemRow, with the first argument as the Composer. The second
 * argument is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.Function2
import androidx.compose.runtime.updateChangedFlags

class MealItemComposeLambda(val mealItem: MealItem, val user: User, val isChecked: Boolean, val startTime: Long, val endTime: Long, val elapsedTime: Long, val interval: Long, val scale: Float, val changed: Int, val defaults: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The changed value is ORed with 1 before updateChangedFlags, while defaults is passed
        // through unchanged.
        ShareOptionsLarge.mealItemRow(mealItem, user, isChecked, startTime, endTime, elapsedTime, interval, scale, p1 as Composer, updateChangedFlags(changed or 1), defaults)
        return Unit
    }
}
