package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R

/**
 * The text styles of the app's own Compose screens, by role, in the app's fonts (the same fonts as
 * [TextStyles]: title, body, semibold and headline). Screens copy a style to change its colour or
 * size. The `...Style()` names are the same styles under the names some screens use.
 */
object AppTypography {
    private val titleFont by lazy { FontFamily(Font(R.font.title_font)) }
    private val bodyFont by lazy { FontFamily(Font(R.font.body_font)) }
    private val semiboldFont by lazy { FontFamily(Font(R.font.semibold_font)) }
    private val headlineFont by lazy { FontFamily(Font(R.font.headline_font)) }

    private fun style(family: FontFamily, size: TextUnit) = TextStyle(fontFamily = family, fontSize = size)

    fun headline(): TextStyle = style(headlineFont, 24.sp)
    fun value(): TextStyle = style(headlineFont, 20.sp)
    fun title(): TextStyle = style(titleFont, 16.sp)
    fun subtitle(): TextStyle = style(titleFont, 14.sp)
    fun section(): TextStyle = style(semiboldFont, 16.sp)
    fun label(): TextStyle = style(semiboldFont, 14.sp)
    fun username(): TextStyle = style(semiboldFont, 14.sp)
    fun badge(): TextStyle = style(semiboldFont, 11.sp)
    fun input(): TextStyle = style(bodyFont, 16.sp)
    fun body(): TextStyle = style(bodyFont, 14.sp)
    fun caption(): TextStyle = style(bodyFont, 12.sp)
    fun period(): TextStyle = style(bodyFont, 12.sp)
    fun statLabel(): TextStyle = style(bodyFont, 12.sp)
    fun hint(): TextStyle = style(bodyFont, 14.sp)

    /** The bare font of a role ([TextStyles.primary], secondary, tertiary); the screen sets the size. */
    fun primary(): TextStyle = TextStyle(fontFamily = titleFont)
    fun secondary(): TextStyle = TextStyle(fontFamily = bodyFont)
    fun tertiary(): TextStyle = TextStyle(fontFamily = semiboldFont)

    fun headlineStyle(): TextStyle = headline()
    fun titleStyle(): TextStyle = title()
    fun sectionStyle(): TextStyle = section()
    fun labelStyle(): TextStyle = label()
    fun inputStyle(): TextStyle = input()
    fun bodyStyle(): TextStyle = body()
    fun captionStyle(): TextStyle = caption()
    fun hintStyle(): TextStyle = hint()
    fun itemTitleStyle(): TextStyle = section()
    fun itemSubtitleStyle(): TextStyle = style(bodyFont, 13.sp)
    fun buttonTextStyle(): TextStyle = section()
    /** The style of an emoji line (the screen sets its size): the body font. */
    fun emojiStyle(): TextStyle = TextStyle(fontFamily = bodyFont)
    /** A screen's large display title (the screen sets its size and colour): the headline font. */
    fun displayStyle(): TextStyle = headline()
    /** A tappable link line (the screen sets its size and colour): the semibold font. */
    fun linkStyle(): TextStyle = section()

    /*
     * The property forms the account screen (app.account2.ProgressComposables) reads: its fields'
     * input and caption text, the small status line beside a field's check, and the font of the
     * emphasised first part of its privacy caption.
     */
    val inputStyle: TextStyle get() = input()
    val captionStyle: TextStyle get() = caption()
    val statusStyle: TextStyle get() = caption()
    val emphasisFontFamily: FontFamily get() = semiboldFont
}

/*
 * The same styles under the top-level names that many screens call: regular and default are the
 * body style, bold and medium the semibold label style.
 */
fun bodyTextStyle(): TextStyle = AppTypography.body()
fun regularTextStyle(): TextStyle = AppTypography.body()
val regularTextStyle: TextStyle get() = AppTypography.body()
fun defaultTextStyle(): TextStyle = AppTypography.body()
fun baseTextStyle(): TextStyle = AppTypography.body()
fun boldTextStyle(): TextStyle = AppTypography.label()
fun mediumTextStyle(): TextStyle = AppTypography.label()
fun labelTextStyle(): TextStyle = AppTypography.label()
fun captionTextStyle(): TextStyle = AppTypography.caption()
/* The body, title and label styles in the property form that some screens read. */
val bodyTextStyle: TextStyle get() = AppTypography.body()
val titleTextStyle: TextStyle get() = AppTypography.title()
val labelTextStyle: TextStyle get() = AppTypography.label()
fun titleTextStyle(): TextStyle = AppTypography.title()
fun headlineTextStyle(): TextStyle = AppTypography.headline()
fun valueTextStyle(): TextStyle = AppTypography.value()
fun primaryTextStyle(): TextStyle = AppTypography.primary()
/* The body and caption styles by weight, in the property form the comment rows read: regular in the body font, medium in the semibold one. */
val bodyRegular: TextStyle get() = AppTypography.body()
val bodyText: TextStyle get() = AppTypography.body()
val captionRegular: TextStyle get() = AppTypography.caption()
val captionMedium: TextStyle get() = AppTypography.label().copy(fontSize = 12.sp)
/* A secondary line (body font) and a user's name (the username role), as the account, group and post rows call them. */
fun secondaryTextStyle(): TextStyle = AppTypography.body()
fun nameTextStyle(): TextStyle = AppTypography.username()
/* The subscription screen's styles: its 40 sp headline, and 16 sp body text bold (semibold font) and regular. */
val Body40B: TextStyle get() = AppTypography.headline().copy(fontSize = 40.sp)
val BodyB: TextStyle get() = AppTypography.section()
val BodyR: TextStyle get() = AppTypography.input()
