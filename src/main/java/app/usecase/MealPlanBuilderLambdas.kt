package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerParams
import kotlin.jvm.internal.Ref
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

/**
 * The repeated meals that [record] already carries (its meals with repetitiveMeals set, as
 * buildDailyMeals logs them), or an empty list: what the planner calls are sent to keep.
 */
private fun fetchedRepetitiveMealsOf(record: DailyRecord): Ref.ObjectRef<List<FenroMex?>> =
    Ref.ObjectRef<List<FenroMex?>>().apply {
        element = record.mealProgress.meals.filter { it.repetitiveMeals != null }.map { it.repetitiveMeals }
    }

/**
 * The primary planner call of buildDailyMeals (PlannerCallLambda) for [record], with [fakeRequest]
 * as its last flag. Guess: [dailyRecords] (the batch the planner fills) reaches the planner through
 * [params], which counts them, so the call does not pass it on.
 */
internal suspend fun MealPlanBuilder.plannerCallLambda(
    params: PlannerParams,
    record: DailyRecord,
    dailyRecords: List<DailyRecord>,
    fakeRequest: Boolean,
): Response<PlannerResponse>? =
    PlannerCallLambda(this, params, record, fetchedRepetitiveMealsOf(record), fakeRequest).invoke()

/** The same call once the primary one has timed out (PlannerFallbackLambda); see [plannerCallLambda]. */
internal suspend fun MealPlanBuilder.plannerFallbackLambda(
    params: PlannerParams,
    record: DailyRecord,
    dailyRecords: List<DailyRecord>,
    fakeRequest: Boolean,
): Response<PlannerResponse>? =
    PlannerFallbackLambda(this, params, record, fetchedRepetitiveMealsOf(record), fakeRequest).invoke()
