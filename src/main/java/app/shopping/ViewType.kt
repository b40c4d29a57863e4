package app.shopping

/**
 * The row kinds of the shopping list ([ShoppingListAdapter2]); a row's view type is its ordinal.
 * [CATEGORY] is a category title, [ROW] one item, [HEADER] the list's header with its dates,
 * [HEADER_TITLE] the title above the items, [EMPTY_STATE] the empty list's message and [SPACE]
 * the bottom spacer.
 */
enum class ViewType {
    CATEGORY,
    ROW,
    HEADER,
    HEADER_TITLE,
    EMPTY_STATE,
    SPACE
}
