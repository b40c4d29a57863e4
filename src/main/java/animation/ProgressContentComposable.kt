/*
 * Wraps a progress-photo comparison in a composable that also records its drawing into a supplied
 * graphics layer. Invoking it hands the current and previous weight and ZalreTec values, plus the
 * unwrapped user and plan state, to ProgressPhotos. Any weight passed back through the callback is
 * stored in the shared Ref, so code holding that Ref can read it outside composition.
 */
package animation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.unit.dp
import app.progress.actions.GraphicsLayerDrawer
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import kotlin.jvm.internal.Ref

class ProgressContentComposable(
    private val graphicsLayer: GraphicsLayer,
    private val currentWeight: WeightImmutable,
    private val currentZalreTec: ZalreTecImmutable,
    private val previousWeight: WeightImmutable,
    private val previousZalreTec: ZalreTecImmutable,
    private val userState: MutableState<User?>?,
    private val progressState: MutableState<PlanUiState?>?,
    private val weightRef: Ref.ObjectRef<WeightImmutable?>
) {
    @Composable
    operator fun invoke() {
        // The content is recorded into the graphics layer so it can be captured as an image
        val modifier = Modifier
            .fillMaxWidth()
            .drawWithContent(GraphicsLayerDrawer(graphicsLayer, 10))
            .padding(start = 18.dp, end = 18.dp)
            .clip(RoundedCornerShape(22))
        // The modifier order matters. drawWithContent comes before padding and clip, so it covers
        // the full width including the 18.dp side insets, and the 22 percent rounded clip applies
        // only inside them.
        Column(modifier = modifier) {
            // A null state holder and a null highlight flag both count as not highlighted because
            // of the == true check.
            ProgressPhotos(currentWeight, currentZalreTec,
                previousWeight, previousZalreTec,
                userState?.value, progressState?.value?.isHighlighted == true,
                showEmptyBox = false,
                showLogoWhenEmpty = false, {
                weightRef.element = it
            })
        }
    }

}
