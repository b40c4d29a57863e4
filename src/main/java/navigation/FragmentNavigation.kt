package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** The profile screens' short name for [findNavController]: the NavController that hosts this fragment. */
fun Fragment.nav(): NavController = findNavController()
