package app.usecase

import javax.inject.Inject

/**
 * The meal plan builder's meal-plan sync (SwitchingProvider2 case 26, position 32; also built in
 * case 42). CalendarViewModel receives it but calls no member of it.
 */
class SyncMealPlanUseCase @Inject constructor()
