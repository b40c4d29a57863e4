/*
 * Provides, in one class, a list-item key function, two horizontal slide transitions and the save
 * halves of state savers for text styling values. Kind 0 reads a list item's key, kinds 1 and 2
 * build a ContentTransition, and every other kind turns a value into something saveable under a
 * SaverScope. The saved form is a primitive, a string, false for a sentinel, or a list built by
 * ListUtils.listOfValues. Nested values go to TextSavers.save with a matching saver, so each
 * composite's saved list has a fixed element order that the restoring side must read back the same
 * way.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import app.animation.ContentTransition
import app.animation.NavDisplayScope
import app.coach2.CoachLambda
import app.feed3.ActivityCallbackHandler
import app.feed4.TransitionLambda
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import app.locale.AppLocale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.runtime.saveable.SaverScope
import app.style.AlignmentValue
import app.style.Callbacks
import app.style.DecorationValue
import app.style.DirectionValue
import app.style.GeometricTransform
import app.style.Indent
import app.style.LineAlignment
import app.style.LineHeightSpec
import app.style.LineMode
import app.style.LineTrim
import app.style.Shift
import androidx.compose.ui.text.AnnotatedString
import app.text.AnnotatedStringRange
import androidx.compose.ui.text.AnnotationType
import app.text.ClickableLink
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.StringAnnotation
import androidx.compose.ui.text.TextRange
import app.text.TextSavers
import androidx.compose.ui.text.UrlAnnotation
import app.text.UrlLink
import androidx.compose.ui.text.VerbatimTtsAnnotation
import app.unit.DimensionConverter
import app.unit.UnitType
import app.notifications4.ListUtils
import kotlin.jvm.functions.Function2

// Key, transition and save lambdas sharing one class; kind selects the body.
class SaverFunction(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch casts p1 before using p2, even when p1 is not used, so wrong argument types
     * fail with ClassCastException instead of returning a value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // The index in p1 is only type-checked; the key comes from the ListItem alone.
            0 -> {
                p1 as Int
                (p2 as ListItem).key
            }

            // Kinds 1 and 2 share the same exit slide, CoachLambda(20), and differ only in the
            // lambda that gives the entering content's initial x offset.
            1 -> {
                p1 as NavDisplayScope
                p2 as Int
                ContentTransition(
                    slideInHorizontally(initialOffsetX = ActivityCallbackHandler(23) as (Int) -> Int),
                    slideOutHorizontally(targetOffsetX = CoachLambda(20) as (Int) -> Int)
                )
            }

            2 -> {
                p1 as NavDisplayScope
                p2 as Int
                ContentTransition(
                    slideInHorizontally(initialOffsetX = TransitionLambda(0) as (Int) -> Int),
                    slideOutHorizontally(targetOffsetX = CoachLambda(20) as (Int) -> Int)
                )
            }

            // An AnnotatedString is saved as a two-element list: its plain text first, then its
            // annotation list saved by rangeListSaver.
            3 -> {
                val scope = p1 as SaverScope
                val text = p2 as AnnotatedString
                ListUtils.listOfValues(
                    text.text,
                    TextSavers.save(text.annotations, TextSavers.rangeListSaver, scope)
                )
            }

            4 -> {
                p1 as SaverScope
                (p2 as Callbacks).value
            }

            // Only scaleX and skewX are kept, in that order.
            5 -> {
                p1 as SaverScope
                val transform = p2 as GeometricTransform
                ListUtils.listOfValues(transform.scaleX, transform.skewX)
            }

            // Both indents are wrapped in DimensionConverter and saved with the same
            // dimensionSaver, giving [first line, rest lines].
            6 -> {
                val scope = p1 as SaverScope
                val indent = p2 as Indent
                ListUtils.listOfValues(
                    TextSavers.save(DimensionConverter(indent.firstLine), TextSavers.dimensionSaver, scope),
                    TextSavers.save(DimensionConverter(indent.restLine), TextSavers.dimensionSaver, scope)
                )
            }

            7 -> {
                p1 as SaverScope
                (p2 as FontWeight).weight
            }

            // A URL link becomes [url, saved styles], with the styles going through
            // linkStylesSaver.
            8 -> {
                val scope = p1 as SaverScope
                val link = p2 as UrlLink
                ListUtils.listOfValues(link.url, TextSavers.save(link.styles, TextSavers.linkStylesSaver, scope))
            }

            // Single-value wrappers such as Shift are saved as their bare underlying value, with
            // no list around it.
            9 -> {
                p1 as SaverScope
                (p2 as Shift).value
            }

            // Each element is cast to AnnotatedStringRange and saved with rangeSaver in index
            // order. The list is presized to the input size, and an empty input yields an empty
            // list.
            10 -> {
                val scope = p1 as SaverScope
                val ranges = p2 as List<*>
                val saved = ArrayList<Any?>(ranges.size)
                for (index in 0 until ranges.size) {
                    saved.add(TextSavers.save(ranges[index] as AnnotatedStringRange, TextSavers.rangeSaver, scope))
                }
                saved
            }

            // The high 32 bits, which hold the start, are saved first, and the low 32 bits, which
            // hold the end, second. For example, a packed value of 0x0000000300000007 saves as [3,
            // 7].
            11 -> {
                p1 as SaverScope
                val range = p2 as TextRange
                ListUtils.listOfValues(
                    (range.packedValue shr 32).toInt(),
                    (range.packedValue and 0xffffffffL).toInt()
                )
            }

            // A shadow is saved as [color via colorSaver, offset via offsetSaver, blur radius as
            // is].
            12 -> {
                val scope = p1 as SaverScope
                val shadow = p2 as Shadow
                ListUtils.listOfValues(
                    TextSavers.save(Color(shadow.color), TextSavers.colorSaver, scope),
                    TextSavers.save(Offset(shadow.offset), TextSavers.offsetSaver, scope),
                    shadow.blurRadius
                )
            }

            13 -> {
                p1 as SaverScope
                (p2 as AlignmentValue).value
            }

            14 -> {
                p1 as SaverScope
                (p2 as DirectionValue).value
            }

            15 -> {
                p1 as SaverScope
                (p2 as DecorationValue).value
            }

            16 -> {
                p1 as SaverScope
                (p2 as FontStyle).value
            }

            17 -> {
                p1 as SaverScope
                (p2 as FontSynthesis).value
            }

            18 -> {
                val scope = p1 as SaverScope
                val dimension = p2 as DimensionConverter?
                // The unspecified value is saved as false
                if (dimension != null && dimension == DimensionConverter.Unspecified) {
                    false
                } else {
                    // A set dimension becomes [numeric value, unit type saved by unitTypeSaver].
                    ListUtils.listOfValues(
                        dimension!!.value,
                        TextSavers.save(
                            dimension.type,
                            TextSavers.unitTypeSaver,
                            scope
                        )
                    )
                }
            }

            19 -> {
                val scope = p1 as SaverScope
                val link = p2 as ClickableLink
                ListUtils.listOfValues(link.tag, TextSavers.save(link.styles, TextSavers.linkStylesSaver, scope))
            }

            // The result is an Int for the two recognized packed values and a Boolean otherwise,
            // so the restoring side has to accept both types.
            20 -> {
                p1 as SaverScope
                val packed = (p2 as UnitType).packedValue
                // Known unit types map to an index, any other is saved as false
                if (UnitType.areEqual(packed, 8589934592L)) 0
                else if (UnitType.areEqual(packed, 4294967296L)) 1
                else false
            }

            21 -> {
                p1 as SaverScope
                val offset = p2 as Offset?
                // This packed value is saved as false, any other as its two float halves
                if (offset != null && Offset.areEqual(offset.packedValue, 9205357640488583168L)) {
                    false
                } else {
                    // The high 32 bits are read as the x float and the low 32 bits as the y float.
                    // For example, float bits 0x3F800000 and 0x40000000 in those halves save as
                    // [1.0, 2.0].
                    ListUtils.listOfValues(
                        Float.fromBits((offset!!.packedValue shr 32).toInt()),
                        Float.fromBits((offset.packedValue and 0xffffffffL).toInt())
                    )
                }
            }

            // The item's runtime class picks an AnnotationType, checked in the listed order, and
            // any other class throws UnsupportedOperationException. The saved form is [type, saved
            // item, start, end, tag].
            22 -> {
                val scope = p1 as SaverScope
                val range = p2 as AnnotatedStringRange
                val type = when (range.item) {
                    is ParagraphStyle -> AnnotationType.Paragraph
                    is SpanStyle -> AnnotationType.Span
                    is VerbatimTtsAnnotation -> AnnotationType.VerbatimTts
                    is UrlAnnotation -> AnnotationType.Url
                    is UrlLink -> AnnotationType.Link
                    is ClickableLink -> AnnotationType.Clickable
                    is StringAnnotation -> AnnotationType.String
                    else -> throw UnsupportedOperationException()
                }
                val item = range.item
                // Each type uses its own saver, except String annotations, whose value is stored
                // directly.
                val saved = when (type) {
                    AnnotationType.Paragraph ->
                        TextSavers.save(item as ParagraphStyle, TextSavers.paragraphStyleSaver, scope)
                    AnnotationType.Span ->
                        TextSavers.save(item as SpanStyle, TextSavers.spanStyleSaver, scope)
                    AnnotationType.VerbatimTts ->
                        TextSavers.save(item as VerbatimTtsAnnotation, TextSavers.verbatimTtsSaver, scope)
                    AnnotationType.Url ->
                        TextSavers.save(item as UrlAnnotation, TextSavers.urlAnnotationSaver, scope)
                    AnnotationType.Link ->
                        TextSavers.save(item as UrlLink, TextSavers.urlLinkSaver, scope)
                    AnnotationType.Clickable ->
                        TextSavers.save(item as ClickableLink, TextSavers.clickableLinkSaver, scope)
                    AnnotationType.String ->
                        (item as StringAnnotation).value
                }
                ListUtils.listOfValues(type, saved, range.start, range.end, range.tag)
            }

            // Each locale must be an AppLocale and is saved with localeSaver, keeping list order.
            23 -> {
                val scope = p1 as SaverScope
                val locales = (p2 as LocaleList).locales
                val saved = ArrayList<Any?>(locales.size)
                for (index in 0 until locales.size) {
                    saved.add(TextSavers.save(locales[index] as AppLocale, TextSavers.localeSaver, scope))
                }
                saved
            }

            // A locale is saved as its platform locale's language tag string.
            24 -> {
                p1 as SaverScope
                (p2 as AppLocale).platformLocale.toLanguageTag()
            }

            // Alignment, trim and mode are each rewrapped and saved with their own saver, giving a
            // three-element list in that order.
            25 -> {
                val scope = p1 as SaverScope
                val spec = p2 as LineHeightSpec
                ListUtils.listOfValues(
                    TextSavers.save(LineAlignment(spec.alignment), TextSavers.alignmentSaver, scope),
                    TextSavers.save(LineTrim(spec.trim), TextSavers.trimSaver, scope),
                    TextSavers.save(LineMode(spec.mode), TextSavers.modeSaver, scope)
                )
            }

            26 -> {
                p1 as SaverScope
                (p2 as LineAlignment).value
            }

            27 -> {
                p1 as SaverScope
                (p2 as LineTrim).value
            }

            28 -> {
                p1 as SaverScope
                (p2 as LineMode).value
            }

            else -> {
                p1 as SaverScope
                (p2 as VerbatimTtsAnnotation).verbatim
            }
        }
    }
}
