package app.ui.compose2.letters

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection

/*
 * The compiled member names that UiHelpersKt's resolveTextDirectionAt calls on a text layout (as Compose foundation's
 * getTextDirectionForOffset reads it); each hands on to the library member. Kept in their own package so that only
 * UiHelpersKt, which imports them by name, sees them.
 */

/** `layoutInput`. */
internal val TextLayoutResult.a: TextLayoutInput get() = layoutInput

/** `multiParagraph`. */
internal val TextLayoutResult.b_2: MultiParagraph get() = multiParagraph

/** `getBidiRunDirection`: the direction of the bidi run at the offset. */
internal fun TextLayoutResult.a(offset: Int): ResolvedTextDirection = getBidiRunDirection(offset)

/** `getParagraphDirection`: the direction of the paragraph at the offset. */
internal fun TextLayoutResult.j(offset: Int): ResolvedTextDirection = getParagraphDirection(offset)

/** `text`. */
internal val TextLayoutInput.a: AnnotatedString get() = text

/** `text`: the plain string. */
internal val AnnotatedString.b: String get() = text

/** `getLineForOffset`. */
internal fun MultiParagraph.d(offset: Int): Int = getLineForOffset(offset)
