package app.planner

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut

/**
 * The planner shortcuts a user starts with, as the user repository fills them in when a stored user has none:
 * one per shortcut type, all switched on ([ShortCutFactory.defaultShortCuts]).
 */
object DefaultShortCuts {
    fun create(context: Context): List<ShortCut> = ShortCutFactory.defaultShortCuts(context)
}
