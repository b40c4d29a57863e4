package animation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed3.FeedShareOptionButton
import app.ui.util.ComposeHelpers
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The progress share sheet's targets (ProgressShareScreen), one button each in the order of its
 * share functions: WhatsApp ([onShowWeightChart], shareToWhatsApp), save to the gallery
 * ([onWeightClick], saveProgressImage), Instagram story ([onGoalWeightClick], shareStoryImage),
 * Instagram ([onProtClick], shareStoryWithContext), more apps ([onCalorieClick], shareImageToApps)
 * and message ([onWeightChange], shareProgressImage), in a row that scrolls sideways. Guess: each
 * button is FeedShareOptionsRow's share-target button; [colors], [onRoute] and [onNotifyClick] are taken as the screen passes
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
            FeedShareOptionButton(label, onClick)
        }
    }
}
