/*
 * Handles two member-list callbacks chosen by constructor order. With onSelect first (kind 0), it
 * sends SearchManageMembers with the current query and ignores its argument. With group first
 * (kind 1), it adds the member rows to a LazyListScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.groups.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.functions.ManageGroupUiState
import app.functions.SearchManageMembers
import app.members.MemberItemContent

class MemberClickHandler private constructor(
	val kind: Int,
	val onSelect: (Any?) -> Unit,
	val group: ManageGroupUiState
) : Function1<Any?, Unit> {

	constructor(onSelect: (Any?) -> Unit, group: ManageGroupUiState) : this(0, onSelect, group)

	constructor(group: ManageGroupUiState, onSelect: (Any?) -> Unit) : this(1, onSelect, group)

	override fun invoke(p1: Any?) {
		when (this.kind) {
			0 -> {
				val action = SearchManageMembers(this.group.manageMembersQuery)
				this.onSelect(action)
			}

			else -> {
				val lazyScope = p1 as LazyListScope
				// The count is read at call time, giving one row per member.
				val size = this.group.members.size
				val itemContent = MemberItemContent(10, this.group, this.onSelect)
				lazyScope.items(size, null, null, ComposableLambdaImpl(-1186114212, true, itemContent))
			}
		}
	}
}
