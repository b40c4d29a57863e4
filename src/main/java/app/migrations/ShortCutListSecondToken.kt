package app.migrations

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import dc.a_2

/**
 * Has the same type argument as ShortCutListToken, List<ShortCut>.
 */
class ShortCutListSecondToken : a_2<List<ShortCut>>()
