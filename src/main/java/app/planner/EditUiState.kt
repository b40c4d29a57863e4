package app.planner

/**
 * The edit-plan screen's state that PlanEditLambda hands to EditPlanContent.
 * Guess: nothing in the tree reads a field of it, so it declares none yet.
 */
class EditUiState
