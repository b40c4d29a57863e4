package nutrientactions

/**
 * The remembered click of FragmentCollector's nutrient row (kind 14): hands the row's [nutrient] to [onToggle],
 * as compiled `remember(onToggle, nutrient) { { onToggle(nutrient) } }` does.
 */
class NutrientToggleLambdas(val kind: Int, val onToggle: (Any?) -> Unit, val nutrient: Any?) : () -> Unit {
    override fun invoke() = onToggle(nutrient)
}
