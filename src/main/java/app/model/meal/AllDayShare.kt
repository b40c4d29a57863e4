/*
 * A ShareItem whose getId returns the stored id and getTitle the text; the one-argument
 * constructor sets the id to "allDay".
 */
package app.model.meal

data class AllDayShare(
    private val id: String,
    private val text: String
    ):ShareItem(){
    constructor(text: String) : this("allDay", text)

    override fun getId(): String {
        return id
    }

    override fun getTitle(): String? {
        return text
    }

    override fun toString(): String = "AllDay(id=$id, text=$text)"

}
