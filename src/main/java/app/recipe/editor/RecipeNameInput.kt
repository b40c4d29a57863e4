package app.recipe.editor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

/**
 * The recipe editor's parts in the compiled form that BannerHost calls them (kind 24): the composer
 * and its changed bits come last.
 */
object RecipeScreens {
    /**
     * The recipe's name field: shows [name], reports each edit to [onNameChange] and the text to
     * [onDone] on the keyboard's done action. Guess: a one-line outlined field across the width.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun RecipeNameInput(name: String, onNameChange: (String) -> Unit, onDone: (String) -> Unit, composer: Composer, changed: Int) =
        (@Composable {
            OutlinedTextField(
                value = name,
                onValueChange = onNameChange,
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onDone(name) }),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            )
        } as (Composer, Int) -> Unit)(composer, 0)
}
