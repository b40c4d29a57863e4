package coach

/**
 * What the coach chat's rating card hands a tap on a link in its text to
 * (app.segmented.DisplayRatingSection): the tapped link's address.
 */
interface ChatCallback {
    fun onLinkClicked(link: String)
}
