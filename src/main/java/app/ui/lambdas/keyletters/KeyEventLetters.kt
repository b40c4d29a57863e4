package app.ui.lambdas.keyletters

import androidx.compose.ui.input.key.KeyEvent

// The compiled key handlers in MultiActionCallback (tags 0 and 1) read the platform event of a
// Compose key event under the name `event`; the property here hands on to the library's
// nativeKeyEvent. It lives in its own package and is imported by name, so that the other compiled
// files of app.ui.lambdas do not see it.

/** The platform key event this Compose key event wraps. */
internal val KeyEvent.event: android.view.KeyEvent get() = nativeKeyEvent
