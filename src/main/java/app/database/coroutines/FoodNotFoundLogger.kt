/*
 * Builds an analytics bundle for a search that did not find a wanted food and sends it as a
 * Firebase Analytics event. The bundle carries the query, a putCountry entry based on source, the
 * timestamp, the type, the premium flag and both language strings. For the types reported,
 * noAction and createWithAI, it also lists up to ten current search results. The event name
 * depends on the current user's general-search state.
 */
package app.database.coroutines

import android.os.Bundle
import android.util.Log
import app.permission.UserSession
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

internal class FoodNotFoundLogger(private val viewModel: DatabaseViewModel, private val query: String, private val source: String, private val date: Date, private val type: String, private val premium: Boolean, private val databaseLanguage: String, private val language: String) {

    fun run() {
        val items = viewModel.searchResults
        viewModel.premiumState.value
        val num = 10
        val logger = viewModel.analyticsHelper.tracker
        val bundle = Bundle().apply {
            putString("query", query)
            AnalyticsLogger.putCountry(this, source)
            // Stored as epoch milliseconds from Date.time.
            putLong("date", date.time)
            putString("type", type)
            putBoolean("premium", premium)
            putString("databaseLanguage", databaseLanguage)
            putString("language", language)
        }
        // Results are attached only for these three types, and only when searchResults is not
        // empty.
        if ((type == "reported" || type == "noAction" || type == "createWithAI") && (!items.isEmpty())) {
            // Attach the first ten search results to the event
            for (i in 0 until num) {
                val item = items.getOrNull(i) as MealItem?
                if (item is Food) {
                    // Food entries join name and brand with a hyphen, so name Oats and brand Acme
                    // give "Oats-Acme"; Recipe entries use the name alone.
                    bundle.putString("result$i", item.name + "-" + item.brand)
                } else if (item is Recipe) {
                    bundle.putString("result$i", item.name)
                }
            }
        }
        val user: User? = UserSession.currentUser
        // Both a null user and a false result fall through to the else branch and log
        // foodNotFound; only an explicit true selects foodNotFoundTest.
        if (user?.isGeneralSearchReloaded() == true) {
            logger.getFirebaseAnalytics().logEvent(bundle, "foodNotFoundTest")
            Log.d("LogEvent", " ======= logging bundle $bundle")
            Log.d("LogEvent", " ======= logging setFoodNotFoundTEST query : $query - type : $type \n$bundle==========")
        } else {
            Log.d("LogEvent", " ======= logging bundle $bundle")
            Log.d("LogEvent", " ======= logging setFoodNotFound query : $query - type : $type \n$bundle==========")
            logger.getFirebaseAnalytics().logEvent(bundle, "foodNotFound")
        }
    }
}
