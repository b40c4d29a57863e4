package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * What the meal planner's server call answers (PlannerCallLambda, PlannerFallbackLambda): the daily
 * records it built, as MealPlanBuilder reads that answer (a Response of a list of DailyRecord).
 */
typealias PlannerResponse = List<DailyRecord>
