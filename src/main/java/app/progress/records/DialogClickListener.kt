/*
 * Handles the two buttons of SelectUserDialog. Kind 0 only dismisses the dialog. Any other kind
 * saves the chosen user on the IO dispatcher and then dismisses, but leaves the dialog open while
 * no user is set.
 */
package app.progress.records

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogClickListener(
    val dialog: SelectUserDialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialog = this.dialog
        if (kind != 0) {
            if (dialog.user != null) {
                val viewModel = dialog.viewModel
                // The user is read into a local after the null check, so the coroutine saves
                // exactly the value that was checked.
                val user = dialog.user!!
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.saveUser(user)
                }
                dialog.dismiss()
            }
        } else {
            dialog.dismiss()
        }
    }

}
