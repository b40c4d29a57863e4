package app.utils

/** Spreads a link over analytics parameters, whose values hold at most [MAX_PARAMETER_LENGTH] characters each. */
object LinkSplitter {
    const val MAX_PARAMETER_LENGTH = 100

    /** [link] in consecutive pieces of at most [MAX_PARAMETER_LENGTH] characters; an empty link gives no piece. */
    fun split(link: String): List<String> = link.chunked(MAX_PARAMETER_LENGTH)
}
