package extensions

import android.view.View
import androidx.fragment.app.Fragment
import app.notifications4.showSnackbar
import app.notifications4.showToast

/** The scan dialog's error message: the fragment's short toast (guess: the app's plain toast, as for showCustomToast). */
fun Fragment.showErrorToast(message: String) = showToast(message)

/** The account observer's message after the user is refreshed: the app's bar with [message] on [view] while this fragment is added. */
fun Fragment.showSyncSnackbar(view: View, message: String) = showSnackbar(this, view, message)
