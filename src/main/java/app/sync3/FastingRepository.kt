/*
 * Keeps a user's fasts in step between the remote fasting service and the local fast store, and
 * returns most results wrapped in Response. Each operation resolves the current user, calls
 * fastingServices with that user's ID, then mirrors the outcome into localFastSource; saveFasting
 * alone writes locally before the remote call. For premium users, a snapshot listener registered
 * under the "fasting" key copies in-progress fasts into the local store, and for other users that
 * key is removed. Reads come from the local table, or from the remote list when a network
 * transport is active.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.toFast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Context
import androidx.room.CoroutinesRoom
import app.dailyrecord2.FastDatabase
import app.core.ResponseFactory
import app.meal2.SessionStore
import app.migrations.FastPreferences
import app.notifications4.convertToUtc
import app.notifications4.hasActiveNetworkTransport
import app.onboarding.weight.AccountRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.fast.FastModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.FastingServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import java.util.Date
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlin.math.abs

/** How a listened document changed (the Firestore change kinds). */
typealias DatabaseChange = DocumentChange.Type

/**
 * User data is always read through userSource, while updated preferences are persisted through
 * preferencesSource, even though both are SessionStore instances.
 */
class FastingRepository(
    val fastingServices: FastingServices,
    val localFastSource: AccountRepository,
    val userSource: SessionStore,
    val preferencesSource: SessionStore,
    val listenerRegistry: FirestoreListenerRegistry,
    val context: Context
) {
    /**
     * Without a start date the fast starts now, and without an end date it lasts as long as the
     * preferred window. For example, preferred times 16 hours apart make the end 16 hours after
     * the start. The creation date is always now and the type is "regular". The remote create runs
     * before the local insert, so if the remote call throws, nothing is stored locally and an
     * error Response is returned.
     */
    suspend fun createFasting(startDate: Date?, endDate: Date?): Response<Fast> {
        return try {
            val user = userSource.fetchCurrentUser().toUser()
            val preferences = user.preferences!!.fastPreferences
            val newStartDate = startDate ?: Date()
            // Without an end date the fast lasts as long as the preferred fasting window
            val newEndDate = endDate ?: Date(newStartDate.time + abs(preferences!!.startTime.time - preferences.endTime.time))
            val fastModel = FastModel.createFastModel(Date(), newStartDate, newEndDate, "regular")
            println("CreateNewFasting $preferences")
            println("fastModel ${fastModel!!}")
            fastingServices.createFastic(fastModel, user.userID)
            localFastSource.insertFastModel(fastModel)
            Response.Success(fastModel.toFast())
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    /**
     * Drops null documents, documents that do not parse into a FastModel, and fasts whose status
     * is anything but "inProgress". ADDED and MODIFIED changes are written locally, and REMOVED
     * changes leave the local store untouched.
     */
    private fun handleFirebaseFastingListenerEvent(changeType: DatabaseChange, document: DocumentSnapshot?){
        if (document == null) return

        val fast = FastModel.fetchFastFromHashMap(document)?.takeIf{
            it.status == "inProgress"
        } ?: return

        when(changeType){
            DatabaseChange.ADDED,
            DatabaseChange.MODIFIED -> localFastSource.insertFastModel(fast)
            else -> {}
        }
    }

    /**
     * Applies the fasts of a snapshot the server has confirmed (FastPendingWritesListener) to the
     * local store: added fasts are inserted, modified ones updated and removed ones deleted.
     */
    fun loadDailyRecords(added: List<FastModel>, modified: List<FastModel>, removed: List<FastModel>) {
        // Added fasts are inserted as one batch and skipped when empty, while modified and removed
        // fasts are applied one at a time.
        if (added.isNotEmpty()) localFastSource.insertFastModels(ArrayList(added))
        modified.forEach { localFastSource.updateFastModel(it) }
        removed.forEach { localFastSource.deleteFast(it) }
    }

    /**
     * Non-premium users get no listener, and any earlier one under "fasting" is removed, so
     * calling this again after the premium state changes tears the listener down. The listener
     * ignores its error argument and hands every document change to
     * handleFirebaseFastingListenerEvent.
     */
    suspend fun observeFastingRealTime() {
        val user = userSource.fetchCurrentUser().toUser()
        if (!user.isPremium) {
            listenerRegistry.removeListener("fasting")
            return
        }
        val flowFasting = fastingServices.fetchFastingRealTime(user.userID)
        val subscription = flowFasting.addSnapshotListener { snapshot, _ ->
            snapshot?.documentChanges?.forEach { handleFirebaseFastingListenerEvent(it.type, it.document) }
        }
        listenerRegistry.addListener("fasting",subscription)
    }

    /**
     * Returns the stored fasts in storage order. Any exception is printed and yields an empty
     * list, so callers cannot tell a failure from having no fasts.
     */
    fun getLocalFastings(): List<Fast> {
        try {
            val preferences = localFastSource.allFastModels
            return preferences.map { it.toFast() }
        }catch (e: Exception ){
            e.printStackTrace()
            return emptyList()
        }
    }


    /**
     * The days of the stored fasts, one record each, as the plan in fasting mode marks its
     * non-empty days (PlanData.dailyrecordsNotEmpty, read for their dates). Guess: a fast's day is
     * the local day of its start, as FastHistoryBuilder groups fasts; the records are built, not
     * stored, like the plan's other empty days.
     */
    fun fetchFastingDailyRecords(): List<DailyRecord> {
        // Each fast is placed on the local-zone day of its UTC start. For example, a fast starting
        // at 02:00 UTC lands on the previous day in a zone five hours behind UTC. Several fasts on
        // one day collapse into a single record through distinct().
        val userId = userSource.getUserId()
        return getLocalFastings()
            .map { DateUtils.startOfDay(DateUtils.toSystemZoneFromUtc(it.startDateUTC)) }
            .distinct()
            .map { day ->
                DailyRecord.create(
                    dailyRecordID = DailyRecord.generateDailyRecordID(day, userId),
                    registrationDate = day,
                    isGenerated = true
                )
            }
    }

    /** The stored fasts, newest first, read again each time the fast table changes. */
    fun getFasts(): Flow<List<Fast>> = CoroutinesRoom.createFlow(
        (localFastSource.delegate as FastDatabase).database,
        false,
        arrayOf("FASTMODEL"),
        Callable { localFastSource.allFastModels.map { it.toFast() } }
    )

    /**
     * Offline, this returns the local fasts unsorted and without contacting the service. Online, a
     * remote error is passed through unchanged, and documents that fail to parse are silently
     * dropped.
     */
    suspend fun fetchFastings(): Response<List<Fast>> {
        return try {
            val user = userSource.fetchCurrentUser().toUser()
            if (!context.hasActiveNetworkTransport()) {
                return Response.Success(localFastSource.allFastModels.map { it.toFast() })
            }
            val response = fastingServices.fetchFastings(user.userID)
            if (response is Response.Error) {
                return Response.Error(response.failure)
            }
            val teams = (response as Response.Success<*>).data as Iterable<DocumentSnapshot>

            val newElements = teams.mapNotNull { document ->
                FastModel.fetchFastFromHashMap(document)?.toFast()
            }
            // The remote list replaces every locally stored fast
            localFastSource.deleteAllFasts()
            // The local table receives the parsed list in remote order; only the returned list is
            // sorted.
            localFastSource.insertFastModels(ArrayList(newElements.map { it.toModel() }))
            // Sorted newest start first. For example, starts on the 1st, 3rd and 2nd come back as
            // 3rd, 2nd, 1st.
            val fastings = newElements.sortedWith { first, second -> second.startDateUTC.compareTo(first.startDateUTC) }
            Response.Success(fastings)
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    /**
     * Closes the given fast at the current UTC time, then also closes every other stored fast
     * still marked inProgress, both remotely and locally. It returns the whole stored list re-read
     * afterwards. Failures are printed, reported to Crashlytics and wrapped directly in
     * Response.Error instead of going through ResponseFactory.
     */
    suspend fun finishFasting(fastingModel: Fast): Response<List<Fast>> {
        return try {
            val user = userSource.fetchCurrentUser().toUser()!!
            fastingModel.finishDateUTC = convertToUtc(Date())
            fastingModel.endDateUTC = fastingModel.endDateUTC
            fastingModel.startDateUTC = fastingModel.startDateUTC
            val date: Date = fastingModel.finishDateUTC!!
            val timeDifference: Long = date.time - fastingModel.startDateUTC.time

            // Duration is in seconds. For example, finishing 6 hours after the start gives
            // 21,600,000 ms / 1000 = 21600.0.
            fastingModel.duration= timeDifference / 1000.0
            // Finishing at or after the planned end counts as "completed". For example, a fast
            // planned for 10:00–18:00 and finished at 16:00 becomes "partiallyCompleted".
            fastingModel.status = if (fastingModel.finishDateUTC!!.time >= fastingModel.endDateUTC.time) "completed" else "partiallyCompleted"
            fastingModel.entryType = "regular"

            fastingServices.updateFasting(user.userID, fastingModel.uid, fastingModel.toModel())
            localFastSource.updateFastModel(fastingModel.toModel())

            var listOld = localFastSource.allFastModels.map { it.toFast() }
            if (listOld.isEmpty()) {
                Response.Success(listOld)
            } else {
                // The filter reads the store after the update above, so it targets fasts still
                // saved as inProgress.
                val batchInProgressFast = listOld.filter { it.status == "inProgress" }

                if (batchInProgressFast.isEmpty()) {
                    Response.Success(listOld)
                } else {
                    for (i in batchInProgressFast.indices) {
                        batchInProgressFast[i].finishDateUTC = convertToUtc(Date())
                        // These fasts are closed with zero duration, whatever time actually
                        // elapsed since their start.
                        batchInProgressFast[i].duration = 0.0
                        batchInProgressFast[i].status = "partiallyCompleted"

                        fastingServices.updateFasting(user.userID, batchInProgressFast[i].uid,
                            batchInProgressFast[i].toModel())
                        localFastSource.updateFastModel(batchInProgressFast[i].toModel())
                    }
                    // The store is re-read so the returned list reflects the updates made in the
                    // loop.
                    listOld = localFastSource.allFastModels.map { it.toFast() }
                    Response.Success(listOld)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }

    suspend fun saveFasting(fasting: Fast): Response<Fast> {
        return try {
            // The user ID comes from getUserModel() here, not from fetchCurrentUser() as in the
            // other operations.
            val user = userSource.getUserModel()!!
            val newFasting = fasting.toModel()
            // The local insert happens first, so if createFastic throws, the fast remains stored
            // locally while an error Response is returned.
            localFastSource.insertFastModel(newFasting)
            fastingServices.createFastic(newFasting, user.id)
            // The result is read back from the store by uid, and a missing row becomes an error
            // through the null assertion.
            Response.Success(localFastSource.getFastModel(newFasting.uid)!!.toFast())
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    /**
     * The local row is deleted only after the service reports success. A remote failure is
     * returned unchanged, and a thrown exception is wrapped directly in Response.Error.
     */
    suspend fun deleteFasting(entryModel: Fast): Response<Boolean> {
        return try {
            val user = userSource.fetchCurrentUser().toUser()
            val response = fastingServices.removeFasting(user.userID, entryModel.uid)
            if (response is Response.Success) {
                val done = response.data
                val newFasting = entryModel.toModel()
                localFastSource.deleteFast(newFasting)
                Response.Success(true)
            } else {
                Response.Error((response as Response.Error).failure)
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * The local copy is written only after the remote update succeeds, and the returned fast is
     * the stored row re-read by uid.
     */
    suspend fun updateFasting(entryModel: Fast): Response<Fast> {
        return try {
            val user = userSource.fetchCurrentUser().toUser()
            val response = fastingServices.updateFasting(user.userID, entryModel.uid,  entryModel.toModel())
            if (response is Response.Success) {
                val done = response.data
                val newFasting = entryModel.toModel()
                localFastSource.insertFastModel(newFasting)
                Response.Success(localFastSource.getFastModel(entryModel.uid)!!.toFast())
            } else {
                Response.Error((response as Response.Error).failure)
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    /**
     * Replaces the fast preferences on the current user, sends them to the service, and then
     * persists the user's full preference set through preferencesSource. It returns true only if
     * all of these steps complete without throwing.
     */
    suspend fun updateFastPreferences(preferences: FastPreferences): Response<Boolean> {
        return try {
            val user = userSource.fetchCurrentUser().toUser()

            user.preferences!!.fastPreferences = preferences
            val startTime = user.preferences!!.fastPreferences!!.startTime
            val endTime = user.preferences!!.fastPreferences!!.endTime
            preferences.startTime = startTime
            preferences.endTime = endTime
            user.preferences!!.fastPreferences = preferences
            fastingServices.updateFasticPreferences(preferences,user.userID)
            preferencesSource.updatePreferences(user.preferences!!.toModel())
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

}
