/*
 * Runs a one-time food data migration guarded by two SharedPreferences flags. It migrates local
 * daily records that lag the current food version, concurrently in the caller's scope. It then
 * migrates regular items dated on or after a threshold and saves them locally and remotely. The
 * done flag is set only at the end; an exception is logged, reported and returned instead, so the
 * next call tries again.
 */
package app.usecase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import app.notifications4.startOfDay
import app.notifications4.toSystemZoneFromUtc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.Date

class FoodMigrationLambda2(
    private val useCase: FoodNutrientsMigrationUseCase,
) {
    suspend operator fun invoke(scope: CoroutineScope) : Response<Boolean> = try {

        val prefs = useCase.appPreferences.prefs

        // Already fully done or disabled
        if (prefs.getBoolean("migrationFoodVersiondone", false)) {
            return Response.Success(false)
        }
        // Both skips return Success(false), which a caller can tell apart from Success(true) after
        // a completed run.
        if (prefs.getBoolean("disableNutritionScoreMigration", false)) {
            return Response.Success(false)
        }

        val threshold = Date()

        // 1) Get all local daily records since threshold
        val localRecords = try {
            val dictionary = useCase.dailyRecordRepository.dailyRecordDao
                .getRecordsSince(threshold)
            dictionary.map { it.toDailyRecord() }
        } catch (e : Exception) {
            e.printStackTrace()
            emptyList<DailyRecord>()
        }

        // 2) Migrate each in parallel
        FirebaseAnalytics.getInstance(useCase.context).logEvent("migration_food_version", Bundle())

        val toMigrate = localRecords.filter { record ->
            (record.foodMigrationVersion ?: -1) < (useCase.appPreferences.getCurrentFoodVersion() ?: -1)
        }
        val deferred = toMigrate.map { record ->
            scope.async {
                useCase.migrateDailyRecord(record)
            }
        }
        // awaitAll rethrows a failure from any migration, and the outer catch handles it.
        deferred.awaitAll()

        // 3) Migrate regular items since threshold
        when (val regResp = useCase.authRepository.fetchRepetitiveItems()) {
            is Response.Success -> {
                val allRegs = regResp.data
                // Each UTC date is converted to the system zone and its startOfDay compared with
                // the threshold. An item qualifies if any one of its dates passes.
                val recentRegs = allRegs.filter { reg ->
                    reg.datesUTC.any { utcDate ->
                        startOfDay(utcDate.toSystemZoneFromUtc())
                            .time >= threshold.time
                    }
                }
                val migratedRegs = recentRegs.map {
                    useCase.migrateRegularItem(it)
                }
                Log.d(
                    "FoodNutrientsMigrationUseCase",
                    "REGULARITEMS MIGRATED ${migratedRegs.size}"
                )
                if (migratedRegs.isNotEmpty()) {
                    useCase.authRepository.saveRepetitiveItems(migratedRegs)
                    migratedRegs.forEach {
                        useCase.authRepository.updateRepetitiveItemRemote(it)
                    }
                }
            }

            is Response.Error -> {
                // skip
            }
        }

        // 4) Mark overall migration done
        prefs.edit().putBoolean("migrationFoodVersiondone", true).apply()
        Log.d("FoodNutrientsMigrationUseCase", "MIGRATION FINISHED SUCCESSFULLY")
        Response.Success(true)

    } catch (e: Exception) {
        Log.e("FoodNutrientsMigrationUseCase", "Error during migration", e)
        FirebaseCrashlytics.getInstance().recordException(e)
        Response.Error(e)
    }
}
