package meals

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/** The meals of a day as the plan builder and tutorial adapters list them (one header per meal). */
object MealCollector {
    /** The day's meals ([DailyRecord.meals]). */
    fun mealsOf(record: DailyRecord): List<Meal> = record.meals
}
