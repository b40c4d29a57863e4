package app.importdata2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.dalrivo.technologies.Draleto.R
import unnamed.AppTypography as AppTextStyles

// The pieces of the import-data screen (ImportDataScreenKt2) that it draws by name: its tool bar,
// the summary's highlighted sentence, the conflict-dates alert's body and the upload indicator.

/**
 * [text] with the part equal to [highlight] picked out (the import summary's sentence with its
 * days count). Guess: the highlighted part is drawn semibold; without a match the text is plain.
 */
@Composable
fun HighlightedText(modifier: Modifier, text: String, highlight: String, style: TextStyle) {
    val start = if (highlight.isEmpty()) -1 else text.indexOf(highlight)
    val annotated = buildAnnotatedString {
        append(text)
        if (start >= 0) {
            addStyle(SpanStyle(fontWeight = FontWeight.SemiBold), start, start + highlight.length)
        }
    }
    Text(text = annotated, modifier = modifier, style = style)
}

/**
 * The import screen's tool bar: a back arrow ([onBackClick]), the [title], and at the end the
 * [menuIcon] (described by [menuIconLabel]) whose tap is [iconMenuClick]; [padding] is the
 * screen's side padding.
 */
@Composable
fun ScreenToolBar(
    padding: Dp,
    title: String,
    onBackClick: () -> Unit,
    menuIcon: Painter,
    menuIconLabel: String,
    iconMenuClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = padding, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBackClick) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = colorResource(R.color.md_theme_onBackground)
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = AppTextStyles.title().copy(color = colorResource(R.color.md_theme_onBackground), fontSize = 18.sp)
        )
        IconButton(onClick = iconMenuClick) {
            Icon(painter = menuIcon, contentDescription = menuIconLabel, tint = colorResource(R.color.md_theme_onBackground))
        }
    }
}

/**
 * The body of the conflict-dates alert (ConflictDatesDialog): [title], [message] and its three
 * choices, keep all logs ([onKeepAll]), replace them ([onReplace]) and cancel ([onCancel]).
 */
@Composable
fun ConflictDatesDialogContent(
    title: String,
    message: String,
    keepAllLabel: String,
    replaceLabel: String,
    cancelLabel: String,
    onKeepAll: () -> Unit,
    onReplace: () -> Unit,
    onCancel: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.md_theme_onPrimary), RoundedCornerShape(16.dp))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = AppTextStyles.title().copy(color = colorResource(R.color.md_theme_onBackground), fontSize = 18.sp)
        )
        Text(
            text = message,
            textAlign = TextAlign.Center,
            style = AppTextStyles.body().copy(color = colorResource(R.color.md_theme_onBackground), fontSize = 16.sp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        TextButton(onClick = onKeepAll, modifier = Modifier.fillMaxWidth()) { Text(keepAllLabel) }
        TextButton(onClick = onReplace, modifier = Modifier.fillMaxWidth()) { Text(replaceLabel) }
        TextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) { Text(cancelLabel) }
    }
}

/**
 * A dialog with a spinner and [title] while data uploads; with a [progress] and a [max] above 0 it
 * also shows the percentage done. [dismiss] is its dismiss request.
 */
@Composable
fun LoadingIndicator(progress: Int?, max: Int, title: String, dismiss: () -> Unit) {
    Dialog(onDismissRequest = dismiss) {
        Column(
            modifier = Modifier
                .background(colorResource(R.color.md_theme_onPrimary), RoundedCornerShape(16.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            CircularProgressIndicator()
            Text(
                text = title,
                style = AppTextStyles.body().copy(color = colorResource(R.color.md_theme_onBackground), fontSize = 16.sp)
            )
            if (progress != null && max > 0) {
                Text(
                    text = "${progress * 100 / max}%",
                    style = AppTextStyles.label().copy(color = colorResource(R.color.md_theme_onBackground))
                )
            }
        }
    }
}
