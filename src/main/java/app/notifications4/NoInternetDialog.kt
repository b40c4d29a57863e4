package app.notifications4

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dalrivo.technologies.Draleto.R

/**
 * Tells the user that the action needs a connection (ObvaBexClickListener, before a plan sync): a
 * plain dialog with the "check your internet" message and an OK button that closes it.
 */
fun Fragment.showNoInternetDialog() {
    AlertDialog.Builder(requireContext())
        .setMessage(R.string.check_your_internet)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
