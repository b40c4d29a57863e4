package app.migrations

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<ShortCut>.
 */
class ShortCutListToken : TypeToken<List<ShortCut>>()
