package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.coroutineScope

/*
 * The call forms MealPlanBuilder's background launches use for its job classes in this package:
 * each runs the class of the same name, built with this builder and the call's arguments.
 */

/** Sends the user's planner food selection to the remote user update (PlannerFoodsSyncLambda). */
internal suspend fun MealPlanBuilder.plannerFoodsSyncLambda(user: User) =
    PlannerFoodsSyncLambda(this, user).invoke()

/** Sends the planner-on flag for [user] to the remote user update (PlannerSyncLambda). */
internal suspend fun MealPlanBuilder.plannerSyncLambda(user: User) =
    PlannerSyncLambda(this, user).invoke()

/** Runs the planner under the "plannerCallV3" call name (PlannerV3CallLambda). */
internal suspend fun MealPlanBuilder.plannerV3CallLambda() =
    PlannerV3CallLambda(this).invoke()

/** Builds the meals of [record]'s own date (BuildCurrentDateMealsLambda). */
internal suspend fun MealPlanBuilder.buildCurrentDateMealsLambda(record: DailyRecord) =
    BuildCurrentDateMealsLambda(this, record).invoke()

/** Reports that the planner returned too few recipes: the block that syncLambda(owner) returns. */
internal suspend fun MealPlanBuilder.syncLambda() =
    coroutineScope { syncLambda(this@syncLambda).invoke(this) }
