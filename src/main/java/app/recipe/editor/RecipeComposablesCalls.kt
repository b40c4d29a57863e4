package app.recipe.editor

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.text.TextStyle
import theme.inputText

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

    /**
     * FragmentCollector kind 9: a number field with its minus and plus steps ([quantityStepper]).
     * [defaults] bits 5 to 7 leave [unit], [minValue] and [maxValue] to their declared defaults.
     */
    @JvmStatic
    fun RecipeNumberField(
        label: String,
        value: String,
        defaultValue: Int,
        onValueChange: (Any?, Any?) -> Unit,
        step: Int,
        unit: String?,
        minValue: Int,
        maxValue: Int,
        composer: Composer?,
        changed: Int,
        defaults: Int
    ) {
        (@Composable {
            quantityStepper(
                label, value, defaultValue, { text: String, done: Boolean -> onValueChange(text, done) }, step,
                if (defaults and 32 != 0) "" else unit ?: "",
                if (defaults and 64 != 0) 1 else minValue,
                if (defaults and 128 != 0) 999 else maxValue
            )
        } as (Composer, Int) -> Unit)(composer!!, changed)
    }

    /**
     * FragmentCollector kind 9: the recipe name field ([labeledTextField]). [defaults] bits 4 to 10
     * leave the focus callback, keyboard, style, alignment, numeric flag and suffix to their declared
     * defaults; the one caller leaves them all out, so [imeAction] and [textAlign] (passed as their
     * raw values) are not read.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun RecipeTextField(
        modifier: Modifier,
        label: String,
        value: String,
        onValueChange: (Any?) -> Unit,
        onFocusChange: ((Boolean) -> Unit)?,
        imeAction: Int,
        keyboardActions: KeyboardActions?,
        textStyle: TextStyle?,
        textAlign: Int,
        isNumeric: Boolean,
        suffix: String?,
        maxLines: Int,
        dimmed: Boolean,
        enabled: Boolean,
        composer: Composer?,
        changed: Int,
        changed1: Int,
        defaults: Int
    ) {
        (@Composable {
            labeledTextField(
                modifier = modifier,
                label = label,
                value = value,
                onValueChange = { text: String -> onValueChange(text) },
                onFocusChange = if (defaults and 16 != 0) ({}) else onFocusChange ?: {},
                keyboardActions = if (defaults and 64 != 0) KeyboardActions.Default else keyboardActions ?: KeyboardActions.Default,
                textStyle = if (defaults and 128 != 0 || textStyle == null) TextStyle.inputText else textStyle,
                isNumeric = if (defaults and 512 != 0) false else isNumeric,
                suffix = if (defaults and 1024 != 0) "" else suffix ?: "",
                maxLines = maxLines,
                dimmed = dimmed,
                enabled = enabled
            )
        } as (Composer, Int) -> Unit)(composer!!, changed)
    }
}
