/*
 * Draws one settings row inside a shared ConstraintLayout scope and picks its layout by kind. Kind
 * 0 gives a tilted picture, a two-line accounts title with an underlined subtitle, and a tinted
 * trailing image. Kind 1 gives a leading icon, a one-line auto-enable title and a trailing image.
 * Any other value centres a location title with an icon beside it and a trailing image. invoke
 * resets the scope, declares refs and constraints, then calls onChanged only if the helper hash
 * differs from its value before the reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.notifications2
import com.dalrivo.technologies.Draleto.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import utils.nonScaledSp as fixedFontSize
import unnamed.bodyTextStyle

/**
 * holder is mutated on every call. kind is read on every composition, so 0, 1 and every other
 * value each select one of the three layouts.
 */
internal class NotificationSettingsLambda(
    private val holder: ConstraintLayoutScope,
    private val onChanged: () -> Unit,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        // Constraint layout bookkeeping: report when the helpers changed while composing the content
        val previousHelpersHashCode = holder.helpersHashCode
        // Clears the constraints and refs recorded by the previous pass, so this pass declares
        // them from scratch.
        holder.reset()
        with(holder) {
            // Any kind other than 0 or 1, for example 2 or -1, falls to the location layout.
            when (kind) {
                0 -> {
                    // Each branch creates three refs; the names icon, title and rule are reused
                    // with different placements in each branch.
                    val (icon, title, rule) = createRefs()
                    // The width is 95 dp and the height is 0 dp. With fillToConstraints and links
                    // to the parent's top and bottom, the box becomes exactly as tall as the row,
                    // so the picture is centred vertically in a fixed-width column.
                    Box(
                        modifier = Modifier
                            .width(95.dp)
                            .height(0.dp)
                            .constrainAs(icon) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                height = Dimension.fillToConstraints
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Drawn at 65 dp, turned 15 degrees counterclockwise, and shifted 15 dp
                        // left and 10 dp down. It can therefore overhang the box, whose measured
                        // size the offset does not change.
                        Image(
                            painter = painterResource(2131232264),
                            contentDescription = null,
                            modifier = Modifier
                                .size(65.dp)
                                .graphicsLayer { rotationZ = -15f }
                                .offset(x = (-15).dp, y = 10.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // Two styled spans are joined by a newline: the title in one font and colour,
                    // then the subtitle in another font and colour, underlined. With maxLines 2,
                    // each span gets its own line when it fits.
                    val accountsTitle = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontFamily = FontFamily(Font(2131296270)),
                                color = colorResource(2131099993)
                            )
                        ) {
                            append(stringResource(R.string.pref_accounts))
                        }
                        append('\n')
                        withStyle(
                            SpanStyle(
                                fontFamily = FontFamily(Font(2131296268)),
                                color = colorResource(2131101575),
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(stringResource(R.string.pref_accounts_subtitle))
                        }
                    }
                    // Shifted 20 dp left toward the icon column, and its width fills the gap from
                    // the icon's end to the rule's start. StepBased autosize from 7 to 14 sp in
                    // 0.25 sp steps gives 29 candidate sizes, and the largest that fits in two
                    // lines is used.
                    Text(
                        text = accountsTitle,
                        modifier = Modifier
                            .offset(x = (-20).dp)
                            .constrainAs(title) {
                                start.linkTo(icon.end)
                                end.linkTo(rule.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                width = Dimension.fillToConstraints
                            },
                        autoSize = TextAutoSize.StepBased(7.sp, 14.sp, 0.25.sp),
                        maxLines = 2,
                        style = bodyTextStyle().copy(fontSize = fixedFontSize(14))
                    )
                    // The trailing image is pinned to the parent's end and centred vertically, and
                    // it also sets the title's end bound.
                    Image(
                        painter = painterResource(2131230970),
                        contentDescription = "",
                        modifier = Modifier.constrainAs(rule) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                        colorFilter = ColorFilter.tint(colorResource(2131102462))
                    )
                }
                // The icon centres on the title rather than on the parent, so it stays level with
                // the text even if the title's height changes.
                1 -> {
                    val (icon, title, rule) = createRefs()
                    Image(
                        painter = painterResource(2131233433),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                            .constrainAs(icon) {
                                start.linkTo(parent.start)
                                top.linkTo(title.top)
                                bottom.linkTo(title.bottom)
                            }
                    )
                    // The same trailing image and tint as in the else branch, at 18 dp.
                    Image(
                        painter = painterResource(2131233432),
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.dp)
                            .constrainAs(rule) {
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                        colorFilter = ColorFilter.tint(colorResource(2131099993))
                    )
                    // The title is one line that autosizes from 7 to 14 sp in 1 sp steps, giving 8
                    // candidate sizes. The text is centred within the full icon-to-rule width.
                    Text(
                        text = stringResource(R.string.pref_auto_enable),
                        modifier = Modifier.constrainAs(title) {
                            start.linkTo(icon.end)
                            end.linkTo(rule.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        },
                        autoSize = TextAutoSize.StepBased(7.sp, 14.sp, 1.sp),
                        maxLines = 1,
                        style = bodyTextStyle().copy(
                            color = colorResource(2131101891),
                            fontSize = fixedFontSize(14),
                            textAlign = TextAlign.Center
                        )
                    )
                }
                else -> {
                    // Unlike kind 1, the title is placed against the parent first, and the icon
                    // hangs off the title's start.
                    val (icon, title, rule) = createRefs()
                    Image(
                        painter = painterResource(2131233434),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                            .constrainAs(icon) {
                                // The icon's end attaches to the title's start, so the icon
                                // follows the centred text and sits just left of it.
                                end.linkTo(title.start)
                                top.linkTo(title.top)
                                bottom.linkTo(title.bottom)
                            }
                    )
                    // With no width constraint, the title keeps its own wrapped width and is
                    // centred between the parent's start and end. It uses plain 14.sp, where the
                    // other branches use fixedFontSize(14).
                    Text(
                        text = stringResource(R.string.pref_location),
                        modifier = Modifier.constrainAs(title) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                        autoSize = TextAutoSize.StepBased(7.sp, 14.sp, 1.sp),
                        maxLines = 1,
                        style = bodyTextStyle().copy(
                            color = colorResource(2131101891),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                    Image(
                        painter = painterResource(2131233432),
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.dp)
                            .constrainAs(rule) {
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                        colorFilter = ColorFilter.tint(colorResource(2131099993))
                    )
                }
            }
        }
        // onChanged fires only when the hash differs, so repeated compositions that leave the
        // helpers unchanged never trigger it.
        if (holder.helpersHashCode != previousHelpersHashCode) {
            onChanged()
        }
    }
}
