package dailyrecord.templates

import app.sync3.DailyRecordSync
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.ArrayList
import java.util.HashMap

/**
 * The day upload of InsertDailyrecordTemplatesUseCase: the use case's DailyRecordSync under the name
 * that MealTemplateSync.insertDailyRecordTemplates reads.
 */
class MealTemplateSync(val dailyRecordRepository: DailyRecordSync)

/**
 * The use case's detached launch block: once the templates are written, starts the upload of the
 * day of every meal it created or overwrote (MealTemplateSync.insertDailyRecordTemplates).
 */
internal suspend fun mealTemplateSync(
    mealMap: HashMap<*, Meal>,
    meals: ArrayList<Meal>,
    otherMeals: ArrayList<Meal>,
    useCase: InsertDailyrecordTemplatesUseCase
) {
    MealTemplateSync(useCase.sharedRepository).insertDailyRecordTemplates(mealMap, meals, otherMeals).invoke()
}
