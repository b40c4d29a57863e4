package app.sync3

import android.content.Context
import android.util.Log
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.QuickItemLocalDataSource
import app.format.SupportHelper
import app.core.CompositeDelegate
import app.data.mapper.RecipeRepository
import app.errors.toErrorResponse
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.transport.ListFieldValue
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass.CreateFoodNutritionalLabelData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass.CreateFoodPackageData

class MealRepository(
    private val mealServices: MealsServices,
    private val recipeRepository: RecipeRepository,
    private val dataStore: QuickItemLocalDataSource,
    private val userSession: SessionStore,
    private val dailyRecordRepository: DailyRecordRepository,
    private val mealRepository: app.dailyrecord3.MealRepository,
    private val supportRemoteConfig: SupportHelper,
    private val appPreferences: AppPreferences,
    private val cacheStore: CompositeDelegate,
    private val quickAddService: RegularItemsServices,
    private val applicationContext: Context
): MealsSource {

    suspend fun mergeRecipeInFavorites(
        recipeId:String,
        newValues:HashMap<String,Any>
    ){
        // Every failure, including reading the user id, is only printed, so the caller cannot tell
        // whether the merge happened.
        try {
            val userId = userSession.getCurrentUserId()
            mealServices.mergeRecipeInFavoritesHashmap(userId,recipeId,newValues)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    suspend fun createFood(
        food: Food,
        nutritionalLabel: CreateFoodNutritionalLabelData? = null,
        packageData: CreateFoodPackageData? = null
        ): Response<Food> {
        return try {
            // A missing user throws here and ends up as an error response from the catch below.
            val user = userSession.loadUser()!!
            val hash = food.generateHashMapToUpdateFavoriteItem(applicationContext)
            val mealItemResult =
            mealServices.saveFoodInFavorities(user.id,hash)

            if(mealItemResult is Response.Error){
                return Response.Error(mealItemResult.failure)
            }

            // Response here has only Success and Error, so after the early return this cast holds.
            val firestoreId = (mealItemResult as Response.Success).data

            // The label-based request needs both scan inputs. Otherwise the first custom serving
            // is used, and a food with no custom serving is not uploaded at all.
            if (nutritionalLabel != null && packageData != null) {
                val hashMap = Food.createBelraVoRequest(
                    user.toUser(),
                    nutritionalLabel,
                    packageData,
                    food.barCodes.firstOrNull()
                )
                quickAddService.foodUploadMobile(hashMap)
            } else {
                val serving = food.servingsCustom.firstOrNull()
                if (serving != null) {
                    val hashMap = Food.createBelraVoRequest2(
                        food = food,
                        foodName = food.name,
                        brand = food.brand,
                        categoria = food.category,
                        subcategory = food.foodSubcategory?.value,
                        servName = serving.name,
                        servSize = serving.size,
                        public = true,
                        askGpt = true,
                        country = user.country,
                        language = user.language,
                        unit = serving.unit,
                        barcode = food.barCodes.firstOrNull(),
                    )
                    quickAddService.foodUploadMobile(hashMap)
                }
            }

            // These writes change the caller's food object itself, marking it as a favorite stored
            // under the new document id.
            food.mealUID = ""
            food.objectId = "999999"
            food.firestoreId = firestoreId
            food.isFavorite = true
            Response.Success(food)
        } catch (e: Exception) {
            e.toErrorResponse(e)
        }
    }


    suspend fun saveMealItemInFavorites(
        food: Food,
        barcode:String = ""
    ):Response<*> = try {

        val user = userSession.loadUser()!!

        // A non-empty barcode replaces the whole barCodes list with that single code. An empty one
        // keeps the food's own codes.
        val foodWithBarcode = food.copyFood(
            barCodes = if (barcode.isNotEmpty()) listOf(barcode) else food.barCodes
        )

        val hashMap = foodWithBarcode.generateHasMapToUploadToFavoriteCollection(applicationContext)

        // Only a food not yet in favorites gets a new favorite document. For an existing favorite,
        // a new barcode is written onto its stored document instead.
        if (!foodWithBarcode.isFavorite){
            val response = mealServices.saveMealItemInFavorites(user.id,hashMap)

            if (response is Response.Error){
                return response
            }

            val mealUid = (response as Response.Success).data

            foodWithBarcode.firestoreId = mealUid
            foodWithBarcode.isFavorite = true
        }else{
            // An existing favorite with no new barcode needs no write, so the food comes back
            // unchanged.
            if (barcode.isEmpty()) return Response.Success(foodWithBarcode)
            val mealUID = foodWithBarcode.firestoreId
            // Without a stored document id there is nothing to update, so the new barcode stays
            // only on the returned food.
            if (mealUID.isNullOrEmpty()) return Response.Success(foodWithBarcode)
            // the result of the update is not checked
            mealServices.updateMealItemInFavorites(
                userId = user.id,
                field = "barCode",
                value = ListFieldValue(listOf(barcode)),
                mealItemId = mealUID
            )
        }

        Response.Success(foodWithBarcode)
    } catch (e: Exception) {
        Response.Error(e)
    }



    suspend fun saveFoodInFilteredCollection(
        food: Food,
        mealQuantity: Double,
        isPublic: Boolean?,
        nutritionalLabelPhotoUrl: String?,
        packagingPhotoUrl: String?,
        mealType:String? = null
    ): Response<Boolean> {
        return try {
            val user = userSession.loadUserWithRelations().toUser()
            // Falls back to "blue" when no elastic version fits the user's country or the chosen
            // one has no databaseID.
            val useBlueDatabaseID = ElasticVersion.fetchElasticVersionToUse(appPreferences.elasticVersions,
            supportRemoteConfig,user.country)?.databaseID ?: "blue"

            val hashMap = food.generateHashMapToUploadToUserSend(
                mealQuantity, user.userID, user, isPublic,useBlueDatabaseID,mealType
            )

            Log.d("CREATE_FOOD", hashMap.toString())

            // Photo URLs are added after the map is built, so they replace any keys of the same
            // name.
            if (nutritionalLabelPhotoUrl != null) hashMap["nutritionalPhotoUrl"] =
                nutritionalLabelPhotoUrl
            if (packagingPhotoUrl != null) hashMap["packagingPhotoUrl"] = packagingPhotoUrl

            when (val response = mealServices.saveFoodInFilteredCollection(hashMap)) {
                is Response.Success -> {
                    val isSuccess = response.data
                    isSuccess.javaClass
                    // Any Success becomes true, whatever data it carries.
                    Response.Success(true)
                }

                is Response.Error -> Response.Error(response.failure)
            }
        } catch (e: Exception) {
            e.toErrorResponse(e)
        }
    }

}
