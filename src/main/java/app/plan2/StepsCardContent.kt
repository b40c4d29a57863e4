package app.plan2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The steps card's body inside its tooltip anchor (StepsCard): [label], the day's steps of [data]
 * (its overridden count when set) against its target as a bar, a tap that runs [onStepsClick]
 * while [enabled], a reset button ([onResetClick]) while the count is overridden and, while the
 * steps source is not [isActive], a sync button ([onSyncClick]). Guess: the layout; [selected],
 * [flag], [onChange] and [onExtraChange] are left to StepsCard, which reports the selection.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun StepsCardContent(
    flag: Boolean,
    onChange: (Any?) -> Unit,
    selected: MutableState<Any?>,
    data: StepsData?,
    label: String,
    enabled: Boolean,
    user: User,
    isActive: Boolean,
    onStepsClick: () -> Unit,
    onResetClick: () -> Unit,
    onSyncClick: () -> Unit,
    onExtraChange: (Any?) -> Unit,
) {
    val count = data?.overridenCount ?: data?.count ?: 0
    val target = data?.targetCount ?: StepsData.DEFAULT_TARGET
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onStepsClick)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text = label, modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
            if (data?.overridenCount != null) {
                IconButton(onClick = onResetClick, enabled = enabled) {
                    Icon(Icons.Filled.Refresh, contentDescription = null)
                }
            }
        }
        Text(text = "$count / $target")
        LinearProgressIndicator(
            progress = { if (target > 0) (count.toFloat() / target).coerceIn(0f, 1f) else 0f },
            modifier = Modifier.fillMaxWidth()
        )
        if (!isActive) {
            TextButton(onClick = onSyncClick, enabled = enabled) {
                Text(stringResource(R.string.steps_sync_item_title))
            }
        }
    }
}
