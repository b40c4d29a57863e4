/*
 * Converts an item rating and optional review into a string-keyed map.
 */
package app.recipes

data class InsertRegularItemData(
    val objectId: String,
    val rating: Int,
    val review: String?
) {
    fun toMap(): HashMap<String, Any?> = HashMap<String, Any?>().apply {
        // Clamped, so 7 becomes 5 and -1 becomes 0.
        put("rating", rating.coerceIn(0, 5))
        review?.takeIf { it.isNotEmpty() }?.let { put("review", it) }
        put("objectId", objectId)
    }
}
