package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import fasting.dialog.TimePickerSheet

/**
 * The fast-length picker that SetUpFastFragment opens from its duration label and answers under
 * "ARGS_RESPONSE_PICKER_HOURS": the same sheet and result as [TimePickerSheet].
 */
typealias PickerHours = TimePickerSheet
