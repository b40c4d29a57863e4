/*
 * Loads the user and today's daily record, then builds meal suggestions for every meal of that
 * record and wraps the outcome in a Response. Data flows from the repositories into
 * FetchMealSuggestionsCoroutine, which reaches back into this class for context, preferences and
 * repositories. Failures end as Response.Error, and thrown exceptions are also printed and sent to
 * Crashlytics.
 */
package mealplan.builder

import android.content.Context
import android.util.Log
import app.format.SupportHelper as DraletoUtilsRefactor
import app.migrations.AppPreferences as SharedPreferencesDraleto
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.sync3.DailyRecordRepository
import app.sync3.MealRepository
import app.sync3.AuthRepository2 as RepetitiveItemRepository
import app.sync3.UserRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.domain.BuildMeal
import java.util.Date
import kotlinx.coroutines.coroutineScope

/**
 * context is public because BuildMealSuggestionsCoroutine passes it to the food-name formatter.
 */
class BuildMealsUseCase(
    private val userRepository: UserRepository,
    mealRepository: MealRepository,
    val context: Context,
    private val sharedPreferencesDraleto: SharedPreferencesDraleto,
    draletoUtilsRefactor: DraletoUtilsRefactor,
    private val dailyRecordRepository: DailyRecordRepository,
    val repetitiveItemRepository: RepetitiveItemRepository

) {

    /** The app preferences, as MealSuggestionsFetcher passes them to the suggestion request. */
    val sharedPreferences: SharedPreferencesDraleto get() = sharedPreferencesDraleto

    //FETCH MEALS
    suspend fun fetchMealSuggestions(): Response<List<List<BuildMeal>>> {
        try {
            //Fetch data
            val user = userRepository.fetchUser()!!
            // Today's record is required. A null payload and a repository error both return early,
            // and the error passes its failure on unchanged.
            val dailyRecord =
                when (val result = dailyRecordRepository.fetchDailyRecord(Date())) {
                    is Response.Success -> {
                        result.data ?: return Response.Error(Failure.DataIsNull("Daily Record not found"))
                    }

                    is Response.Error -> return Response.Error(result.failure)
                }
            val builder = FetchMealSuggestionsCoroutine(dailyRecord, user, this)
            // coroutineScope returns only after every child started by the builder has finished. A
            // null result means the 30-second wait ran out.
            val mealsTranslations = coroutineScope { builder.invoke(this) }
                ?: return Response.Error(Failure.TimeOutError("Fetching meal suggestions timed out."))
            // The size is the number of meals in the daily record, and each entry holds two
            // BuildMeal values.
            Log.d("BuildMealsUseCase", "Successfully fetched suggestions for ${mealsTranslations.size} build types.")
            return Response.Success(mealsTranslations)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }

    }

}
