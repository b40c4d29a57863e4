package app.extensions

import androidx.fragment.app.Fragment
import app.notifications4.showToast

/**
 * NumberOfMealsFragment's message for a meal split it rejects (minimum portion calories, percentages
 * that don't add up): the fragment's short toast (app.notifications4.showToast; nothing once the
 * fragment has lost its context). Guess: the "custom" toast is the app's plain one, as no styled
 * toast layout is in the tree.
 */
fun Fragment.showCustomToast(message: String) = showToast(message)
