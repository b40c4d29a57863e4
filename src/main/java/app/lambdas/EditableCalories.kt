package app.lambdas

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.math.roundToInt

/**
 * The editable calories field (UserUpdateLambda kind 2), in the compiled call form its restart
 * block uses (composer and change word last), composed afresh.
 * Guess: a number field that starts at the rounded [calories] and hands every edit to
 * [onCaloriesUpdated]; user, isDefault and composeParams are taken and not used.
 */
@Suppress("UNUSED_PARAMETER")
fun EditableCalories(
    user: User,
    isDefault: Boolean,
    calories: Double,
    composeParams: ComposeParams,
    onCaloriesUpdated: (String) -> Unit,
    composer: Composer,
    changed: Int
) = (@Composable {
    var text by remember(calories) { mutableStateOf(calories.roundToInt().toString()) }
    OutlinedTextField(
        value = text,
        onValueChange = {
            text = it
            onCaloriesUpdated(it)
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
} as (Composer, Int) -> Unit)(composer, 0)
