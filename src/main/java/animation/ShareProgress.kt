package animation

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import extensions.findActivity

/**
 * Guess: the comparison screen's Share button opens the progress share sheet ([ProgressSheet]) over the
 * activity's content for the two weights and body measures shown; the sheet's close removes it. The sheet
 * needs both pairs, so a single entry (nothing to compare) opens nothing.
 */
fun shareProgress(
    context: Context,
    weight: State<WeightImmutable?>,
    previousWeight: State<WeightImmutable?>,
    zalreTec: State<ZalreTecImmutable?>,
    previousZalreTec: State<ZalreTecImmutable?>,
) {
    val activity = context.findActivity() ?: return
    val current = weight.value ?: return
    val previous = previousWeight.value ?: return
    val measure = zalreTec.value ?: return
    val previousMeasure = previousZalreTec.value ?: return
    val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
    val sheet = ComposeView(activity)
    sheet.setContent {
        DraletoTheme(false) {
            Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
                ProgressSheet(current, previous, measure, previousMeasure, onDismiss = { root.removeView(sheet) })
            }
        }
    }
    root.addView(sheet, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}
