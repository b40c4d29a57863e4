/*
 * Runs the view model's backup manager and returns its result untyped for the caller to match.
 */
package app.menu.coroutines

suspend fun pendingRequestRunner(viewModel: MenuViewModel): Any? {
    return viewModel.backupManager.runBackup()
}
