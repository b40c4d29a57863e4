package selection

/** An item of a selectable list, found again by its [key] (StateUpdateAction id 17 looks up the selected name). */
interface SelectableItem {
    fun key(): String
}

/** The items that can be selected, in the order shown. */
data class SelectableItems(
    val items: List<SelectableItem> = emptyList()
)
