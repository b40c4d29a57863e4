package app.shoppinglist

import app.sync3.DailyRecordRepository2
import app.sync3.ObvaBexRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import java.util.Date

/**
 * The reads ShoppingListSyncLambda makes under other names than the generator
 * (ShoppingListGenerator calls fetchMembers and fetchDailyRecords for the same steps).
 */

/** The members of shared plan [obvaBexId], as [ObvaBexRepositoryImpl.fetchMembers] reads them. */
suspend fun ObvaBexRepositoryImpl.fetchObvaBexMembers(obvaBexId: String): List<ObvaBexMember> =
    fetchMembers(obvaBexId)

/** The cloud records of user [userId] from [startDate] to [endDate] (see [DailyRecordRepository2.fetchDailyRecords]). */
suspend fun DailyRecordRepository2.fetchDailyRecordsInRange(
    userId: String,
    startDate: Date,
    endDate: Date
): Response<ArrayList<DailyRecord>> = fetchDailyRecords(userId, startDate, endDate)
