package app.permission

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.BodyFatRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HydrationRecord
import androidx.health.connect.client.records.NutritionRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import kotlin.reflect.KClass

/**
 * The Health Connect permission sets the app asks for: one per synced setting of the Health
 * Connect screen (exercise and lifestyle, body measures, sleep, nutrition, water, weight), the
 * ones the steps and sleep widgets check, and their union for the connection itself.
 */
object FilterSets {

    private fun read(type: KClass<out Record>) = HealthPermission.getReadPermission(type)

    private fun readWrite(type: KClass<out Record>) =
        setOf(HealthPermission.getReadPermission(type), HealthPermission.getWritePermission(type))

    /** Exercise and lifestyle sync: sessions, steps and burned energy are read, burned energy written. */
    val refreshPermissions: Set<String> = setOf(
        read(ExerciseSessionRecord::class),
        read(StepsRecord::class),
        read(TotalCaloriesBurnedRecord::class),
    ) + readWrite(ActiveCaloriesBurnedRecord::class)

    /** What the steps widget reads. */
    val stepsPermissions: Set<String> = setOf(read(StepsRecord::class))

    /** What the sleep widget reads. */
    val sleepPermissions: Set<String> = setOf(read(SleepSessionRecord::class))

    /** The sleep setting. */
    val firstSettingPermissions: Set<String> = sleepPermissions

    /** The water setting. */
    val thirdSettingPermissions: Set<String> = readWrite(HydrationRecord::class)

    /** The weight setting. */
    val fourthSettingPermissions: Set<String> = readWrite(WeightRecord::class)

    /** Asked when a body measure with a fat percentage is saved. */
    val fatPermissions: Set<String> = readWrite(BodyFatRecord::class)

    /** The body measures (weight and fat) settings. */
    val syncPermissions: Set<String> = fourthSettingPermissions + fatPermissions

    /** The nutrition setting. */
    val startPermissions: Set<String> = readWrite(NutritionRecord::class)

    /** Every permission above: what connecting Health Connect asks for. */
    val ALL: Set<String> = refreshPermissions + stepsPermissions + sleepPermissions +
        thirdSettingPermissions + syncPermissions + startPermissions

    /** The connection's request (the same as [ALL]). */
    val permissions: Set<String> = ALL

    /** The Health Connect switch's request (the same as [ALL]). */
    val healthConnectPermissions: Set<String> = ALL
}
