package app.menu.coroutines

fun ParallelTask_MenuSelectionHandler(context: PushNotificationBottomSheet, msg: String) {
    // Stores the selection in the shared view model, then closes the sheet.
    context.getMMenuSharedViewModels().setSelection(msg)
    context.dismiss()
}
