/*
 * Applies one batch of real-time daily record changes in a fixed order: inserted items, then
 * updated items, then deletions. If a step returns Response.Error, that error is returned at once
 * and later steps do not run. On success, the synced insert and update items come back as one
 * list, and any thrown exception becomes Response.Error.
 */
package app.usecase

import android.util.Log
import app.sync3.DailyRecordSync
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ListDailyRecordPlanItemRealTimeChanges
import java.util.Date

class ManageDailyRecordsRealTimeUseCase(
    private val dailyRecordRepository: DailyRecordSync
) {

    suspend fun manageChanges(
        listDailyRecordPlanItemRealTimeChanges: ListDailyRecordPlanItemRealTimeChanges,
        response: String
    ): Response<List<DailyRecordPlanItem>> {

        // Exceptions from any repository call are caught below and returned as Response.Error
        // rather than thrown to the caller.
        try {
            Log.d("Firebasado", "ManageDailyRecordsRealTimeFetchedUseCase")
            // An empty insert list skips the repository call; an Error here returns at once, so
            // updates and deletions are not attempted.
            val insertChanges =
                if (listDailyRecordPlanItemRealTimeChanges.listInsertDailyRecordPlanItem.isEmpty()) {
                    emptyList()
                } else {
                    println("manageListDailyRecords 6")
                    when (val result =
                        dailyRecordRepository.syncDailyRecords(
                            listDailyRecordPlanItemRealTimeChanges.listInsertDailyRecordPlanItem,
                            true
                        )) {
                        is Response.Error -> return result
                        is Response.Success -> {

                            result.data
                        }
                    }
                }

            // Runs only after inserts succeeded or were skipped; an Error here returns after the
            // insert sync has already been applied.
            val updateChanges =
                if (listDailyRecordPlanItemRealTimeChanges.listUpdateDailyRecordPlanItem.isEmpty()) {
                    emptyList()
                } else {
                    println("manageListDailyRecords 7")
                    when (val result =
                        dailyRecordRepository.syncDailyRecords(
                            listDailyRecordPlanItemRealTimeChanges.listUpdateDailyRecordPlanItem,
                            true
                        )) {
                        is Response.Error -> return result
                        is Response.Success -> {
                            result.data
                        }
                    }
                }

            // Unlike the two steps above, deletion is called even when its list is empty, and its
            // success data is not added to the returned list.
            val deleteChanges = when (val result =
                dailyRecordRepository.deleteStaleDailyRecords(
                    listDailyRecordPlanItemRealTimeChanges.listDeleteDailyRecordPlanItem
                )) {
                is Response.Error -> return result
                is Response.Success -> {
                    result.data
                }
            }
            // Insert results come first, then update results: 2 synced inserts and 1 synced update
            // give a 3-item list in that order.
            val listResult = mutableListOf<DailyRecordPlanItem>().apply {
                addAll(insertChanges)
                addAll(updateChanges)
            }
            Log.d("Firebasado", Date().toString())
            return Response.Success(listResult)
        }catch (e:Exception){
            return Response.Error(e)
        }
    }
}
