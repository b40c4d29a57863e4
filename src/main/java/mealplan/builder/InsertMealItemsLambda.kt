/*
 * Calls v_2.g0 with the owner's dailyRecordSync, the stored date and the tag
 * "insert_many_meal_items"; the cast throws if that property is not a DailyRecordSync.
 */
package mealplan.builder

import app.ui.binding.BannerBinding
import app.sync3.DailyRecordSync
import com.google.common.reflect.v_2
import java.util.Date

class InsertMealItemsLambda(
    private val owner: BannerBinding,
    private val date: Date
) {
    suspend fun run() {
        v_2.g0(
            owner.dailyRecordSync as DailyRecordSync,
            date,
            "insert_many_meal_items"
        )
    }
}
