/*
 * Runs one of several dialog actions by index: 0 re-enables the save button and makes the dialog
 * cancelable, 1 saves, 2 reads the meal-id argument (-1 if the key is missing), anything else
 * returns the preferences.
 */
package app.fenromex

class FenroMexCallbacks(@JvmField val fragment: FenroMexDialog, private val caseIndex: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                fragment.binding.saveButton.alpha = 1.0f
                fragment.binding.saveButton.isEnabled = true
                fragment.dialog?.setCancelable(true)
                Unit
            }
            1 -> fragment.saveMeal()
            2 -> fragment.arguments?.getInt("REPETITIVE_MEAL_ID", -1)
            else -> fragment.viewModel.repository.dataSource.appPreferences
        }
    }
}
