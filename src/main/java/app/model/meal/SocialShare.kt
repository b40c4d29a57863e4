/*
 * A ShareItem whose id defaults to "allDay" and text to empty; getId and getTitle return them.
 */
package app.model.meal

data class SocialShare(
    private val id: String= "allDay",
    private val text: String = ""
):ShareItem(){


    override fun getId(): String {
        return id
    }

    override fun getTitle(): String? {
        return text
    }

}
