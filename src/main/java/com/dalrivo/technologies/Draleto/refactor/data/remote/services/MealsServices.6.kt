package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import firestore.DocumentSnapshot
import firestore.FieldPath
import android.content.Context
import android.util.Log
import com.bumptech.glide.c_2
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DraletoBelderiaResponse
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.GeneralSearchRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.functions.FirebaseFunctions
import kotlin.math.roundToInt
import kotlinx.coroutines.tasks.await

class MealsServices(private val mFirestore: FirebaseFirestore, private val mFirebaseFunctions: FirebaseFunctions, val mContext: Context) {

    suspend fun getLikesDislikesRegularItemsStats(objectId: String): Response<DocumentSnapshot> {
        try {
            println("========= getLikesDislikesRegularItemsStats =======")
            // A missing document is not an error: the call succeeds with a snapshot whose exists
            // is false, so callers must check it.
            val fetchRegularItemsStats = mFirestore.a("RegularItemsStats")
                .o(objectId)
                .e().await()
            return Response.Success(fetchRegularItemsStats)
        }catch (e:Exception){
            return ResultFailures.ResponseFactory.errorResponse(e, e, null, 2, null)
        }
    }

    suspend fun generateFoodFavoriteDynamicLinkToShare(food: Food, selectedPortionType:String, user: User): Response<String> {
        try {
            println("----SERVICE generateFoodFavoriteDynamicLinkToShare FIREBASE --")

        // The link is built by plain concatenation, so the IDs are not URL-encoded; a null
        // firestoreId or userID becomes the text "null" in the link.
        val url = "https://open.nutritionapp.example/food/"+food.firestoreId+"?o="+user.userID

        return Response.Success(url)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }




    suspend fun generateFoodDynamicLinkToShare(food: Food, selectedPortionType:String, user: User): Response<String> {
        try {
            println("----SERVICE generateFoodDynamicLinkToShare FIREBASE --")

            val nutritionLabelFood = food.fetchNutritionLabelCalculated()
            // Any failure from the storage lookup is returned unchanged, so no link is produced
            // when the food's image cannot be fetched even though the URL never includes it.
            return when (val result = fetchFoodCategoryFromFirebaseStorage(food)) {
                is Response.Success -> {
                    val imageUrl = result.data
                    val energyUnit = user.preferences?.metricPreferences?.energyUnit?:"kcal"

                    // Calories rounded in the user's energy unit; the link itself does not carry them
                    val nutritionLabelCaloriesFood = when(energyUnit){
                        "kj"->{
                            when(food.energyUnit){
                                "kcal"->{
                                    c_2.B(nutritionLabelFood.calories).roundToInt()
                                }
                                else->{
                                    nutritionLabelFood.calories.roundToInt()
                                }
                            }
                        }
                        else->{
                            nutritionLabelFood.calories.roundToInt()
                        }
                    }

                    // Uses objectId here, while the favorite variant uses firestoreId plus the
                    // sharing user's ID in the "o" query parameter.
                    val url = "https://open.nutritionapp.example/food/${food.objectId}"
                    Response.Success(url)
                }
                is Response.Error -> result
            }
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    suspend fun generateRecipeFavoriteDynamicLinkToShare(recipe: Recipe, selectedPortionType:String, user: User): Response<String> {
        try {
            println("----SERVICE generateRecipeFavoriteDynamicLinkToShare FIREBASE --")

            // The servings count is computed and the nutrition label derived from it, but neither
            // reaches the URL; any exception they throw still turns the result into
            // Response.Error.
            val numberOfServings = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
            val nutritionLabelRecipe = recipe.fetchNutritionLabelCalculated(numberOfServings)


                    val url = "https://open.nutritionapp.example/recipe/"+recipe.firestoreId+"?o="+user.userID

                    return Response.Success(url)

        } catch (e: Exception) {
            return Response.Error(e)
        }
    }
    suspend fun generateRecipeDynamicLinkToShare(recipe: Recipe, selectedPortionType:String, user: User): Response<String> {
        try {
            println("----SERVICE generateRecipeDynamicLinkToShare FIREBASE --")
            val url = "https://open.nutritionapp.example/recipe/"+recipe.objectId
            return  Response.Success(url)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    suspend fun fetchSaveUpAlgoliaFood(itemToSearch:String): Response<List<DocumentSnapshot?>?> {
        try {
            println("----SERVICE fetchSaveUpAlgoliaFood FIREBASE --")
            // Returns at most one document: the entry whose nombreBusqueda matches the search text
            // exactly, taking the first by importancia ordering.
            val result =  mFirestore
                .a("algoliaAhorrar")
                .k(itemToSearch, "nombreBusqueda")
                .f(FieldPath.of("importancia"), 1)
                .c(1)
                .await()
            // An empty list means no match; the call does not treat that as an error.
            return Response.Success(result.documents)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    suspend fun fetchRecipesAndFoodsInGeneralSearchTest(generalSearchRequest: GeneralSearchRequest): Response<HashMap<*, *>> {
        try {

                println("----SERVICE fetchRecipesAndFoodsInGeneralSearch FIREBASE --")
                // Language is upper-cased here, whereas the V3 search sends databaseLanguage
                // unchanged.
                val data = hashMapOf(
                        "search" to generalSearchRequest.search,
                        "size" to generalSearchRequest.size,
                        "country" to generalSearchRequest.country,
                        "search_verified" to generalSearchRequest.search_verified,
                        "language" to generalSearchRequest.language.uppercase(),
                        "search_own_db" to generalSearchRequest.searchInOwnDatabase
                )
                Log.d("data", data.toString())
                // The cast throws ClassCastException if the function returns a non-map payload;
                // the catch turns that into an error response.
                val result = mFirebaseFunctions
                        .getHttpsCallable("generalSearchTest")
                        .call(data)
                        .await()
                        .data as HashMap<*, *>

                return Response.Success(result)
        } catch (e: Exception) {
            return ResultFailures.ResponseFactory.errorResponse(e, e, null, 2, null)
        }
    }

    suspend fun fetchRecipesGeneralSearchV3(generalSearchRequest: GeneralSearchRequest,elasticVersion: ElasticVersion?): Response<HashMap<*, *>> {
        try {
            println("----SERVICE fetchRecipesGeneralSearchV3 FIREBASE --")
            // Mutable so the optional version can be added; when elasticVersion is null the key is
            // left out entirely rather than sent as null.
            val data = mutableMapOf(
                "search" to generalSearchRequest.search,
                "country" to generalSearchRequest.country,
                "language" to generalSearchRequest.databaseLanguage,
                "search_verified" to generalSearchRequest.search_verified,
                "search_own_db" to generalSearchRequest.searchInOwnDatabase,
                "size" to generalSearchRequest.size,
                "premium" to generalSearchRequest.user.isPremium,
                "app_platform" to "Android",
                "app_build_number" to 1411
            )
            if (elasticVersion != null) {
                data["version"] = elasticVersion.databaseID
            }

            println("====== SERVICE generalSearchV3  $data ====")
            val result = mFirebaseFunctions
                    .getHttpsCallable("generalSearchV3")
                    .call(data)
                    .await()
                    .data as HashMap<*, *>
            return Response.Success(result)
        } catch (e: Exception) {
            return ResultFailures.ResponseFactory.errorResponse(e, e, null, 2, null)
        }
    }

    suspend fun draletoBelderiaFallback(data: HashMap<String, Any>): Response<DraletoBelderiaResponse> {
        try {
            println("======== PHOTO SCAN FALLBACK ========")
            val result = mFirebaseFunctions
                .getHttpsCallable("scanPhotoFallback")
                .call(data)
                .await()

            /// Convert the result's data to a JSON string using Gson



            val gson = Gson()
            // The callable result arrives as nested maps and lists; a round trip through JSON maps
            // them onto DraletoBelderiaResponse fields by name, and fields absent from the payload stay
            // at their default values.
            val jsonString = gson.toJson(result.data)

            val postResponse = gson.fromJson(jsonString, DraletoBelderiaResponse::class.java)


            return Response.Success(postResponse)
        } catch (e: Exception) {
            // Unlike the search calls, failures here are also sent to the crash reporter before
            // being returned as Response.Error.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }

}
