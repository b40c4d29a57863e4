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

    override fun getTitle(): String? {
        return text
    }

    override fun toString(): String = "Meal(id=$id, text=$text)"

}
