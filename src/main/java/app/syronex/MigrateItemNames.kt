package app.syronex

import app.usecase.FoodNutrientsMigrationUseCase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

/**
 * [FoodNutrientsMigrationUseCase.migrateItem] under the argument names RepetitiveItemInserter
 * passes: the favourite flag is [isFavoriteRecipeMigration], the loading indicator is shown when
 * [shouldShowAlertDialog] (the inserter hides it once every item is migrated) and
 * [onItemMigrated] is the callback run when a migration is about to happen. The remote-config and
 * search flags have no counterpart in the use case and are not read; the daily record refresh
 * keeps its default.
 */
internal suspend fun FoodNutrientsMigrationUseCase.migrateItem(
    item: MealItem,
    isMigrationFromRemoteConfig: Boolean,
    isFavoriteRecipeMigration: Boolean,
    shouldShowAlertDialog: Boolean,
    isOneItemFromSearch: Boolean?,
    onItemMigrated: () -> Unit,
): Response<MealItem> = migrateItem(
    item,
    favorite = isFavoriteRecipeMigration,
    showLoadingManager = shouldShowAlertDialog,
    onMigratingFood = onItemMigrated,
)
