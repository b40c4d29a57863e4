package screens

/**
 * The recipe editor's create-recipe screen, as DatabaseViewModel.currentScreen holds it
 * (ViewModelActionLambda action 1 switches to it). Guess: a plain marker, since callers read no member.
 */
object CreateRecipeScreen
