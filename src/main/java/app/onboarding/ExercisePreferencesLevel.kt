package app.onboarding

import app.meal.PhysicalActivityLevel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ExercisePreferences

/**
 * The stored default activity level ([ExercisePreferences.phyisicalActivityLevel], the level of a
 * [PhysicalActivityLevel]) as the enum; null while none is chosen (UNKNOWN, -1) or for a level the
 * enum does not know, so callers fall back to their own default.
 */
val ExercisePreferences.defaultExerciseEnum: PhysicalActivityLevel?
    get() = PhysicalActivityLevel.entries.firstOrNull {
        it != PhysicalActivityLevel.UNKNOWN && it.level == phyisicalActivityLevel
    }
