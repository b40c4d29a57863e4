package app.sync3

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerFoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordsRealTime
import dispatchers.DispatcherProvider
import local.DailyRecordLocalSource
import local.ItemsLocalSource
import local.MealsLocalSource
import app.migrations.AppPreferences
import users.UserDataSource
import java.util.Date
import java.util.HashMap

/**
 * Sync logic for one daily record between the local database and the remote collection. The
 * constructor parameter named ioDispatcher is a UserDataSource; it is used only to read the
 * current user.
 */
class DailyRecordSync(
    val mealsServices: MealsServices,
    val dailyPlanItemServices: DailyPlanItemServices,
    val ioDispatcher: UserDataSource,
    val mealsLocalSource: MealsLocalSource,
    val itemsLocalSource: ItemsLocalSource,
    val dailyRecordLocalSource: DailyRecordLocalSource,
    val preferences: AppPreferences,
    val context: Context,
    val dispatcherProvider: DispatcherProvider
) : DailyRecordSyncRepository {

    /**
     * Pushes a partial field update for a daily record and then stamps the local row as modified.
     * Any exception, including a missing current user, is returned as Response.Error rather than
     * thrown.
     */
    suspend fun updateDailyRecordField(
        documentID: String?,
        data: HashMap<String, Any?>,
        dailyRecord: DailyRecord
    ): Response<Boolean> {
        try {
            // In cooking mode nothing is sent and the local row is not marked modified, yet the
            // caller still gets success.
            if (preferences.isCookingMode()) return Response.Success(true)
            val user = ioDispatcher.currentUser()!!
            // The remote write happens only for premium users with the feature flag on. The local
            // modified stamp below runs either way, so non-premium edits are still tracked
            // locally.
            if (user.isPremium() && preferences.isFirebasadoActivated()) {
                // An explicit documentID wins; the record derives its own document id only when
                // none is passed.
                val DocumentID = documentID ?: dailyRecord.fetchDailyRecordDocument()
                dailyPlanItemServices.updateDailyRecordFieldFirebaseCollection(
                    DocumentID,
                    user.id,
                    data
                )
            }
            // Runs after the remote call, so if that call throws, the record is not marked
            // modified.
            dailyRecordLocalSource.markModified(Date(), listOf(dailyRecord.dailyRecordID))

            return Response.Success(true)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }


    // Matches the local meals against the fetched ones by meal type and sorts
    // their items into lists to insert, fetched and not fetched.
    fun buildDailyRecordsRealTime(
        dailyRecordsWithRelationsLocal: DailyRecordsWithRelations,
        dailyRecordsWithRelations: DailyRecordsWithRelations
    ): Response<DailyRecordsRealTime> {
        try {
            // Meal type ids that found a remote match. Remote meals whose type is not in this list
            // are treated as new after the loop.
            val validatedMealTypeIDs = mutableListOf<Int>()
            val mealsTmp = mutableListOf<Any>()
            val listMealToInsert = mutableListOf<Any>()
            val listMealNotFetch = mutableListOf<Any>()

            val listFoodToInsert = mutableListOf<FoodModel>()
            val listFoodFetch = mutableListOf<FoodModel>()
            val listFoodNotFetch = mutableListOf<FoodModel>()

            val listPlannerFoodToInsert = mutableListOf<PlannerFoodModel>()
            val listPlannerFoodFetch = mutableListOf<PlannerFoodModel>()
            val listPlannerFoodNotFetch = mutableListOf<PlannerFoodModel>()

            val listRecipeToInsert = mutableListOf<RecipeModel>()
            val listRecipeFetch = mutableListOf<RecipeModel>()
            val listRecipeNotFetch = mutableListOf<RecipeModel>()

            val listQuickItemToInsert = mutableListOf<QuickItemModel>()
            val listQuickItemFetch = mutableListOf<QuickItemModel>()
            val listQuickItemNotFetch = mutableListOf<QuickItemModel>()

            // Meals are paired by meal type id, not by mealID. If several remote meals share a
            // type, find returns only the first, and the rest never match.
            dailyRecordsWithRelationsLocal.meals.forEach { mealLocal ->
                val mealNetwork = dailyRecordsWithRelations.meals.find {
                    it.meal.mealTypeModel.id == mealLocal.meal.mealTypeModel.id
                }
                if (mealNetwork != null) {
                    validatedMealTypeIDs.add(mealNetwork.meal.mealTypeModel.id)
                    listMealToInsert.add(mealNetwork.meal)

                    // With no local foods there is nothing to reconcile, so every remote food is
                    // queued for insert.
                    if (mealLocal.foods.isEmpty()) {
                        listFoodToInsert.addAll(mealNetwork.foods)
                    } else {
                        mealLocal.foods.forEach { foodLocal ->
                            val food = mealNetwork.foods.find { it.uniqueID == foodLocal.uniqueID }
                            if (food != null) {
                                // The remote version replaces the local one for items present on
                                // both sides, matched by uniqueID.
                                listFoodFetch.add(food.toFood().toFoodModel())
                            } else {
                                // A local item missing remotely is kept in the not-fetched list
                                // and reported to analytics. Quick items below are collected but
                                // never reported.
                                listFoodNotFetch.add(foodLocal)
                                FirebaseAnalytics.getInstance(context).b(
                                    Bundle().apply {
                                        putString(
                                            "meal",
                                            mealLocal.meal.mealTypeModel.id.toString()
                                        )
                                        putString("meal_id", mealLocal.meal.mealID)
                                        putString("uniqueId", foodLocal.uniqueID)
                                    }, "ERROR_firebasado_remove_food"
                                )
                            }

                        }
                        // Remote items not already matched are new, so they go to insert.
                        // listFoodFetch accumulates across meals, so an id matched in an earlier
                        // meal also suppresses the insert here.
                        listFoodToInsert.addAll(mealNetwork.foods.filter { food ->
                            listFoodFetch.map { it.uniqueID }.contains(food.uniqueID).not()
                        })
                    }
                    if (mealLocal.plannerFoods.isEmpty()) {
                        listPlannerFoodToInsert.addAll(mealNetwork.plannerFoods)
                    } else {
                        mealLocal.plannerFoods.forEach { plannerFoodLocal ->
                            val plannerFood =
                                mealNetwork.plannerFoods.find { it.uniqueID == plannerFoodLocal.uniqueID }
                            if (plannerFood != null) {
                                listPlannerFoodFetch.add(
                                    plannerFood.toPlannerFood().toPlannerFoodModel()
                                )
                            } else {
                                listPlannerFoodNotFetch.add(plannerFoodLocal)
                                FirebaseAnalytics.getInstance(context).b(
                                    Bundle().apply {
                                        putString(
                                            "meal",
                                            mealLocal.meal.mealTypeModel.id.toString()
                                        )
                                        putString("meal_id", mealLocal.meal.mealID)
                                        putString("uniqueId", plannerFoodLocal.uniqueID)
                                    }, "ERROR_firebasado_remove_plannerfood"
                                )
                            }
                        }
                        listPlannerFoodToInsert.addAll(mealNetwork.plannerFoods.filter { plannerFood ->
                            listPlannerFoodFetch.map { it.uniqueID }.contains(plannerFood.uniqueID)
                                .not()
                        })
                    }
                    if (mealLocal.recipes.isEmpty()) {
                        listRecipeToInsert.addAll(mealNetwork.recipes)
                    } else {
                        mealLocal.recipes.forEach { recipeLocal ->
                            val recipe =
                                mealNetwork.recipes.find { it.uniqueID == recipeLocal.uniqueID }
                            if (recipe != null) {
                                listRecipeFetch.add(recipe.toRecipe().toRecipeModel())
                            } else {
                                listRecipeNotFetch.add(recipeLocal)
                                FirebaseAnalytics.getInstance(context).b(
                                    Bundle().apply {
                                        putString(
                                            "meal",
                                            mealLocal.meal.mealTypeModel.id.toString()
                                        )
                                        putString("meal_id", mealLocal.meal.mealID)
                                        putString("uniqueId", recipeLocal.uniqueID)
                                    }, "ERROR_firebasado_remove_recipes"
                                )

                            }
                        }
                        listRecipeToInsert.addAll(mealNetwork.recipes.filter { recipe ->
                            listRecipeFetch.map { it.uniqueID }.contains(recipe.uniqueID).not()
                        })
                    }
                    if (mealLocal.quickItems.isEmpty()) {
                        listQuickItemToInsert.addAll(mealNetwork.quickItems)
                    } else {
                        mealLocal.quickItems.forEach { quickItemLocal ->
                            val quickItem =
                                mealNetwork.quickItems.find { it.uniqueID == quickItemLocal.uniqueID }
                            if (quickItem != null) {
                                listQuickItemFetch.add(quickItem.toQuickItem().toQuickItemModel())
                            } else {
                                listQuickItemNotFetch.add(quickItemLocal)
                            }
                        }
                        listQuickItemToInsert.addAll(mealNetwork.quickItems.filter { quickItem ->
                            listQuickItemFetch.map { it.uniqueID }.contains(quickItem.uniqueID)
                                .not()
                        })
                    }
                } else {
                    // No remote meal of this type exists, so the local meal and all of its items
                    // are marked not fetched.
                    println("ERROR_FIREBASADO_REMOVE_MEAL")
                    FirebaseAnalytics.getInstance(context).b(
                        Bundle().apply {
                            putString("meal", mealLocal.meal.mealTypeModel.id.toString())
                            putString("meal_id", mealLocal.meal.mealID)
                        }, "ERROR_firebasado_remove_meal"
                    )
                    listFoodNotFetch.addAll(mealLocal.foods)
                    listRecipeNotFetch.addAll(mealLocal.recipes)
                    listQuickItemNotFetch.addAll(mealLocal.quickItems)
                    listPlannerFoodNotFetch.addAll(mealLocal.plannerFoods)
                    listMealNotFetch.add(mealLocal.meal)
                }
            }

            // Fetched meals whose type has no local counterpart are inserted with all their items.
            val mealsToInsert = dailyRecordsWithRelations.meals.filter { MealsRelations ->
                validatedMealTypeIDs.contains(MealsRelations.meal.mealTypeModel.id)
                    .not()
            }
            // New meals go to mealsTmp, while matched remote meals went to listMealToInsert. The
            // two lists reach the result separately.
            mealsTmp.addAll(mealsToInsert.map { it.meal })
            listFoodToInsert.addAll(mealsToInsert.flatMap { it.foods })

            listRecipeToInsert.addAll(mealsToInsert.flatMap { it.recipes })

            listQuickItemToInsert.addAll(mealsToInsert.flatMap { it.quickItems })

            listPlannerFoodToInsert.addAll(mealsToInsert.flatMap { it.plannerFoods })

            Log.d("Firebasado", "listFoodToInsert ${listFoodToInsert.size}")

            return Response.Success(
                DailyRecordsRealTime(
                    null,
                    dailyRecordsWithRelations.dailyRecordModel,
                    listFoodToInsert,
                    listFoodFetch,
                    listFoodNotFetch.filterNot { listFoodToInsert.any { otherFood -> otherFood.uniqueID == it.uniqueID } },
                    listRecipeToInsert,
                    listRecipeFetch,
                    listRecipeNotFetch.filterNot { listRecipeToInsert.any { otherFood -> otherFood.uniqueID == it.uniqueID } },
                    listPlannerFoodToInsert,
                    listPlannerFoodFetch,
                    listPlannerFoodNotFetch.filterNot { listPlannerFoodToInsert.any { otherFood -> otherFood.uniqueID == it.uniqueID } },
                    listQuickItemToInsert,
                    listQuickItemFetch,
                    listQuickItemNotFetch.filterNot { listQuickItemToInsert.any { otherFood -> otherFood.uniqueID == it.uniqueID } },
                    mealsTmp,
                    listMealToInsert,
                    listMealNotFetch,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList()
                )
            )
        } catch (e: Exception) {
            // Any failure during matching is logged to analytics with the remote record id and
            // returned as Response.Error. Partial lists are discarded.
            FirebaseAnalytics.getInstance(context).b(
                Bundle().apply {
                    putString(
                        "dailyrecordId",
                        dailyRecordsWithRelations.dailyRecordModel.dailyRecordID
                    )
                }
                , "ERROR_validateMealsFetched"
            )
            Log.e("Firebasado", " dailyRecordLocal -> ${dailyRecordsWithRelationsLocal.dailyRecordModel.registrationDate}", e)
            return Response.Error(e)
        }

    }


}
