package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

/** Where a progress tracker widget sends the user in the plan: the macros, or the water section. */
sealed class ProgressTrackerRedirect {
    data object MacrosRedirect : ProgressTrackerRedirect()
    data object WaterRedirect : ProgressTrackerRedirect()
}
