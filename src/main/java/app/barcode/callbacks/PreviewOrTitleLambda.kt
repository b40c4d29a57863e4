/*
 * Renders either the camera preview (kind 0) or a navigation row (any other kind), reusing the
 * same slots: first is a Modifier or title, third a PreviewView or click handler, and flag is
 * isAnalyzing or isLast; second is read only for the row.
 */
package app.barcode.callbacks

import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui3.cameraPreview
import groups.NavigationOptionRow

class PreviewOrTitleLambda(
    private val kind: Int,
    private val first: Any,
    private val second: Int,
    private val flag: Boolean,
    private val third: Any,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> cameraPreview(
                modifier = first as Modifier,
                previewView = third as PreviewView,
                isAnalyzing = flag,
            )
            else -> NavigationOptionRow(
                title = first as String,
                iconRes = second,
                onClick = third as () -> Unit,
                isLast = flag,
            )
        }
    }
}
