package utils

import androidx.fragment.app.Fragment
import app.notifications4.hideKeyboard

/** Hides the soft keyboard of the fragment's window; a guess from the name: hands on to hideKeyboard. */
fun hideKeyboardTransport(fragment: Fragment) = hideKeyboard(fragment)
