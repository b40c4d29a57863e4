package composenav

import androidx.navigation.NavController
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/** Navigation from a Compose screen's [ComposeParams] (RepetitiveExerciseSyncContinuation). */
object ComposeNavigation {
    /** The NavController of the screen [params] belong to: [app.navigation.navController]; throws without params. */
    fun navController(params: ComposeParams?): NavController = app.navigation.navController(params!!)
}
