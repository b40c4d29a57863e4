@file:Suppress("UNCHECKED_CAST")
package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider

/**
 * navigation-compose's NavBackStackEntry.LocalOwnersProvider (entry, saveable state holder, content) as the
 * compiled route content calls it.
 */
fun d_2.Companion.J(entry: NavBackStackEntry, holder: SaveableStateHolder, content: ComposableLambda, composer: Composer, changed: Int) {
    val body = content as @Composable () -> Unit
    (@Composable { entry.LocalOwnersProvider(holder, body) } as (Composer, Int) -> Unit)(composer, changed)
}
