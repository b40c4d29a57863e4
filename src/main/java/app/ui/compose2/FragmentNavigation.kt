package app.ui.compose2

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** [findNavController] in the receiver form that the click listeners and callbacks call (`fragment.findNavController()`). */
fun Fragment.findNavController(): NavController = findNavController(this)
