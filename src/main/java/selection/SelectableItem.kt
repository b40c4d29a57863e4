package selection

/**
 * An item of a selectable list: found again by its [key] (StateUpdateAction id 17 looks up the selected name) and
 * told apart by its [id] (the meal list's ActionDispatcher kind 3 clears the selection when the selected item is
 * clicked again).
 */
interface SelectableItem {
    val id: Any?
    fun key(): String
}

/** The items that can be selected, in the order shown. */
data class SelectableItems(
    val items: List<SelectableItem> = emptyList()
)
