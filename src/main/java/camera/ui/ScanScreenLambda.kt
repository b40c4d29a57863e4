/*
 * Re-runs one of two scan camera composables with captured arguments, in the Composer-and-Int form
 * Compose uses to restart a composable on recomposition. Mode 0 calls ScanCameraContent and any
 * other mode calls ScanCameraLayout, and both get the same arguments in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package camera.ui

import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import scan.PainterResources
import androidx.compose.runtime.updateChangedFlags

class ScanScreenLambda(
    private val composeParams: ComposeParams,
    private val previewView: PreviewView,
    private val takePhotoAction: () -> Unit,
    private val enableTakePhoto: Boolean,
    private val onSkipBarcode: () -> Unit,
    private val torchEnabled: Boolean,
    private val onTorchEnabled: (Boolean) -> Unit,
    private val changedFlags: Int,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The Int passed in is ignored; the flags come from the captured changedFlags instead.
     */
    override fun invoke(composer: Composer, unused: Int) {
        // Flags handed to the restarted call, marked as changed.
        val changed = updateChangedFlags(changedFlags or 1)
        // Both branches must keep to the parameter order of their target, since the arguments are
        // positional and several share a type, such as the two () -> Unit callbacks.
        when (mode) {
            0 -> {
                PainterResources.ScanCameraContent(
                    composeParams,
                    previewView,
                    takePhotoAction,
                    enableTakePhoto,
                    onSkipBarcode,
                    torchEnabled,
                    onTorchEnabled,
                    composer,
                    changed,
                )
            }
            else -> {
                PainterResources.ScanCameraLayout(
                    composeParams,
                    previewView,
                    takePhotoAction,
                    enableTakePhoto,
                    onSkipBarcode,
                    torchEnabled,
                    onTorchEnabled,
                    composer,
                    changed,
                )
            }
        }
    }
}
