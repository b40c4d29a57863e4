package app.permission

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.BodyFatRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HydrationRecord
import androidx.health.connect.client.records.NutritionRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord

/**
 * The Health Connect permission sets that each sync setting asks for before it is turned on
 * (HealthConnectSettingsManager's toggles), and their union for the general connection.
 */
object FilterSets {
    /** Exercise and lifestyle sync: sessions, steps and burned energy are read. */
    val refreshPermissions: Set<String> = setOf(
        HealthPermission.getReadPermission(ExerciseSessionRecord::class),
        HealthPermission.getReadPermission(StepsRecord::class),
        HealthPermission.getReadPermission(ActiveCaloriesBurnedRecord::class),
        HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class),
        HealthPermission.getWritePermission(ActiveCaloriesBurnedRecord::class),
    )

    /** The steps widget reads steps only. */
    val stepsPermissions: Set<String> = setOf(HealthPermission.getReadPermission(StepsRecord::class))

    /** Body fat percentage is read and written. */
    val fatPermissions: Set<String> = setOf(
        HealthPermission.getReadPermission(BodyFatRecord::class),
        HealthPermission.getWritePermission(BodyFatRecord::class),
    )

    /** The fat and body-measures settings. */
    val syncPermissions: Set<String> = fatPermissions

    /** The sleep setting (and the sleep widget) read sleep sessions. */
    val sleepPermissions: Set<String> = setOf(HealthPermission.getReadPermission(SleepSessionRecord::class))
    val firstSettingPermissions: Set<String> = sleepPermissions

    /** The nutrition setting writes the diary's meals. */
    val startPermissions: Set<String> = setOf(
        HealthPermission.getReadPermission(NutritionRecord::class),
        HealthPermission.getWritePermission(NutritionRecord::class),
    )

    /** The water setting. */
    val thirdSettingPermissions: Set<String> = setOf(
        HealthPermission.getReadPermission(HydrationRecord::class),
        HealthPermission.getWritePermission(HydrationRecord::class),
    )

    /** The weight setting. */
    val fourthSettingPermissions: Set<String> = setOf(
        HealthPermission.getReadPermission(WeightRecord::class),
        HealthPermission.getWritePermission(WeightRecord::class),
    )

    /** Every set above: what connecting Health Connect asks for. */
    val ALL: Set<String> = refreshPermissions + fatPermissions + sleepPermissions + startPermissions +
        thirdSettingPermissions + fourthSettingPermissions
    val permissions: Set<String> = ALL
    val healthConnectPermissions: Set<String> = ALL
}
