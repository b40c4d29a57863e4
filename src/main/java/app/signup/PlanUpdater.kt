/*
 * Completes onboarding through the user repository and, when that reports a change, updates the
 * local plan by setting its date range, starting a sync and running a backup, in that order. An
 * Error from the repository is returned unchanged, and exceptions thrown along the way become a
 * response through ResponseFactory.
 */
package app.signup

import app.backup.BackupManager2
import app.dailyrecord3.DailyRecordRepository
import app.notifications4.DateUtils
import app.onboarding.DeleteAllArgs
import app.core.ResponseFactory
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.EmptyHolder
import app.sync3.UserRepository2
import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import java.util.Date

class PlanUpdater(
    private val userRepository: UserRepository2,
    private val planRepository: DailyRecordSync,
    private val dailyRecordProvider: DailyRecordRepository,
    private val planSyncer: BackupManager2,
    emptyHolder: EmptyHolder,
    dailyRecordRepository2: DailyRecordRepository2
) {
    suspend fun updatePlanIfNeeded(
        userLastData: OnBoardingUserLastData,
        completeData: OnBoardingCompleteData,
        keepExisting: Boolean,
        deleteArgs: DeleteAllArgs,
        forceUpdate: Boolean
    ): Response<*> {
        return try {
            // This runs before completeOnboarding, so the registration date used below comes from
            // the last record as it stood beforehand; an exception here is caught like the rest.
            val latestRecord = dailyRecordProvider.getLastRecord().toDailyRecord()

            when (val result = userRepository.completeOnboarding(
                userLastData,
                completeData,
                keepExisting,
                deleteArgs,
                forceUpdate
            )) {
                is Response.Success -> {
                    // Any other value, false or null included, skips all syncing yet still reports
                    // Success(true).
                    if (result.data == true) {
                        // With no current user the plan is left untouched, and the caller still
                        // gets Success(true).
                        userRepository.fetchCurrentUser() ?: return Response.Success(true)

                        planRepository.updateDateRange(
                            DateUtils.addDays(1, Date()),
                            latestRecord.registrationDate
                        )

                        planRepository.launchSync(Date(), "update_plan_local")

                        planSyncer.runBackup()
                    }
                    Response.Success(true)
                }

                is Response.Error -> result
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }
}
