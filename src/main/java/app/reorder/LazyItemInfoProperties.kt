package app.reorder

/**
 * [LazyItemInfo2]'s members in Kotlin form (its Java getters redeclare them), so that a Kotlin item
 * info such as [LazyItemInfo] overrides them as properties: the item's packed offset and size along
 * the layout's axis, the item itself as [data], its index and its key.
 */
interface LazyItemInfoProperties {
    val offset: Long
    val size: Long
    val data: Any
    val index: Int
    val key: Any
}
