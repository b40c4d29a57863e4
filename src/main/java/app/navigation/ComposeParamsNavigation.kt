package app.navigation

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/** The NavController of the screen that [params] belong to (its fragment's host). */
fun navController(params: ComposeParams): NavController =
    NavHostFragment.findNavController(params.fragment!!)
