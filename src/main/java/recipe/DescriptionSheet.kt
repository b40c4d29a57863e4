package recipe

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/** A recipe's description sheet in the compiled form that ComposeLambdaWrapper (case 12) calls. */
object DescriptionSheet {
    /**
     * Guess: the description [text] with an info button ([onClickInfo]) beside it and a button
     * under it ([onClickButton]); both callbacks are handed the text.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(text: String, onClickInfo: (Any?) -> Unit, onClickButton: (Any?) -> Unit, composer: Composer, changed: Int) =
        (@Composable {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text, Modifier.weight(1f))
                    IconButton(onClick = { onClickInfo(text) }) {
                        Icon(Icons.Outlined.Info, contentDescription = null)
                    }
                }
                Button(onClick = { onClickButton(text) }, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                    Text(stringResource(R.string.ok))
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
}
