package app.onboarding.weight

import app.migrations.Converters
import com.dalrivo.technologies.Draleto.refactor.data.local.models.exercises.RepetitiveExercisePreferenceWeekDayModel
import com.google.gson.reflect.TypeToken

/**
 * The weekDays column of RepetitiveExercisePreferenceModel, which the insert and update binders
 * write as gson.toJson(weekDays): read back as the list of week-day models; null or empty reads
 * as an empty list.
 */
internal fun Converters.toWeekDayList(value: String?): List<RepetitiveExercisePreferenceWeekDayModel> =
    if (value.isNullOrEmpty()) {
        emptyList()
    } else {
        gson.fromJson<List<RepetitiveExercisePreferenceWeekDayModel>>(
            value,
            object : TypeToken<List<RepetitiveExercisePreferenceWeekDayModel>>() {}.type,
        ) ?: emptyList()
    }
