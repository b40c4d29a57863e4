package app.ui.callbacks3

import com.dalrivo.technologies.Draleto.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stored physical-activity code behind the exercise level that the calorie target counts. */
class ActivityLevelMapperTest {

    @Test
    fun storedCodesMapToTheirExerciseLevelAndUnknownCodesToNone() {
        val expected = mapOf(
            1 to HealthConnectOption.DONT_EXERCISE,
            2 to HealthConnectOption.DAYS_1_2,
            3 to HealthConnectOption.DAYS_3_4,
            4 to HealthConnectOption.DAYS_5_6,
            5 to HealthConnectOption.DAILY,
            -1 to HealthConnectOption.DONT_USE_EXERCISE_LEVEL,
            6 to HealthConnectOption.DONT_USE_EXERCISE_LEVEL,
            R.drawable.health_connect_icon to HealthConnectOption.HEALTH_CONNECT,
        )
        for ((code, option) in expected) {
            assertEquals("code $code", option, ActivityLevelMapper.exerciseOptionFromCode(code))
        }
    }
}
