package app.sync3

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.analytics.AnalyticsTracker
import app.coroutine.RetrofitBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.data.mapper.RecipeRepository
import app.dailyrecord3.QuickItemLocalDataSource
import app.di.SwitchingProvider
import app.meal2.SessionStore
import app.notifications4.applyLocaleContext
import com.facebook.appevents.g_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.CurrentMeal
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ExportDataRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ExportShoppingListRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RequestPDF
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RequestShoppingListPDF
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ShoppingListCategoryExportData
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.StringsRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import java.util.Date
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory

class MealRepository (
    private val mealsServices: MealsServices,
    private val recipeRepository: RecipeRepository,
    private val dataStore: QuickItemLocalDataSource,
    private val userSession: SessionStore,
    private val dailyRecordRepository: DateCache,
    private val mealRepository: ProfileStore,
    private val analytics: AnalyticsTracker,
    private val preferencesStore: SessionStore,
    private val userServices: UserServices,
    private val appSettings: PreferenceStore,
    private val cloudFunctionApi: CloudFunctionApi,
    private val authRepository: UserServices,
    private val analyticsTracker: SwitchingProvider,
    private val context: Context
):MealsSource {

    suspend fun fetchExportPdf(
        startDate: Date,
        endDate: Date,
        filename: String,
        shoppingList: Map<String, List<ShoppingListItem>>,
        isShoppingList: Boolean,
        metricSystem: Boolean
    ): Response<Any> = try {
        // This localized context builds the title, meal names, unit labels and item data, so the
        // PDF text follows the app language and not the device locale.
        val ctx = context.applyLocaleContext(appSettings.appLanguage)
        try {
            // A failed token fetch is only printed, so the stored token stays as it was and the
            // export still goes ahead with it.
            var firebaseToken = authRepository.fetchOrUpdateAuthToken()
            if (firebaseToken != null) {
                appSettings.firebaseTokenId = firebaseToken
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        println("fileName $filename")
        val currentUser = userSession.loadUserWithRelations().toUser()
        // Record IDs are derived from the date range and the user ID, so only records that already
        // exist locally are returned.
        val IDs = DailyRecord.fetchDailyRecordIDs(startDate, endDate, currentUser.userID)
        val listSelectedRecords = dailyRecordRepository.getDailyRecordsByIds(IDs)
        Log.d("downloadPdf",IDs.toString())
        Log.d("downloadPdf",listSelectedRecords.toString())
        val title = ExportDataRequest.fetchDateTitle(startDate,endDate,ctx)
        // An empty selection also passes `all`, so a range with no stored records returns
        // ExportPlanPdfEmptyDays without any network call.
        if (listSelectedRecords.all { g_2.h0(it.mealProgress.meals).isEmpty() }){
            return Response.Error(Failure.ExportPlanPdfEmptyDays)
        }
        // Records are sorted by date so the exported days appear in calendar order, whatever order
        // the ID lookup returns them in.
        val days = listSelectedRecords.sortedBy { it.date }.map { it.toDailyRecordExportPDF(context = ctx,user = currentUser)}
        val shoppingListExportData = shoppingList.map { (category,items) ->
            return@map ShoppingListCategoryExportData(
                categoryName = category,
                items =  items.map { it.toShoppingListExportData(currentUser,ctx) }
            )
        }
        val language = currentUser.language
        // The unit label is grams for metric and ounces otherwise; both labels use the same rule.
        val valuesConverted = if (metricSystem) ctx.getString(R.string.grams) else ctx.getString(R.string.ounces)
        val valuesShped = if (metricSystem) ctx.getString(R.string.grams) else ctx.getString(R.string.ounces)
        var strings = StringsRequest(
            valuesConverted = valuesConverted,
            valuesShopping = valuesShped
        )
        // Exactly one of the two requests is built, chosen by isShoppingList; the later `!!` calls
        // depend on the same flag to pick the non-null one.
        val requestShopping: RequestShoppingListPDF? = if (isShoppingList) RequestShoppingListPDF(
            data =  ExportShoppingListRequest(
                language = language,
                name = filename,
                date = title,
                categories = shoppingListExportData,
                strings = strings
            )
        ) else null


        val requestDayPlan: RequestPDF? = if (!isShoppingList) RequestPDF(
            data = ExportDataRequest(
                currentMeals = currentUser.diet.mealProportions.map { mealProportion ->
                    CurrentMeal(
                        mealType = mealProportion.mealType,
                        name = MealType.fetchMealNameWithSelectedLanguage(
                            context = ctx!!, user = currentUser, mealProportion.mealType
                        ),
                        order = MealProportions.fetchOrder(
                            mealProportion.mealType,
                            currentUser!!,
                            ctx
                        )
                    )
                },
                language = language,
                name = filename,
                date = title,
                days = days,
                shoppingList = shoppingListExportData,
                strings = strings
            )
        ) else null
// --- Build your Retrofit instance ---
        val okHttpClient = okhttp3.OkHttpClient.Builder()
            .b(60L)
            .d(240L, java.util.concurrent.TimeUnit.SECONDS)
            .e(120L)
            .build()

        val retrofit = RetrofitBuilder()
            .baseUrl("https://cloud-functions.example/")
            .client(okHttpClient)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .serializeNulls() // Inclui campos nulos ao serializar para JSON
                        .create()
                )
            )
            .build()

        val service = retrofit.create(CloudFunctionApi::class.java)
        val token = appSettings.firebaseTokenId
        var response = if (isShoppingList){
            println("resquest $requestShopping")
            FirebaseAnalytics.getInstance(context).logEvent("fetchExportShoppingListPDF", Bundle())
            service.fetchExportShoppingListPDF(requestShopping!!,token = token,"RnJhbmNpc2NvIE1lasOtYQ==")}
        else{
            println("resquest $requestDayPlan")
            service.fetchExportPlanPDF(requestDayPlan!!,token = token,"RnJhbmNpc2NvIE1lasOtYQ==")}
        // Success needs both a successful status and a non-null body; a successful empty response
        // falls through to the error path.
        if (response.isSuccessful && response.data() != null) {
            // These event names are logged for both export kinds.
            FirebaseAnalytics.getInstance(context).logEvent("fetchExportShoppingListPDFSuccess", Bundle())
            return Response.Success(response.data()!!)
        }
        FirebaseAnalytics.getInstance(context).logEvent("fetchExportShoppingListPDFError", Bundle())
        // Only a 403 gets one retry with a force-refreshed token; any other failure is recorded
        // and returned at once.
        return if (response.code() == 403) {
            val newToken = userServices.fetchFirebaseID(forceRefresh = true)
            // An empty refreshed token leaves the stored token unchanged.
            if (newToken.length > 0) {appSettings.firebaseTokenId = newToken}

            // The retry goes through the injected cloudFunctionApi, not the service built above.
            val retryResponse = if (isShoppingList) {
                cloudFunctionApi.fetchExportShoppingListPDF(requestShopping!!, token = newToken, "RnJhbmNpc2NvIE1lasOtYQ==")
            } else {
                cloudFunctionApi.fetchExportPlanPDF(requestDayPlan!!, token = newToken, "RnJhbmNpc2NvIE1lasOtYQ==")
            }

            // A successful retry with no body still maps to ExportPdfPlan.
            if (retryResponse.isSuccessful) {
                retryResponse.data()?.let {
                    Response.Success(it)
                } ?: Response.Error(Failure.ExportPdfPlan)
            } else {
                // Capture more details
                val errorMsg = retryResponse.errorBody()?.byteStream()?.bufferedReader().use { it?.readText() }
                println("responseFailure $errorMsg")
                FirebaseCrashlytics.getInstance().recordException(Failure.ExportPdfPlan)
                // The key holds the first response's status, which is 403 on this path, followed
                // by the retry's error body.
                FirebaseCrashlytics.getInstance().setCustomKey("ErrorMessage",
                    response.code().toString() +" "+ errorMsg
                )
                Response.Error(Failure.ExportPdfPlan)
            }
        } else {
            // Initial failure with more detail
            val errorMsg = response.errorBody()?.byteStream()?.bufferedReader().use { it?.readText() }
            FirebaseCrashlytics.getInstance().recordException(Failure.ExportPdfPlan)
            FirebaseCrashlytics.getInstance().setCustomKey("ErrorMessage",
                response.code().toString()+" "+ errorMsg
            )
            Response.Error(Failure.ExportPdfPlan)
        }
    } catch (e: Exception) {
        // Any exception thrown while building or sending either request ends here and becomes
        // Response.Error carrying that exception.
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
        Response.Error(e)
    }


}
