/*
 * Single callable that performs one of several report-bug dialog actions, chosen by kind when it
 * is built, and returns that action's result as Any?. Kind 0 builds the media adapter, kind 1
 * opens this app's system settings page and kind 3 requests the storage permission. Kinds 2 and 4
 * read dialog arguments, and every other kind closes the dialog.
 */
package app.reportbug

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.media.list.MediaFilesAdapter
import app.navigation.NavigationHelper
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dialog.ReportBugDialog

class ReportBugActions(val dialog: ReportBugDialog, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                MediaFilesAdapter(
                    context = dialog.requireContext(),
                    mMediaFilesList = dialog.mediaFiles,
                    mPermissionCallback = dialog.valueProvider,
                    mOpenFileCallback = dialog.clickAction,
                    selectionCallback = dialog.permissionChecker
                )
            }
            1 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // Uri.fromParts with the package scheme gives package:<this app's package>,
                    // which the app details settings screen uses to choose the app to show.
                    data = Uri.fromParts(
                        "package",
                        dialog.requireContext().packageName,
                        null
                    )
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The result of this launch reaches the callback the dialog registered for
                // permissionLauncher.
                dialog.permissionLauncher.launch(intent, null)
            }
            2 -> {
                dialog.arguments?.getBoolean("IS_FROM_POPUP", false) ?: false
            }
            3 -> {
                val permission = dialog.permissionChecker.getStoragePermission()
                dialog.contentLauncher.launch(permission, null)
            }
            4 -> {
                // The result is -1 when ARGS_TYPE is absent or the dialog has no arguments.
                dialog.arguments?.getInt("ARGS_TYPE", -1) ?: -1
            }
            5 -> {
                if (dialog.isCompact) {
                    dialog.dismiss()
                } else {
                    NavigationHelper.from(dialog).popBack()
                }
                // Returned explicitly so this branch yields Unit whichever of the two close calls
                // ran.
                Unit
            }
            else -> {
                if (dialog.isCompact) {
                    dialog.dismiss()
                } else {
                    NavigationHelper.from(dialog).popBack()
                }
                Unit
            }
        }
    }

    /**
     * The add button of the media slot [mediaFileId] (app.media.list.MediaFilesAdapter, which holds the
     * dialog's kind-3 action): runs this action, i.e. asks for the storage permission, whose result
     * opens the picker. Guess: [mediaFileId] is not used, as ReportBugDialog.openMediaPicker picks
     * a free slot itself.
     */
    fun addLinkInMediaFile(mediaFileId: Int) {
        invoke()
    }
}
