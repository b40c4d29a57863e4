package app.sync3

import android.content.Context
import app.models.ClockProvider
import app.models.SenkuTextData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.core.CompositeDelegate
import app.migrations.AppPreferences
import app.meal2.SessionStore
import app.format.SupportHelper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealLog
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaApiBody
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaSearchResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaTextRequest
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.io.use
import kotlin.text.Charsets

class AuthRepository2 constructor(
    private val regularItemsServices: RegularItemsServices,
    private val userSession: SessionStore,
    private val dataStore: CompositeDelegate,
    private val repetitiveRegularItemService: RepetitiveRegularItemService,
    private val dataStore2: AppPreferences,
    private val connectivityChecker: SupportHelper,
    private val analytics: AnalyticsLogger,
    private val cloudFunctionApi: CloudFunctionApi,
    private val context: Context,
    val userServices: UserServices,
    private val analyticsLogger: AnalyticsLogger,
    private val analyticsLogger2: ClockProvider,
    private val draletoAiApi: DraletoAIApi
) {
    /**
     * Sends the drafted meal texts to the text scanner and maps the reply to search results. Every
     * exception is caught at the end, reported and returned as Response.Error, so callers never
     * see a throw.
     */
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
            val mealPositions = user.diet.mealProportionsEnabled
                .withIndex()
                .associate { it.value to it.index }
            // Orders the selected meals by the user's meal order. Ids missing from that order map
            // to null, which sortedBy places first. For example, enabled [2, 0, 4] gives positions
            // {2:0, 0:1, 4:2}, so meals 0, 4, 2 come out as 2, 0, 4.
            val mapSelectedMeals = mealEnabledListOfFilter
                .sortedBy { mealPositions[it.id] }

            val startTime = Date().time
            CoroutineScope(Dispatchers.IO).launch { }

            // A failed token refresh is only logged. The request then goes out with whatever token
            // is already stored.
            try {
                val authToken = userServices.fetchOrUpdateAuthToken()
                authToken?.let { token ->
                    dataStore2.saveAuthToken(token)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Ids 0 to 4 fill breakfast, snack 1, lunch, snack 2 and dinner. find takes the first
            // match, and an absent meal sends an empty list.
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
            // A meal with id 998 passes its items to setLunch after the lunch texts were already
            // given to the constructor.
            for (meal in mealEnabledListOfFilter) {
                val isDummy: Boolean = meal.id == 998
                if (isDummy) {
                    getTallariaServingConfig .setLunch(meal.draftMealItemsProcesed)
                }
            }

            // The query joins every item of the selected meals, in meal order, with commas. For
            // example, ["egg","toast"] and ["rice"] give "egg,toast,rice". This must be set before
            // the currentTextData() reads below, which copy it.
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
            // One id per call, shared by every result built from this reply.
            val imageId = UUID.randomUUID().toString()
            val body: TallariaApiBody
            if (call.isSuccessful) {
                analytics.logTallariaTextSuccess(startTime, dateSuffix)
                // A successful reply with no body throws here and ends in the outer catch as
                // Response.Error.
                body = call.body()!!
            } else {
                analytics.logTallariaTextError(startTime, dateSuffix)
                // The error body is read as UTF-8 through an 8 KiB buffer. A missing body becomes
                // "", so the crash key is always set.
                val errorBody = call.errorBody()?.let { errorBody ->
                    BufferedReader(InputStreamReader(errorBody.byteStream(), Charsets.UTF_8), 8 * 1024).use {
                        it.readText()
                    }
                }
                val errorMessage = errorBody ?: ""
                FirebaseCrashlytics.getInstance().setCustomKey("ERRORSENKUTEXT", errorMessage)
                FirebaseCrashlytics.getInstance().recordException(Failure.NetworkConnectionError)
                // Any non-success status is reported as a network connection error, whatever the
                // server returned.
                return Response.Error(Failure.NetworkConnectionError)
            }

            // Only the calendar path keeps recipes from the reply. The other path always returns
            // an empty recipe list.
            if (isCalendarScreen) {
                val fakeSearchResultTyped = body.fetchListToRecyclerForDummyMealTallariaText(
                    user = user, imageId = imageId, listOfCategories = dayAsString
                ) ?: throw Failure.InconsistentData()
                // A null first element throws InconsistentData. A value of another type throws
                // ClassCastException, which the outer catch turns into Response.Error.
                val itemsFound = fakeSearchResultTyped.first as ArrayList<Any>?
                    ?: throw Failure.InconsistentData()
                val itemsNotFound = body.fetchMealItemsNotFoundInHashMap().first
                val recipeFound = fakeSearchResultTyped.second
                val tallariaSearchResults = TallariaSearchResults(itemsFound, itemsNotFound, recipeFound)
                // Analytics failures are only logged and never change the results returned.
                try {
                    val tallariaTextData = analyticsLogger2.currentTextData()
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
                var mapListToRecyclerViewLimitFirstItem = body.fetchListToRecycler(
                    user,
                    imageId,
                    currentData,
                    context = context
                )
                // Regroups the results by the user's meal positions, matching the order of
                // mapSelectedMeals.
                mapListToRecyclerViewLimitFirstItem =
                    groupMealResults(mapListToRecyclerViewLimitFirstItem, mealPositions)
                val mealItemResults = buildMealItemResults(body, user, imageId, mealPositions)

                // As above, a logging failure here leaves the returned results untouched.
                try {
                    val tallariaTextData = analyticsLogger2.currentTextData()
                    val suggestionsString = mapListToRecyclerViewLimitFirstItem
                        .filterIsInstance<RegularItemResults>()
                        .joinToString("-") { it.description }
                    val allItems = mapSelectedMeals.flatMap { it.draftMealItemsProcesed }

                    if (user.isPremium()) {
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
}
