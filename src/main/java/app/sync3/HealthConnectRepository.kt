package app.sync3

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.BodyFatRecord
import androidx.health.connect.client.records.HydrationRecord
import androidx.health.connect.client.records.NutritionRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Mass
import androidx.health.connect.client.units.Percentage
import androidx.health.connect.client.units.Volume
import app.dailyrecord.validation.WeightsAndBodyMeasuresHealthConnectResponse
import app.health.settings.HealthConnectSettingsManager
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportBodyFatHealthConnect
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportWeightHealhtConnect
import java.time.Instant
import java.time.ZoneId
import java.util.Date
import kotlin.reflect.KClass

/**
 * Health Connect, the device's shared health store: the weights, body-fat measures and exercise
 * calories that the user logs in the app are written there, and the weights stored there are read
 * back. Nothing is written unless Health Connect is installed, the app holds the write permission
 * of that record type and the user turned that kind of data on in the Health Connect settings
 * ([settingsManager]); such a call answers false instead.
 *
 * Records that the app writes carry the id of the app's own entry (a weight's or measure's uid) as
 * their client record id, so writing an entry again replaces its earlier record.
 */
class HealthConnectRepository(
    private val context: Context,
    private val settingsManager: HealthConnectSettingsManager,
    private val sharedPreferences: AppPreferences,
    private val sessionStore: SessionStore,
) {

    /** The client, or null when Health Connect is not available on the device. */
    private fun client(): HealthConnectClient? =
        if (HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE) {
            HealthConnectClient.getOrCreate(context)
        } else {
            null
        }

    private suspend fun grantedPermissions(client: HealthConnectClient): Set<String> =
        client.permissionController.getGrantedPermissions()

    /** The client when Health Connect is available and the app may write [recordType], else null. */
    private suspend fun writer(recordType: KClass<out Record>): HealthConnectClient? {
        val client = client() ?: return null
        return client.takeIf { HealthPermission.getWritePermission(recordType) in grantedPermissions(it) }
    }

    /** Whether Health Connect is available and every permission of [PERMISSIONS] is granted. */
    suspend fun checkPermissions(): Response<Boolean> = try {
        val client = client()
        Response.Success(client != null && grantedPermissions(client).containsAll(PERMISSIONS))
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Writes [weights] (kilograms) as weight records at their registration times; true when they
     * were written, false when weight sync is off or not permitted.
     */
    suspend fun insertWeights(weights: List<Weight>): Response<Boolean> = try {
        val client = if (settingsManager.getDataOnce().isWeightEnabled) writer(WeightRecord::class) else null
        if (client == null || weights.isEmpty()) {
            Response.Success(false)
        } else {
            client.insertRecords(weights.map { weight ->
                val time = weight.fetchRealRegistrationDate().toInstant()
                WeightRecord(
                    time = time,
                    zoneOffset = zoneOffsetAt(time),
                    weight = Mass.kilograms(weight.value),
                    metadata = Metadata.manualEntry(weight.uid, System.currentTimeMillis()),
                )
            })
            Response.Success(true)
        }
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Writes the edited [weight] of [user] over its record; a weight that came from Health Connect
     * ([fromHealthConnect]) is already there and is not written back.
     */
    suspend fun updateWeight(weight: Weight, user: User, fromHealthConnect: Boolean): Response<Boolean> =
        if (fromHealthConnect) Response.Success(false) else insertWeights(listOf(weight))

    /**
     * Writes the body-fat percentage of [zalreTec], a body measure of [user]; true when it was
     * written, false when it has none or body-fat sync is off or not permitted.
     */
    suspend fun syncZalreTecToHealthConnect(user: User, zalreTec: ZalreTec): Response<Boolean> =
        syncBodyMeasures(listOf(zalreTec))

    /**
     * Writes the body-fat percentage of each of [measures] that has one and did not come from
     * Health Connect ([syncZalreTecToHealthConnect]).
     */
    suspend fun syncBodyMeasures(measures: List<ZalreTec>): Response<Boolean> = try {
        val withFat = measures.filter { (it.fatPercentage ?: 0.0) > 0.0 && it.fatPercentageType != HEALTH_CONNECT_FAT_TYPE }
        val client = if (withFat.isNotEmpty() && settingsManager.getDataOnce().isFatEnabled) writer(BodyFatRecord::class) else null
        if (client == null) {
            Response.Success(false)
        } else {
            client.insertRecords(withFat.map { measure ->
                val time = (measure.getRealRegistrationDate() ?: Date()).toInstant()
                BodyFatRecord(
                    time = time,
                    zoneOffset = zoneOffsetAt(time),
                    percentage = Percentage(measure.fatPercentage!!),
                    metadata = Metadata.manualEntry(measure.uid, System.currentTimeMillis()),
                )
            })
            Response.Success(true)
        }
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Writes the calories burned by [exercise], logged on the day of [date], as active calories
     * over its duration (minutes) from its registration time; false when exercise sync is off or
     * not permitted.
     */
    suspend fun saveExerciseBurnCalories(exercise: SingleExercise, date: Date): Response<Boolean> = try {
        val client = if (settingsManager.getDataOnce().isExerciseSyncEnabled) writer(ActiveCaloriesBurnedRecord::class) else null
        if (client == null || exercise.burnedCalories <= 0.0) {
            Response.Success(false)
        } else {
            val start = exercise.registritationDateUTC.toInstant()
            val end = start.plusSeconds((exercise.duration * 60).toLong().coerceAtLeast(1))
            client.insertRecords(listOf(
                ActiveCaloriesBurnedRecord(
                    startTime = start,
                    startZoneOffset = zoneOffsetAt(start),
                    endTime = end,
                    endZoneOffset = zoneOffsetAt(end),
                    energy = Energy.kilocalories(exercise.burnedCalories),
                    metadata = Metadata.manualEntry(exercise.uniqueID, date.time),
                )
            ))
            Response.Success(true)
        }
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Writes the calories eaten on the day of [record] as one nutrition record, and the water drunk
     * that day (its containers times their volume, plus imported millilitres) as one hydration record,
     * both over the whole day and keyed by the record's id, so writing the day again replaces them.
     * Each kind is written only when its sync is on and permitted; true when anything was written.
     */
    suspend fun insertNutritionAndHydration(record: DailyRecord): Response<Boolean> = try {
        val prefs = settingsManager.getDataOnce()
        val start = DateUtils.startOfDay(record.realRegistrationDate).toInstant()
        val end = DateUtils.endOfDay(record.realRegistrationDate).toInstant()
        var written = false
        val nutritionClient = if (prefs.isNutritionEnabled) writer(NutritionRecord::class) else null
        if (nutritionClient != null && record.mealProgress.consumedCalories > 0.0) {
            nutritionClient.insertRecords(listOf(
                NutritionRecord(
                    startTime = start,
                    startZoneOffset = zoneOffsetAt(start),
                    endTime = end,
                    endZoneOffset = zoneOffsetAt(end),
                    metadata = Metadata.manualEntry("nutrition_${record.dailyRecordID}", Date().time),
                    energy = Energy.kilocalories(record.mealProgress.consumedCalories),
                )
            ))
            written = true
        }
        val water = record.waterProgress
        val waterMl = water.consumedNumberOfContainers * water.containerVolumeInMl + (water.importedMl ?: 0.0)
        val hydrationClient = if (prefs.isWaterEnabled) writer(HydrationRecord::class) else null
        if (hydrationClient != null && waterMl > 0.0) {
            hydrationClient.insertRecords(listOf(
                HydrationRecord(
                    startTime = start,
                    startZoneOffset = zoneOffsetAt(start),
                    endTime = end,
                    endZoneOffset = zoneOffsetAt(end),
                    volume = Volume.milliliters(waterMl),
                    metadata = Metadata.manualEntry("hydration_${record.dailyRecordID}", Date().time),
                )
            ))
            written = true
        }
        Response.Success(written)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** Records now as the time of the last Health Connect synchronization. */
    fun markSynced() {
        sharedPreferences.setLastHealthConnectFetchSynchronization(DateUtils.formatDateTime(Date()))
    }

    /**
     * The weights stored in Health Connect from [startDate] to [endDate], oldest first, as the
     * signed-in user's weights (source "healthConnect"); none when it is not available or weights
     * may not be read.
     */
    suspend fun fetchBetween(startDate: Date, endDate: Date): Response<List<Weight>> = try {
        Response.Success(readWeightRecords(TimeRangeFilter.between(startDate.toInstant(), endDate.toInstant())))
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Every weight stored in Health Connect, oldest first, for the import: each in conflict when
     * the user logged a weight of their own in the app on its day.
     */
    suspend fun readWeights(): List<ImportWeightHealhtConnect> {
        val appDays = sessionStore.loadUser()?.weights.orEmpty()
            .filter { it.source != HEALTH_CONNECT_SOURCE }
            .map { DateUtils.startOfDay(it.fetchRealRegistrationDate()) }
            .toSet()
        return readWeightRecords(TimeRangeFilter.before(Instant.now())).map { weight ->
            ImportWeightHealhtConnect(weight, DateUtils.startOfDay(weight.registrationDateUTC) in appDays)
        }
    }

    /**
     * Every body-fat percentage stored in Health Connect, oldest first, as body measures from
     * Health Connect (fat percentage type 2), for the import: each in conflict when the user
     * logged a body measure in the app on its day. [filter] narrows the read to a time range.
     */
    suspend fun readBodyFat(filter: TimeRangeFilter = TimeRangeFilter.before(Instant.now())): List<ImportBodyFatHealthConnect> {
        val client = readableClient(BodyFatRecord::class) ?: return emptyList()
        val appDays = sessionStore.loadUser()?.bodyMeasures.orEmpty()
            .filter { it.fatPercentageType != HEALTH_CONNECT_FAT_TYPE }
            .mapNotNull { it.getRealRegistrationDate()?.let(DateUtils::startOfDay) }
            .toSet()
        val userId = sessionStore.currentUserId
        return readAll(client, BodyFatRecord::class, filter)
            .sortedBy { it.time }
            .map { record ->
                val date = Date.from(record.time)
                val measure = ZalreTec(
                    uid = DailyRecordModel.generateDailyRecordIDModel(date, userId),
                    registrationDateUTC = date,
                    hip = null,
                    waist = null,
                    neck = null,
                    chest = null,
                    arm = null,
                    thigh = null,
                    fatPercentage = record.percentage.value,
                    fatPercentageType = HEALTH_CONNECT_FAT_TYPE,
                )
                ImportBodyFatHealthConnect(measure, DateUtils.startOfDay(date) in appDays)
            }
    }

    /**
     * The weights and body-fat measures stored in Health Connect from [start] to [end], oldest
     * first (the body-measures sheet reads one day's).
     */
    suspend fun readWeightsAndBodyMeasures(start: Date, end: Date): Response<WeightsAndBodyMeasuresHealthConnectResponse> = try {
        val range = TimeRangeFilter.between(start.toInstant(), end.toInstant())
        val weights = readWeightRecords(range)
        val measures = readBodyFat(range).map { it.zalreTec }
        Response.Success(WeightsAndBodyMeasuresHealthConnectResponse(weights, measures))
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** The client when Health Connect is available and the app may read [recordType], else null. */
    private suspend fun readableClient(recordType: KClass<out Record>): HealthConnectClient? {
        val client = client() ?: return null
        return client.takeIf { HealthPermission.getReadPermission(recordType) in grantedPermissions(it) }
    }

    /** Every record of [type] in [filter], through all the pages of the answer. */
    private suspend fun <T : Record> readAll(client: HealthConnectClient, type: KClass<T>, filter: TimeRangeFilter): List<T> {
        val records = ArrayList<T>()
        var pageToken: String? = null
        do {
            val response = client.readRecords(ReadRecordsRequest(type, filter, pageToken = pageToken))
            records.addAll(response.records)
            pageToken = response.pageToken
        } while (pageToken != null)
        return records
    }

    /** The weight records of [filter], oldest first, as the signed-in user's weights. */
    private suspend fun readWeightRecords(filter: TimeRangeFilter): List<Weight> {
        val client = readableClient(WeightRecord::class) ?: return emptyList()
        val userId = sessionStore.currentUserId
        return readAll(client, WeightRecord::class, filter).sortedBy { it.time }.map { record ->
            val date = Date.from(record.time)
            Weight(
                DailyRecordModel.generateDailyRecordIDModel(date, userId),
                record.weight.inKilograms,
                date,
                arrayListOf(),
                HEALTH_CONNECT_SOURCE
            )
        }
    }

    /**
     * [saveExerciseBurnCalories] for InsertSingleExerciseLambda, which hands on only the exercise:
     * its calories are written at its own registration time.
     */
    suspend fun saveSingleExercise(exercise: SingleExercise): Response<Boolean> =
        saveExerciseBurnCalories(exercise, exercise.registritationDateUTC)

    /**
     * Removes from Health Connect the active-calories records that [saveExerciseBurnCalories] wrote
     * for the exercises [exerciseIds] (their unique ids are the records' client ids), for
     * DeleteExerciseLambda; false when writing is not permitted.
     */
    suspend fun deleteExercises(exerciseIds: ArrayList<String>): Response<Boolean> = try {
        val client = writer(ActiveCaloriesBurnedRecord::class)
        if (client == null || exerciseIds.isEmpty()) {
            Response.Success(false)
        } else {
            client.deleteRecords(ActiveCaloriesBurnedRecord::class, emptyList(), exerciseIds)
            Response.Success(true)
        }
    } catch (e: Exception) {
        Response.Error(e)
    }

    private fun zoneOffsetAt(time: Instant) = ZoneId.systemDefault().rules.getOffset(time)

    companion object {
        /** The source of the weights read from Health Connect. */
        const val HEALTH_CONNECT_SOURCE = "healthConnect"

        /** The fat percentage type of a body measure from Health Connect. */
        const val HEALTH_CONNECT_FAT_TYPE = 2

        /** What the app reads and writes in Health Connect. */
        val PERMISSIONS: Set<String> = setOf(
            HealthPermission.getReadPermission(WeightRecord::class),
            HealthPermission.getWritePermission(WeightRecord::class),
            HealthPermission.getWritePermission(BodyFatRecord::class),
            HealthPermission.getWritePermission(ActiveCaloriesBurnedRecord::class),
        )
    }

    /**
     * Guess: whether the app may write the exercises it logs (active calories, as
     * [saveExerciseBurnCalories] writes them); the exercise-permission check of ExerciseRunner.
     * False when Health Connect is not available.
     */
    suspend fun writeExerciseSession(): Response<Boolean> = try {
        Response.Success(writer(ActiveCaloriesBurnedRecord::class) != null)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Guess: whether the app may write the weights it logs (as [insertWeights] writes them); the
     * write check of ConfirmRunner, beside [writeExerciseSession]. False when Health Connect is not available.
     */
    suspend fun writeConfirmation(): Response<Boolean> = try {
        Response.Success(writer(WeightRecord::class) != null)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Guess: the sync step of SyncRunner (after [checkPermissions]): records now as the last Health
     * Connect synchronization ([markSynced]) and answers true once it is written.
     */
    suspend fun writeSync(): Response<Boolean> = try {
        markSynced()
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }
}
