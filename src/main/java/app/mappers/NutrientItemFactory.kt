package app.mappers

import android.content.Context
import app.nutrient.display.NutrientDisplayInfo
import app.progress2.createNutrientRow
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Builds the dashboard's nutrient rows: one row per nutrient key, from the day's record and the
 * user's targets; an unknown key gives null.
 */
object NutrientItemFactory {
    fun create(key: String, user: User, dailyRecord: DailyRecord, context: Context): NutrientDisplayInfo? =
        createNutrientRow(key, user, dailyRecord, context)
}
