package editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The recipe text editors of app.recipe.editor (RecipeScreens.kt) in the compiled form that
 * BannerHost kinds 22 and 23 call them: the composer and its changed bits come last.
 */
object EditorFields {
    /** [app.recipe.editor.PlaceholderTextField]: the full-screen editor that reports its text on OK. */
    @JvmStatic
    fun PlaceholderTextField(text: String, onValueChange: (String) -> Unit, onCancel: () -> Unit, composer: Composer, changed: Int) =
        (@Composable { app.recipe.editor.PlaceholderTextField(text, onValueChange, onCancel) } as (Composer, Int) -> Unit)(composer, 0)

    /** [app.recipe.editor.ClipboardCopyField]: the line-numbered editor that reports every edit. */
    @JvmStatic
    fun ClipboardCopyField(modifier: Modifier, initialText: String, onTextChange: (String) -> Unit, composer: Composer, changed: Int) =
        (@Composable { app.recipe.editor.ClipboardCopyField(modifier, initialText, onTextChange) } as (Composer, Int) -> Unit)(composer, 0)
}
