package weight

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Guess: the old weight entry (app.lambdas.CaptureFunction2 kind 0) in its compiled form: shows the
 * weight text typed so far; [user] is handed in but not read.
 */
fun WeightLegacyInput(
    value: TextFieldValue,
    @Suppress("UNUSED_PARAMETER") user: User,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = (@Composable { BasicText(value.text, Modifier.padding(16.dp)) } as (Composer, Int) -> Unit)(composer, 0)
