package app.lists

/** An entry of a lazy list that serves as its own key and content type (ListItemTypeProvider's kind 7). */
interface ListEntry
