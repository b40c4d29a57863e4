package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.FastPreferencesModel
import java.io.Serializable
import java.util.Date

/**
 * The user's fasting preferences as the app uses them (stored as FastPreferencesModel): whether
 * fasting is on, the fasting window's start and end, and when it was last switched on. The stored
 * preferences hold one on/off flag; the fasting sync and premium checks call it [isActive] and
 * [fastInProgress].
 */
data class FastPreferences(
    var enabled: Boolean,
    var startTime: Date,
    var endTime: Date,
    var lastEnableDate: Date,
) : Serializable {

    var isActive: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    var fastInProgress: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    /** The on/off flag as the fasting toggle names it. */
    var fastingEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    /** The fasting window's start and end, as the fasting screens and FastUpdateUseCase name them. */
    var startDate: Date
        get() = startTime
        set(value) {
            startTime = value
        }

    var endDate: Date
        get() = endTime
        set(value) {
            endTime = value
        }

    /**
     * When fasting was last switched on, the one date the stored preferences keep besides the
     * window: fasts that started before it don't count, and the window is taken from a later fast.
     */
    val minStartDate: Date get() = lastEnableDate
    val updateDateUTC: Date get() = lastEnableDate

    fun toPreferencesModel(): FastPreferencesModel =
        FastPreferencesModel(enabled, startTime, endTime, lastEnableDate)

    companion object {
        /** The dummy user's fasting preferences (Preferences.dummy): FastPreferencesModel's default, new each time. */
        val dummyFastPreferences: FastPreferences
            get() = FastPreferencesModel.fetchFastPrefencesModelDefault().toFastPreferences()
    }
}
