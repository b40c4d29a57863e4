package dailyrecord.templates

import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.ArrayList
import java.util.HashMap

/**
 * Builds the block that passes the registration date of every meal in [mealMap], then
 * [meals], then [otherMeals] to g0 under the "insert_dailyrecord_templates" tag.
 */
fun MealTemplateSync.insertDailyRecordTemplates(
    mealMap: HashMap<*, Meal>,
    meals: ArrayList<Meal>,
    otherMeals: ArrayList<Meal>
) = suspend {
    // Map keys are ignored; each map value gets one call, in the map's iteration order, which
    // HashMap does not fix.
    for ((_, meal) in mealMap) {
        g0(dailyRecordRepository, meal.realRegistrationDate, "insert_dailyrecord_templates")
    }
    // Runs only after every map entry is done; duplicate dates across the three collections are
    // passed again, not merged.
    for (meal in meals) {
        g0(dailyRecordRepository, meal.realRegistrationDate, "insert_dailyrecord_templates")
    }
    for (meal in otherMeals) {
        g0(dailyRecordRepository, meal.realRegistrationDate, "insert_dailyrecord_templates")
    }
}
