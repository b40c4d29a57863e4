/*
 * TypeToken subclass with the same type argument as ShortCutListToken, List<ShortCut>.
 */
package app.migrations

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import com.google.gson.reflect.TypeToken

class ShortCutListSecondToken : TypeToken<List<ShortCut>>()
