package app.format

/**
 * Joins its parts in order into one string, as string concatenation does: numbers in their
 * decimal form and a null part as "null" (e.g. join(250, " ", "kcal") gives "250 kcal").
 * Callers: PlanRecipeAdapter's calorie labels (ConfigurePlanContent.java calls it too, without an import yet).
 */
object TextJoiner {
    @JvmStatic
    fun join(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }
}
