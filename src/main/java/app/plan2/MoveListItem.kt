package app.plan2

/** [moveListItem] with the list last, as the reorder callbacks call it: moves [from] to [to] in [list]. */
fun <T> moveListItem(from: Int, to: Int, list: MutableList<T>) = list.moveListItem(from, to)
