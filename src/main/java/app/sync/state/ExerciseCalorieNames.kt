package app.sync.state

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise

/**
 * [Exercise.getBurnedCaloriesWithoutOverrideCaloriesInSelectedMetric] read as a property, as the
 * synced-exercise sheet (ExerciseScreenKt) compares the typed calories with it: the burned
 * calories without the user's override, in kcal or kJ as the user prefers.
 */
val Exercise.burnedCaloriesWithoutOverrideCaloriesInSelectedMetric: Double
    get() = getBurnedCaloriesWithoutOverrideCaloriesInSelectedMetric()
