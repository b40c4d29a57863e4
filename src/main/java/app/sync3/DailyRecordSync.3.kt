package app.sync3

import android.content.Context
import android.util.Log
import app.clock.ClockProvider
import app.compose2.FirebaseRecipeRemoteSource
import app.core.makeErrorFromException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dailyrecord3.AppSyncHelper
import app.dailyrecord3.DailyRecordCache
import app.dailyrecord3.DailyRecordLocalSource
import app.dailyrecord3.DailyRecordRemoteSource
import app.dailyrecord3.PlanCache
import app.dailyrecord3.PlanLocalSource
import app.format.DailyRecordFactory
import app.meal2.UserSessionRepository
import app.migrations.AppPreferences
import app.notifications4.RecipeNameFormatter
import app.notifications4.addDays
import app.notifications4.endOfDay
import app.notifications4.hasActiveNetworkTransport
import app.notifications4.startOfDay
import app.reorder.CoroutineDispatchers
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordPlanItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Fetches daily records and their meals from the remote source and saves them locally.
class DailyRecordSync(
    private val mealsServices: MealsServices,
    private val dailyPlanItemServices: DailyPlanItemServices,
    private val ioDispatcher: UserSessionRepository,
    private val userServices: UserServices,
    private val dailyRecordCache: DailyRecordCache,
    private val dailyRecordRemoteSource: DailyRecordRemoteSource,
    private val planCache: PlanCache,
    private val firebaseSource: FirebaseRecipeRemoteSource,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val dailyPlanSource: PlanLocalSource,
    private val dailyRecordLocalSource: DailyRecordLocalSource,
    private val appSyncHelper: AppSyncHelper,
    private val preferences: AppPreferences,
    private val context: Context,
    private val dailyRecordFactory: DailyRecordFactory,
    private val dayCounter: DayCounter,
    private val clockProvider: ClockProvider
) : DailyRecordsSyncSource {

    // For premium users, starts one background backup job per day of the range.
    fun backupDailyRecordsInRange(startDate: Date, endDate: Date): Response<Boolean> {
        return try {
            // A missing current user throws here and comes back as Response.Error instead of a
            // crash.
            val user = ioDispatcher.getCurrentUser()!!
            if (user.isPremium) {
                val rangeStart = startDate.startOfDay()
                val rangeEnd = endDate.startOfDay()
                val calendar = Calendar.getInstance()
                calendar.time = rangeStart
                // Both bounds are truncated to start of day, so the loop includes the end date
                // itself; a range from the 1st to the 3rd starts three jobs.
                while (calendar.time <= rangeEnd) {
                    // The key is built with Locale.ROOT so its digits and form stay the same
                    // whatever the device locale is.
                    val dateKey = SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(calendar.time)
                    // Each job runs in its own scope and is not awaited, so Success(true) is
                    // returned before any backup has finished and backup failures never reach the
                    // caller.
                    CoroutineScope(Dispatchers.IO).launch {
                        backupDailyRecord(user.id, dateKey)
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }
            }
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    fun ensureMealExists(mealId: String, meals: ArrayList<MealModel>, records: List<DailyRecordModel>): Boolean {
        // A meal that already has a relation in the cache is treated as present, and nothing is
        // written.
        if (dailyRecordCache.getMealRelation(mealId) == null) {
            val meal = meals.find { it.mealID == mealId }
            meal?.let {
                val recordId = it.dailyRecordID
                // The parent record is stored before the meal, so the meal is not saved without
                // the record it belongs to when that record is in records.
                if (dailyRecordLocalSource.getRecordById(recordId) == null) {
                    val record = records.find { it.dailyRecordID == recordId }
                    record?.let {
                        dailyRecordLocalSource.updateRecord(it)
                        dailyRecordLocalSource.getRecordById(recordId)
                    }
                }
                // The meal is saved even when its record was not found locally or in records; the
                // relation check below then decides the result.
                dailyRecordCache.saveMeal(it)

                if (dailyRecordCache.getMealRelation(mealId) != null) {
                    return true
                }
            }
            // Also reached when mealId is not in meals.
            return false

        } else {
            return true
        }
    }



    override suspend fun fetchAndSaveDailyRecord(date: Date): Response<DailyRecord> {

        try {
            // Check for active network connection
            if (!context.hasActiveNetworkTransport()) {
                return Response.Error(Failure.NetworkConnectionError)
            }

            // Proceed if there's an active internet connection
            val user = ioDispatcher.getCurrentUser()!!

            val responseDailyRecord = dailyPlanItemServices.fetchDailyPlanItemFromFirebaseByDate(user.id, date)

            when(responseDailyRecord){
                is Response.Error ->{

                    // A remote error falls back to the locally stored record; if none exists for
                    // the date, the !! throws and the catch below turns it into an error response.
                    val responseDailyRecordFromLocal = dailyRecordLocalSource.getRecordWithRelationsByDate(date)?.toDailyRecord()
                     return Response.Success(responseDailyRecordFromLocal!!)

                }
                is Response.Success ->{
                    val recipeNameFormatter = RecipeNameFormatter(context,user.country,user.databaseLanguage)
                    val snapshot = responseDailyRecord.data
                    // A snapshot with no data counts as a failure and is not treated as an empty
                    // day.
                    if (snapshot.data == null) {
                        throw Failure.DataIsNull()
                    }
                    val dailyRecordPlanItem = DailyRecordPlanItem.fetchDailyRecordPlanItemFromDocumentSnapshot(snapshot,userId = user.id)
                    val dailyRecordRelated  = DailyRecordPlanItem.fetchDailyRecordPlanItemFromDocumentSnapshot(snapshot,userId = user.id)
                    val dailyRecord = dailyRecordRelated?.toDailyRecordWithRelations(user.id, recipeNameFormatter,user.language,preferences.readSettings())?.toDailyRecord()!!
                    val dailyRecordLocal = dailyRecordLocalSource.getRecordWithRelationsByDate(date)?.toDailyRecord()
                    // The backup date is stamped before the save, so the stored copy records when
                    // it was last refreshed from remote.
                    dailyRecord.lastBackupDate = Date()
                    // A day that has no local copy yet is inserted, and the day's records are then
                    // fetched in the background. An existing day is fully overwritten with the
                    // remote version.
                    if (dailyRecordLocal == null){
                        dailyRecordLocalSource.updateRecord(dailyRecord.toModel(user.id))
                        dailyRecordPlanItem?.let {
                            println("manageListDailyRecords 3")
                            val planItems = listOf(it)
                            dailyRecord.dailyRecordID
                            syncDailyRecords(planItems)
                        }
                        // Fire & forget
                        CoroutineScope(Dispatchers.IO).launch {
                            fetchAndSaveDailyRecordsForDate(date)
                        }
                    }else{
                        dailyRecordLocalSource.updateRecordFull(dailyRecord.toModel(user.id))
                        dailyRecordPlanItem?.let {
                            println("manageListDailyRecords 4")
                            val planItems = listOf(it)
                            dailyRecord.dailyRecordID
                            syncDailyRecords(planItems)
                        }


                    }
                    return Response.Success(dailyRecord)
                }
            }
        } catch (exception: Exception) {
            return makeErrorFromException(exception)
        }
    }



    override suspend fun fetchAndUpdateDailyRecordsSince30DaysBefore(): Response<Boolean> {
        return try {
            // Get the current user; without one there is nothing to update
            val user = ioDispatcher.getCurrentUser() ?: return Response.Success(true)

            // Fetch the daily records from the last 30 days
            val dailyRecordsResponse = mealsServices.fetchDailyRecordsLast30Days(user.id)

            // Handle errors
            if (dailyRecordsResponse is Response.Error) {
                return Response.Error(dailyRecordsResponse.failure)
            }

            // Process the successfully fetched data
            val dailyRecords = (dailyRecordsResponse as Response.Success).data

            // Map the raw data to DailyRecordPlanItem
            val dailyRecordPlanItems = dailyRecords.map { documentSnapshot ->
                DailyRecordPlanItem.fetchDailyRecordPlanItemFromDocumentSnapshot(documentSnapshot,user.id)
            }.filterNotNull()

            // Save or update the daily records

            println("manageListDailyRecords 1")
            val syncResponse = syncDailyRecords(dailyRecordPlanItems)
            // The user's backup date moves forward only when the sync succeeds, so a failed sync
            // is retried from the same point.
            if (syncResponse is Response.Success) {
                // Update and save the last backup date
                user.lastDailyRecordsBackupDate = Date()
                ioDispatcher.updateUser(user,"fetchAndUpdateDailyRecordsSince30DaysBefore")
                Log.d("Firebasado","fetch dailyrecords when user login "+true)
                Response.Success(true)
            } else {
                Response.Error((syncResponse as Response.Error).failure)
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }


    override suspend fun fetchDailyRecordsInRange(
        userId: String,
        startDate: Date,
        endDate: Date
    ): Response<ArrayList<DailyRecord>> {
        val dailyRecords = ArrayList<DailyRecord>()
        var currentDate = startDate.startOfDay()

        // Generate a list of dailyRecordIDs to fetch
        val dailyRecordsIDs = ArrayList<String>()
        // The loop compares against the end of endDate's day, so the last day is included even
        // when endDate carries a time of day.
        while (currentDate <= endDate.endOfDay()) {
            val dailyRecordID = DailyRecord.fetchDailyRecordPlanItemDocument(currentDate)
            dailyRecordsIDs.add(dailyRecordID)
            // One ID is built per calendar day; a three-day range gives three fetches.
            currentDate = addDays(1, currentDate)
        }

        println("dailyRecordsIDs $dailyRecordsIDs")

        // Fetch each day's record using the service
        dailyRecordsIDs.forEach { dailyRecordID ->
            val response = mealsServices.fetchDailyRecordByDailyRecordID(
                userId = userId,
                dailyRecordID = dailyRecordID,
            )

            // The first failed fetch ends the whole range with that failure, and records already
            // collected are discarded.
            when (response) {
                is Response.Error -> return Response.Error(response.failure)
                is Response.Success -> {
                    val dailyRecordDoc = response.data
                    // Days with no document on the remote side are skipped, so the list can be
                    // shorter than the number of days.
                    if (dailyRecordDoc != null) {
                        // Convert the document to a DailyRecord model
                        val user = ioDispatcher.getCurrentUser()!!
                        val recipeFormatter = RecipeNameFormatter(
                            context = context,
                            country = user.country,
                            databaseLanguage = user.databaseLanguage
                        )
                        // Only documents that have a waterProgress field are turned into records;
                        // any others are skipped.
                        if (dailyRecordDoc.get("waterProgress")!=null){
                            val planItem = DailyRecordPlanItem.fetchDailyRecordPlanItemFromDocumentSnapshot(dailyRecordDoc,userId)
                            val recordWithRelations = planItem?.toDailyRecordWithRelations(
                                currentUserID = userId,
                                recipeNameFormatter = recipeFormatter,
                                language = user.language,
                                preferences.readSettings()
                            )
                            val record = recordWithRelations?.toDailyRecord()
                            if (record != null) {
                                dailyRecords.add(record)
                            }
                        }

                    }
                }
            }
        }

        return Response.Success(dailyRecords)
    }


}
