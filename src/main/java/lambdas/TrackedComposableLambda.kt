package lambdas

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A tracked composable lambda under the name the compiled callers use, with their argument order
 * (block, tracked, key): Compose's [composableLambdaInstance], typed as the composable function
 * type the call site expects (item content, view content).
 */
@Suppress("UNCHECKED_CAST")
fun <T> TrackedComposableLambda(block: Any, tracked: Boolean, key: Int): T =
    composableLambdaInstance(key, tracked, block) as T
