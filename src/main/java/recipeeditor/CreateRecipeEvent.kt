package recipeeditor

import app.recipe.editor.RecipeSizeEvent

/** The recipe creator's events under the names its user section (PermissionComposables.UserSection) sends them by. */
object CreateRecipeEvent {
    /**
     * Closing the edit-weight sheet: the cooked-size section's [RecipeSizeEvent.Dismiss], which the
     * editor's handler (app.swipe.SwitchLambda) answers by resetting the edit-weight state.
     */
    val HideEditWeightSheet: RecipeSizeEvent get() = RecipeSizeEvent.Dismiss
}
