@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package app.ui.compose2.letters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import kotlin.reflect.KClass

/*
 * The compiled member name that UiHelpersKt's navigation hosts call on their route table (g2.m_2) to register a
 * route's content; hands on to the library member. Kept in its own package so that only UiHelpersKt, which imports
 * it by name, sees it.
 */

/** `addEntryProvider(clazz, clazzContentKey, metadata, content)`: the routes of [clazz] show [content]. */
internal fun EntryProviderScope<NavKey>.j(
    clazz: KClass<*>,
    clazzContentKey: (NavKey) -> Any,
    metadata: Map<*, *>,
    content: (Any?, Composer, Int) -> Any?,
) = addEntryProvider(
    clazz as KClass<NavKey>,
    clazzContentKey,
    metadata as Map<String, Any>,
    content as @Composable (NavKey) -> Unit,
)
