/*
 * Returns the repetitive-exercise preference stored under the given key.
 */
package app.plan.coroutines

suspend fun loadString(
    viewModel: PlanViewModel,
    key: String
) = viewModel.repetitiveExerciseRepository.getRepetitiveExercisePreference(key)
