/*
 * Reads one boolean launch flag from a FreeTrialDialogFragment's arguments as a no-argument
 * function, so it can back a lazy value.
 */
package app.paywall5

class ArgumentFlagReader(private val fragment: FreeTrialDialogFragment, private val mode: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        // Mode 0 reads the paywall flag, 1 the cancellation flag and any other mode the onboarding
        // flag; absent arguments or an absent key yield false.
        return when (mode) {
            0 -> {
                val arguments = fragment.arguments
                arguments?.getBoolean("ARGS_ISFROM_PAYWALL", false) ?: false
            }
            1 -> {
                val arguments = fragment.arguments
                arguments?.getBoolean("ARGS_IS_FROM_CANCELATION", false) ?: false
            }
            else -> {
                val arguments = fragment.arguments
                arguments?.getBoolean("ARGS_ISFROM_ONBOARDING", false) ?: false
            }
        }
    }
}
