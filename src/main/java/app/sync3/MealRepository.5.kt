package app.sync3

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import app.coroutines5.CoroutineLauncher
import app.coroutines5.CoroutineScopes
import app.data.mapper.RecipeRepository
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.QuickItemLocalDataSource
import app.di.SwitchingProvider
import app.imaging.PainterResources
import app.meal2.SessionStore
import app.migrations.AppPreferences
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.ScanFoodFailure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.BelraVoMobileNutrientsResponse
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.belraVo.BelraVoEstimateResponse
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.BelraVoMobileDetailsResponse
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.ScanFoodFrontPackageWithImage
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.dataclass.DetailsSchema
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job

// Saves recipes to favorites, estimates nutrition from scanned label details,
// and requests a food label scan.
class MealRepository @Inject constructor(
    private val mealsServices: MealsServices,
    private val recipeRepository: RecipeRepository,
    private val dataStore: QuickItemLocalDataSource,
    private val userSession: SessionStore,
    private val dailyRecordRepository: DailyRecordRepository,
    private val mealRepository: app.dailyrecord3.MealRepository,
    private val preferencesStore: SessionStore,
    private val appSettings: AppPreferences,
    private val analyticsTracker: SwitchingProvider,
    private val context: Context
) : MealsSource {

    suspend fun saveRecipeToFavorites(
        recipe: Recipe,
        imageBitmap: Bitmap?,
        edit: Boolean
    ): Response<*> {
        return try {
            val user = userSession.loadUserWithRelations().toUser()
            val preferences = preferencesStore.loadPreferences()
            // Imperial mass-volume units give true; a missing preference gives false.
            val favoritesHashMap = if (preferences?.metricPreferences?.massVolumeUnit == "imperial") true else false
            // In edit mode, the second flag is true only for savedType "justIngredients" or
            // "recipe"; new saves always pass false for both the second and third flags.
            val data: HashMap<String, Any> = if(!edit) {
                recipe.recipeToHashMapToSaveInFavorites(favoritesHashMap, false, false, context)
            } else {
                when (recipe.savedType) {
                    "justIngredients", "recipe" -> recipe.recipeToHashMapToSaveInFavorites(favoritesHashMap, true, true, context)
                    else -> recipe.recipeToHashMapToSaveInFavorites(favoritesHashMap, false, true, context)
                }
            }


            // The update path needs both edit and a non-empty firestoreId; an edit without an id
            // falls through and saves a new favorite.
            val res= if(edit && !recipe.firestoreId.isNullOrEmpty())
                 mealsServices.updateAllDataMealItemInFavorites(user.userID, data, recipe.firestoreId!!)
            else mealsServices.saveMealItemInFavorites(user.userID,data)

            when (res) {
                is Response.Success -> {
                    // The returned data is taken as the remote id and is stored on the recipe
                    // before the local update, so the local copy keeps the id and favorite flag.
                    val id = (res as Response.Success<String>).data

                    recipe.firestoreId=id
                    recipe.favorite=true

                    recipeRepository.updateRecipe(recipe.toRecipeModel())
                    
                    if (imageBitmap != null) {
                            val margedJobs: MutableList<Job> = mutableListOf()

                            CoroutineScopes.runScoped(
                                RecipeBitmapUploadAction(
                                    bitmap = imageBitmap,
                                    margedJobs = margedJobs,
                                    repo = this,
                                    recipeId = id,
                                    user = user,
                                    recipe = recipe,
                                )
                            )
                            // This waits for any jobs the upload action put into margedJobs, so
                            // success is returned only after they finish; an empty list returns at
                            // once.
                            CoroutineLauncher.awaitAll(margedJobs)
                        }

                    Response.Success(recipe)
                }
                is Response.Error -> {
                    // A remote error comes back unchanged, and the local recipe is not touched.
                    res
                }
            }
        } catch (e: Exception) {
            // Failures from the session load, local update or upload wait also end up here as
            // Response.Error.
            Response.Error(e)
        }
    }

    suspend fun estimateFood(
        details: BelraVoMobileDetailsResponse,
        nutrients: BelraVoMobileNutrientsResponse?
        ): Response<*> {
        return try {
            val user = userSession.loadUserWithRelations().toUser()
            val detailsMap = details.toMap()
            val map = hashMapOf<String, Any>(
                "details" to detailsMap,
                "country" to user.country.uppercase(),
                "language" to user.databaseLanguage
            )
            // The "nutrients" key is left out entirely when no nutrients are given.
            nutrients?.let {  map.put("nutrients", it.toMap()) }
            Log.d("SCAN_FOOD_LABEL", "request $map")
            val res = mealsServices.scanFoodEstimate(map)
            when (res) {
                is Response.Success -> {
                    // The untyped response data goes through a Gson JSON round trip to become a
                    // BelraVoEstimateResponse.
                    val dataJson = Gson().toJson(res.data)
                    val dto = Gson().fromJson(dataJson, BelraVoEstimateResponse::class.java)
                    Log.d("SCAN_FOOD_LABEL", "scanFoodEstimate $dto")
                    Response.Success(dto)
                }
                is Response.Error -> throw res.failure
            }
        } catch (failure: Failure) {
            // Failure is caught before Exception so it gets its own log message; remote errors
            // rethrown above also land here.
            failure.printStackTrace()
            Log.e("ERROR_SCAN_FOOD_LABEL", "failure scanFoodEstimate",failure )
            Response.Error(failure)
        } catch (e: Exception) {
            Log.e("ERROR_SCAN_FOOD_LABEL", "error scanFoodEstimate",e )
            Response.Error(e)
        }
    }

    suspend fun requestFoodLabelScan(uri: Uri, name: String, data: ScanFoodFrontPackageWithImage?): Response<*> {
        return try {
            val uriCompressed = PainterResources.compressImage(context, uri)
            val image = PainterResources.toImageString(context, uriCompressed)
            val user = userSession.loadUserWithRelations().toUser()
            // A null image string aborts with ImageUrlIsNull before any request is sent.
            if (image == null) {
                throw ScanFoodFailure.ImageUrlIsNull
            }

            // PROCESSED is the default when there is no data or no processing level.
            val integerValue = data?.data?.processingLevel ?: ProcessingLevel.PROCESSED.id
            // If the schema can't be built, details becomes null and the scan still goes ahead
            // with a null "details" entry.
            val details = try {
                DetailsSchema(
                    data?.data?.name,
                    data?.data?.brand,
                    data?.data?.category,
                    data?.data?.subcategory,
                    processingLevel = integerValue
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val country = user.country.uppercase()
            val language = user.databaseLanguage
            val parts = hashMapOf(
                "labelImage" to image,
                "country" to country,
                "language" to language,
                "details" to details?.toMap(),
            )
            val response = mealsServices.scanFoodLabel(parts, name)
            when (response) {
                is Response.Success -> {
                    println("scan food label successful")
                    println("scan food label end ---- ${Date()}")
                    println(response.data)
                    // Response data that is not a HashMap throws here and is returned as
                    // Response.Error.
                    val map = (response.data) as HashMap<*, *>
                    val dataJson = Gson().toJson(map)
                    val dto = Gson().fromJson(dataJson, BelraVoMobileNutrientsResponse::class.java)
                    Response.Success(dto)
                }
                is Response.Error -> throw response.failure
            }
        } catch (failure: Failure) {
            failure.printStackTrace()
            Log.e("ERROR_SCAN_FOOD_LABEL", "failure scanFoodLabel",failure )
            Response.Error(failure)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ERROR_SCAN_FOOD_LABEL", "error scanFoodLabel", e)
            Response.Error(e)
        }
    }

}
