package planner

import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.NpsData

/**
 * The app preferences that the NPS sheet's dismiss action reads from its lazily provided value
 * (app.flow.ActionHandler's case 25; PlanActionCallback's case 13 does the same on [AppPreferences]).
 */
typealias PlannerViewModel = AppPreferences

/** The stored NPS record ([AppPreferences.getNpsData]), under the name the NPS sheet's action reads. */
fun PlannerViewModel.npsData(): NpsData? = getNpsData()
