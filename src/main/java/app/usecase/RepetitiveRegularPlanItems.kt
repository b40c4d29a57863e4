package app.usecase

import app.notifications4.deepCopySerializable
import app.notifications4.toDateOnly
import app.notifications4.toSystemZoneFromUtc
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import java.util.Date
import java.util.UUID

/**
 * Adds to this record's meals the user's repetitive items ([regularPlans]) that fall on its day, as
 * RepetitiveItemGenerator and RepetitiveItemSync add a repetitive item to the records of its dates:
 * one independent copy per meal whose type the item selects, not eaten, not purchased, linked to its
 * repetitive item and to the meal of this day, placed at the meal's current highest order.
 * Returns the copies that were added (MealPlanBuilder.addRepetitiveRegularPlan saves them).
 */
fun DailyRecord.fetchRepetitiveRegularPlanAddedInDailyRecord(
    regularPlans: List<RepetitiveRegularItem>,
    userID: String,
): List<RegularItem> {
    val day = realRegistrationDate.toDateOnly()
    val added = arrayListOf<RegularItem>()
    regularPlans
        .filter { plan -> plan.datesUTC.any { it.toSystemZoneFromUtc().toDateOnly() == day } }
        .forEach { plan ->
            mealProgress.meals.forEach { meal ->
                if (meal.mealTypeModel.id in plan.selectedMealTypes) {
                    val item = plan.regularItem.convertIntoRegularItem().deepCopySerializable()
                    if (item is Food) item.isPurchased = false
                    if (item is Recipe) item.foods.forEach { food -> food.uniqueID = UUID.randomUUID().toString() }
                    item.isEaten = false
                    item.repetitiveRegularItemUID = plan.uid
                    item.mealUID = Meal.generateMealUID(userID, meal, registrationDate)
                    item.uniqueID = UUID.randomUUID().toString()
                    item.order = meal.fetchMealItems().maxOfOrNull { it.order } ?: 0
                    item.registrationDate = Date()
                    meal.addMealItems(listOf(item))
                    added.add(item)
                }
            }
        }
    return added
}
