/*
 * Producer body that loads the current user and their ObvaBex group, emits an empty result at
 * progress 0, then fills the generator's shared foods. It uses either the user's own daily records
 * or, when the member syncs the shopping list, the merged records of all syncing members. It then
 * formats food names and emits the grouped foods at progress 100. All state lives on the generator
 * (user, foods, userDailyRecords, foodNameTranslator), so user must be assigned before any later
 * step reads it.
 */
package app.shoppinglist

import app.notifications4.RecipeNameFormatter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShoppingList
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListGenerateResponse
import kotlinx.coroutines.channels.ProducerScope

/**
 * Flow body that builds the shopping list: sends an empty result first, then the generated foods.
 */
class ShoppingListSyncLambda(private val outer: ShoppingListGenerator) : suspend (ProducerScope<Response<ShoppingListGenerateResponse>>) -> Unit {
    override suspend operator fun invoke(producer: ProducerScope<Response<ShoppingListGenerateResponse>>) {
        // The !! throws if no current user is returned, which ends the flow before anything is
        // sent.
        outer.user = outer.userRepository.fetchCurrentUser()!!
        outer.userRepository.logCall("shoppingListCall")
        // Built from the user's country and database language and used at the end to fill each
        // food's tropicalizedName.
        outer.foodNameTranslator = RecipeNameFormatter(
            outer.appContext,
            outer.user.country,
            outer.user.databaseLanguage,
        )

        val obvaBex: ObvaBex? = outer.obvaBexRepository.fetchObvaBex()
        var currentMember: ObvaBexMember? = null
        // currentMember stays null when the user has no ObvaBex ID or none is stored, which
        // selects the non-shared branch below.
        if (outer.user.obvaBexID.isNotEmpty()) {
            if (obvaBex != null) {
                currentMember = obvaBex.fetchCurrentMember(outer.user.userID)
            }
        }

        // trySend does not suspend, so collectors get this empty result (progress 0, no foods, not
        // ready) before any loading starts.
        producer.trySend(
            Response.Success(
                ShoppingListGenerateResponse(
                    0,
                    LinkedHashMap(),
                    false,
                ),
            ),
        )

        // Shared path only if the group exists, the member was found and that member syncs the
        // shopping list.
        if (obvaBex == null || currentMember == null || !currentMember.syncShoppingList) {
            outer.loadDailyRecords(producer, null)
        } else {
            // The group's meal selection replaces the user's, proportions are recomputed from
            // defaults, and the user is saved, so the list follows the group's plan.
            outer.user.diet.selectedMealTypes = arrayListOf<Int>().apply {
                addAll(
                    obvaBex.selectedMeals,
                )
            }
            outer.user.diet.mealProportions = arrayListOf<MealProportions>().apply {
                addAll(
                    MealProportions.fetchArrayMealPropotionsByDefaultValues(
                        outer.user.diet.selectedMealTypes,
                        outer.user,
                        outer.appContext,
                        false,
                    ),
                )
            }
            outer.userRepository.updateUser(
                outer.user,
                "GenerateShoppingListBetweenTwoDatesUseCase.fetchOnlyFoods_2",
            )

            // Members sharing the shopping list, plus the current user
            val members = outer.obvaBexRepository.fetchObvaBexMembers(outer.user.obvaBexID).filter { member ->
                member.syncShoppingList || member.userID == outer.user.userID
            }
            // Cleared so records and foods left from an earlier run are not merged into this one.
            outer.userDailyRecords.clear()
            outer.foods.clear()

            for (member in members) {
                // An Error for one member is printed and that member skipped; the remaining
                // members are still loaded.
                when (val dailyRecords =
                    outer.dailyRecordRepository.fetchDailyRecordsInRange(
                        member.userID,
                        outer.startDate,
                        outer.endDate,
                    )) {
                    is Response.Success -> {
                        val records = outer.buildRecordsForMember(dailyRecords.data, member)
                        outer.userDailyRecords.addAll(records)
                    }

                    is Response.Error -> {
                        dailyRecords.failure.printStackTrace()
                    }
                }
            }

            outer.buildMealsForRecords(producer, null)
        }

        // With a null formatter, ?. sets tropicalizedName to null.
        for (food in outer.foods) {
            food.tropicalizedName = outer.foodNameTranslator?.format(food.name, false)
        }

        val shoppingListFoods =
            ShoppingList.fetchShoppingListFoods(outer.foods, outer.user, outer.appContext)
        // A new LinkedHashMap copies the grouped foods; the ready flag comes from the generator.
        producer.trySend(
            Response.Success(
                ShoppingListGenerateResponse(
                    100,
                    LinkedHashMap(shoppingListFoods),
                    outer.shoppingListReady,
                ),
            ),
        )
    }
}
