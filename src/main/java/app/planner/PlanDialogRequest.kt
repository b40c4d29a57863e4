package app.planner

/**
 * The request that the plan's actions (PlanActions kind 2) hand to PlanViewModel.setDialogRequest;
 * it carries nothing but itself.
 */
object PlanDialogRequest
