package app.migrations

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import dc.a_2

/**
 * Subclass of a_2 with the type argument List<ShortCut>.
 */
class ShortCutListToken : a_2<List<ShortCut>>()
