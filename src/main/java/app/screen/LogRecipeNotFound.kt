/*
 * Builds an analytics bundle for a recipe search that found nothing useful, logs it as a
 * recipeNotFound event, then writes the bundle to the debug log. Query, country from source, date
 * in milliseconds, type, premium flag and database language are always included. Result names are
 * attached only for the reported and noAction types.
 */
package app.screen

import android.os.Bundle
import android.util.Log
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import java.util.Date

internal class LogRecipeNotFound(
    private val viewModel: RecipeSearchViewModel,
    private val query: String,
    private val source: String,
    private val date: Date,
    private val type: String,
    private val premium: Boolean,
    private val databaseLanguage: String,
    private val items: List<RegularItem>
) {
    fun run() {
        val analyticsLogger = viewModel.configProvider.analytics
        val bundle = Bundle().apply {
            putString("query", query)
            AnalyticsLogger.putCountry(this, source)

            putLong("date", date.time)
            putString("type", type)
            putBoolean("premium", premium)
            putString("databaseLanguage", databaseLanguage)
            if (type == "reported" || type == "noAction") {
                if (items.isNotEmpty()) {
                    // Attach up to the first 10 results
                    (0 until 10).forEach { index ->
                        val item = items.getOrNull(index)
                        when (item) {
                            is Food -> {
                                // Foods are named as name-brand and recipes by name alone. Any
                                // other item kind leaves its index key unset.
                                putString("result$index", item.name + "-" + item.brand)
                            }

                            is Recipe -> {
                                putString("result$index", item.name)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }

        analyticsLogger.firebaseAnalytics.logEvent("recipeNotFound", bundle)
        Log.d(
            "LogEvent",
            " ======= logging setRecipeNotFound $query type : $type\n $bundle =========="
        )
    }
}
