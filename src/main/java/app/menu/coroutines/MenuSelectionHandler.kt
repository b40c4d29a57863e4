package app.menu.coroutines

fun ParallelTask_MenuSelectionHandler(context: PushNotificationBottomSheet, msg: String) {
    // Stores the selection in the shared view model, then closes the sheet.
    context.getMMenuSharedViewModels().setSelection(msg)
    context.dismiss()
}

/**
 * The coroutine that BlogWebViewClient launches on Main for an intercepted "openview" link of the
 * push sheet: [ParallelTask_MenuSelectionHandler] with the link's [selection].
 */
class MenuSelectionHandler(
    private val sheet: PushNotificationBottomSheet,
    private val selection: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        ParallelTask_MenuSelectionHandler(sheet, selection)
}
