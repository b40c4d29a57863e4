package app.ui.hiltbase

/** The NPS survey sheet under the name RecordsResultCallback imports it by. */
typealias NpsDialogFragment = app.dialogs.NpsDialogFragment
