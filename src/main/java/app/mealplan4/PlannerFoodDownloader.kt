/*
 * Fetches the planner food list in the user's language and decides whether to ask the repository
 * for a forced download. Forcing depends on a known transport, the app version code and a stored
 * preference flag. After a successful forced fetch, two preference flags are set true so that
 * later calls stop forcing. Repository errors pass through unchanged, and thrown exceptions are
 * converted by ResponseFactory.
 */
package app.mealplan4

import android.content.Context
import android.util.Log
import app.core.ResponseFactory
import app.format.SupportHelper
import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood

class PlannerFoodDownloader(
    private val mealPlanRepository: MealRepository,
    private val draletoUtils: SupportHelper,
    private val userRepository: UserRepository2,
    private val context: Context // necesario para resolveLanguage
) {
    suspend fun downloadPlannerFoods(): Response<List<PlannerFood>> {
        return try {

            val appPreferences = userRepository.appPreferences
            val versionCode = draletoUtils.getVersionCode()

            var froceDownload = false

            val user = userRepository.fetchCurrentUser()

            // All three conditions must hold. For example, version 848 never forces, and once the
            // flag is stored true no later call forces again.
            if (draletoUtils.isConnectedViaKnownTransport() && !appPreferences.prefs.getBoolean("FORCE_PLANNER_FOOD_DOWNLOAD_MEAL_PLAN_V_1_5",false) && versionCode >= 849){
            froceDownload = true
            }


            Log.d("froceDownload", "$froceDownload" + "versionCide " + "$versionCode" + " " )

            // Usar databaseLanguage si existe, si no resolverlo
            val language = user?.databaseLanguage ?: draletoUtils.resolveLanguage(context, null)

            // Descargar alimentos desde el repositorio
            val foodsResponse = mealPlanRepository.fetchPlannerFoods( language,"",froceDownload)

            when (foodsResponse) {
                is Response.Success ->
                {

                    val data = foodsResponse.data
                    // The flags are written only after a successful fetch, so a failed forced
                    // download is forced again on the next call.
                    if(froceDownload) appPreferences.prefs.edit().putBoolean("FORCE_PLANNER_FOOD_DOWNLOAD_MEAL_PLAN_V_1_5",true).apply()
                    if(froceDownload) appPreferences.prefs.edit().putBoolean("FORCE_PLANNER_FOOD_DOWNLOAD_550_VERSION",true).apply()

                    Response.Success(data)

                }
                is Response.Error -> Response.Error(foodsResponse.failure)

            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }
}
