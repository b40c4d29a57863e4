package app.onboarding.weight

/**
 * The return type is Any because option 0 yields a Boolean while the other options yield Unit.
 */
class DismissOrRefreshAction(
    private val dialog: SexSelectionDialog,
    private val option: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Option 0 reads the menu flag from the arguments; the others send the result
        return when (option) {
            // Falls back to false when there are no arguments or no flag.
            0 -> dialog.arguments?.getBoolean("isFromMenuActivity", false) ?: false
            1 -> {
                SexSelectionDialog.sendResult(dialog)
                Unit
            }
            else -> {
                SexSelectionDialog.sendResult(dialog)
                Unit
            }
        }
    }
}
