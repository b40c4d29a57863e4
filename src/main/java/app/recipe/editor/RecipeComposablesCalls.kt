package app.recipe.editor

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * The recipe editor's composables (RecipeComposables.kt) in the compiled form that the lambda
 * holders call them in: the arguments, then the composer and the changed flags. Each call runs the
 * source form inside a composable lambda handed the caller's composer; the flags go with it.
 */
object RecipeComposables {

    /** CallbackDispatcher kind 27: the recipe's energy and macros row. */
    @JvmStatic
    fun nutritionSummary(state: CreateRecipeUiState, composer: Composer?, changed: Int) {
        (@Composable { app.recipe.editor.nutritionSummary(state) } as (Composer, Int) -> Unit)(composer!!, changed)
    }

    /** ComposeActionLambda2 kind 9: the photo picker with its delete option. */
    @JvmStatic
    fun photoSection(
        modifier: Modifier?,
        showPhotoOptions: Boolean,
        photoUri: Uri?,
        onPhotoSelected: (Any?) -> Unit,
        onDeletePhoto: () -> Unit,
        composer: Composer?,
        changed: Int
    ) {
        (@Composable {
            app.recipe.editor.photoSection(modifier ?: Modifier, showPhotoOptions, photoUri, onPhotoSelected, onDeletePhoto)
        } as (Composer, Int) -> Unit)(composer!!, changed)
    }

    /** RenderLambda kind 1: the rounded card that holds [content]; [defaults] is the default mask. */
    @JvmStatic
    fun addButton(
        modifier: Modifier,
        heightDp: Float,
        onClick: (() -> Unit)?,
        content: Function2<Composer, Int, Any?>,
        composer: Composer?,
        changed: Int,
        defaults: Int
    ) {
        // Bit 2 of the default mask: the height was left out, so the declared default applies.
        (@Composable {
            if (defaults and 2 != 0) {
                app.recipe.editor.addButton(modifier, onClick = onClick) { content(currentComposer, 0) }
            } else {
                app.recipe.editor.addButton(modifier, heightDp, onClick) { content(currentComposer, 0) }
            }
        } as (Composer, Int) -> Unit)(composer!!, changed)
    }
}
