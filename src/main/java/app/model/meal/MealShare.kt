package app.model.meal

/**
 * Unlike the other share items it has no default id, so callers must always supply one.
 */
data class MealShare(
    val id: String,
    private val text: String
):ShareItem(){

    override fun getId(): String {
        return id
    }

    /** The shared meal's type index: the id that the plan's share sheet gives it. */
    val mealType: String get() = id

    override fun getTitle(): String? {
        return text
    }

    override fun toString(): String = "Meal(id=$id, text=$text)"

    /** The shared meal's type index under the share screen's name (GestureTransformHandler). */
    val mealId: String get() = id
}
