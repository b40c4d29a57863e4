package app.progress.usecase

import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.NpsData

/** The stored NPS survey state ([AppPreferences.getNpsData]) under the name the check-in sync reads. */
fun AppPreferences.getDataNps(): NpsData? = getNpsData()
