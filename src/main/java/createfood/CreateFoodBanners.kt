package createfood

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dailyrecord2.ActionButton
import com.dalrivo.technologies.Draleto.R

/**
 * The create food sheet's banner offering to estimate the missing values once both sections were
 * scanned; its button runs [onDone]. Guess: the wording, and that [isExpanded] (an estimate under
 * way) shows the button's progress ring.
 */
@Composable
fun EstimateBanner(isExpanded: Boolean, context: Context, onDone: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = context.getString(R.string.create_food_ui_estimate_banner_text), fontSize = 14.sp)
            Spacer(Modifier.height(12.dp))
            ActionButton(
                text = context.getString(R.string.create_food_ui_estimate_banner_button),
                isLoading = isExpanded,
                height = 44.dp,
                onClick = onDone,
            )
        }
    }
}

/**
 * The create food screen's confirmation, shown while [isVisible]: the food was saved. Its button and
 * a tap outside run [onDismiss]. Guess: the wording ("Food saved", "Ok").
 */
@Composable
fun ConfirmationDialog(isVisible: Boolean, onDismiss: () -> Unit) {
    if (!isVisible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = stringResource(R.string.food_saved)) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.ok)) } },
    )
}
