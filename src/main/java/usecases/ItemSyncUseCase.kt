package usecases

import javax.inject.Inject

/**
 * The meal-item sync that the graph hands to InsertMealItemInMealUseCase, which calls none of its
 * members.
 */
class ItemSyncUseCase @Inject constructor()
