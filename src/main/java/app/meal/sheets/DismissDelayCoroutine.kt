/*
 * Waits three seconds on the caller's scope, then dismisses the dialog.
 */
package app.meal.sheets

suspend fun dismissDelayCoroutine(dialog: FeedbackDialogFragment) {
    kotlinx.coroutines.delay(3000) // Espera 3 segundos
    dialog.dismiss()
}
