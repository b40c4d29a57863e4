/*
 * Holds the dimensions and text style of a rank badge, with equality, hashing and toString built
 * over all eight fields.
 */
package app.feed2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

class RankBadgeStyle(
    val minWidth: Dp,
    val outerPadding: Dp,
    val innerPadding: Dp,
    val borderWidth: Dp,
    val contentMinWidth: Dp,
    val contentMinHeight: Dp,
    val contentHorizontalPadding: Dp,
    val textStyle: TextStyle
) {
    /**
     * This shorter constructor fixes outer padding, inner padding and border width at 1.1dp each,
     * and content horizontal padding at 4dp.
     */
    constructor(
        minWidth: Dp,
        contentMinWidth: Dp,
        contentMinHeight: Dp,
        textStyle: TextStyle,
    ) : this(
        minWidth = minWidth,
        outerPadding = Dp(1.1f),
        innerPadding = Dp(1.1f),
        borderWidth = Dp(1.1f),
        contentMinWidth = contentMinWidth,
        contentMinHeight = contentMinHeight,
        contentHorizontalPadding = Dp(4f),
        textStyle = textStyle
    )

    /**
     * Two styles are equal only when every field matches. Dp fields compare by float value, so two
     * styles built from the same four arguments are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RankBadgeStyle) {
            return false
        }
        return minWidth == other.minWidth &&
            outerPadding == other.outerPadding &&
            innerPadding == other.innerPadding &&
            borderWidth == other.borderWidth &&
            contentMinWidth == other.contentMinWidth &&
            contentMinHeight == other.contentMinHeight &&
            contentHorizontalPadding == other.contentHorizontalPadding &&
            textStyle == other.textStyle
    }

    /**
     * Each field's hash is added to a running total that is then multiplied by 31. textStyle's
     * hash is added last without multiplying, so styles that are equal under equals get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = minWidth.hashCode() * 31
        result = (result + outerPadding.hashCode()) * 31
        result = (result + innerPadding.hashCode()) * 31
        result = (result + borderWidth.hashCode()) * 31
        result = (result + contentMinWidth.hashCode()) * 31
        result = (result + contentMinHeight.hashCode()) * 31
        result = (result + contentHorizontalPadding.hashCode()) * 31
        return textStyle.hashCode() + result
    }

    /**
     * Gives RankBadgeStyle(minWidth=..., ..., textStyle=...), with the fields listed in
     * constructor order.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("RankBadgeStyle(minWidth=")
        sb.append(minWidth.toString())
        sb.append(", outerPadding=")
        sb.append(outerPadding.toString())
        sb.append(", innerPadding=")
        sb.append(innerPadding.toString())
        sb.append(", borderWidth=")
        sb.append(borderWidth.toString())
        sb.append(", contentMinWidth=")
        sb.append(contentMinWidth.toString())
        sb.append(", contentMinHeight=")
        sb.append(contentMinHeight.toString())
        sb.append(", contentHorizontalPadding=")
        sb.append(contentHorizontalPadding.toString())
        sb.append(", textStyle=")
        sb.append(this.textStyle)
        sb.append(")")
        return sb.toString()
    }
}
