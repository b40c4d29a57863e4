package fasting.dialog

// Fragment-result keys of the fasting time dialogs. Each key's value is its own name, as the
// picker sheets beside them send theirs ("ARGS_RESPONSE_PICKER_HOURS", "ARGS_RESPONSE_PICKER_DATE").

/** Result key under which PickerConfirmListener sends the picked date, and the bundle key of that date. */
const val ARGS_CALLBACK_PICKER = "ARGS_CALLBACK_PICKER"

/** Which picker answered (0 start, 1 end), as PickerConfirmListener puts it. */
const val ARGS_ID = "ARGS_ID"

/** Result key under which FastTimeDialog hands the edited fast of an open-ended fast back to its parent. */
const val ARGS_RESPONSE_FASTING = "ARGS_RESPONSE_FASTING"

/** Bundle key of that edited fast (a Serializable Fast). */
const val ARGS_RESPONSE_EXCLUDE = "ARGS_RESPONSE_EXCLUDE"
