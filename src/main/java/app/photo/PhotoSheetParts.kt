package app.photo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Guess: the sheet's header, [pickImage] as its title with a switch showing [isPicking] that calls
 * [onPick] when turned on and [onUnpick] when turned off; [unused] is the null the caller passes.
 */
@Composable
fun PhotoHeader(
    modifier: Modifier,
    unused: Any?,
    uiState: PhotoUiState,
    pickImage: String,
    isPicking: Boolean,
    onPick: () -> Unit,
    onUnpick: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = pickImage, style = MaterialTheme.typography.titleMedium)
        Switch(checked = isPicking, onCheckedChange = { if (it) onPick() else onUnpick() })
    }
}

/** Guess: a row of six share buttons, each calling one of the given share actions in order. */
@Composable
fun PhotoShareOptions(
    modifier: Modifier,
    onShare1: () -> Unit,
    onShare2: () -> Unit,
    onShare3: () -> Unit,
    onShare4: () -> Unit,
    onShare5: () -> Unit,
    onShare6: () -> Unit,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceEvenly) {
        listOf(onShare1, onShare2, onShare3, onShare4, onShare5, onShare6).forEachIndexed { index, onShare ->
            IconButton(onClick = onShare) {
                Icon(Icons.Default.Share, contentDescription = "${index + 1}")
            }
        }
    }
}

/**
 * Guess: the ranking card the sheet captures: the member's name, points, position among the
 * participants (when [PhotoUiState.showPosition]) or as a percent (when showPercent) and the month.
 */
@Composable
fun PhotoCaptureContent(
    modifier: Modifier,
    uiState: PhotoUiState,
    pickImage: String,
    isPicking: Boolean,
) {
    val user = uiState.user
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = uiState.period.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())),
            style = MaterialTheme.typography.titleMedium,
        )
        if (user != null) {
            Text(text = user.username, style = MaterialTheme.typography.titleLarge)
            Text(text = user.points.toString(), style = MaterialTheme.typography.headlineMedium)
            if (uiState.showPosition) {
                Text(text = "#${user.position} / ${user.totalUsers}")
            }
            if (uiState.showPercent && user.totalUsers > 0) {
                Text(text = "${user.position * 100 / user.totalUsers}%")
            }
        }
    }
}
