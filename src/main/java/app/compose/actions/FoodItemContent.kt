/*
 * Emits one of eight small Compose pieces chosen by kind, each drawn with the Long tint as its
 * color. They are 20-dp spacers, two 34-dp canvas drawings, the digits 0 and 1 in a large centered
 * style, and a tinted image. Each branch takes the Composer as p2. All kinds except the two digit
 * kinds also read a flags Int from p3 that decides whether the call may be skipped. The two canvas
 * kinds share one layout and differ in their group key and in the 0 or 1 handed to UnitLambda,
 * which holds the drawing block that is remembered across recompositions.
 */
package app.compose.actions

import app.notifications4.NotificationUtils as ColorSpec
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Composable content lambdas selected by [kind] and drawn in the [tint] color. */
class FoodItemContent(
    @JvmField val tint: Long,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The second Long is ignored. This constructor selects kind 7, which falls to the else branch
     * of invoke and draws the image.
     */
    constructor(tint: Long, other: Long) : this(tint, 7)

    /**
     * p1 is never read. Kinds 5 and 6 also ignore p3 and never call skipToGroupEnd.
     */
    public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Every skipping branch here uses the same test: changed masked with 0x51 must
                // equal 16, for example 16 but not 17, and the composer must be skipping.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Draws a 20-dp-high background in tint using RectangleShape as the shape.
                    (@Composable { Spacer(Modifier.height(20.dp).background(tint, RectangleShape)) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val sizeDp = 34
                    // The ring color is read through LocalContext on each run of this branch, so
                    // the branch depends on that composition local.
                    val ringColor = Color(composer.consume(LocalContext).getColor(2131101469))
                    val modifier = Modifier.size((sizeDp.toFloat()).dp)
                    val composerImpl = composer as Composer
                    // The replace group scopes the remembered slot below so that it stays paired
                    // with this call site.
                    composerImpl.startReplaceGroup(1731312350)
                    // The non-short-circuit or makes both changed checks run and record their
                    // values on every composition. The drawing block is rebuilt only when the
                    // color or tint changes, or when nothing is stored yet.
                    val invalid = composerImpl.changed(ringColor) or composerImpl.changed(tint)
                    var row: Any? = composerImpl.rememberedValue()
                    if (invalid || row === Composer.Empty) {
                        // The block captures the size as 34f, the same number used for the
                        // modifier above.
                        row = UnitLambda(sizeDp.toFloat(), 0, ringColor, tint)
                        composerImpl.updateRememberedValue(row)
                    }
                    composerImpl.endReplaceGroup()
                    (@Composable { Canvas(modifier, (row as Function1<Any?, Unit>) as DrawScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
                }
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val sizeDp = 34
                    val ringColor = Color(composer.consume(LocalContext).getColor(2131101469))
                    val modifier = Modifier.size((sizeDp.toFloat()).dp)
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(1731334138)
                    val invalid = composerImpl.changed(ringColor) or composerImpl.changed(tint)
                    var row: Any? = composerImpl.rememberedValue()
                    if (invalid || row === Composer.Empty) {
                        // Only this argument, 1 instead of 0, and the group key differ from kind
                        // 1.
                        row = UnitLambda(sizeDp.toFloat(), 1, ringColor, tint)
                        composerImpl.updateRememberedValue(row)
                    }
                    composerImpl.endReplaceGroup()
                    (@Composable { Canvas(modifier, (row as Function1<Any?, Unit>) as DrawScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
                }
            }
            // Unlike kinds 0 and 4, this spacer also fills the full width.
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    (@Composable { Spacer((Modifier.fillMaxWidth(1.0f).height(20.dp)).background(tint, RectangleShape)) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
            // This produces the same output as kind 0: a 20-dp-high spacer with a tint background
            // and no width set.
            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    (@Composable { Spacer(Modifier.height(20.dp).background(tint, RectangleShape)) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
            // This draws the text 0 centered across the full width, styled through the local
            // TextStyle helper with tint as its first argument and a size from
            // ColorSpec.textSize(composer, 60). There is no skip check, so it runs on every call.
            5 -> {
                val composer = p2 as Composer
                (@Composable { Text("0", modifier = Modifier.fillMaxWidth(1.0f), textAlign = TextAlign.Center, style = TextStyle(
                        tint,
                        ColorSpec.textSize(composer, 60),
                        null,
                        FontFamily(Font(2131296271)),
                        0L,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777180,
                    )) } as (Composer, Int) -> Unit)(composer, 0)
            }
            // This is identical to kind 5 except for the text 1.
            6 -> {
                val composer = p2 as Composer
                (@Composable { Text("1", modifier = Modifier.fillMaxWidth(1.0f), textAlign = TextAlign.Center, style = TextStyle(
                        tint,
                        ColorSpec.textSize(composer, 60),
                        null,
                        FontFamily(Font(2131296271)),
                        0L,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        16777180,
                    )) } as (Composer, Int) -> Unit)(composer, 0)
            }
            else -> {
                // Kind 7 from the secondary constructor reaches this branch, as does any other
                // unmatched kind. The painter is drawn with a tint color filter built from the
                // same Long read as a ULong color value.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    (@Composable { Image((@Composable { painterResource(2131232716) } as (Composer, Int) -> Painter)(composer, 0), "Plus", colorFilter = ColorFilter.tint(Color(tint.toULong()))) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
        }
        // Unit is returned for every kind to satisfy the Function3 result type.
        return Unit
    }
}
