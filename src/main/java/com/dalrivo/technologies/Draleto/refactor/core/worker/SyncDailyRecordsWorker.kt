package com.dalrivo.technologies.Draleto.refactor.core.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.di.AppComponent
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The one-time WorkManager job that brings the user's days from the cloud and stores them
 * ([app.sync3.DailyRecordSync.syncDailyRecords]). The plan screen follows it by its id
 * (PlanViewModel.syncWorkId) and, on success, refetches its data when the output's
 * [KEY_REQUIRE_UPDATED] is true. WorkManager's default factory builds it, so the sync is taken
 * from the application's component (AppComponent.dailyRecordSync, as the widgets take it).
 */
class SyncDailyRecordsWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = syncDailyRecords()

    /**
     * Runs the sync: a success ends the work with its answer under [KEY_REQUIRE_UPDATED], an error
     * fails it. Guess: the sync's Boolean (true once the days were stored) tells whether the plan
     * needs updating.
     */
    suspend fun syncDailyRecords(): Result {
        val dailyRecordSync = ((applicationContext as GeneratedComponentManager<*>).generatedComponent()
            as AppComponent).dailyRecordSync()
        return when (val response = dailyRecordSync.syncDailyRecords()) {
            is Response.Success -> Result.success(workDataOf(KEY_REQUIRE_UPDATED to response.data))
            is Response.Error -> {
                Log.d("SyncDailyRecord", "sync failed: ${response.failure.message}")
                Result.failure()
            }
        }
    }

    companion object {
        /** The output key that the plan screen reads to know whether to refetch its data. */
        const val KEY_REQUIRE_UPDATED = "KEY_REQUIRE_UPDATED"
    }
}
