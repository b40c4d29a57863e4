package runtime

/**
 * `runtime.ValueState`, a read-only observable value (RecipeUnlockSectionContent reads the premium
 * section's spacer height through its `value`): Compose's [androidx.compose.runtime.State].
 */
typealias ValueState<T> = androidx.compose.runtime.State<T>
