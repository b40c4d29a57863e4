package animation

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import unnamed.buttonTextStyle
import unnamed.regularTextStyle

/**
 * The card WeightDetails' popup shows for a chart weight, animating in once [expanded] turns true:
 * the weight in the user's unit (as the check-in screen writes it), its date in the device's medium
 * style for [context], and edit and delete buttons running [onEditClick] and [onDeleteClick].
 * Guess: the layout and the edit label (a placeholder string).
 */
@Composable
fun WeightPopupContent(
    expanded: MutableState<Boolean>,
    context: Context,
    weightImmutable: WeightImmutable,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    val isLbs = UserSession.user?.isImperialMassVolume() == true
    val weightText = "${weightImmutable.valueInLbs ?: "--"}${if (isLbs) " lbs" else " kg"}"
    val dateText = android.text.format.DateFormat.getMediumDateFormat(context)
        .format(weightImmutable.fetchRealRegistrationDate())
    AnimatedVisibility(
        visible = expanded.value,
        enter = fadeIn() + scaleIn(initialScale = 0.9f),
        exit = fadeOut() + scaleOut(targetScale = 0.9f),
    ) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = colorResource(R.color.primary_bg),
            border = BorderStroke(0.5.dp, colorResource(R.color.card_border_primary)),
            shadowElevation = 4.dp,
        ) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(text = weightText, color = colorResource(R.color.text_primary), style = regularTextStyle)
                Text(text = dateText, color = colorResource(R.color.text_primary), style = regularTextStyle)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = onEditClick) {
                        Text(stringResource(R.string.weight_popup_edit), style = buttonTextStyle)
                    }
                    TextButton(onClick = onDeleteClick) {
                        Text(stringResource(R.string.delete), color = colorResource(R.color.red), style = buttonTextStyle)
                    }
                }
            }
        }
    }
}
