package animation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.unit.dp
import app.progress.actions.GraphicsLayerDrawer
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable

/**
 * The progress card of the share sheet (ProgressShareScreen): the current and previous progress
 * photos with their weights and body measures, drawn into [graphicsLayer] so that every share
 * option reads its bitmap from that layer. Laid out as ProgressContentComposable draws the same
 * card; the photos show when the sheet's [state] is highlighted.
 */
@Composable
fun ProgressShareCard(
    weight: WeightImmutable,
    zalreTec: ZalreTecImmutable,
    previousWeight: WeightImmutable,
    previousZalreTec: ZalreTecImmutable,
    user: User?,
    state: PlanUiState?,
    graphicsLayer: GraphicsLayer,
) {
    val modifier = Modifier
        .fillMaxWidth()
        .drawWithContent(GraphicsLayerDrawer(graphicsLayer, 10))
        .padding(start = 18.dp, end = 18.dp)
        .clip(RoundedCornerShape(22))
    Column(modifier = modifier) {
        ProgressPhotos(weight, zalreTec, previousWeight, previousZalreTec, user, state?.isHighlighted == true)
    }
}
