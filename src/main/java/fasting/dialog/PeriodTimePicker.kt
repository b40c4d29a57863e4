package fasting.dialog

/**
 * The fast-length picker that ManualFastEntryFragment opens from its duration label: the same
 * sheet and result ("ARGS_RESPONSE_PICKER_HOURS" with ARGS_HOURS/ARGS_MINUTES) as TimePickerSheet.
 */
typealias PeriodTimePicker = TimePickerSheet
