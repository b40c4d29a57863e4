package app.groups.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The item after the admins of the manage-group list (ListSectionBuilder kind 0): the centred label
 * of [ItemComposables.headerItem]. Guess: the admins section's footer is that lazy item, as the
 * compiled singletons hold it first (ComposeLambdaCacheA).
 */
@Suppress("UNCHECKED_CAST")
val AdminListFooter: @Composable LazyItemScope.() -> Unit =
    ItemComposables.headerItem as @Composable LazyItemScope.() -> Unit

/**
 * The item after the members, at the end of the list (ListSectionBuilder): the centred label of
 * [ItemComposables.spacedHeaderItem] with 24 dp under it. Guess: the members section's footer is the
 * lazy item that ends with bottom space.
 */
@Suppress("UNCHECKED_CAST")
val MemberListFooter: @Composable LazyItemScope.() -> Unit =
    ItemComposables.spacedHeaderItem as @Composable LazyItemScope.() -> Unit
