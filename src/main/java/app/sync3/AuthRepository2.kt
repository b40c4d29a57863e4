/*
 * Gathers the app's remote and local data work behind one class: repetitive regular items kept in
 * Firestore and mirrored in a local store, custom servings, recipe pictures and ratings, and the
 * AI calls that turn text, photos, voice recordings, recipe pages and meal requests into result
 * lists. Each call to the AI and planner APIs first tries to refresh the auth token and store it
 * in the preferences, then reads the stored token back for the Bearer header, so a failed refresh
 * still sends the token stored earlier. Scan and feedback state passes through the global
 * UserSession, ActionButton and VoiceSearchState holders, which later steps such as
 * saveVoiceRecording and sendErrorLog read or replace. Failures are mostly turned into
 * Response.Error, or printed and swallowed, rather than thrown. The one-line methods near the end
 * forward to the main methods under the names their callers use.
 */
package app.sync3

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.core.CompositeDelegate
import app.data.mapper.RecipeRepository
import app.dailyrecord2.RepetitiveRegularItemDao
import app.dailyrecord3.DailyRecordRepository
import app.format.SupportHelper
import app.permission.ConfigProvider
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.models.ClockProvider
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.PlannerDraletoAppApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.toRepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.dataMap
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.documentId
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.AddingMealItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RechangeFoodResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SyroNexRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemNotFound
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaApiBody
import kotlinx.coroutines.delay
import network.NetworkChecker
import android.net.Uri
import com.google.firebase.firestore.FirebaseFirestore
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.CustomServing
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RecipePlanItem
import app.core.ResponseFactory
import app.coroutines3.PreferenceStore
import app.permission.UserSession
import app.dailyrecord2.ActionButton
import com.google.firebase.firestore.DocumentSnapshot
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import android.os.Bundle
import androidx.core.content.edit
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.UUID
import javax.inject.Inject
import kotlin.io.use
import com.dalrivo.technologies.Draleto.refactor.data.local.models.RepetitiveRegularItemModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.RecipeRating
import kotlin.NoWhenBranchMatchedException
import app.models.SenkuTextData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealLog
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaSearchResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaTextRequest
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.text.Charsets
import app.helpers.AppHelper
import app.tallaria.SendResultsFeedbackRequest
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DraletoBelderiaResponse
import kotlinx.coroutines.withContext
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.meal.MeasureUnit
import app.notifications4.extractLetters
import app.imaging.writeBitmap
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.EdibleToken
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.dalrivo.technologies.Draleto.refactor.core.bases.ImportRecipeFailure
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ScanPostRecipeHtmlRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ScanPostRecipeRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ScanPostRecipeResponse
import android.os.Build
import app.recipes.InsertRegularItemData
import app.clock.voiceSearchResultEvent
import app.state.VoiceSearchState
import com.google.gson.JsonSyntaxException
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.TallariaVoiceRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaErrorResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaVoiceErrors
import java.text.SimpleDateFormat
import java.util.Locale
import com.google.firebase.firestore.FieldValue
import javax.inject.Singleton

/**
 * Every collaborator comes in through the constructor and the class holds no mutable field of its
 * own, so its state lives in the stores and services it is given and in the global session holders
 * it writes. Three parameters share the AnalyticsLogger type and are used as separate loggers;
 * configProvider is taken but not stored.
 */
class AuthRepository2(
    private val regularItemsServices: RegularItemsServices,
    private val userSession: SessionStore,
    private val dataStore: CompositeDelegate,
    private val repetitiveRegularItemService: RepetitiveRegularItemService,
    private val sharedPreferencesDraleto: AppPreferences,
    private val draletoUtilsRefactor: SupportHelper,
    configProvider: ConfigProvider,
    private val analytics: AnalyticsLogger,
    private val appConfig: DailyRecordRepository,
    private val cloudFunction: CloudFunctionApi,
    private val plannerDraletoAppApi: PlannerDraletoAppApi,
    private val context: Context,
    private val userServices: UserServices,
    private val ioDispatcher: AnalyticsLogger,
    private val analyticsLogger: AnalyticsLogger,
    private val mealsServices: MealsServices,
    private val logServices: LogServices,
    private val analyticsTracker: RecipeRepository,
    private val failureReporter: NetworkChecker,
    private val recipeData: ClockProvider,
    private val draletoAIApi: DraletoAIApi
) {
    // The names that this class's merged parts use for the constructor's values.
    private val itemSharedPreferences get() = dataStore
    /**
     * Each alias is a getter over a constructor value, not a stored copy. Two pairs point at the
     * same object: dataStore2 and cacheDataStorage are both the preferences, and the AI API is
     * reached under two names, so a token written through one alias is the one read through its
     * twin.
     */
    private val connectivityChecker get() = draletoUtilsRefactor
    private val dataStore2 get() = sharedPreferencesDraleto
    private val cacheDataStorage get() = sharedPreferencesDraleto
    private val plannerApi get() = plannerDraletoAppApi
    private val analyticsLogger2 get() = ioDispatcher
    private val draletoAiApi get() = draletoAIApi
    private val repository4 get() = draletoAIApi
    private val session get() = userSession
    private val api3 get() = userServices
    private val logNetwork2 get() = failureReporter
    private val clock get() = recipeData

    /**
     * Pure helpers with no access to the instance; parseMealText uses both on its non-calendar
     * path with the meal positions it derives from the user's diet.
     */
    companion object {

        /**
         * Flattens the server's per-meal lists into one list of RegularItemResults and
         * MealItemNotFound entries, each tagged with its meal id. Example: with mealOrder {2 to 0,
         * 0 to 1}, lunch entries come first, then breakfast; meals missing from mealOrder give
         * null, which compareBy sorts before every non-null position, so they come before both.
         */
        fun buildMealItemResults(
            body: TallariaApiBody,
            user: User,
            searchKeyword: String,
            mealOrder: Map<Int, Int>
        ): ArrayList<Any> {
            // Meal ids are fixed by position here: 0 breakfast, 1 mid_morning, 2 lunch, 3
            // mid_afternoon, 4 dinner, the same mapping processVoiceRecording uses when it names
            // the request type.
            val dayMeals = listOf(
                0 to body.breakfast,
                1 to body.mid_morning,
                2 to body.lunch,
                3 to body.mid_afternoon,
                4 to body.dinner
            )

            // Meals are visited in the order that mealOrder gives their ids
            val orderedMeals = dayMeals.sortedWith(compareBy { mealOrder[it.first] })

            // The list is typed Any on purpose of mixing two result types; callers tell entries
            // apart with is-checks or filterIsInstance, as groupMealResults does.
            val results = ArrayList<Any>()

            // A null meal list is skipped, so a meal the server left out adds nothing, not even a
            // not-found entry.
            orderedMeals.forEach { (mealId, itemsToIterate) ->
                itemsToIterate?.forEach { foundItem ->
                    when {
                        // A found item can expand into several entries; each copy carries the same
                        // score and search text from the one search result.
                        foundItem.found -> {
                            // The conversion may yield zero, one or several items; with zero, a
                            // found search adds nothing to the results at all.
                            val convertedFoundItems = foundItem.item.convertSourceToTallariaMealItem(user, foundItem, searchKeyword)
                            convertedFoundItems.forEach { item ->
                                results.add(
                                    RegularItemResults(
                                        mealID = mealId,
                                        regularItem = item,
                                        score = foundItem.item._score,
                                        isFavorite = false,
                                        search = foundItem.search
                                    )
                                )
                            }
                        }
                        else -> {
                            // Every unmatched search text gets its own MealItemNotFound wrapping a
                            // one-element list, so two misses in the same meal give two entries
                            // rather than one merged entry.
                            results.add(
                                MealItemNotFound(
                                    mealID = mealId,
                                    mealItemsNotFound = ArrayList(listOf(foundItem.search))
                                )
                            )
                        }
                    }
                }
            }

            return results
        }

        // Items following a header are kept with it; the groups are reordered by mealOrder,
        // while loose items stay before the first group or after the groups.
        fun groupMealResults(
            results: ArrayList<Any>,
            mealOrder: Map<Int, Int>
        ): ArrayList<Any> {
            // With nothing to reorder the input list itself is returned, not a copy; otherwise a
            // new list is built and the input is left as it was.
            if (mealOrder.isEmpty() || results.isEmpty()) return results

            // Loose items seen before any group has been closed; they lead the output.
            val topLevel = ArrayList<Any>()
            // Loose items seen after at least one group was closed; they trail the output.
            val belowParent = ArrayList<Any>()
            // Closed groups, each pairing the header's meal id with the header followed by its
            // items.
            var parentGroups: MutableList<Pair<Int?, MutableList<Any>>> = mutableListOf()
            // The group still collecting items, or null when the last header was closed.
            var currentParent: Pair<Int?, MutableList<Any>>? = null

            for (result in results) {
                when (result) {
                    is HeaderMeal -> {
                        // A new header closes the open group, so a header followed directly by
                        // another header forms a group holding only itself.
                        currentParent?.let { parentGroups.add(it) }
                        currentParent = result.mealID to mutableListOf<Any>(result)
                    }
                    is RegularItemResults, is MealItemNotFound -> {
                        // Without an open group, an item joins topLevel until the first group has
                        // been closed and belowParent after that.
                        when {
                            currentParent != null -> currentParent.second.add(result)
                            parentGroups.isEmpty() -> topLevel.add(result)
                            else -> belowParent.add(result)
                        }
                    }
                    is AddingMealItemResults -> {
                        when {
                            // An AddingMealItemResults ends its group: it is appended as the last
                            // member and the group is closed at once, so items after it stay loose
                            // until the next header.
                            currentParent != null -> {
                                currentParent.second.add(result)
                                parentGroups.add(currentParent)
                                currentParent = null
                            }
                            parentGroups.isEmpty() -> topLevel.add(result)
                            else -> belowParent.add(result)
                        }
                    }
                    else -> {
                        // Any other entry type also closes the open group, and stays loose itself.
                        currentParent?.let { parentGroups.add(it) }
                        currentParent = null
                        if (parentGroups.isEmpty()) topLevel.add(result)
                        else belowParent.add(result)
                    }
                }
            }

            // The group still open at the end of the input is flushed here, otherwise its items
            // would be lost.
            currentParent?.let { parentGroups.add(it) }

            // sortedWith is stable, so groups with equal positions, such as two headers of the
            // same meal, keep their input order; a meal id missing from mealOrder yields null and
            // sorts first.
            val orderedParents = parentGroups.sortedWith(compareBy { mealOrder[it.first] })

            // Example with mealOrder {0 to 0, 2 to 1}: input [H2, a, Add, H0, b] closes group 2 at
            // Add and flushes group 0 at the end, and the output is [H0, b, H2, a, Add].
            return ArrayList<Any>().apply {
                addAll(topLevel)
                orderedParents.forEach { (_, children) -> addAll(children) }
                addAll(belowParent)
            }
        }
    }

    /**
     * Makes up to five tries to set the picture URL on the local recipe with this uid and returns
     * after the first successful update. A missing recipe counts like a failed try and is retried
     * too. Waits 500 ms between tries and none after the last, so at most 2 s; after the fifth
     * miss it returns silently and the caller is not told.
     */
    suspend fun updatePictureUrlWithRetry(recipeId: String, url: String) {
        repeat(5) { attempt ->
            try {
                val recipe = analyticsTracker.getRecipeByUid(recipeId)
                if (recipe != null) {
                    recipe.pictureUrl = url
                    analyticsTracker.updateRecipe(recipe)
                    return
                }
            } catch (e: Exception) {
                Log.w("draletoBelderiaUploadImage", "Room update failed on attempt ${attempt + 1}/5", e)
            }
            if (attempt < 4) {
                delay(500)
            }
        }
    }

    suspend fun updateFavoriteAltImage(recipe: Recipe): Response<Boolean> {
        return try {
            // Returns Success(false) without any remote call for a recipe that is not a favorite,
            // and likewise below when the Firestore id or picture URL is null or empty.
            if (!recipe.isFavorite) return Response.Success(false)

            val favoriteId = recipe.firestoreId
            val imageUrl = recipe.pictureUrl

            if (favoriteId.isNullOrEmpty() || imageUrl.isNullOrEmpty()) {
                return Response.Success(false)
            }

            val userId = userSession.currentUserId
            val updateData = hashMapOf<String, Any>(
                "altImageURL" to imageUrl
            )

            // Only the altImageURL field is sent; the service's response is returned as is, and
            // any exception becomes Response.Error.
            mealsServices.updateFoodInFavorites(userID = userId, foodDocumentId = favoriteId, hashMap = updateData)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Writes to the local store only; errors are printed and swallowed, so a caller cannot tell
     * that a write failed.
     */
    fun saveRepetitiveItems(items: List<RepetitiveRegularItem>) {
        try {
            val repetitiveRegularItems = items.map { it.toRepetitiveRegularItemModel() }
            dataStore.insertRepetitiveRegularItems(repetitiveRegularItems)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /** Stores one repetitive item on the device ([saveRepetitiveItems]), as the repetitive-item inserter names it. */
    fun insertRepetitiveItem(item: RepetitiveRegularItem) = saveRepetitiveItems(listOf(item))

    /**
     * Pushes the item's Firestore map to the current user's document keyed by the item uid; the
     * local copy is not touched here and failures are only printed.
     */
    suspend fun updateRepetitiveItemRemote(item:RepetitiveRegularItem) {
        try {
            val data = item.fetchHashMapForFirebase()
            repetitiveRegularItemService.updateRepetitiveRegularItem(
                userSession.loadUserWithRelations().toUser().userID, item.uid, data)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Up to three upload tries; a Success whose URL is blank after trimming counts as a failure.
     * Waits 1.5 s after the first failure and 3 s after the second, none after the third, so 4.5 s
     * at most. Returns the last failure seen: the service's own failure, or AttachmentUploadError
     * for an empty URL.
     */
    suspend fun uploadPhotoWithRetry(
        photo: Bitmap,
        docID: String,
        uid: String,
        quality: Int
    ): Response<String> {
        val intentosMaximos = 3
        var failureByIntento: Throwable = Failure.AttachmentUploadError
        repeat(intentosMaximos) { intento ->
            val result = regularItemsServices.draletoBelderiaUploadPhoto(photo, docID, uid, quality)
            when (result) {
                is Response.Success -> {
                    // The data is expected to be a String; this method has no try, so an exception
                    // from the cast or the service call reaches the caller, which
                    // scanAndStoreMealPhoto catches.
                    val url = (result.data as String).trim()
                    if (url.isNotEmpty()) {
                        return Response.Success(url)
                    }
                    failureByIntento = Failure.AttachmentUploadError
                    Log.w("draletoBelderiaUploadImage", "Empty URL returned on attempt ${intento + 1}/$intentosMaximos")
                    // Linear back-off: attempt index 0 waits 1500 ms, index 1 waits 3000 ms.
                    if (intento < intentosMaximos - 1) delay(1500L * (intento + 1))
                }
                is Response.Error -> {
                    failureByIntento = result.failure
                    Log.w("draletoBelderiaUploadImage", "Upload failed on attempt ${intento + 1}/$intentosMaximos", result.failure)
                    if (intento < intentosMaximos - 1) delay(1500L * (intento + 1))
                }
            }
        }
        return Response.Error(failureByIntento)
    }

    /**
     * Failures are only logged; the caller gets no result either way.
     */
    suspend fun updateBelderiaRecipePicture(recipeID: String, recipePictureUrl: String) {
        try {
            regularItemsServices.updatePictureURLBelderiaRecipeInShareCollection(
                recipeID,
                recipePictureUrl
            )
        } catch ( e: Exception) {
            Log.e("uploadBelderiaRecipePictureUrlInShareCollection", "fail", e)
        }
    }







    suspend fun updateRecipeCreatedByUserImage(imageUri: Uri?, recipe: Recipe): Response<Recipe> {

        try {
            // A recipe that is not both user-created and a favorite gets
            // UpdateRecipeImageNotCreatedByUser; this return is inside try, so it is not mapped to
            // the general error below.
            if (recipe.isCreatedByUser == false || recipe.isFavorite == false) return Response.Error(
                Failure.UpdateRecipeImageNotCreatedByUser
            )

            val userID = userSession.getCurrentUserId()
            val coroutines = mutableListOf<Deferred<String?>>()
            val documentID = recipe.firestoreId


            // A missing document id is thrown as a Failure, so the catch below turns it into
            // UpdateRecipeImageGeneral.
            if (documentID.isNullOrEmpty()) {
                throw Failure.UpdateRecipeImageDocument
            }
            println("Defferer state")


            // coroutineScope waits for every child it starts, so the upload added by
            // RecipeImageUpdateWork has finished or failed before this block returns; a failed
            // upload is rethrown here and ends in the general error.
            coroutineScope {
                RecipeImageUpdateWork(
                    coroutines = coroutines,
                    repo = this@AuthRepository2,
                    imageUri = imageUri,
                    documentID,
                    userID = userID,
                    recipe = recipe
                )
            }
            coroutines.awaitAll()

            // Returns the recipe object that was passed in.
            return Response.Success(recipe)
        } catch (e: Failure) {
            Log.e("Failure", "fail updateRecipeCreatedByUserImage", e)
            return Response.Error(Failure.UpdateRecipeImageGeneral)
        } catch (e: Exception) {
            Log.e("Error", "fail updateRecipeCreatedByUserImage", e)
            return Response.Error(Failure.UpdateRecipeImageGeneral)
        }
    }

    /**
     * Returns null for a file that is missing or empty without calling the service, and null when
     * the service answers with an error.
     */
    suspend fun uploadTallariaAudioFile(file: File, fileName: String, fileType: String): String? {
        // Verificar si el archivo existe y tiene datos
        if (!file.exists() || file.length() <= 0) return null
        // Llamada al servicio
        val resulut = regularItemsServices.uploadTallariaAudioError(file, fileName, fileType)

        // Procesar el resultado
        val audioURL = when (resulut) {
            is Response.Error -> null
            is Response.Success -> resulut.data
        }

        // A non-blank URL is also published to two global holders: ActionButton.lastAudioUrl, and
        // the type field of the current UserSession, which stays null when no session exists.
        if (!audioURL.isNullOrBlank()) {
            ActionButton.lastAudioUrl = audioURL
            UserSession.current = UserSession.current?.copy(type = audioURL)
        }
        return audioURL
    }

    suspend fun addCustomServing(
        item: RegularItem,
        servingSize: String,
        servingQuantity: Double,
        quantityLabel: String
    ) {
        try {
            val currentUser = userSession.loadUserWithRelations().toUser()

            // The serving is linked to an id chosen by item kind: a PlannerFood uses its
            // firestoreId and throws through !! when that is null, caught below; any other item
            // uses objectId, falling back to firestoreId and then to an empty string.
            val objectID = if (item is PlannerFood) item.firestoreId!!
            else if (item.objectId.isEmpty()) item.firestoreId ?: "" else item.objectId

            println("objectID $objectID")

            // New document id in the user's created servings collection
            val customServingID = FirebaseFirestore.getInstance().collection("Usuarios")
                .document(currentUser.userID).collection("createdServings").document().id

            val customServing =
                CustomServing(
                    customServingID,
                    servingSize,
                    servingQuantity,
                    quantityLabel,
                    objectID
                )

            // Failures here and above are printed and swallowed, so the caller cannot tell whether
            // the serving was created.
            regularItemsServices.createNewServing(currentUser.userID, customServing)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any exception becomes the factory's error response; otherwise Success(true) is returned
     * whatever the service call returned.
     */
    suspend fun deleteCustomServing(customServing: CustomServing): Response<Boolean> {
        try {
            val currentUser = userSession.loadUserWithRelations().toUser()
            regularItemsServices.deleteCustomServing(
                currentUser.userID,
                customServing.documentID
            )
        } catch ( e: Exception) {
            return ResponseFactory.fromException(e)
        }
        return Response.Success(true)
    }




    /**
     * Deletes the remote document first and the local row second; if the remote call throws, the
     * local row is kept and the error is only printed.
     */
    suspend fun deleteRepetitiveItem(repetitiveRegularItem: RepetitiveRegularItem) {
        try {
            val currentUser = userSession.loadUserWithRelations().toUser()
            repetitiveRegularItemService.deleteRepetitiveRegularItem(
                currentUser.userID,
                repetitiveRegularItem.uid
            )

            itemSharedPreferences.deleteByUid(repetitiveRegularItem.uid)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Guess: drops the given repetitive items from the device store in one batch (the rechange
     * post-process, which then deletes each one through [deleteRepetitiveRegularItem]).
     */
    fun deleteRepetitiveRegularItems(items: List<RepetitiveRegularItem>) {
        items.forEach { itemSharedPreferences.deleteByUid(it.uid) }
    }

    /** [deleteRepetitiveItem] under the name the rechange post-process calls it by. */
    suspend fun deleteRepetitiveRegularItem(item: RepetitiveRegularItem) = deleteRepetitiveItem(item)

    suspend fun getCustomServings(): List<CustomServing> {
        // Two try blocks keep loading and parsing apart, yet both end in an empty list, as does a
        // service Error; callers cannot tell a failure from having no servings.
        val response: Response<Any?>



        try {
            val currentUser = userSession.loadUserWithRelations().toUser()
            response = regularItemsServices.fetchCustomServings(currentUser.userID)
        } catch (e: Exception) {
            e.printStackTrace()
            return listOf()
        }

        try {
            val value = when (response) {
                is Response.Error -> mutableListOf<CustomServing>()
                is Response.Success -> {
                    // The cast is unchecked because of erasure; data that is not iterable throws
                    // and the second catch returns an empty list.
                    val doc = response.data as Iterable<DocumentSnapshot>
                    println("documentBefore $doc")
                    // A document for which fetchServingCustomsFromHashMap returns null is dropped,
                    // so one unreadable document does not empty the whole list.
                    doc.mapNotNull { CustomServing.fetchServingCustomsFromHashMap(it) }
                        .also { servings ->
                            println("currentServingCustom $servings")
                        }

                }
            }


            return value
        } catch (e: Exception) {
            e.printStackTrace()
            return listOf()
        }
    }

    /**
     * Reads one recipe from the shared collection and converts it from RecipePlanItem through the
     * recipe model into a Recipe; a thrown service call, a service Error and a failed cast or
     * conversion all come back as Response.Error.
     */
    suspend fun getBelderiaRecipe(recipeID: String): Response<Recipe> {

        val response: Response<Any?>
        try {
            response = regularItemsServices.fetchBelderiaRecipeInShareCollection(
                documentId = recipeID
            )
        } catch ( e: Exception) {
            return Response.Error(e)

        }
        try {


            return when (response) {
                is Response.Error -> Response.Error(response.failure)

                is Response.Success -> {
                    val recipeItem = response.data as RecipePlanItem
                    Response.Success(recipeItem.toRecipeModel().toRecipe())
                }

            }
        } catch (e: Exception) {
            return Response.Error(e)
        }


    }



    /**
     * Order matters: the user is loaded, connectivity is checked, the token refresh is tried, and
     * only then is the planner called with the stored token. A null response counts as a timeout,
     * a non-2xx reply as FirebaseError carrying the error body text, and any exception as
     * Response.Error.
     */
    suspend fun fetchMealSuggestions(request: MealSuggestionRequest): Response<MealSuggestionResponse> {
        return try {
            Log.d("MEAL_SUGGESTIONS_REQ", request.toString())
            val userMain = userSession.getUserEntity().toUser()

            // Offline the event recipe_suggestion_nointernet is logged and no request is sent.
            if (connectivityChecker.isInternetAvailable().not()){
                analytics.getEventLogger().logEvent(Bundle(), "${"recipe_suggestion"}_nointernet")
                return Response.Error(Failure.NoInternetConnection())
            }

            // A failed token refresh is only logged; the stored token is used instead.
            try {
                val auth = userServices.fetchOrUpdateAuthToken()
                if (auth != null) dataStore2.setAuthToken(auth)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val response = plannerApi.fetchRecipSuggestionsV2("Bearer ${dataStore2.getAuthToken()}", request)

            // A null response from the planner API is reported as a timeout with its own analytics
            // event.
            if (response == null){
                analytics.getEventLogger().logEvent(Bundle(), "${"recipe_suggestion"}_timeout")
                return Response.Error(Failure.TimeOutError())
            }

            if (response.raw().isSuccessful){
                val r = response.body()
                // The experiment version header, when present, is saved under the expVersion key
                // in the preferences for later requests to read.
                val expVersion =  response.raw().headers["x-experiment-version"]
                expVersion?.let {
                    Log.d("MEAL_SUGGESTIONS_REQ", "expVersion $it")
                    dataStore2.prefs.edit { putString("expVersion", it).apply() }
                }
                val r2 = arrayListOf<Recipe>()
                // Each recipe is converted on its own: one that throws is recorded to Crashlytics
                // and left out, so the response can hold fewer recipes than the server's total
                // says.
                r?.recipes?.  forEach {

                    try {
                        val recipe = it.toRecipe(true).also {
                            // Every converted recipe gets a fresh random uniqueID, so the same
                            // recipe fetched twice carries two different ids; its servings and
                            // each food's planner servings are then filled for this user.
                            it.uniqueID = UUID.randomUUID().toString()
                            it.fetchListServingFromGeneralSearchV3(userMain, true)

                       for ( food in it.foods){
                           food.fetchListServingIngredientsPlanner(userMain)
                       }
                        }
                        r2.add(recipe)
                    }catch (e:Exception){
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }

                }

                // Fields missing from the body fall back to false, 0 or an empty list, so a 2xx
                // with no body still yields an empty Success.
                val response = MealSuggestionResponse(
                    shouldResetRecommendedObjectIds = r?.shouldResetRecommendedObjectIds?:false,
                    total = r?.total?:0,
                    canLoadMoreRecipes = r?.canLoadMoreRecipes?:false,
                    recipes =  r2,
                    nonOptimizableObjectIds = r?.nonOptimizableObjectIds?:listOf(),
                    shouldForceExtendedRangeQuery = r?.shouldForceExtendedRangeQuery?:false
                )
println("brandresutls $response")
                 Response.Success(response)

            }else{
                // The error body is read once and closed by use; it is stored as a Crashlytics key
                // and returned inside FirebaseError, or an empty string when there was none.
                val error = response.errorBody()?.byteStream()?.bufferedReader()?.use { it.readText() }
                println("responseError $error")
                FirebaseCrashlytics.getInstance().setCustomKey("ERROR", error.toString())
                FirebaseCrashlytics.getInstance().recordException(Failure.MealSuggestionsRecipesError)
                return  Response.Error(Failure.FirebaseError(error?:""))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }

    /**
     * rating and count go through their string forms, so both numbers and numeric strings are
     * accepted. Example: {"rating": 4.5, "count": "12"} gives RecipeRating(4.5, 12). A missing or
     * non-numeric rating is an error, while a count that does not parse simply becomes null.
     */
    suspend fun fetchRecipeRating(objectId: String):
            Response<RecipeRating> = try {
        val map = HashMap<String, Any>().apply {
            put("objectId", objectId)
        }

        when (val result = regularItemsServices.fetchRegularItemrating(map)) {
            is Response.Success -> {
                // Mapear el HashMap a nuestro modelo de datos
                val data = result.data as HashMap<String, Any>
                val rating = data["rating"]?.toString()?.toDoubleOrNull()
                val count = data["count"]?.toString()?.toIntOrNull()

                if (rating != null) {
                    Response.Success(RecipeRating(rating, count))
                } else {
                    Response.Error(Failure.FirebaseError())
                }
            }

            is Response.Error -> Response.Error(result.failure)
        }
    } catch (exception: Exception) {
        ResponseFactory.fromException(exception, exception)
    }

    /**
     * The repetitive regular items stored on the device ([getLocalRepetitiveItems]): the days of
     * their dates are days of the plan calendar that are not empty.
     */
    fun fetchDailyRecordsNotEmpty(): MutableList<RepetitiveRegularItem> = getLocalRepetitiveItems().toMutableList()

    /**
     * Reads the local store only; any exception gives an empty list, which looks the same to the
     * caller as having no items.
     */
    fun getLocalRepetitiveItems(): List<RepetitiveRegularItem> {
        return try {
            dataStore.loadRepetitiveRegularItems().map {
                it.toRepetitiveRegularItem()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    // Fetches the user's repetitive items and, when a refresh is possible, replaces the local copy before reading it back.
    suspend fun syncRepetitiveItems(): Response<List<RepetitiveRegularItem>> = try {
        val userId = userSession.loadUserWithRelations().toUser().userID
        when (val userData = repetitiveRegularItemService.fetchRepetitiveRegularItem(userId)) {
            is Response.Success -> {
                val currentRepetitivesRegularItems = userData.data
                // Without a known transport the remote result is ignored and the existing local
                // copy is returned, still as Success.
                var isnetworkAvaibleToRefresh = connectivityChecker.isConnectedViaKnownTransport()
                if (isnetworkAvaibleToRefresh) {
                    if (currentRepetitivesRegularItems.isNotEmpty()) {
                        // A document that fails to convert is logged with its document id and
                        // skipped, so the rest are still stored.
                        val newRepetitivesRegularitems =
                            currentRepetitivesRegularItems.mapNotNull { document ->
                                try {
                                    RepetitiveRegularItem.convertFromHashMapToRepetitiveRegularItems(document.dataMap())
                                } catch (e: Exception) {
                                    Log.e("regularrepetitive", "DATA ERRPR ${document.documentId()}")
                                    null // Evita que un error detenga el proceso para todas las demás comidas
                                }
                            }.map {
                                it.toRepetitiveRegularItemModel()
                            }
                        println("newRepetitivesRegularitems ${newRepetitivesRegularitems.size}")
                        // The local store is replaced, not merged, so items deleted remotely
                        // disappear locally as well.
                        dataStore.deleteAll()
                        dataStore.insertAll(newRepetitivesRegularitems)

                    } else {
                        // An empty remote list clears the local store.
                        dataStore.deleteAll()
                    }
                }
                // The result is read back from the store rather than from the remote list, so
                // callers see exactly what is stored.
                val listLocalRepetitiveItems = dataStore.loadRepetitiveRegularItems().map {
                    it.toRepetitiveRegularItem()
                }
                Response.Success(listLocalRepetitiveItems)
            }

            is Response.Error -> Response.Error(userData.failure)
        }
    } catch (exception: Exception) {
        ResponseFactory.fromException(exception, exception)
    }

    suspend fun parseMealText(
        mealEnabledListOfFilter: List<MealLog>,
        currentData: DailyRecord,
        isCalendarScreen: Boolean,
        dayAsString: List<Any>,
        dateSuffix: String
    ): Response<TallariaSearchResults> {
        try {
            val user: User = userSession.getCurrentUserModel().toUser()
            // Position of each enabled meal id in the user's meal order
            val mealPositions = user.diet.getMealProportionsEnabled()
                .withIndex()
                .associate { it.value to it.index }
            // The caller's meals in the user's meal order, with ids not enabled sorting first as
            // null; this order only shapes the analytics query and input list, while the request
            // itself is built by meal id below.
            val mapSelectedMeals = mealEnabledListOfFilter
                .sortedBy { mealPositions[it.id] }

            val startTime = Date().time
            CoroutineScope(Dispatchers.IO).launch { }

            // A failed token refresh is only printed; the request then uses whatever token is
            // stored.
            try {
                val authToken = userServices.fetchOrUpdateAuthToken()
                authToken?.let { token ->
                    dataStore2.setAuthToken(token)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Each meal's texts are looked up by fixed id 0 to 4; a meal absent from the filter
            // sends an empty list, and with duplicate ids find takes the first match.
            val draftBreakfastItemsProcesed =
                mealEnabledListOfFilter.find { it.id == 0 }?.draftMealItemsProcesed ?: emptyList()
            val draftSnack1ItemsProcesed =
                mealEnabledListOfFilter.find { it.id == 1 }?.draftMealItemsProcesed ?: emptyList()
            val draftLunchItemsProcesed =
                mealEnabledListOfFilter.find { it.id == 2 }?.draftMealItemsProcesed ?: emptyList()
            val draftSnack2ItemsProcesed =
                mealEnabledListOfFilter.find { it.id == 3 }?.draftMealItemsProcesed ?: emptyList()
            val draftDinnerItemsProcesed =
                mealEnabledListOfFilter.find { it.id == 4 }?.draftMealItemsProcesed ?: emptyList()

            val language = user.databaseLanguage.lowercase();
            // user.preferences must be non-null: the !! in this builder throws, and the outer
            // catch returns the exception as an error.
            val getTallariaServingConfig  = TallariaTextRequest(
                language = language,
                country = user.country,
                measureSystem = dataStore2.getMeasureSystem(),
                platform = "Android",
                preferredUnitSystem = user.preferences!!.metricPreferences.massVolumeUnit,
                breakFastTexts = draftBreakfastItemsProcesed,
                snack1Texts = draftSnack1ItemsProcesed,
                dinnerTexts = draftDinnerItemsProcesed,
                snack2Texts = draftSnack2ItemsProcesed,
                lunchTexts = draftLunchItemsProcesed
            )
            // A meal with id 998 replaces the lunch texts with its own; with several such meals
            // the last one wins.
            for (meal in mealEnabledListOfFilter) {
                val isDummy: Boolean = meal.id == 998
                if (isDummy) {
                    getTallariaServingConfig .setLunch(meal.draftMealItemsProcesed)
                }
            }

            // The joined input is stored before the request is sent; on an error return it is the
            // only text data this call leaves behind.
            analyticsLogger2.textData = SenkuTextData(
            query = mapSelectedMeals
                .flatMap { it.draftMealItemsProcesed }
                .joinToString(",")

            )

            val token = "Bearer ${dataStore2.getAuthToken()}"

            val call = draletoAiApi.scanText(
                authorization = token,
                body = getTallariaServingConfig
            )
            // A fresh random id for this parse, handed to the result builders as their uid and
            // search keyword.
            val imageId = UUID.randomUUID().toString()
            val body: TallariaApiBody
            // On success the body is asserted non-null, so a 2xx reply without a body throws and
            // is returned as an error by the outer catch.
            if (call.isSuccessful) {
                analytics.logTallariaTextSuccess(startTime, dateSuffix)
                body = call.body()!!
            } else {
                analytics.logTallariaTextError(startTime, dateSuffix)
                // The error body is read as UTF-8 through an 8 KiB buffer, closed by use and kept
                // as a Crashlytics key; the caller only gets the generic NetworkConnectionError.
                val errorBody = call.errorBody()?.let { errorBody ->
                    BufferedReader(InputStreamReader(errorBody.byteStream(), Charsets.UTF_8), 8 * 1024).use {
                        it.readText()
                    }
                }
                val errorMessage = errorBody ?: ""
                FirebaseCrashlytics.getInstance().setCustomKey("ERRORSENKUTEXT", errorMessage)
                FirebaseCrashlytics.getInstance().recordException(Failure.NetworkConnectionError)
                return Response.Error(Failure.NetworkConnectionError)
            }

            // Calendar path: results come from the dummy-meal builder, with only the Food entries
            // of dayAsString as custom items; a null from the builder or a null first list throws
            // InconsistentData, returned as an error. groupMealResults and the premium and free
            // result logs are not used on this path.
            if (isCalendarScreen) {
                val fakeSearchResultTyped = body.fetchListToRecyclerForDummyMealTallariaText(
                    user = user, tallariaUID = imageId, customItems = dayAsString.filterIsInstance<Food>()
                ) ?: throw Failure.InconsistentData()
                val itemsFound = fakeSearchResultTyped.first as ArrayList<Any>?
                    ?: throw Failure.InconsistentData()
                val itemsNotFound = body.fetchMealItemsNotFoundInHashMap().first
                val recipeFound = fakeSearchResultTyped.second
                val tallariaSearchResults = TallariaSearchResults(itemsFound, itemsNotFound, recipeFound)
                try {
                    val tallariaTextData = analyticsLogger2.currentTextData()
                    // Both strings are built from the found entries only: descriptions joined with
                    // "-" and item descriptions joined with "|".
                    val suggestionsString = itemsFound.filterIsInstance<RegularItemResults>().joinToString("-") { it.description }
                    val topFoodItemsString = itemsFound.filterIsInstance<RegularItemResults>().map { it.regularItem }.joinToString("|") { it.description }

                    analyticsLogger2.textData = SenkuTextData(
                        "Text",
                        tallariaTextData.query,
                        itemsNotFound = suggestionsString,
                        topFoodItems = topFoodItemsString
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return Response.Success(tallariaSearchResults)
            } else {
                // Non-calendar path: the recycler list is regrouped by meal position, while
                // buildMealItemResults is built separately and only feeds the premium and free
                // analytics logs below.
                var mapListToRecyclerViewLimitFirstItem = body.fetchListToRecycler(
                    user,
                    imageId,
                    currentData,
                    context = context
                )
                mapListToRecyclerViewLimitFirstItem =
                    groupMealResults(mapListToRecyclerViewLimitFirstItem, mealPositions)
                val mealItemResults = buildMealItemResults(body, user, imageId, mealPositions)

                // Analytics errors are printed and ignored, so they cannot change the results
                // returned below.
                try {
                    val tallariaTextData = analyticsLogger2.currentTextData()
                    val suggestionsString = mapListToRecyclerViewLimitFirstItem
                        .filterIsInstance<RegularItemResults>()
                        .joinToString("-") { it.description }
                    val allItems = mapSelectedMeals.flatMap { it.draftMealItemsProcesed }

                    // Premium and free users log to separate events with the same arguments.
                    if (user.isPremium) {
                        analyticsLogger.logTallariaPremiumResults(
                            currentLanguage = user.databaseLanguage,
                            language = user.language,
                            tallariaInput = allItems,
                            responseItems = mealItemResults
                        )
                    } else {
                        analyticsLogger.logTallariaFreeResults(
                            currentLanguage = user.databaseLanguage,
                            language = user.language,
                            tallariaInput = allItems,
                            responseItems = mealItemResults
                        )
                    }

                    val topFoodItemsString  = mapListToRecyclerViewLimitFirstItem
                        .filterIsInstance<RegularItemResults>()
                        .joinToString("|") { it.description }
                    analyticsLogger2.textData = SenkuTextData(
                        inputType = "Text",
                        query = tallariaTextData.query,
                        itemsNotFound = suggestionsString ,
                        topFoodItems = topFoodItemsString
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val itemsNotFound = body.fetchMealItemsNotFoundInHashMap().first
                // This path never returns recipes: recipeFound is always an empty list.
                val recipeFound = mutableListOf<RecipeTallaria>()
                val tallariaSearchResults = TallariaSearchResults(
                    mapListToRecyclerViewLimitFirstItem,
                    itemsNotFound,
                    recipeFound,
                )

                return Response.Success(tallariaSearchResults)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }

    /**
     * Scans a photo and sends it to the server using `DraletoAIApi`, with additional metadata.
     *
     * @param bitmap The photo to scan.
     * @param typeOfBelderia Optional meal type index; 0 is used when absent.
     * @return A [Response] indicating success or failure.
     */
    suspend fun scanMealPhoto(
        bitmap: Bitmap,
        typeOfBelderia: Int?,
    ): Response<Any?> {
        return try {
            // Get the current user from local storage
            val user =
                userSession.loadUserWithRelations().toUser()

            // Obtain the temporary file for the photo
            val bitmapFile = withContext(Dispatchers.IO) {
                // A fixed file name in the cache dir, so each scan overwrites the photo written by
                // the previous one.
                File(context.cacheDir, "photo.png")
            }
            System.currentTimeMillis()

            // Save the captured bitmap as a PNG file
            bitmapFile.writeBitmap(bitmap, Bitmap.CompressFormat.PNG)

            // Refresh the auth token and store it when one is returned
            try {
                // This method stores the token as the Firebase token id and reads it back with
                // getFirebaseTokenId; parseMealText and processVoiceRecording use the setAuthToken
                // and getAuthToken pair instead.
                userServices.fetchOrUpdateAuthToken()?.let {
                    dataStore2.setFirebaseTokenId(it)
                }
            } catch (e: Exception) {
                e.printStackTrace() // Non-blocking failure
            }

            // Create a multipart request part from the saved image file
            val imagePart = MultipartBody.Part.createFormData(
                "photo",
                bitmapFile.name,
                bitmapFile.asRequestBody("image/png".toMediaType())
            )

            // Prepare request parameters with RequestBody for each field
            val language = user.databaseLanguage.lowercase()
                .toRequestBody("text/plain".toMediaType())

            // user.preferences must be non-null; the !! throws otherwise and the catch at the end
            // returns the exception.
            val unit = user.preferences!!.metricPreferences.massVolumeUnit
                .toRequestBody("text/plain".toMediaType())

            // Meal type for Belderia, falling back to breakfast
            val draletoMealBelderia = try {
                val id = typeOfBelderia ?: 0
                DraletoBelderiaResponse.fetchMealStringForDraletoBelderia(id)
                    .toRequestBody("text/plain".toMediaType())
            } catch (e: Exception) {
                e.printStackTrace()
                "breakfast".toRequestBody("text/plain".toMediaType())
            }

            // nationality is the country name from AppHelper for the user's language, while
            // country below is the user's stored country value as is.
            val nationality =
                AppHelper.getCountryName(context, user.language, user.country)
                    .toRequestBody("text/plain".toMediaType())

            val country = user.country
                .toRequestBody("text/plain".toMediaType())

            // Start a feedback record for this Belderia request
            UserSession.feedbackRequest =
                SendResultsFeedbackRequest(
                    type = "Belderia"
                )

            // Execute API request to scan photo with associated data
            val response = draletoAiApi.scanPhoto(
                "Bearer " + dataStore2.getFirebaseTokenId(),
                imagePart,
                language,
                unit,
                draletoMealBelderia,
                country,
                nationality
            )

            // Fire-and-forget background work on the IO dispatcher
            CoroutineScope(Dispatchers.IO).launch {
                // Tracking runs detached on a new IO scope; nothing awaits or cancels it, and its
                // outcome does not affect this result.
                EventManager.track(
                    UserSession.trackBelderiaEvent()
                )
            }

            // Update the last time Belderia was used
            dataStore2.getBelderiaData()?.let { belderiaData ->
                dataStore2.setBelderiaData(
                    belderiaData.copy(
                        lastTimeBelderiaWasUsed = System.currentTimeMillis()
                    )
                )
            } ?: dataStore2.setBelderiaData(null)

            // Handle successful response
            if (response.raw().isSuccessful) {
                // The revision header is copied into the feedback request started above; a failure
                // while reading it is printed and ignored.
                try {
                    val revision = response.raw().headers["x-revision-id"]

                    UserSession.feedbackRequest =
                        UserSession.feedbackRequest?.copy(versionText = revision)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Success may carry a null body when the server sends none.
                return Response.Success(response.body())
            } else {
                // Parse error message from response body
                val errorString = response.errorBody()?.byteStream()
                    ?.bufferedReader()
                    ?.use { it.readText() }

                // Before returning the error, the error text and a network diagnosis serialized to
                // JSON are stored as Crashlytics keys and a MealSuggestionsRecipesError is
                // recorded.
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey("ERROR", errorString.toString())

                    // Run network diagnostics for better error tracing
                    val networkDebugReport = failureReporter.diagnose()
                    val json = Gson().toJson(networkDebugReport)
                    FirebaseCrashlytics.getInstance().setCustomKey("networkPerformance", json)

                    // Report the failure
                    FirebaseCrashlytics.getInstance().recordException(Failure.MealSuggestionsRecipesError)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A 500 from the server maps to its own failure
                return when (response.raw().code) {
                    // Example: a 404 reply maps to MealSuggestionsRecipesError, while only a 500
                    // gives CustomInternalError.
                    500 -> Response.Error(Failure.CustomInternalError)
                    else -> Response.Error(Failure.MealSuggestionsRecipesError)
                }
            }
        } catch (e: Exception) {
            // The catch path also runs the network diagnosis; an exception thrown by diagnose here
            // is not caught and leaves the method.
            e.printStackTrace()

            // Run network diagnostics for better error tracing in catch block
            val networkDebugReport = failureReporter.diagnose()
            val json = Gson().toJson(networkDebugReport)
            FirebaseCrashlytics.getInstance().setCustomKey("networkPerformance", json)

            // Report raw exception for debugging
            FirebaseCrashlytics.getInstance().recordException(e)

            // Return generic error response to the caller
            Response.Error(e)
        }
    }

    /**
     * Uploads the photo through uploadPhotoWithRetry, with quality 100 for premium users and 95
     * for others, then writes the URL into the local recipe when a meal id is given; any exception
     * becomes Response.Error.
     */
    suspend fun scanAndStoreMealPhoto(
        bitmap: Bitmap,
        pictureUid: String,
        isPremium: Boolean,
        doesTakePhotoInQueu: Boolean,
        selectedMealId: String?,
    ): Response<String> {
        return try {
            // Obtener UID de usuario
            val uid = userSession.getCurrentUserId()
            // Configurar calidad de imagen de acuerdo a si es premium o no
            val imageQuality = if (isPremium) 100 else 95
            // Subir foto con reintentos en caso de error
            val imageUrlResult =
                uploadPhotoWithRetry(bitmap, pictureUid, uid, imageQuality)

            when (imageUrlResult) {
                is Response.Error -> {
                    return Response.Error(imageUrlResult.failure)
                }

                is Response.Success -> {
                    // When no results feedback request exists yet, a new Belderia request is
                    // created without the URL; only an existing one gets the URL as its message.
                    val imageUrl = imageUrlResult.data

                    // Verificar que imageUrl y selectedMealId no sean nulos ni blancos
                    if (!selectedMealId.isNullOrBlank() && !imageUrl.isBlank()) {
                        // A failure of this local update is not reported:
                        // updatePictureUrlWithRetry returns quietly after five tries, and this
                        // method still returns Success.
                        updatePictureUrlWithRetry(selectedMealId, imageUrl)
                    }

                    // Actualizar el estado global de la sesión del usuario con la URL
                    UserSession.resultsFeedbackRequest = UserSession.resultsFeedbackRequest?.copy(
                        message = imageUrl
                    ) ?: SendResultsFeedbackRequest(
                        type = "Belderia"
                    )

                    // Lanza la tarea en background para actualizar el perfil
                    if (doesTakePhotoInQueu) {
                        // The profile sync runs detached on a new IO scope and is not awaited
                        // before the URL is returned.
                        CoroutineScope(Dispatchers.IO)
                            .launch { userSession.syncProfileSnapshotFromCloud() }
                    }

                    return Response.Success(imageUrl)
                }
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * The Belderia photo upload under the name DraletoBelderiaUploadImageUseCase calls it by:
     * [scanAndStoreMealPhoto]; guess: with no bitmap or no picture key there is nothing to upload,
     * which fails as an attachment upload error.
     */
    suspend fun uploadPicture(
        bitmap: Bitmap?,
        pictureUid: String?,
        isPremium: Boolean,
        doesTakePhotoInQueu: Boolean,
        selectedMealId: String?,
    ): Response<String> {
        if (bitmap == null || pictureUid == null) return Response.Error(Failure.AttachmentUploadError)
        return scanAndStoreMealPhoto(bitmap, pictureUid, isPremium, doesTakePhotoInQueu, selectedMealId)
    }

    suspend fun improveMealFromPhoto(
            bitmap: Bitmap,
    recipe : Recipe,
    followSafeFoodFitness: String,
    mealType: Int?,
    ): Response<Any> {
        return try {
            val user = userSession.loadUserWithRelations().toUser()

            // cacheDir?.let makes the file nullable; the !! turns a missing cache dir into an
            // exception that the catch at the end returns.
            val imageFile = withContext(Dispatchers.IO) {
                context.cacheDir?.let { File(it, "temp_image.png") }
            }!!
            imageFile.writeBitmap(bitmap, Bitmap.CompressFormat.PNG)

            System.out.println("MASSVOLUMENUNIT ${user.preferences!!.metricPreferences.massVolumeUnit}")
            val photoPart = MultipartBody.Part.createFormData(
                "photo", imageFile.name, imageFile.asRequestBody("image/*".toMediaType())
            )
            val languageRequestBody =
                user.databaseLanguage.lowercase().toRequestBody("text/plain".toMediaType())
            val countryRequestBody = user.country.toRequestBody("text/plain".toMediaType())
            val massVolumeUnitRequestBody = user.preferences!!.metricPreferences.massVolumeUnit.toRequestBody("text/plain".toMediaType())
            val mealNameRequestBody = recipe.name.toRequestBody("text/plain".toMediaType())
            val mealDescriptionRequestBody = followSafeFoodFitness.toRequestBody("text/plain".toMediaType())
            // A recipe without a subcollection gets null here, and the !! in the scanPhotoImprove
            // call then throws, which comes back as Response.Error.
            val subcollectionRequestBody = recipe.subcollection?.toRequestBody("text/plain".toMediaType())
            val countryISOCodeRequestBody = AppHelper.getCountryName(context, user.language, user.country).toRequestBody("text/plain".toMediaType())
            // Despite the variable names, the request's countryISOCode part is filled from
            // user.country and its countryName part from AppHelper's country name.
            val countryRequestBodyToRequest = user.country.toRequestBody("text/plain".toMediaType())


            // ---- fetch token ----
            try {
                // The refreshed token is stored as the Firebase token id, the same slot
                // scanMealPhoto uses and the Bearer header below reads.
                val token = userServices.fetchOrUpdateAuthToken()
                if (token != null) dataStore2.setFirebaseTokenId(token)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // ---- building edibles ----
            val list = recipe.foods.map { food ->

                val servingName: String = if (food.selectedServing.validateIfItIsServingsDefault()) {
                    // Default servings send an English unit label: letters are taken from the
                    // serving name, mapped with toDisplayUnit to "EN" and stripped to letters
                    // again; other servings send their name without the quantity.
                    val extract = extractLetters(food.selectedServing.name)
                    val englishUnit = MeasureUnit.toDisplayUnit(extract, "EN")
                    extractLetters(englishUnit)
                } else food.selectedServing.servingNamesWithoutQuantity

                // An empty brand becomes null, which Gson leaves out of the JSON by default. An
                // empty quantity text sends "1.0"; otherwise the number is parsed, so "2" sends
                // "2.0", and text that does not parse is sent as the string "null".
                EdibleToken(
                    name = food.name,
                    brand = food.brand.ifEmpty { null },
                    cookingState = food.cookingStateDraletoBelderia,
                    selectedQuantityOfServing = food.selectedNumberOfServing,
                    serving = EdibleToken.Serving(
                        name = servingName,
                        quantity = EdibleToken.Quantity(
                            type = food.selectedServing.type,
                            value = if (food.selectedServing.quantityWihtoutNameValidatingNumber.isEmpty()) "1.0"
                            else food.selectedServing.quantityWihtoutNameValidatingNumber.toDoubleOrNull().toString()
                        ),
                        size = EdibleToken.Size(
                            weight = food.selectedServing.size,
                            unit = food.selectedServing.unit
                        )
                    )
                )
            }

            // An unknown or failing meal type falls back to breakfast, as in scanMealPhoto; a null
            // mealType is treated as 0.
            val selectedMealText = try {
                DraletoBelderiaResponse.fetchMealStringForDraletoBelderia(
                    mealType ?: 0
                ).toRequestBody("text/plain".toMediaType())
            } catch (e: Exception) {
                e.printStackTrace()
                "breakfast".toRequestBody("text/plain".toMediaType())
            }

            // All edibles go as one JSON part with a UTF-8 JSON media type, next to the photo and
            // the text parts.
            val edibleJson = Gson().toJson(list)
            val edibleJsonBody = edibleJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            println("===== FETCHING DRALETO GEASSSS ADJUST ====== \nREQUEST ${edibleJson}")

            val response = draletoAiApi.scanPhotoImprove(
                bearer = "Bearer ${dataStore2.getFirebaseTokenId()}",
                photo = photoPart,
                mealname = mealNameRequestBody,
                mealDescription = mealDescriptionRequestBody,
                subcollection = subcollectionRequestBody!!,
                edibles = edibleJsonBody,
                country = countryRequestBody,
                mealType = selectedMealText,
                language = languageRequestBody,
                massVolumeUnit = massVolumeUnitRequestBody,
                countryISOCode = countryRequestBodyToRequest,
                countryName =  countryISOCodeRequestBody
            )
            val httpResponse = response.raw()
            val body = response.body()

            // On success the revision id is stored in the tallariaVoiceAudioUrl field of
            // resultsFeedbackRequest, and only when that request already exists.
            if (httpResponse.isSuccessful) {
                try {
                    val revisionId = httpResponse.headers["x-revision-id"]
                    // guardar en el singleton
                    UserSession.resultsFeedbackRequest = UserSession.resultsFeedbackRequest?.copy(tallariaVoiceAudioUrl = revisionId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                println("BODYAdjust ${body}")

                Response.Success(body)

            } else {
                // The error body is read only for printing; the caller gets
                // MealSuggestionsRecipesError whatever the status code, unlike scanMealPhoto,
                // which maps 500 separately.
                val responseError = response.errorBody()
                println("REQUEST  : responseError ${responseError?.byteStream()?.bufferedReader()?.use { it.readText() }}")
                Response.Error(Failure.MealSuggestionsRecipesError)
            }
        } catch (e: Exception){
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }


    /**
     * Sends the page HTML with its post URL and the user's country, lower-cased database language
     * and unit to scanHtml, and turns the returned recipe into one Recipe for this user.
     */
    suspend fun importRecipeFromHtml(html: String,url: String): Response<Recipe?> {
        try {
            val localUser = session.loadUserWithRelations().let { user ->
                user.toUser()
            }
            try {
                val idToken = api3.fetchOrUpdateAuthToken()
                if (idToken != null) {
                    cacheDataStorage.setFirebaseTokenId(fcmUserLogin = idToken)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val country = localUser.country
            val language1 = localUser.databaseLanguage.lowercase()
            // Unlike the photo scans, missing preferences do not throw here; "metric" is sent
            // instead.
            val massUnit = localUser.preferences?.metricPreferences?.massVolumeUnit ?: "metric"


            val requestBody = ScanPostRecipeHtmlRequest(
                country = country,
                language = language1,
                massUnit = massUnit,
                postUrl = url,
                toParse = html.trim().toString()
            )

            val scanMealsIdentificationResponse =
                repository4.scanHtml(
                    token1 = "Bearer ${cacheDataStorage.getFirebaseTokenId()}",
                    data = requestBody
                )

            // Handle the response
            if (scanMealsIdentificationResponse.isSuccessful) {
                val successResponse = scanMealsIdentificationResponse.body()

                if (successResponse != null) {

                    val recipe = successResponse.recipe

                    if (recipe != null) {

                        val item = recipe.item

                        // Only the first converted item is kept, and only when it is a Recipe; any
                        // other first item gives Success(null). Each of its foods gets a fresh
                        // random uniqueID.
                        val tallariaItem1 =  item.convertSourceToTallariaMealItem(user = localUser, recipe , UUID.randomUUID().toString()).firstOrNull() as? Recipe
                        tallariaItem1?.foods?.forEach {
                            it.uniqueID = UUID.randomUUID().toString()
                        }

                       return Response.Success(tallariaItem1)


                    }

                }


                // A 2xx reply with no body or no recipe is Success(null), not an error, so callers
                // must treat null as nothing found.
                return Response.Success(null)
            }

            // Reached only for non-2xx replies; the error text and a network diagnosis are stored
            // as Crashlytics keys before the status code is mapped.
            val errorBody = scanMealsIdentificationResponse.errorBody()?.byteStream()?.bufferedReader()?.use { reader: BufferedReader -> reader.readText() }
            FirebaseCrashlytics.getInstance().setCustomKey("ERROR" , errorBody.toString())
            val networkInfo2 = logNetwork2.diagnose()
            FirebaseCrashlytics.getInstance().setCustomKey("networkPerformance" , Gson().toJson(networkInfo2))
            // A 500 maps to CustomInternalError; every other failing code, for example 404, maps
            // to MealSuggestionsRecipesError.
            return when(scanMealsIdentificationResponse.code()){
                500 -> {
                    Response.Error(Failure.CustomInternalError)
                }
                else -> Response.Error(Failure.MealSuggestionsRecipesError)
            }
        } catch (e: Exception) {
            // Exceptions, including any from loading the user or building the request, are
            // recorded with a fresh network diagnosis and returned as Response.Error.
            e.printStackTrace()
            val networkInfo2 = logNetwork2.diagnose()
            FirebaseCrashlytics.getInstance().setCustomKey("networkPerformance" , Gson().toJson(networkInfo2))
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }

    }

    /**
     * Sends only the trimmed post URL with the user's country, lower-cased database language and
     * unit to scanPost; the server fetches the page itself, and a site that blocks it is reported
     * as its own failure.
     */
    suspend fun importRecipeFromUrl(postURL: String): Response<Recipe?> {
        try {
            val localUser = session.loadUserWithRelations().let { user ->
                user.toUser()
            }
            try {
                val idToken = api3.fetchOrUpdateAuthToken()
                if (idToken != null) {
                    cacheDataStorage.setFirebaseTokenId(fcmUserLogin = idToken)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val country = localUser.country
            val language1 = localUser.databaseLanguage.lowercase()
            val massUnit = localUser.preferences?.metricPreferences?.massVolumeUnit ?: "metric"


            val requestBody = ScanPostRecipeRequest(
                country = country,
                language = language1,
                massUnit = massUnit,
                postUrl = postURL.trim().toString()
            )

            val scanMealsIdentificationResponse =
                repository4.scanPost(
                    token1 = "Bearer ${cacheDataStorage.getFirebaseTokenId()}",
                    data = requestBody
                )

            // Handle the response
            if (scanMealsIdentificationResponse.isSuccessful) {
                val successResponse = scanMealsIdentificationResponse.body()
                val apiResponse = if (successResponse != null) {
                    // Only success == true with a recipe counts as a result. Example: a body with
                    // success false and error BLOCKED_BY_SITE becomes
                    // ImportRecipeFailure.BlockedBySite with the returned post URL, or an empty
                    // string when none came back; any other 2xx body is Success(null).
                    if (successResponse.success == true && successResponse.recipe != null) {
                        ScanPostRecipeResponse.Success(
                            recipe = successResponse.recipe
                        )
                    } else if (successResponse.error == "BLOCKED_BY_SITE") {
                        ScanPostRecipeResponse.Blocked(
                            postUrl = successResponse.postUrl ?: "",
                            error = successResponse.error
                        )
                    } else {
                       return Response.Success(null)
                    }
                } else {
                   return Response.Success(null)
                }

                when(apiResponse){

                    is ScanPostRecipeResponse.Success -> {
                        val item = apiResponse.recipe.item

                        // As in importRecipeFromHtml, only a first converted item that is a Recipe
                        // is returned, with a fresh uniqueID on each food.
                        val tallariaItem1 =  item.convertSourceToTallariaMealItem(user = localUser, apiResponse.recipe , UUID.randomUUID().toString()).firstOrNull() as? Recipe
                        tallariaItem1?.foods?.forEach {
                            it.uniqueID = UUID.randomUUID().toString()
                        }

                        return Response.Success(tallariaItem1)
                    }
                    is ScanPostRecipeResponse.Blocked -> {

                      return (Response.Error(ImportRecipeFailure.BlockedBySite(apiResponse.postUrl)))
                    }
                }


            }



            // Reached only for non-2xx replies, since every 2xx branch above returns.
            val errorBody = scanMealsIdentificationResponse.errorBody()?.byteStream()?.bufferedReader()?.use { reader: BufferedReader -> reader.readText() }
            FirebaseCrashlytics.getInstance().setCustomKey("ERROR" , errorBody.toString())
            val networkInfo2 = logNetwork2.diagnose()
            FirebaseCrashlytics.getInstance().setCustomKey("networkPerformance" , Gson().toJson(networkInfo2))
            return when(scanMealsIdentificationResponse.code()){
                500 -> {
                    Response.Error(Failure.CustomInternalError)
                }
                else -> Response.Error(Failure.MealSuggestionsRecipesError)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            val networkInfo2 = logNetwork2.diagnose()
            FirebaseCrashlytics.getInstance().setCustomKey("networkPerformance" , Gson().toJson(networkInfo2))
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }

    /**
     * Saves an item rating through the regular items service.
     */
    suspend fun saveRegularItemRating(insertRegularItemRatingRemote: InsertRegularItemData) {
        // Failures are printed and swallowed; the caller gets no result.
        try {
            val insertRegularItemDataRemote = insertRegularItemRatingRemote.toMap()
            regularItemsServices.insertRegularItemRating(insertRegularItemDataRemote)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Returns Any: Success(true) or Response.Error carrying the exception. The remote write comes
     * first, keyed by the map's uid entry, then the local row is inserted; if the remote write
     * throws, nothing is stored locally.
     */
    suspend fun saveRepetitiveRegularItem(repetitiveRegularItemRemote: RepetitiveRegularItem): Any {
        return try {
            val currentUser = userSession.loadUserWithRelations().toUser()

            val regularItem: HashMap<String, Any> =
                repetitiveRegularItemRemote.fetchHashMapForFirebase()
            // The document id is the map's uid entry as text; a map without that key would give
            // "null", since toString on a null value returns that text.
            repetitiveRegularItemService.insertRepetitiveRegularItem(
                regularItem,
                regularItem["uid"].toString(),
                currentUser.userID
            )


            dataStore.insertAll(
                listOf(
                    repetitiveRegularItemRemote.toRepetitiveRegularItemModel()
                )
            )

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(
                e
            )
        }
    }


    /**
     * Converts the recipe to a RecipePlanItem, passing null to toRecipePlanItem, and saves it to
     * the shared collection; a service Error and a null document id both become InconsistentData,
     * so the service's own failure is not passed on.
     */
    suspend fun saveRecipeToShareCollection(recipe: Recipe): Response<String> {
        return try {
            val recipePlanItem = recipe.toRecipeModel().toRecipePlanItem(null)
            val responseShare =
                regularItemsServices.saveBelderiaRecipeInShareCollection(recipePlanItem)
            if (responseShare is Response.Success) {
                val uidDocument = responseShare.data
                if (uidDocument != null) {
                    Response.Success(uidDocument)
                } else {
                    Response.Error(Failure.InconsistentData())
                }

            } else {
                Response.Error(Failure.InconsistentData())

            }

        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Sends the error log built from the feedback request.
     */
    suspend fun sendErrorLog(sendResultsFeedbackRequest: SendResultsFeedbackRequest) {
        // The fixed fields come from the current user and the device; each optional field of the
        // request is added only when it is non-null.
        try {
            val user = userSession.loadUserWithRelations().toUser()

            SupportHelper.ensureInitialized()

            val data: HashMap<String, Any> = hashMapOf(

                "type" to sendResultsFeedbackRequest.type,
                "country" to user.country,
                "databaseLanguage" to user.databaseLanguage,
                "date" to Date(),
                "platform" to "Android",
                "premium" to user.isPremium,
                "userID" to user.userID,
                "appVersion" to "24.1.2",
                "deviceModel" to Build.MODEL,
                "deviceBrand" to Build.BRAND,
                "deviceOS" to android.os.Build.VERSION.RELEASE
            )

            sendResultsFeedbackRequest.errorType?.let { errorType ->
                data["errorType"] = errorType
            }
            sendResultsFeedbackRequest.tallariaVoiceAudioUrl?.let { tallariaVoiceAudioUrl ->
                data["tallariaVoiceAudioUrl"] = tallariaVoiceAudioUrl
            }
            sendResultsFeedbackRequest.draletoBelderiaPhotoUrl?.let { draletoBelderiaPhotoUrl ->
                data["draletoBelderiaPhotoUrl"] = draletoBelderiaPhotoUrl
            }
            sendResultsFeedbackRequest.transcription?.let { transcription ->
                data["transcription"] = transcription
            }
            // itemDeleted and stringsNotFound both write additionalData; when both are set,
            // stringsNotFound wins because it is written second.
            sendResultsFeedbackRequest.itemDeleted?.let { additionalMessage ->
                data["additionalData"] = additionalMessage
            }
            sendResultsFeedbackRequest.stringsNotFound?.let { stringsNotFound ->
                data["additionalData"] = stringsNotFound
            }
            sendResultsFeedbackRequest.messageImprove?.let { messageImprove ->
                data["improveMessage"] = messageImprove
            }
            sendResultsFeedbackRequest.functionVersion?.let { functionVersion ->
                data["functionVersion"] = functionVersion
            }
            // Stores the request without its voice items
            UserSession.updateSendResultsFeedbackRequest(
                sendResultsFeedbackRequest.copy(
                    notFoundItemsVoice = null
                )
            )

            // The global request was already replaced before this send, so a failing send leaves
            // that update in place; the error is only printed.
            logServices.sendResultsFail(
                data
            )
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    /**
     * Process voice recording for meal analysis
     */
    suspend fun processVoiceRecording(
        file: File,
        selectedDate: Date,
        selectedMealId: Int?,
        databaseSwitchState: Boolean,
        itemsToAvoid: ArrayList<User.ItemToAvoid>,
        previousScreen: String,
        selectedDayRecord: DailyRecord?
    ): Response<TallariaResponse> {

        return try {
            // Check internet connectivity
            if (!connectivityChecker.isConnectedViaKnownTransport()) {
                return Response.Error(Failure.NoInternetConnection())
            }

            val user = userSession.getUserDataStore().toUser()
            val totalElasticVersions = dataStore2.getElasticVersions()
            val elasticVersion = ElasticVersion.fetchElasticVersionToUse(
                totalElasticVersions,
                connectivityChecker,
                user.country
            )

            val databaseLanguage = user.databaseLanguage
            val country = user.country

            val query = "1411"
            // Ids outside 0 to 4, null included, fall back to breakfast; for example 3 gives
            // mid_afternoon.
            val requestType = when (selectedMealId) {
                0 -> "breakfast"
                1 -> "mid_morning"
                2 -> "lunch"
                3 -> "mid_afternoon"
                4 -> "dinner"
                else -> "breakfast"
            }
            // elasticVersion must be non-null; the !! throws otherwise and the outer catch returns
            // the exception. Of this body only platform, focus and the five empty meal lists are
            // sent below; language and country are sent again from the user as separate parts.
            val voiceBody = TallariaVoiceRequest(
                databaseLanguage,
                country,
                dataStore2.getIsSearchInOwnDatabase(),
                elasticVersion!!.databaseID,
                query,
                emptyList(),
                "mp3",
                "Android",
                requestType,
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList()
            )
            // Setup date formatter and generate filename
            val dateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.ROOT)
            val futureDate = Date()
            val dateString = dateFormatter.format(futureDate)
            // The file name follows the pattern <userID>-dd-MM-yyyy-<random UUID>.mp3; Locale.ROOT
            // keeps the digits independent of the device locale.
            val fileName = "${user.userID}-${dateString}-${UUID.randomUUID()}.mp3"
            val currentTime = Date()
            val currentDate = currentTime.time

            Log.d("FILENAME", fileName)

            try {
                userServices.fetchOrUpdateAuthToken()?.let { dataStore2.setAuthToken(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val mediaType = "audio/mpeg".toMediaType()
            val audioRequestBody = file.asRequestBody(mediaType)
            val audioMultipartBody: MultipartBody.Part =
                MultipartBody.Part.createFormData("audio", file.name, audioRequestBody)

            val databaseLanguagePlain =
                user.databaseLanguage.lowercase().toRequestBody("text/plain".toMediaType())
            val countryPlain = user.country.toRequestBody("text/plain".toMediaType())
            val platformPlain = voiceBody.platform.toRequestBody("text/plain".toMediaType())
            val breakfastBody =
                Gson().toJson(voiceBody.breakfast).toRequestBody("application/json".toMediaType())
            val midMorningBody =
                Gson().toJson(voiceBody.mid_morning).toRequestBody("application/json".toMediaType())
            val lunchBody =
                Gson().toJson(voiceBody.lunch).toRequestBody("application/json".toMediaType())
            val midAfternoonBody =
                Gson().toJson(voiceBody.mid_afternoon)
                    .toRequestBody("application/json".toMediaType())
            val dinnerBody =
                Gson().toJson(voiceBody.dinner).toRequestBody("application/json".toMediaType())
            val units = user.preferences!!.metricPreferences.massVolumeUnit
            val unitsPlain = units.toRequestBody("text/plain".toMediaType())

            try {
                userServices.fetchOrUpdateAuthToken()?.let { dataStore2.setAuthToken(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The request id is kept in VoiceSearchState and sent with the call, so other code can
            // match a reply to this recording.
            val requestId = UUID.randomUUID().toString()
            VoiceSearchState.requestId = requestId
            try {
                UserSession.feedbackRequest = SendResultsFeedbackRequest("Voice", -1)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val pairToken = "Bearer ${dataStore2.getAuthToken()}"
            // The install id comes from the preferences, or an empty string when none is stored.
            val installId =
                dataStore2.prefs.getString("appInstanceId", "") ?: ""
            val focusBody =
                voiceBody.focus.toRequestBody("application/json".toMediaType())
            val response = draletoAiApi.scanVoice(
                pairToken,
                requestId,
                installId,
                "android",
                audioMultipartBody,
                databaseLanguagePlain,
                countryPlain,
                platformPlain,
                focusBody,
                breakfastBody,
                midMorningBody,
                lunchBody,
                midAfternoonBody,
                dinnerBody,
                unitsPlain
            )

            // Started on a new IO scope after the call returns and not awaited.
            CoroutineScope(Dispatchers.IO).launch { fetchElasticVersion() }

            if (response.isSuccessful) {
                try {
                    val revisionId = response.headers()["x-revision-id"]
                    UserSession.feedbackRequest =
                        UserSession.feedbackRequest?.copy(versionText = revisionId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Save successful recording
                val transcriptionText = response.body()?.transcription ?: ""
                // With sync false the uploaded recording is attached to the pending feedback
                // request instead of being sent.
                saveVoiceRecording(file, "success", fileName, false, transcriptionText)

                val transcription = response.body()?.transcription ?: ""
                val foodEntries: TallariaApiBody? = response.body()?.foodEntries
                val listId = UUID.randomUUID().toString()
                // The transcription is written into the global feedback request, where
                // sendErrorLog later picks it up when feedback is sent.
                UserSession.feedbackRequest?.transcription = transcription
                try {
                    val notFoundItems =
                        response.body()?.foodEntries?.fetchMealItemsNotFoundInHashMap()?.second
                    if (notFoundItems != null) {
                        UserSession.feedbackRequest?.notFoundItemsVoice = ArrayList<Any>(notFoundItems)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                VoiceSearchState.lastTranscription = transcription
                Log.d("RESPONSETEXTTOFODO", foodEntries.toString())

                // A null body and an empty result both return TallariaVoiceEmptyData. Only the empty
                // case keeps the transcription in the saved recording.
                if (foodEntries == null) {
                    println("NULL ERRORR")
                    analytics.logVoiceEmptyResult(user, previousScreen, currentDate)
                    // Failed and empty recordings are saved with sync true, so they go out at once
                    // as a Voice feedback entry through sendErrorLog.
                    val savedName = saveVoiceRecording(file, "fail", fileName, true, "")
                    analytics.logVoiceEmptyDataSaved(user, previousScreen, currentDate, savedName)
                    return Response.Error(TallariaVoiceErrors.TallariaVoiceEmptyData())
                }
                if (foodEntries.isEmptyResponse()) {
                    analytics.logVoiceEmptyResult(user, previousScreen, currentDate)
                    val savedName =
                        saveVoiceRecording(file, "noResults", fileName, true, transcription)
                    analytics.logVoiceEmptyDataSaved(user, previousScreen, currentDate, savedName)
                    return Response.Error(TallariaVoiceErrors.TallariaVoiceEmptyData())
                }

                analytics.logVoiceSuccess(user, previousScreen, currentDate)
                // fetchDailyRecord must return a record for selectedDate; a null throws through !!
                // and becomes an error.
                val recordWithRelations: DailyRecordsWithRelations =
                    appConfig.fetchDailyRecord(selectedDate)!!
                val dayRecord = recordWithRelations.toDailyRecord()
                // Builder choice: a given selectedDayRecord wins, then databaseSwitchState picks
                // the dummy-meal builder with itemsToAvoid, else the standard builder; a null from
                // any builder gives an empty list.
                val items: ArrayList<Any> = if (selectedDayRecord != null) {
                    foodEntries.fetchListToRecyclerTemplate(user, listId, selectedDayRecord)
                        ?: ArrayList()
                } else if (databaseSwitchState) {
                    foodEntries.fetchListToRecyclerDummyMealV2(
                        user, listId, dayRecord, true, context, itemsToAvoid
                    ) ?: ArrayList()
                } else {
                    foodEntries.fetchListToRecycler(user, listId, dayRecord, true, context)
                        ?: ArrayList()
                }
                val regularItems = items.filterIsInstanceTo(ArrayList<RegularItemResults>())
                try {
                    val resultNames = items.filterIsInstance<RegularItemResults>()
                        .joinToString("|") { it.toString() }
                    analyticsLogger2.logEvent(
                        voiceSearchResultEvent(
                            transcription,
                            regularItems.joinToString("-") { it.toString() },
                            resultNames
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The first list of the not-found pair is returned as TallariaResponse's second
                // argument, or an empty list when the pair is null.
                val foundItems =
                    foodEntries.fetchMealItemsNotFoundInHashMap()?.first ?: ArrayList()

                return Response.Success(TallariaResponse(items, foundItems, regularItems, transcription))
            } else {
                // Analytics for failed recording and parsing of errors
                analytics.logVoiceFailure(user, previousScreen, currentDate)

                // The error body is parsed for a transcription; malformed JSON leaves it null, and
                // only JsonSyntaxException is caught here, any other exception reaching the outer
                // catch.
                var errorMessageBody: String? = null
                val rawError =
                    response.errorBody()?.byteStream()?.bufferedReader()?.use { it.readText() }
                if (!rawError.isNullOrBlank()) {
                    try {
                        val parsed = Gson().fromJson(rawError, TallariaErrorResponse::class.java)
                        errorMessageBody = parsed?.transcription
                        UserSession.feedbackRequest?.transcription = errorMessageBody
                        println("Extracted Transcription (Gson): $errorMessageBody")
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }

                // Save failed recording
                val savedName =
                    saveVoiceRecording(file, "fail", fileName, true, errorMessageBody ?: "")
                analytics.logVoiceErrorSaved(user, previousScreen, currentDate, savedName)
                // A 500 maps to CustomInternalError, but only after the recording has been saved;
                // other codes carry the raw error text, or an empty string, in
                // TallariaVoiceErrorGeneric.
                if (response.code() == 500) {
                    return Response.Error(Failure.CustomInternalError)
                }
                val errorBodyString = rawError ?: ""

                return Response.Error(
                    TallariaVoiceErrors.TallariaVoiceErrorGeneric(errorBodyString)
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
            return Response.Error(ex)
        }
    }


    /**
     * The second argument is passed as the upload's fileName and, when sync is true, as the
     * feedback's coachID; the third is passed as the upload's fileType. Returns the uploaded URL,
     * or an empty string when the upload gave none.
     */
    suspend fun saveVoiceRecording(
        audioFile: File,
        coachId: String,
        userCho: String,
        sync: Boolean,
        transcript: String,
    ): String {
        val audioUrl = uploadTallariaAudioFile(audioFile, coachId, userCho)
        if (!sync) {
            // Attach the recording to the pending feedback instead of sending it now
            UserSession.feedbackRequest = UserSession.feedbackRequest?.copy(
                tallariaVoiceAudioUrl = audioUrl,
                transcription = transcript
            )
        } else {
            val feedbackRequest = SendResultsFeedbackRequest(
                type = "Voice",
                value = -1,
                message = "",
                tallariaVoiceAudioUrl = audioUrl,
                transcription = transcript,
                coachID = coachId
            )
            sendErrorLog(feedbackRequest)
        }
        return audioUrl ?: ""
    }

    /**
     * Writes the serving's map over the document named by its documentID for the current user; any
     * exception becomes the factory's error response.
     */
    suspend fun updateCustomServing(customServing: CustomServing): Response<Boolean>? {
        try {
            val user = userSession.loadUserWithRelations().toUser()
            regularItemsServices.updateCustomServing(
                user.userID, customServing.documentID, customServing.toHashMap()
            )
            return Response.Success(true)
        } catch (e: Exception) {
            return ResponseFactory.fromException(e)
        }
    }

    suspend fun updateUsedFeatures(feature: String) {
        try {
            val user = userSession.loadUserWithRelations().toUser()
            // arrayUnion adds the feature only when it is not already in the array, so repeated
            // calls keep one copy and leave the other entries in place.
            val usedFeatures = hashMapOf<String, Any>("usedFeatures" to FieldValue.arrayUnion(feature))
            userServices.updateUserInFirebase(user.userID, usedFeatures)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The stored repetitive items ([getLocalRepetitiveItems]), as the plan-day deletion reads them. */
    fun getRepetitiveRegularItems(): List<RepetitiveRegularItem> = getLocalRepetitiveItems()

    /** The stored repetitive items under the name MealPlanBuilder reads them by ("regular plans in realm": the local copy). */
    fun fetchRegularPlans(): List<RepetitiveRegularItem> = getLocalRepetitiveItems()

    /** The user's repetitive items as Firestore holds them ([syncRepetitiveItems] also refreshes the stored copy); empty when that fails. */
    suspend fun fetchRepetitiveRegularItems(): List<RepetitiveRegularItem> = syncRepetitiveItems().getDataOrNull() ?: emptyList()

    /** [syncRepetitiveItems] as the database screen's repetitive-item lambdas ask for the latest items. */
    suspend fun fetchRepetitiveItems(): Response<List<RepetitiveRegularItem>> = syncRepetitiveItems()

    /** Writes [items] over their stored rows ([saveRepetitiveItems]). */
    fun updateRepetitiveRegularItems(items: List<RepetitiveRegularItem>) = saveRepetitiveItems(items)

    /** The meal planner's name for [fetchMealSuggestions]. */
    suspend fun getMealSuggestions(request: MealSuggestionRequest): Response<MealSuggestionResponse> = fetchMealSuggestions(request)

    /** [saveRepetitiveRegularItem] under the name the repetitive-item save lambda calls. */
    suspend fun saveRepetitiveItem(item: RepetitiveRegularItem): Any = saveRepetitiveRegularItem(item)

    /** The recipe picker's name for [updateRecipeCreatedByUserImage]. */
    suspend fun uploadImage(imageUri: Uri?, recipe: Recipe): Response<Recipe> = updateRecipeCreatedByUserImage(imageUri, recipe)

    /** The favorite's alt image after a picture change ([updateFavoriteAltImage]). */
    suspend fun updateFavorite(recipe: Recipe): Response<Boolean> = updateFavoriteAltImage(recipe)

    /** The share use case's name for [updateBelderiaRecipePicture]: the picture of a shared recipe document. */
    suspend fun updateSharedPictureUrl(documentId: String, pictureUrl: String) = updateBelderiaRecipePicture(documentId, pictureUrl)

    /** Stores [recipe] on the device; false when the disk is full. */
    fun insertLocalRecipe(recipe: Recipe): Response<Boolean> = try {
        // insertRecipe returning -1 gives Success(false) and any other row id gives Success(true);
        // exceptions become Response.Error.
        Response.Success(analyticsTracker.insertRecipe(recipe.toRecipeModel()) != -1L)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * The hosted URL of [recipe]'s picture: a picture already on the web is returned as it is, a
     * local one (a content or file URI) is uploaded to the user's recipe images first. A recipe
     * without a picture is InconsistentData.
     */
    suspend fun uploadRecipeImage(recipe: Recipe): Response<String> {
        val picture = recipe.pictureUrl
        if (picture.isNullOrBlank()) return Response.Error(Failure.InconsistentData())
        // Any text starting with http, https included, is taken as already hosted and returned
        // without an upload.
        if (picture.startsWith("http")) return Response.Success(picture)
        // Any other text is parsed as a URI and uploaded under the recipe's uniqueID and the
        // current user id.
        return mealsServices.uploadRecipeImageToStorageAndGetLink2(Uri.parse(picture), recipe.uniqueID, userSession.getCurrentUserId())
    }

    /**
     * The planner's food suggestions for [meal] of [dailyRecord], each as a meal of planner foods
     * (RegularItemRepository.fetchMealReplacements, which ProviderModule builds from the same
     * services as this repository).
     */
    suspend fun fetchFoodSuggestions(request: SyroNexRequest, dailyRecord: DailyRecord, meal: Meal): Response<RechangeFoodResponse> =
        regularItems.fetchMealReplacements(request, dailyRecord, meal)

    /** The meal-plan builder's name for [fetchFoodSuggestions]. */
    suspend fun getFoodSuggestions(request: SyroNexRequest, dailyRecord: DailyRecord, meal: Meal): Response<RechangeFoodResponse> =
        fetchFoodSuggestions(request, dailyRecord, meal)

    /**
     * Built on the first call to fetchFoodSuggestions and reused afterwards; it receives the same
     * service and store objects as this class, so both work on the same data.
     */
    private val regularItems by lazy {
        RegularItemRepository(
            regularItemsServices, userSession, draletoUtilsRefactor, repetitiveRegularItemService, sharedPreferencesDraleto,
            dataStore, appConfig, context, userServices, analytics, ioDispatcher, mealsServices, recipeData, draletoAIApi,
        )
    }

    /**
     * [parseMealText] in TallariaResultSaver's call form: [hasUnknownProduct] (a meal log of the
     * single-meal id 998 is among [items]) takes the single-meal path, whose custom items are
     * [ambiguousResults] (none when null); [selectedMealType] is the suffix the text analytics log.
     */
    suspend fun processMealLogs(
        items: List<MealLog>,
        record: DailyRecord,
        hasUnknownProduct: Boolean,
        ambiguousResults: List<Any>?,
        selectedMealType: String?
    ): Response<TallariaSearchResults> =
        parseMealText(items, record, hasUnknownProduct, ambiguousResults ?: emptyList(), selectedMealType ?: "")

    /** [fetchMealSuggestions] under the name the rechange sheet's suggestion loader (MealSuggestionsLoader) calls. */
    suspend fun sendMealSuggestionRequest(request: MealSuggestionRequest): Response<MealSuggestionResponse> =
        fetchMealSuggestions(request)

    /**
     * The picture work of [updateRecipeCreatedByUserImage]: starts, in this scope, the upload of
     * [imageUri] as the picture of the user's favorite recipe [documentID] of [userID] and adds it
     * to [coroutines], which the caller awaits, through MealsServices.uploadFavoriteRecipePicture;
     * a failed upload fails its deferred. Guess: nothing is uploaded without an image.
     */
    private fun CoroutineScope.RecipeImageUpdateWork(
        coroutines: MutableList<Deferred<String?>>,
        repo: AuthRepository2,
        imageUri: Uri?,
        documentID: String,
        userID: String,
        recipe: Recipe
    ) {
        // Without an image nothing is added, so the caller's coroutineScope and awaitAll have
        // nothing to wait for.
        val uri = imageUri ?: return
        // async inside the caller's coroutineScope: an exception from the upload cancels that
        // scope and is rethrown by coroutineScope in updateRecipeCreatedByUserImage.
        coroutines.add(async { repo.mealsServices.uploadFavoriteRecipePicture(uri, documentID, userID, recipe) })
    }

    /**
     * Reports a Belderia recipe whose food came out over 700 g (DraletoBelderiaUploadImageUseCase)
     * as an absurd serving, with the uploaded photo's [photoUrl] as its link, for the current user.
     * Guess: the upload use case names this the large-food log; AnalyticsLogger's
     * logBelderiaAbsurdServing is the event that takes a recipe, the user and a link.
     */
    fun logLargeFood(recipe: Recipe, photoUrl: String) {
        // This method is not suspend, so the user is loaded on the caller's thread before the
        // event is logged.
        analytics.logBelderiaAbsurdServing(recipe, userSession.loadUserWithRelations().toUser(), photoUrl)
    }
}
