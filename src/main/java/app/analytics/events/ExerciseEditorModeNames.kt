package app.analytics.events

/**
 * The editor modes under the names PlanActivitySaver checks them by. Guess: adding an exercise
 * picked from the search, the one mode that offers the weekly repeat, is the save that logs
 * planActivitySaved.
 */
typealias BannerHelper = ExerciseFlow

/**
 * Guess: a read-only (repeated) exercise is changed through its repetition settings, so its save
 * goes on to them (OpenRepetitiveExercisePreference).
 */
typealias AddFoodToMealFragment = ReadOnlyExerciseFlow

/**
 * Guess: the closed editor (resetSearch sets it with isLoading false), the state in which
 * PlanActivitySaver leaves the loading flag alone.
 */
typealias Callback2 = InitialScreenState
