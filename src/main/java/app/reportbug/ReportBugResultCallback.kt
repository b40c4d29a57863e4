/*
 * Activity-result callback for the report-bug dialog whose kind tells it which contract output T
 * holds and how to react. Picker results hand the chosen media Uri to dialog.onMediaSelected.
 * After a permission or settings round trip it calls dialog.openMediaPicker, and a denied
 * permission shows an alert instead.
 */
package app.reportbug

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dialog.ReportBugDialog

class ReportBugResultCallback<T>(val dialog: ReportBugDialog, val kind: Int) : ActivityResultCallback<T> {

    override fun onActivityResult(value: T) {
        when (kind) {
            2 -> {
                // The cast assumes the launcher used an activity-result contract. Any result code
                // other than OK or CANCELED does nothing.
                val result = value as ActivityResult
                println("photo resulttttttttt")
                println(result.resultCode)
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        result.data?.data?.let { dialog.onMediaSelected(it) }
                    }
                    Activity.RESULT_CANCELED -> {
                        println("result canceled")
                    }
                }
            }
            1 -> {
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    dialog.openMediaPicker()
                } else {
                    println("Permisos dehabilitados")
                }
            }

            0 -> {
                // Boolean output of a single-permission request, where true means granted.
                val isGranted = value as Boolean
                if (isGranted) {
                    println("Permisos garantizados")
                    dialog.openMediaPicker()
                } else {
                    println("Permisos dehabilitados")
                    dialog.showAlertDialog(
                        AlertDialobOject(
                            dialog.getString(R.string.strg_permission_title),
                            dialog.getString(R.string.strg_permission_message),
                            negativeAction = ReportBugActions(dialog, 1),
                            showCancelButton = true
                        )
                    )
                }
            }

            else -> {
                (value as Uri?)?.let { dialog.onMediaSelected(it) }
            }
        }
    }
}
