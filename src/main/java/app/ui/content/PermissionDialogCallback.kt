/*
 * Turns a fixed integer action code into a permission-dialog outcome when invoked with no
 * arguments. Most codes forward OPEN_SETTINGS, SKIP or DISMISS to the LocationPermissionManager
 * and then hide the dialog by writing false to the MutableState flag it shares with the caller.
 * Codes 4 and 6 instead request the permission, and they never write false to that flag.
 */
package app.ui.content

import app.location.permission.LocationPermissionManager
import app.location.permission.LocationAction
import androidx.compose.runtime.MutableState

internal class PermissionDialogCallback(
    private val locationPermissionManager: LocationPermissionManager,
    private val showPermissionDialog: MutableState<Boolean>,
    private val action: Int
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> {
                locationPermissionManager.onDialogAction(LocationAction.OPEN_SETTINGS)
                showPermissionDialog.value = false
            }

            1 -> {
                locationPermissionManager.onDialogAction(LocationAction.SKIP)
                showPermissionDialog.value = false
            }

            2, 3 -> {
                locationPermissionManager.onDialogAction(LocationAction.DISMISS)
                showPermissionDialog.value = false
            }

            4, 6 -> {
                // Ordinals 0 and 1 leave the flag as it is, 2 reopens the dialog, and any other
                // ordinal throws.
                when (locationPermissionManager.requestPermission().ordinal) {
                    0, 1 -> Unit
                    2 -> {
                        showPermissionDialog.value = true
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            5, 7 -> {
                locationPermissionManager.onDialogAction(LocationAction.OPEN_SETTINGS)
                showPermissionDialog.value = false
            }

            8 -> {
                locationPermissionManager.onDialogAction(LocationAction.SKIP)
                showPermissionDialog.value = false
            }

            9 -> {
                locationPermissionManager.onDialogAction(LocationAction.DISMISS)
                showPermissionDialog.value = false
            }

            else -> {
                // Codes outside 0 to 9, including negative ones, fall back to DISMISS, the same as
                // 2, 3 and 9.
                locationPermissionManager.onDialogAction(LocationAction.DISMISS)
                showPermissionDialog.value = false
            }
        }
    }
}
