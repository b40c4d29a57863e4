/*
 * Steps a numeric text value down for case 0, or up for any other index, by step. The result is
 * clamped to minValue..maxValue and reported as text, with true passed as the second argument.
 */
package app.recipe.editor

import mathutil.NumberParser

class StepValueAction(
    private val value: String,
    private val step: Int,
    private val minValue: Int,
    private val maxValue: Int,
    private val onValueChange: (String, Boolean) -> Unit,
    private val fallbackValue: Int,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // Text that does not parse starts from fallbackValue. For example, value "abc",
                // fallback 5, step 2 and range 0..10 gives "3".
                val current = NumberParser.parseIntOrNull(value) ?: fallbackValue
                // coerceIn throws if minValue is greater than maxValue.
                val updated = (current - step).coerceIn(minValue, maxValue)
                onValueChange(updated.toString(), true)
            }
            else -> {
                val current = NumberParser.parseIntOrNull(value) ?: fallbackValue
                val updated = (current + step).coerceIn(minValue, maxValue)
                onValueChange(updated.toString(), true)
            }
        }
    }
}
