package uiextensions

import androidx.fragment.app.Fragment
import app.notifications4.showShortToast

/**
 * A short toast of [message] over [fragment] ([showShortToast]), as the upload-product sheet tells
 * the user a required picture is missing.
 */
fun showShortMessage(fragment: Fragment, message: String) = fragment.showShortToast(message)
