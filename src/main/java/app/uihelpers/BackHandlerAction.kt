package app.uihelpers

import androidx.activity.OnBackPressedCallback

/**
 * A back-press handler in the form OnBackPressedDispatcher.addCallback takes it: called with the
 * callback that received the press (BackPressedCallback type 19 hands itself over).
 */
typealias BackHandlerAction = OnBackPressedCallback.() -> Unit
