/*
 * Reads one VelocityFragment argument on each call: kind 0 the ARGS_GOAL string, any other kind
 * the isFromRedoPlan flag, defaulting to an empty string or false.
 */
package app.onboarding.weight

class ArgumentReader(
    private val owner: app.onboarding.weight.VelocityFragment,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.arguments?.getString("ARGS_GOAL", "") ?: ""
            else -> owner.arguments?.getBoolean("isFromRedoPlan", false) ?: false
        }
    }
}
