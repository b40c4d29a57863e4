package state

/**
 * The saver scope under the name NutrientLambda (kind 18, a Saver's save of an AnimatedValue)
 * imports: Compose's [androidx.compose.runtime.saveable.SaverScope].
 */
typealias FloatStateHolder = androidx.compose.runtime.saveable.SaverScope
