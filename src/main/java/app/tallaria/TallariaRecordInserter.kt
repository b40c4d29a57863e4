/*
 * Writes a scan's results into the meals of a daily record and returns that record read back by
 * its registration date. saveMeals turns the results screen's untyped lists into typed ones and
 * passes them to insertTallariaResults. That method starts the analytics logging in a background
 * coroutine. It then replaces each meal's items with the results that match the meal's type id and
 * saves each meal into the record. Two more IO coroutines insert the new regular items, and run
 * sync followed by the setup and habit moment handlers. None of these launched jobs is joined, so
 * the record is read back without waiting for them.
 */
package app.tallaria

import android.util.Log
import app.activation.HabitMomentActivationManager
import app.activation.SetupMomentManager
import app.sync3.AnalyticsLogger
import app.sync3.AuthRepository2
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.FeedbackRepository
import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealLog
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TallariaRecordInserter(
    private val mealRecordRepo: DailyRecordRepository2,
    private val recordDao: DailyRecordSync,
    private val mealRepo: MealRepository,
    private val settings: FeedbackRepository,
    private val userRepo: AnalyticsLogger,
    private val userProvider: UserRepository2,
    private val regularItemSync: SetupMomentManager,
    private val dailyObvaBex: HabitMomentActivationManager,
    private val mealService: AuthRepository2,
    private val regularItemRepo: AnalyticsLogger
) {
    /** The analytics logger that TallariaResultsLogger reports the scan's events through. */
    val analyticsLogger: AnalyticsLogger get() = regularItemRepo

    /**
     * Where TallariaResultsLogger stores the scan's feedback records: the auth repository, whose
     * sendErrorLog writes each as a new ResultsFeedback document (insertFeedback).
     */
    val feedbackRepository: AuthRepository2 get() = mealService

    /**
     * [insertTallariaResults] in the form SaveMealsAndEmit calls it, with the results screen's lists
     * in the same nine places. The results screen sends the new recipes as object ids: each is taken
     * as the regular item of that id among [allResults]. Guess: a missing list counts as empty and a
     * missing label as blank; with no record there is nothing to insert into (Response.Error).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveMeals(
        record: DailyRecord?,
        allResults: ArrayList<*>?,
        results: ArrayList<*>?,
        items: ArrayList<*>?,
        source: ArrayList<*>?,
        state: ArrayList<*>?,
        unsaved: List<*>?,
        fromVoice: Boolean,
        label: String?
    ): Response<DailyRecord?> {
        // The check comes before any list is read, so a null record never reaches
        // insertTallariaResults.
        if (record == null) return Response.Error(IllegalStateException("No daily record to save the meals in"))
        // Only RegularItemResults entries can resolve an id, and any other entries in allResults
        // are ignored for this lookup.
        val resultItems = allResults.orEmpty().filterIsInstance<RegularItemResults>().map { it.regularItem }
        // An entry that is already a RegularItem is kept as it is, and any other entry is matched
        // by objectId. An unmatched entry is dropped by mapNotNull, so unsaved ["a", "zz"] with
        // only "a" among the results gives one item.
        val newItems = unsaved.orEmpty().mapNotNull { entry ->
            entry as? RegularItem ?: resultItems.firstOrNull { it.objectId == entry }
        }
        // These casts are unchecked at runtime, so an element of the wrong type fails only when it
        // is later read as MealLog or RegularItemResults.
        return insertTallariaResults(
            record,
            ArrayList<Any>(allResults.orEmpty().filterNotNull()),
            ArrayList(results.orEmpty()) as ArrayList<RegularItemResults>,
            ArrayList(items.orEmpty()) as ArrayList<MealLog>,
            ArrayList(source.orEmpty()) as ArrayList<MealLog>,
            ArrayList(state.orEmpty()) as ArrayList<MealLog>,
            newItems,
            fromVoice,
            label.orEmpty()
        )
    }

    /**
     * Returns Response.Success holding the refreshed record, or holding null when the fetch fails.
     * It returns Response.Error only when a step before the fetch throws, such as a missing
     * current user.
     */
    suspend fun insertTallariaResults(
        record: DailyRecord,
        allResults: ArrayList<Any>,
        results: ArrayList<RegularItemResults>,
        items: ArrayList<MealLog>,
        source: ArrayList<MealLog>,
        state: ArrayList<MealLog>,
        unsaved: List<RegularItem>,
        fromVoice: Boolean,
        label: String
    ): Response<DailyRecord?> {
        try {
            Log.d("TALLARIA", "dailyRecordToInsert : ${record.dailyRecordID} isFromTallariaVoice : $fromVoice")

            // allResults may mix element types, and only the RegularItemResults entries decide
            // which items go into which meal and what gets logged.
            val regularItemResults = allResults
                .filterIsInstance<RegularItemResults>()

            // The user supplies both languages and is passed to each per-item log. A null user
            // throws here, and the catch turns that into Response.Error.
            val user = userProvider.fetchCurrentUser()!!
            val language = user.databaseLanguage
            val userLanguage = user.language

            val externalScope = CoroutineScope(Dispatchers.IO)

            // The lists are shallow ArrayList copies, so later changes to the caller's lists do
            // not alter the ones the logger holds.
            externalScope.launch {
                userRepo.logTallariaResults(
                    result = ArrayList(state),
                    source = ArrayList(source),
                    acumulated = ArrayList(items),
                    response = ArrayList(results),
                    regularMealItems = ArrayList(regularItemResults),
                    mealLanguage = language,
                    mealLogger = regularItemRepo,
                    isFromTallariaVoice = fromVoice,
                    label,
                    user,
                    userLanguage,
                    false
                )

            }

            for (meal in record.mealProgress.meals) {
                val mealTypeId =
                    meal.mealTypeModel.id

                // Drafts are cleared on every meal, including meals that receive no results.
                meal.draftItems =
                    emptyList()

                // Results are matched by meal type id. With results for mealID 2 and 3, the meal
                // whose type id is 2 gets only the first result's item.
                val mealItems =
                    regularItemResults
                        .filter { it.mealID == mealTypeId }
                        .map { it.regularItem }

                for (item in mealItems) {
                    regularItemRepo.logRegularItem(
                        item,
                        user,
                        fromVoice
                    )
                }

                // A meal with no matching results is still saved, with an empty list and reset set
                // to true.
                mealRepo.saveItemsToMeal(
                    items = ArrayList(mealItems),
                    meal = meal,
                    reset =  true,
                    isFromTallaria = true
                )

                mealRepo.updateMealInRecord(record = record, meal = meal)
            }

            CoroutineScope(Dispatchers.IO).launch {
                // With an empty unsaved list, no insert call is made.
                if (unsaved.isNotEmpty()) {
                    mealRepo.insertRegularItems(unsaved)
                }

            }

            // Inside this single coroutine, sync for the record's date runs first, then the setup
            // moment, then the habit moment.
            CoroutineScope(Dispatchers.IO).launch {
                recordDao.launchSync(
                    record.realRegistrationDate,
                    "insert_tallaria_results_to_meals"
                )

                regularItemSync.handleSetupMoment()

                dailyObvaBex.handleHabitMoment()
            }

            // An Error from the fetch is reported as Success(null), so the caller cannot tell a
            // failed reload from a missing record.
            return mealRecordRepo.fetchDailyRecord(record.realRegistrationDate).let {
                when (it) {
                    is Response.Success -> Response.Success(it.data)
                    is Response.Error -> Response.Success(null)
                }
            }

        }catch (e:Exception){
            return Response.Error(e)
        }
    }
}
