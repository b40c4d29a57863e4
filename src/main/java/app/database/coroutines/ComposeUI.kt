package app.database.coroutines

import android.view.View
import android.view.Window
import com.google.android.material.snackbar.Snackbar

/**
 * Shows one timely hint [message] of the database tab over [window] (observeDatabaseViewModel).
 * Guess: a short bar on the window's content view.
 */
fun ComposeUI(message: String, window: Window) {
    val content = window.decorView.findViewById<View>(android.R.id.content) ?: return
    Snackbar.make(content, message, Snackbar.LENGTH_SHORT).show()
}
