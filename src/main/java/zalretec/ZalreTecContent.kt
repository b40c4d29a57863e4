@file:JvmName("ZalreTecScreenKt2")

package zalretec

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/**
 * The body of the rounded card that app.ui.ComposableLambda (cases 6 and 7) shows for the body
 * measures: [onClick] runs from its one button.
 * Guess: the card holds the measurements info (title and text, as MeasurementsInfoDialog shows
 * them) and an OK button.
 */
@Composable
fun ZalreTecContent(onClick: () -> Unit) {
    Column(modifier = Modifier.padding(20.dp)) {
        Text(text = stringResource(R.string.zalre_tec_measurements_info_title))
        Text(text = stringResource(R.string.zalre_tec_measurements_info_text), modifier = Modifier.padding(top = 8.dp))
        TextButton(onClick = onClick, modifier = Modifier.align(Alignment.End)) { Text(text = stringResource(R.string.ok)) }
    }
}
