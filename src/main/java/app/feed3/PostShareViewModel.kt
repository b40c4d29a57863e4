package app.feed3

/**
 * The share sheet's view model under the name the share sheet content (ContentSlotLambda kind 0)
 * takes it by: the same value goes on to PostShareUploader and SearchSheetLauncher, which take it
 * as [MelbeTroViewModel].
 */
typealias PostShareViewModel = MelbeTroViewModel

/** [MelbeTroViewModel.onSearchQueryChanged] under the name the share sheet's search field calls. */
fun MelbeTroViewModel.onSearchTextChanged(text: String) = onSearchQueryChanged(text)
