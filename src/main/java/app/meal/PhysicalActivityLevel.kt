package app.meal

import androidx.annotation.StringRes
import com.dalrivo.technologies.Draleto.R

/**
 * The user's daily physical activity outside logged exercise. [level] (also [value]) is the code
 * kept in ExercisePreferences.phyisicalActivityLevel; the companion's [none] ... [extreme] are the
 * same codes as DefaultExercise reads them. [labelResId] (also [stringResId]) names it.
 */
enum class PhysicalActivityLevel(val level: Int, @StringRes val labelResId: Int) {
    SENDENTARY(0, R.string.fixed_and_desk_jobs),
    LIGHT(1, R.string.physical_activity_light),
    MODERATED(2, R.string.physical_activity_moderate),
    HIGH(3, R.string.physical_activity_high),
    ATHLETE(4, R.string.physical_activity_athlete),
    /** The activity comes from Health Connect, so no default amount is added. */
    HEALTHCONNECT(5, R.string.physical_activity_health_connect),
    /** Not chosen yet. */
    UNKNOWN(-1, R.string.fixed_and_desk_jobs);

    val value: Int
        get() = level

    fun value(): Int = level

    @get:StringRes
    val stringResId: Int
        get() = labelResId

    companion object {
        const val none = 0
        const val light = 1
        const val medium = 2
        const val high = 3
        const val extreme = 4

        /** The level stored under [level], or null for a code no level has. */
        fun fromLevel(level: Int): PhysicalActivityLevel? = entries.firstOrNull { it.level == level }
    }
}
