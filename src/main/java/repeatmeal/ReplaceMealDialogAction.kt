package repeatmeal

/**
 * The buttons of the repeat-meal sheet's "replace existing days?" dialog (ClickDispatcher kind 10):
 * [action] 0 confirms and saves the meal; 1 declines. Guess: declining enables the confirm button
 * and cancelling again, as the sheet does itself after a failed save, so the user can choose again.
 */
class ReplaceMealDialogAction(
    private val sheet: RepeatMealBottomSheet,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        if (action == 0) {
            sheet.saveMeal()
        } else {
            sheet.binding.saveButton.alpha = 1.0f
            sheet.binding.saveButton.isEnabled = true
            sheet.dialog?.setCancelable(true)
        }
    }
}
