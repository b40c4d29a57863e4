package groups

import app.coach.ItemRenderer

/**
 * The fixed rows of the group members list (CameraViewModel kind 7): the admins' section header, the other
 * members' section header and the row after the list. Guess: they are the group members package's shared
 * [ItemRenderer] rows, kinds 0 and 1 (the two section headers) and 2 (the last row), which nothing else uses.
 */
object GroupMembersSections {
    val primaryHeader: ItemRenderer get() = ItemRenderer.first
    val othersHeader: ItemRenderer get() = ItemRenderer.second
    val footer: ItemRenderer get() = ItemRenderer.third
}
