package app.recipe.editor

/**
 * The click action of the recipe form's title row (RecipeFormLambda, [kind] 1). Guess: that row shows
 * no start icon (ButtonIcon.EMPTY), so there is nothing to tap and the action does nothing, as the
 * row's default onClick does.
 */
class AlertAction(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
