/*
 * Builds one analytics bundle from a food and sends it as updateFood. Exceptions raised while
 * building or sending the bundle are written to the error log and not rethrown.
 */
package app.database.coroutines

import android.os.Bundle
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * Logs an `updateFood` analytics event for [food]. The ID and brand are only sent
 * for verified foods that are neither AI-generated nor created by the user.
 */
class LogUpdateFoodLambda(
    private val viewModel: DatabaseViewModel,
    private val food: Food,
    private val foodId: String
) {
    suspend operator fun invoke() {
        val analyticsHolder = viewModel.analyticsHolder
        val foodSource = food.fetchFoodSourceForEvent()
        val analyticsLogger = analyticsHolder.analytics
        try {
            // A null isVerified counts as unverified. Example: verified, not AI-generated and not
            // user-created gives true; if either of the other two flags is set, the result is
            // false.
            val isGeneric = (food.isVerified ?: false) && !food.isGeneratedByAI
                    && !food.isCreatedByUser
            val name = food.name
            // An empty brand on a qualifying food is replaced by the fixed generic label. For
            // every other food the brand stays null, so the brand key is left out of the bundle.
            val brand = if (isGeneric) food.brand.ifEmpty { "genérico" } else null
            val bundle = Bundle().apply {
                if (isGeneric) putString("ID", foodId)
                putString("name", name)
                brand?.let { putString("brand", it) }
                putString("source", foodSource)
            }
            analyticsLogger.logEvent(
                bundle,
                "updateFood"
            )
            Log.d("LogEvent", " ======= logging setUpdateFood ${bundle} ==========")
        } catch (e: Exception) {
            Log.e("LogEvent", "fail", e)
        }
    }
}
