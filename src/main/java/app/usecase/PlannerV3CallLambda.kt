/*
 * Runs the builder's repetitive-meals planner call, tagged "plannerCallV3".
 */
package app.usecase

class PlannerV3CallLambda(private val mealPlanBuilder: MealPlanBuilder) {
    
    suspend operator fun invoke() {
        mealPlanBuilder.attachRepetitiveMeals.invokePlanner("plannerCallV3")
    }
}
