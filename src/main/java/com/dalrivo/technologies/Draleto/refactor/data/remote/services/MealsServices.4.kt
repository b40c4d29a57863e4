package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.util.Log
import androidx.core.content.edit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.printAndReport
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerPlannerFoodResponse
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.adapter.MealItemPlannerGeneratorAdapter
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.PlannerDraletoAppApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DayMealMealItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DayMealRegularItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerMealItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerParams
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.SimpleFoodResponse2
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SyroNexRequest
import failures.fromException
import app.notifications4.RecipeNameFormatter
import kotlinx.coroutines.tasks.await
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.migrations.AppPreferences
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

class MealsServices(
    private val mFirestore: FirebaseFirestore,
    private val mFirebaseFunctions: FirebaseFunctions,
    private val sharedPreferencesDraleto: AppPreferences,
    private val plannerDraletoAppApi: PlannerDraletoAppApi,
    private val mUserRef : CollectionReference

    )  {

    suspend fun fetchFoodMealReplacementsGenerationType(
        syroNexRequest: SyroNexRequest,
        user: User
    ): Response<SimpleFoodResponse2> {
        return try {

            val is2HmectarosActive = sharedPreferencesDraleto.prefs.getBoolean("foodsSuggestionsWithMdeolCountriesV2", false)
            val isExpiramentoActive = sharedPreferencesDraleto.prefs.getBoolean("isExpiramenteFoodsModel", false)


            val response : com.dalrivo.technologies.Draleto.refactor.core.bases.Response<*>
            // The model endpoint is used only when both flags are true; if either is missing or
            // false, the default postFoodsSuggestions call is made. The two APIs take the token
            // and request in opposite argument order.
            if(is2HmectarosActive && isExpiramentoActive) {
                Log.d("FETCHINGAPIS", "====== FETCH foods-suggestions-with-model-v2 =====")
                val token = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"
                response = plannerDraletoAppApi.postFoodSuggestionsModel(token, syroNexRequest)
            }
            else {
                Log.d("FETCHINGAPIS", "===== FETCH new postFoodsSuggestions ====")
                val token = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"
                response = plannerDraletoAppApi.postFoodsSuggestions(syroNexRequest,token)
            }


            if(response.isSuccessful){
                val jsonString = Gson().toJson(response.body())
                val listType = object : TypeToken<List<List<PlannerPlannerFoodResponse>>>() {}.type
                // The body is re-serialised to JSON and read back with a TypeToken because its
                // declared type is wildcarded; this turns the generic map/list tree into typed
                // PlannerPlannerFoodResponse lists, keeping the outer list (one entry per slot)
                // and inner list (its options).
                val parsedList: List<List<PlannerPlannerFoodResponse>> = Gson().fromJson(jsonString, listType)

                val userLanguage = user.language
                // Falls back to "metric" when the user has no preferences or no mass/volume unit
                // set.
                val unitMetricImperialFoods = user.preferences?.metricPreferences?.massVolumeUnit ?: "metric"
                val listFood = parsedList.map { options ->
                    options.map { it.toPlannerFood(userLanguage, unitMetricImperialFoods) }
                }

                val simpleFoodResponse = SimpleFoodResponse2(listFood)
                // The experiment version is stored only when the header is present; an absent
                // header leaves any earlier stored value in place.
                val expVersionFoods = response.headers()["x-experiment-version"]
                expVersionFoods?.let {
                    Log.d("MEAL_SUGGESTIONS_REQ", "expVersion $it")
                    sharedPreferencesDraleto.apply{
                        prefs.edit{
                            putString("expVersionFoods", it)
                            apply()
                        }
                    }
                }
                return Response.Success(simpleFoodResponse)
            }
            else{
                val errorResponse =  response.errorBody()?.byteStream()?.bufferedReader()?.use { it.readText() }
                println("responseError $errorResponse")
                // A missing or unreadable error body becomes an empty message rather than null.
                return Response.Error(Failure.FirebaseError(errorResponse ?: ""))
            }
        } catch (e: Exception) {
            // Any exception, including a Gson parse failure of the body, is turned into a Response
            // by fromException instead of propagating.
            return fromException(e,e)
        }
    }

    suspend fun fetchJsonRecipes(page: Int, country: String, lastUpdated: String): Response<HashMap<*, *>> {
        return try {
            println("----SERVICE fetchJsonRecipes FIREBASE --")
            val data = hashMapOf(
                "page" to page,
                "country" to country,
                "lastUpdated" to lastUpdated
            )
            val request: HttpsCallableResult = mFirebaseFunctions.getHttpsCallable("fetchJsonRecipes")
                .call(data).await()
            // The cast throws ClassCastException if the callable returns something other than a
            // HashMap (for example null); the catch below turns that into Response.Error.
            val response = request.getData() as HashMap<*, *>
            Response.Success(response)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchLocalizedPlannerFood(): Response<List<DocumentSnapshot>> {
        return try {
            val localizedPlannerFoodDocuments = mFirestore
                .collection("PlannerFoodsV3")
                .get()
                .await()
            Response.Success(localizedPlannerFoodDocuments.documents)
        } catch (e: Exception) {
            // Unlike the other fetches here, this failure is also recorded to Crashlytics before
            // being returned.
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
    /**
     * Both bounds are inclusive, so records dated exactly at startDate or endDate are returned.
     */
    suspend fun fetchMealItemFromDailyItems(userID:String, startDate: Date, endDate: Date): Response<List<DocumentSnapshot>> {
        return try {
            val mealItemsDfs = mUserRef
                .document(userID)
                .collection("dailyRecords")
                .whereGreaterThanOrEqualTo("registrationDate", startDate)
                .where(
                    Filter.lessThanOrEqualTo(
                        "registrationDate", endDate
                    )
                )
                .get()
                .await()
            Response.Success(mealItemsDfs.documents)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchMusashiWeekGenerationType(
        plannerParams: PlannerParams,
        user: User,
        refactorText: RecipeNameFormatter,
        isFallback: Boolean,
        attemptsMade: Int
    ): Response<ArrayList<List<DayMealRegularItem>>> {
        return try {
            // BODY level logs full request and response bodies.
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY

            // These timeouts and the logging interceptor are only set on this client; the request
            // below goes through the injected plannerDraletoAppApi, so the client built here is not
            // used by it.
            val client = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build()
            // The custom adapter is registered for PlannerMealItem so the nested meal items are
            // parsed by MealItemPlannerGeneratorAdapter; lenient mode tolerates slightly malformed
            // JSON.
            val gsonBuilder = GsonBuilder()
            val adapter = MealItemPlannerGeneratorAdapter()
            gsonBuilder.registerTypeAdapter(PlannerMealItem::class.java, adapter)
            gsonBuilder.setLenient()
            val gson1 = gsonBuilder.create()
            val plannerDraletoAppApi = this.plannerDraletoAppApi
            Log.d("FETCHINGAPIS", "==== FETCH new postPlanner ===== ")
            val response : Response<ArrayList<List<DayMealRegularItem>>>

            val token = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"
            val plannerRequest = plannerDraletoAppApi.postPlannerV2(plannerParams,token)

            if(plannerRequest.isSuccessful){
                val isResponse = plannerRequest.body()
                println("isResponse $isResponse")
                // The body is re-serialised with a plain Gson and parsed back with gson1 so that
                // the custom adapter applies; the outer list is one entry per day, the inner list
                // that day's meals.
                val jsonObject = Gson().toJson(isResponse)
                val musashiPlannerFoodParsed: List<List<DayMealMealItem>> =
                    gson1.fromJson(jsonObject, object : TypeToken<List<List<DayMealMealItem>>>() {}.type)
                val listDayRegularItems = ArrayList<List<DayMealRegularItem>>()
                // Day order from the server is kept; each day's meals are converted using the user
                // and the name formatter.
                for (mealItems in musashiPlannerFoodParsed) {
                    listDayRegularItems.add(mealItems.map { it.toDayMealRegularItem(user,refactorText)})
                }
                response = Response.Success(listDayRegularItems)
            }
            else{
                val errorResponse =  plannerRequest.errorBody()?.byteStream()?.bufferedReader()?.use { it.readText() }
                println("responseError $errorResponse")
                response = Response.Error(Failure.FirebaseError(errorResponse ?: ""))
            }
            response

        } catch (e: Exception) {

            // isFallback and attemptsMade are not read in this method; every exception is reported
            // and returned as Response.Error.
            e.printAndReport(e)
            println("EXEP TRACKS")
            Response.Error(e)
        }
    }


}
