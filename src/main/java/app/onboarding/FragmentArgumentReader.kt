package app.onboarding

class FragmentArgumentReader(
    private val owner: LayoutHolder,
    private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // A missing objective reads as an empty string, never null.
        0 -> owner.arguments?.getString("arg_objective") ?: ""
        // A goal weight of zero or less counts as not set.
        else -> owner.arguments?.getDouble("arg_goal_weight_in_kg")?.takeIf { it > 0.0 }
    }
}
