package subtitle

/**
 * The style of a subtitle cue, looked up by name and combined by app/time/UiHelpers'
 * mergeTokenSets (a cue naming several styles gets a fresh style merged from each). Guess: the
 * TTML-style inheritance of media3's subtitle parser, where [merge] takes each property that
 * this style leaves unset from [other].
 */
class CueStyle {
    var fontFamily: String? = null
    var fontColor: Int? = null
    var backgroundColor: Int? = null
    var fontSize: Float? = null
    var isBold: Boolean? = null
    var isItalic: Boolean? = null
    var isUnderline: Boolean? = null
    var isLinethrough: Boolean? = null

    /** Fills the properties this style leaves unset from [other]; a null [other] changes nothing. */
    fun merge(other: CueStyle?): CueStyle {
        if (other == null) return this
        if (fontFamily == null) fontFamily = other.fontFamily
        if (fontColor == null) fontColor = other.fontColor
        if (backgroundColor == null) backgroundColor = other.backgroundColor
        if (fontSize == null) fontSize = other.fontSize
        if (isBold == null) isBold = other.isBold
        if (isItalic == null) isItalic = other.isItalic
        if (isUnderline == null) isUnderline = other.isUnderline
        if (isLinethrough == null) isLinethrough = other.isLinethrough
        return this
    }
}
