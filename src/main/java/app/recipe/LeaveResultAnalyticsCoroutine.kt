/*
 * Logs two analytics events, belderiaLeaveResult and belderiaLeaveResultLink, and each is sent
 * only when the recipe manager's fragmentSource is the empty string. Both bundles start with the
 * premium flag, the country and blank title and first two ingredient slots, then take recipe data
 * when a recipe exists. The first caps the title and at most two ingredients at 100 characters.
 * The second lists every ingredient uncut and adds a macro line, a picture link and the database
 * language. Both go out through the debug logger wrapper.
 */
package app.recipe

import app.permission.UserSession
import app.notifications4.ListUtils
import mathutil.StringUtils
import app.compose3.StringFormatter
import app.sync3.AnalyticsLogger as DraletoAnalyticManager
import app.bundles.BundleFactory

class LeaveResultAnalyticsCoroutine(private val fragment: RecipeBottomSheetFragment) {

    suspend operator fun invoke() {

        // belderiaLeaveResult: only sent when no fragment source is set, with at most two ingredients
        val draletoAnalyticManager = fragment.draletoAnalyticManager
        // Read before the source check, so a null mUserViewModel throws even when no event would
        // be sent.
        val isPremium = fragment.mUserViewModel!!.isPremium
        val fragmentSource = fragment.recipeManager.fragmentSource
        val recipe = fragment.recipe
        if (fragmentSource == "") {
            // Blank placeholders keep the title and both ingredient keys in the bundle even with
            // no recipe or fewer than two foods.
            val bundle = BundleFactory.create("title", "", "ingredient1", "")
            bundle.putString("ingredient2", "")
            bundle.putBoolean("premium", isPremium)
            DraletoAnalyticManager.putCountry(bundle, null)
            recipe?.let {
                bundle.putString("title", StringUtils.truncate(100, it.name))
                // Keys are numbered from 1, so index 0 overwrites the first ingredient placeholder
                // and index 1 the second.
                for ((index, food) in ListUtils.take(it.foods, 2).withIndex()) {
                    bundle.putString(
                        StringFormatter.indexedKey(index + 1, "ingredient"),
                        StringUtils.truncate(100, food.foodToLog(true))
                    )
                }
            }
            StringFormatter.debugLogger("====== belderiaLeaveResult ======== ", bundle, "LogEvent", draletoAnalyticManager)
                .logEvent(bundle, "belderiaLeaveResult")
        }

        // belderiaLeaveResultLink: all ingredients, macros, picture link and database language
        val draletoAnalyticManager2 = fragment.draletoAnalyticManager
        val mUserViewModel = fragment.mUserViewModel
        val isPremium2 = fragment.mUserViewModel!!.isPremium
        val fragmentSource2 = fragment.recipeManager.fragmentSource
        val recipe2 = fragment.recipe
        if (fragmentSource2 == "") {
            val bundle = BundleFactory.create("title", "", "ingredient1", "")
            bundle.putString("ingredient2", "")
            bundle.putBoolean("premium", isPremium2)
            DraletoAnalyticManager.putCountry(bundle, null)
            recipe2?.let {
                bundle.putString("title", StringUtils.truncate(100, it.name))
                for ((index, food) in it.foods.withIndex()) {
                    bundle.putString(
                        StringFormatter.indexedKey(index + 1, "ingredient"),
                        food.foodToLog(true)
                    )
                }
                try {
                    // If building the nutrition label fails, only caloriesAndMacros is left out
                    // and the event is still logged.
                    val label = it.fetchNutritionLabelCalculated(it.foods)
                    bundle.putString(
                        "caloriesAndMacros",
                        "${label.calories} K - ${label.proteins} P - ${label.carbs} C - ${label.fats} F"
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // The recipe's own picture comes first, then the feedback request's photo, and the
            // result may still be null.
            val photoUrl = recipe2?.pictureUrl
                ?: UserSession.feedbackRequest?.draletoBelderiaPhotoUrl
            DraletoAnalyticManager.putLinks(bundle, photoUrl)
            if (mUserViewModel != null) {
                bundle.putString("databaseLanguage", mUserViewModel.databaseLanguage)
            }
            StringFormatter.debugLogger("====== belderiaLeaveResultLink ======== ", bundle, "LogEvent", draletoAnalyticManager2)
                .logEvent(bundle, "belderiaLeaveResultLink")
        }
    }
}
