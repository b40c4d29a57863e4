package app.progress.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Guess: the tracker's widget list, one card per entry of [widgets] (a [ProgressWidget]'s id, else
 * the entry itself) that calls [onCardClick], with an info button that calls [onInfoClick] when
 * [showInfo]; [showBanner] and [user] are taken as the caller passes them and not drawn.
 */
@Composable
fun ProgressWidgetList(
    showInfo: Boolean,
    showBanner: Boolean,
    widgets: List<*>,
    user: User,
    onInfoClick: () -> Any?,
    onCardClick: () -> Any?,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        widgets.forEach { widget ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCardClick() },
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = (widget as? ProgressWidget)?.id ?: widget.toString())
                    if (showInfo) {
                        IconButton(onClick = { onInfoClick() }) {
                            Icon(Icons.Default.Info, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}
