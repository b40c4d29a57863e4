package constrain

/**
 * The remembered constrain block placing a view against one other reference, picked by kind
 * (FoodRecipeContentLambda: 13/17 the background box above the button, 14/18 the arrow under
 * it): the compiled class [app.compose.actions.ScrollSnapAction] holds these same kinds with the
 * same (reference, kind) shape.
 */
typealias RefConstrainLambda = app.compose.actions.ScrollSnapAction
