package app.progress.usecase

import javax.inject.Inject

/**
 * The use case that fetches the user's diet plan, as ProfileSettingsViewModel takes it. Guess: no
 * caller calls a member on it yet, so it holds none.
 */
class FetchDietPlanUseCase @Inject constructor()
