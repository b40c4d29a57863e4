package app.ui

import group.model.Group

/**
 * The remembered click wrapper of a group row (ListItemContent entry types 0 and 2): a tap hands the row's
 * [group] to the list's [onItemClick], as the groups list's own click handler (CallbackDispatch kind 5) receives
 * it. [kind] is kept as the callers pass it.
 */
class GroupClickAction(
    private val onItemClick: (Any) -> Unit,
    private val group: Group,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = onItemClick(group)
}
