/*
 * A ShareItem whose getId returns the stored id and getTitle the text; the one-argument
 * constructor sets the id to "caloriesMacro".
 */
package app.model.meal

data class CaloriesMacroShare(
    private val id: String,
    private val text: String
):ShareItem(){
    constructor(text: String) : this("caloriesMacro", text)

    override fun getId(): String {
        return id
    }

    override fun getTitle(): String? {
        return text
    }

    override fun toString(): String = "CaloriesMacro(id=$id, text=$text)"

}
