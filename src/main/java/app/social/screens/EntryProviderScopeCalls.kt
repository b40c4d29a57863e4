package app.social.screens

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.EntryProviderScope
import kotlin.reflect.KClass

/**
 * navigation3's addEntryProvider(clazz, clazzContentKey, metadata, content) under the name the
 * group flow's route table calls; content is the compiled composable lambda of the route's screen
 * (a ComposableLambda), taken as the @Composable (K) -> Unit it implements.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any, K : T> EntryProviderScope<T>.addEntry(
    clazz: KClass<out K>,
    clazzContentKey: (K) -> Any,
    metadata: Map<String, Any>,
    content: Any,
) = addEntryProvider(clazz, clazzContentKey, metadata, content as @Composable (K) -> Unit)
