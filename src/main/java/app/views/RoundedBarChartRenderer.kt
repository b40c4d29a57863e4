/*
 * Draws a bar chart's bars, shadows and highlights as rounded rectangles, using cornerRadius as
 * both corner radii in pixels. drawDataSet paints optional full-height shadows, then fills the bar
 * buffer, converts it to pixels and draws each visible bar with its color or gradient plus an
 * optional border. drawHighlighted rebuilds each highlighted bar's rectangle and fills it with the
 * highlight paint.
 */
package app.views

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.model.GradientColor
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.dalrivo.technologies.Draleto.refactor.core.customviews.RoundedBarChart
import kotlin.math.min

class RoundedBarChartRenderer(
    chart: RoundedBarChart?,
    animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler?,
    val cornerRadius: Int // Radio de las esquinas redondeadas
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Shared scratch rectangle for the shadows; its values are overwritten for each bar.
     */
    val tempRect = RectF()

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, i: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)
        // barBorderWidth is in dp; a width of 0 or less skips the border pass.
        val drawBorder = dataSet.barBorderWidth > 0f
        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        // --- Dibujar sombras con esquinas redondeadas (si está habilitado) ---
        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor
            val barWidth = mChart.barData.barWidth
            val barWidthHalf = barWidth / 2.0f
            var x: Float
            var i2 = 0
            // Only the entries revealed by the x animation get a shadow: 10 entries at phaseX 0.55
            // give ceil(5.5) = 6, and min keeps the count at most entryCount.
            val count = min(
                Math.ceil((dataSet.entryCount.toFloat() * phaseX).toDouble()).toInt(),
                dataSet.entryCount
            )
            while (i2 < count) {
                val e = dataSet.getEntryForIndex(i2)
                x = e.x
                val left = x - barWidthHalf
                val right = x + barWidthHalf
                tempRect.left = left
                tempRect.right = right
                trans.rectValueToPixel(tempRect)
                // Bars lying entirely left of the viewport are skipped, and the first bar starting
                // right of it ends the loop, which relies on entries being ordered by x.
                if (!mViewPortHandler.isInBoundsLeft(tempRect.right)) {
                    i2++
                    continue
                }
                if (!mViewPortHandler.isInBoundsRight(tempRect.left)) break
                tempRect.top = mViewPortHandler.contentTop()
                tempRect.bottom = mViewPortHandler.contentBottom()

                // Dibuja la sombra con esquinas redondeadas
                c.drawRoundRect(tempRect, cornerRadius.toFloat(), cornerRadius.toFloat(), mShadowPaint)
                i2++
            }
        }

        // --- Preparar el buffer y las posiciones de las barras ---
        val buffer = mBarBuffers[i]
        // The buffer for set i holds four floats per bar (left, top, right, bottom). feed fills it
        // with the animation phases applied, and pointValuesToPixel converts it to pixels.
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(i)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)

        // With one color the paint is set once; otherwise each bar takes its color by index j / 4,
        // so j = 8 is the third bar.
        val isSingleColor = dataSet.colors.size == 1
        if (isSingleColor) {
            mRenderPaint.color = dataSet.color
        }

        // --- Dibujar cada barra con esquinas redondeadas ---
        var j = 0
        while (j < buffer.size()) {
            // Same viewport test as for the shadows, on the bar's right edge (j + 2) and left edge
            // (j).
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                j += 4
                continue
            }
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break

            if (!isSingleColor) {
                mRenderPaint.color = dataSet.getColor(j / 4)
            }
            // Si tienes gradiente, aplícalo aquí
            if (dataSet.gradientColor != null) {
                // Gradients run vertically from the bar's bottom (j + 3) to its top (j + 1). A
                // per-bar gradient from gradientColors is set afterwards and so replaces the
                // single gradientColor.
                mRenderPaint.shader = LinearGradient(
                    buffer.buffer[j], buffer.buffer[j + 3],
                    buffer.buffer[j], buffer.buffer[j + 1],
                    dataSet.gradientColor.startColor,
                    dataSet.gradientColor.endColor,
                    Shader.TileMode.MIRROR
                )
            }
            var gradientColor: GradientColor? = null
            if (dataSet.gradientColors != null) {
                gradientColor = dataSet.getGradientColor(j / 4)
                mRenderPaint.shader = LinearGradient(
                    buffer.buffer[j],
                    buffer.buffer[j + 3],
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    gradientColor.startColor,
                    gradientColor.endColor,
                    Shader.TileMode.MIRROR
                )
            }

            // --- Dibujar la barra rellena con esquinas redondeadas ---
            c.drawRoundRect(
                buffer.buffer[j],
                buffer.buffer[j + 1],
                buffer.buffer[j + 2],
                buffer.buffer[j + 3],
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                mRenderPaint
            )

            // --- Dibujar el borde con esquinas redondeadas (si está habilitado) ---
            if (drawBorder) {
                c.drawRoundRect(
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    buffer.buffer[j + 2],
                    buffer.buffer[j + 3],
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    mBarBorderPaint
                )
            }
            j += 4
        }
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val barData = mChart.barData

        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)
            // A highlight is skipped when its data set is missing or has highlighting off, or when
            // its entry lies outside the visible x range.
            if (set == null || !set.isHighlightEnabled) continue

            val e = set.getEntryForXValue(high.x, high.y)

            if (!isInBoundsX(e, set)) continue

            val trans = mChart.getTransformer(set.axisDependency)

            mHighlightPaint.color = set.highLightColor
            mHighlightPaint.alpha = set.highLightAlpha

            // A stacked highlight needs a stack index of 0 or more on an entry with stack values;
            // otherwise the bar spans from its value to 0.
            val isStack = high.stackIndex >= 0 && e.isStacked

            val y1: Float
            val y2: Float

            if (isStack) {
                if (mChart.isHighlightFullBarEnabled) {
                    // A full-bar highlight covers all stack values: for values 3 and -2,
                    // positiveSum is 3 and negativeSum is 2, so the rectangle spans 3 to -2.
                    y1 = e.positiveSum
                    y2 = -e.negativeSum
                } else {
                    val range = e.ranges[high.stackIndex]
                    y1 = range.from
                    y2 = range.to
                }
            } else {
                y1 = e.y
                y2 = 0f
            }
            // prepareBarHighlight fills mBarRect in pixels, spanning half the bar width on either
            // side of x; setHighlightDrawPos records its position on the highlight.
            prepareBarHighlight(e.x, y1, y2, barData.barWidth / 2f, trans)
            setHighlightDrawPos(high, mBarRect)

            // --- Aquí ya usas drawRoundRect para el resaltado ---
            c.drawRoundRect(
                mBarRect,
                cornerRadius.toFloat(), cornerRadius.toFloat(),
                mHighlightPaint
            )
        }
    }
}
