package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import animation.CheckInStatus

/** The copy with the check-in dialog at [checkInDialogStep], the name the progress callbacks give [CheckInUIState.state]. */
fun CheckInUIState.copy(checkInDialogStep: CheckInStatus): CheckInUIState = copy(state = checkInDialogStep)
