/*
 * Synchronizes a user's daily record with the record of the plan group's master member and stores
 * the outcome in obvaBexStatus. syncDailyRecord first checks connectivity, the current user and
 * the locally cached group. It then fetches the master's record for the same document, merges it
 * through solveAndApplyDailyRecord, and sets the status to "synced", "failed" or "error". Most
 * branches end in runObvaBexSolver, which persists the record, so the status must be set before
 * that call. fetchRegisteredRecord is the fallback that saves an "error" record and returns what
 * the local store holds for that date.
 */
package app.evroVan

import android.util.Log
import app.notifications4.deepCopySerializable
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.ObvaBexRepositoryImpl
import app.sync3.UserRepository2
import app.format.SupportHelper
import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class ObvaBexManager (
    private val obvaBexRemote: ObvaBexRepositoryImpl,
    private val obvaBexSolver: UserRepository2,
    private val recordRemote: DailyRecordSync,
    private val draletoUtilsRefactor: SupportHelper,
    private val localRecords: DailyRecordRepository2,
    analyticsLogger: AnalyticsLogger

) {


    /**
     * Starts the remote sync tagged "plan_sync_solver" for the record's registration date, then
     * writes the record locally with whatever status the caller set.
     */
    suspend fun runObvaBexSolver(dailyRecord: DailyRecord) {
        val dateId = dailyRecord.realRegistrationDate
        recordRemote.launchSync(dateId, "plan_sync_solver")
        localRecords.updateLocalRecord(dailyRecord)

    }
    /**
     * Used when a merge yields no record or an unknown failure. The input is saved with status
     * "error", and the stored record for that date is read back and returned.
     */
    suspend fun fetchRegisteredRecord(dailyRecord: DailyRecord): Response<DailyRecord?> {
        dailyRecord.obvaBexStatus = "error"
        runObvaBexSolver(dailyRecord)
        val localRecord = localRecords.getRecordByDate(dailyRecord.realRegistrationDate)
        return localRecord as Response.Success<DailyRecord?>
    }

    /**
     * Returns an error without touching the record when offline, when there is no user session, or
     * when no group is cached. Any exception is caught at the end, and the record is marked
     * "error" and persisted.
     */
    suspend fun syncDailyRecord(
        dailyRecord: DailyRecord,
        onlyRegister: Boolean
    ): Response<DailyRecord?> {
        return try {

            if (!draletoUtilsRefactor.isConnectedViaKnownTransport()) return Response.Error(Failure.NoInternetConnection())
            val userData =
                obvaBexSolver.fetchCurrentUser() ?: return Response.Error(Failure.UserSessionsError())

            // An empty obvaBexID means the user belongs to no plan sync; the record is marked
            // "error" and only saved when onlyRegister is false.
            if (userData.obvaBexID.isNotEmpty()) {
                val localObvaBex = obvaBexRemote.getLocalObvaBex()
                    ?: return Response.Error(Failure.ObvaBexDeactivate)
                val masterObvaBex = localObvaBex.members.find { it.isMaster }

                // A group with no master member, including one with no members at all, has nothing
                // to copy from. The record is saved as "error" and the result carries no record.
                if (masterObvaBex == null) {
                    dailyRecord.obvaBexStatus = "error"
                    runObvaBexSolver(dailyRecord)
                    Response.Success(null)

                } else {
                    val callObvaBex = obvaBexSolver.callSyncPlanSolver("syncPlanSolverCall")

                    val masterRecordFetched = recordRemote.fetchDailyRecordFromFirebase(
                        masterObvaBex.userID,
                        dailyRecord.fetchDailyRecordDocument()
                    )
                    when (masterRecordFetched) {
                        is Response.Success -> {
                            val masterDailyRecord = masterRecordFetched.data
                            // A missing master record, or one whose meals are all null, counts as
                            // "failed" rather than "error". The unchanged record is returned as a
                            // success.
                            if (masterDailyRecord == null || masterDailyRecord.mealProgress.meals.filterNotNull().isEmpty()) {
                                println("master dailyRecord empty")
                                dailyRecord.obvaBexStatus = "failed"
                                runObvaBexSolver(dailyRecord)
                                Response.Success(dailyRecord)
                            } else {
                                // The merge works on a deep copy, so the original dailyRecord
                                // stays as it was for the fallback paths below.
                                val solvedFailureRecordCopy = dailyRecord.deepCopySerializable()
                                val solvedSuccessRecord = obvaBexRemote.solveAndApplyDailyRecord(
                                    masterObvaBex,
                                    masterDailyRecord, solvedFailureRecordCopy
                                )
                                when (solvedSuccessRecord) {
                                    is Response.Success -> {
                                        val userDailyRecord =
                                            solvedSuccessRecord.data ?: run {
                                                println("user daily record null")
                                                return fetchRegisteredRecord(dailyRecord)
                                            }
                                        // Only the merged record is marked "synced" and persisted;
                                        // the original input is not saved on this path.
                                        userDailyRecord.obvaBexStatus = "synced"
                                        runObvaBexSolver(userDailyRecord)
                                        Response.Success(userDailyRecord)
                                    }

                                    is Response.Error -> when (val failure =
                                        solvedSuccessRecord.failure) {
                                        is Failure.UnknownError -> {
                                            // An unknown merge failure falls back to the locally
                                            // stored record. Other failures are returned without
                                            // persisting anything.
                                            fetchRegisteredRecord(dailyRecord)
                                        }

                                        else -> Response.Error(failure)
                                    }
                                }

                            }

                        }

                        is Response.Error -> when (val failure = masterRecordFetched.failure) {
                            is Failure.DataIsNull -> {
                                Log.d("FailuDeceted", "addsadsa")
                                // Failure.DataIsNull from the fetch is treated like an empty
                                // master record: the status becomes "failed" and the response is a
                                // success.
                                dailyRecord.obvaBexStatus = "failed"
                                runObvaBexSolver(dailyRecord)
                                Response.Success(dailyRecord)
                            }

                            else -> {
                                // Any other fetch failure saves the record as "error" but still
                                // returns that failure to the caller.
                                dailyRecord.obvaBexStatus = "error"
                                runObvaBexSolver(dailyRecord)
                                Response.Error(failure)

                            }

                        }

                    }

                }

            } else {
                dailyRecord.obvaBexStatus = "error"
                if (!onlyRegister) {
                    runObvaBexSolver(dailyRecord)
                }

                Response.Success(null)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            dailyRecord.obvaBexStatus = "error"
            runObvaBexSolver(dailyRecord)
            Response.Error(e)
        }
    }


}
