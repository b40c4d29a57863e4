package app.bundles

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * Typed (API 33) reads of the Serializable values of a meal-item result bundle; a missing or
 * mistyped value is null. Callers below API 33 read the untyped getter instead.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object SerializableReader {

    /** The updated day record under "CALLBACK_DAILY_RECORD_UPDATED". */
    @JvmStatic
    fun readDailyRecord(result: Bundle): DailyRecord? =
        result.getSerializable("CALLBACK_DAILY_RECORD_UPDATED", DailyRecord::class.java)

    /** The inserted, deleted or updated meal item under "CALLBACK_MEAL_ITEM_INSERT". */
    @JvmStatic
    fun readMealItem(result: Bundle): MealItem? =
        result.getSerializable("CALLBACK_MEAL_ITEM_INSERT", MealItem::class.java)

    /** The meal of that item under "CALLBACK_MEAL". */
    @JvmStatic
    fun readMeal(result: Bundle): Meal? = result.getSerializable("CALLBACK_MEAL", Meal::class.java)
}
