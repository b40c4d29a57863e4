package app.ui.selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/** The selection composables' file facade under the name ComposeLambda (case 23) calls, in compiled form. */
object SelectionComposablesKt {
    /**
     * Guess: a titled section listing the [selected] items; a click on one hands it to [onItemClick],
     * and the two buttons below run [onCancel] and [onConfirm].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SelectionSection(
        selected: Set<*>,
        title: String,
        onCancel: () -> Unit,
        onItemClick: (Any?) -> Unit,
        onConfirm: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            selected.forEach { item ->
                Text(item.toString(), Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(vertical = 8.dp))
            }
            Row {
                TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
                TextButton(onClick = onConfirm) { Text(stringResource(R.string.accept)) }
            }
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
