/*
 * Draws a dashed stroke for each body anchor from its measurement component to a point on the body
 * image. It runs as a draw lambda that receives a DrawScope. Each call reads rootCoordinates and
 * componentCoordinates, shared MutableState that other code fills, and skips whatever still lacks
 * entries. Per anchor it takes a start point from the component and an end point from the
 * "bodyImage" entry scaled by the anchor's fractional anchorPoint, then builds a path whose shape
 * depends on the anchor id. Strokes of anchors outside meresumentsRequired fade while
 * selectedState holds a selection.
 */
package zalretec

import androidx.compose.runtime.MutableState
import android.graphics.DashPathEffect
import app.notifications4.dpToPx
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope as e_2
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

class BodyOutlineRenderer(
    val bodyAnchors: List<MeasurementAnchor>,
    val rootCoordinates: MutableState<LayoutCoordinates?>,
    val color: Long,
    val selectedState: MutableState<ZalreTecUIState?>?,
    val meresumentsRequired: List<String>,
    val componentCoordinates: MutableState<Map<String, LayoutCoordinates>>
) : (e_2) -> Unit {

    override fun invoke(drawScope: e_2): Unit {
        val rootCoords = rootCoordinates.value ?: return

        bodyAnchors.forEach { anchor ->
            val measureCoords = componentCoordinates.value[anchor.id] ?: return@forEach
            val imageCoords = componentCoordinates.value["bodyImage"] ?: return@forEach

            // Positions and sizes are packed: x/width in the high 32 bits, y/height in the low 32 bits
            val measureWindow = rootCoords.q(measureCoords, 0L)
            val imageWindow = rootCoords.q(imageCoords, 0L)

            val isSidePart = listOf("Chest", "Arm", "ForeArm", "Thigh").contains(anchor.id)

            // Side parts add the high half of measureCoords.b(), read as an Int, to the window x:
            // x 100f with 60 gives 160f, while other parts stay at 100f.
            val centerX = if (isSidePart) {
                Float.fromBits((measureWindow shr 32).toInt()) + (measureCoords.b() shr 32).toInt()
            } else {
                Float.fromBits((measureWindow shr 32).toInt())
            }

            // The start y is the window top plus half the low half of measureCoords.b(): top 200f
            // with 40 gives 220f.
            val centerY = Float.fromBits((measureWindow and 0xffffffffL).toInt()).let { top ->
                (measureCoords.b() and 0xffffffffL).toInt() / 2f + top
            }

            val offsetX = Float.fromBits((imageWindow shr 32).toInt())
            val offsetY = Float.fromBits((imageWindow and 0xffffffffL).toInt())

            // anchorPoint holds fractions of the image size in the same packed layout: x 0.5 on an
            // image at 50f that is 300 wide gives endX 200f, and endY follows the same way from
            // the low halves.
            val endX = offsetX + Float.fromBits((anchor.anchorPoint shr 32).toInt()) * (imageCoords.b() shr 32).toInt()
            val endY = Float.fromBits((anchor.anchorPoint and 0xffffffffL).toInt()) * (imageCoords.b() and 0xffffffffL).toInt() + offsetY

            val path = Path().apply {
                // Four-pair branches list a bend x first at centerY, then at endY, then the end
                // point; the two-pair branches give only a start and the end point.
                when (anchor.id) {
                    "Chest" -> {
                        // isSidePart is always true here and in "Thigh", so the bend is centerX +
                        // 80f; for "Hip" and the else branch it is always false, giving centerX -
                        // 80f.
                        val chestEdge = if (isSidePart) centerX + 80f else centerX - 80f
                        h(centerX, centerY)
                        g(chestEdge, centerY)
                        g(chestEdge, endY)
                        g(endX, endY)
                    }
                    "Arm" -> {
                        // Arm starts 15f.dpToPx() above centerY, while Neck and Waist start
                        // 14f.dpToPx() and 17f.dpToPx() below it.
                        val arm = centerY - 15f.dpToPx()
                        h(centerX, arm)
                        g(endX, endY)
                    }
                    "ForeArm" -> {
                        h(centerX, centerY)
                        g(centerX + 80f, centerY)
                        g(centerX + 80f, endY)
                        g(endX, endY)
                    }
                    "Thigh" -> {
                        val thigh = if (isSidePart) centerX + 80f else centerX - 80f
                        h(centerX, centerY)
                        g(thigh, centerY)
                        g(thigh, endY)
                        g(endX, endY)
                    }
                    "Neck" -> {
                        val neck = centerY + 14f.dpToPx()
                        h(centerX, neck)
                        g(endX, endY)
                    }
                    "Waist" -> {
                        val waist = centerY + 17f.dpToPx()
                        h(centerX, waist)
                        g(endX, endY)
                    }
                    "Hip" -> {
                        val hip = if (isSidePart) centerX + 80f else centerX - 80f
                        h(centerX, centerY)
                        g(hip, centerY)
                        g(hip, endY)
                        g(endX, endY)
                    }
                    "Calf" -> {
                        h(centerX, centerY)
                        g(endX, endY)
                    }else ->{
                    val noPart = if (isSidePart) centerX + 80f else centerX - 80f
                        h(centerX, centerY)
                        g(noPart, centerY)
                        g(noPart, endY)
                        g(endX, endY)
                    }
                }
            }

            // True when selectedState holds any selection; then anchors absent from
            // meresumentsRequired draw at 0.2 alpha and all others at 1, and with no selection
            // every anchor is at 1.
            val noSelected = selectedState?.value?.selection != null
            val alpha = if (noSelected && anchor.id !in meresumentsRequired ) 0.2f else 1f

            drawScope.drawPath(
                path,
                color.copy(alpha = alpha),
                style = androidx.compose.ui.graphics.drawscope.Stroke(
                    drawScope.o0(1),
                    pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f).toComposePathEffect()
                )
            )
            // Repacks the end point as raw float bits, x high and y low, the same layout the
            // positions were read in, so drawScope.E receives it as one Long.
            val center = (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
            drawScope.E(
                Color.White,
                drawScope.o0(4),
                center
            )
        }
    }
}
