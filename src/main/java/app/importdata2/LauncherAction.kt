/*
 * Fires a fixed request through one activity-result launcher when invoked, and kind picks the
 * input. Kind 0 passes an array of CSV and spreadsheet MIME types. Kind 3 passes a VIEW intent on
 * a fixed web address. Kinds 1 and 2, and any other value, pass an image-only visual media
 * request. Every call hands its input to the launcher's b with a null second argument and returns
 * Unit.
 */
package app.importdata2

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class LauncherAction(
    private val launcher: ManagedActivityResultLauncher<Any?, *>,
    private val kind: Int,
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // Lists both CSV MIME spellings and both Excel types, so comma-separated and
                // spreadsheet files all match the filter.
                val mimeTypes = arrayOf(
                    "text/csv",
                    "text/comma-separated-values",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                )
                this.launcher.b(mimeTypes, null)
            }
            1 -> {
                this.launcher.b(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                    null,
                )
            }
            2 -> {
                this.launcher.b(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                    null,
                )
            }
            3 -> {
                val intent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/account/subscriptions"),
                )
                this.launcher.b(intent, null)
            }
            else -> {
                this.launcher.b(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                    null,
                )
            }
        }
        return Unit
    }
}
