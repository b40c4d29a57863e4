package animation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.util.ComposeHelpers
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The progress share sheet's targets (ProgressShareScreen), one button each in the order of its
 * share functions: WhatsApp ([onShowWeightChart], shareToWhatsApp), save to the gallery
 * ([onWeightClick], saveProgressImage), Instagram story ([onGoalWeightClick], shareStoryImage),
 * Instagram ([onProtClick], shareStoryWithContext), more apps ([onCalorieClick], shareImageToApps)
 * and message ([onWeightChange], shareProgressImage), in a row that scrolls sideways. Guess: each
 * button is drawn as FeedShareOptionsRow draws its share targets (a round badge with the label's
 * initial over the label); [colors], [onRoute] and [onNotifyClick] are taken as the screen passes
 * them and not read.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ComposeHelpers.ShareOptions(
    colors: User?,
    onRoute: Boolean,
    onNotifyClick: () -> Unit,
    onShowWeightChart: () -> Unit,
    onWeightClick: () -> Unit,
    onGoalWeightClick: () -> Unit,
    onProtClick: () -> Unit,
    onCalorieClick: () -> Unit,
    onWeightChange: () -> Unit,
) {
    val options = listOf(
        "WhatsApp" to onShowWeightChart,
        stringResource(R.string.save) to onWeightClick,
        "Instagram Stories" to onGoalWeightClick,
        "Instagram" to onProtClick,
        "Más" to onCalorieClick,
        "Mensaje" to onWeightChange,
    )
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(vertical = 15.dp),
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(options.size) { index ->
            val (label, onClick) = options[index]
            ProgressShareOptionButton(label, onClick)
        }
    }
}

@Composable
private fun ProgressShareOptionButton(label: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier.width(64.dp).clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.size(48.dp).clip(CircleShape).background(colorResource(2131102454)),
            contentAlignment = Alignment.Center
        ) {
            Text(text = label.take(1), color = colorResource(2131102499), fontSize = 18.sp)
        }
        Spacer(Modifier.height(6.dp))
        Text(
            text = label,
            color = colorResource(2131102499),
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center
        )
    }
}
