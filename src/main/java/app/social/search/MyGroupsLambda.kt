/*
 * Wraps one of two list composables as a Compose content function that holds a list and three
 * callbacks. The constructor that is used sets variant, and invoke reads it on each call. A
 * variant of 0 or 1 draws SocialSearchComponents.MyGroupsSection, and any other value draws
 * EntryListComponents.EntryList. Both paths receive the same items and callbacks in the same
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.social.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import app.entries.EntryListComponents

class MyGroupsLambda : Function2<Composer, Int, Unit> {
    val variant: Int
    val items: List<Any?>
    val onHeaderClick: () -> Unit
    val onSeeAllClick: () -> Unit
    val onItemClick: (Any?) -> Unit

    /**
     * Pins variant to 2, so an instance built this way always renders EntryList; flags is accepted
     * but not stored.
     */
    constructor(
        entries: List<Any?>,
        onHeaderClick: () -> Unit,
        onSeeAllClick: () -> Unit,
        onItemClick: (Any?) -> Unit,
        flags: Int,
    ) {
        variant = 2
        items = entries
        this.onHeaderClick = onHeaderClick
        this.onSeeAllClick = onSeeAllClick
        this.onItemClick = onItemClick
    }

    /**
     * Takes onGroupClick before onSeeAllClick, the reverse of the first constructor, and stores it
     * as onItemClick.
     */
    constructor(
        myGroups: List<Any?>,
        onHeaderClick: () -> Unit,
        onGroupClick: (Any?) -> Unit,
        onSeeAllClick: () -> Unit,
        flags: Int,
        variant: Int,
    ) {
        this.variant = variant
        items = myGroups
        this.onHeaderClick = onHeaderClick
        onItemClick = onGroupClick
        this.onSeeAllClick = onSeeAllClick
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> SocialSearchComponents.MyGroupsSection(
                updateChangedFlags(9), composer, items, onHeaderClick, onSeeAllClick, onItemClick
            )
            1 -> SocialSearchComponents.MyGroupsSection(
                updateChangedFlags(9), composer, items, onHeaderClick, onSeeAllClick, onItemClick
            )
            else -> EntryListComponents.EntryList(
                updateChangedFlags(9), composer, items, onHeaderClick, onSeeAllClick, onItemClick
            )
        }
    }
}
