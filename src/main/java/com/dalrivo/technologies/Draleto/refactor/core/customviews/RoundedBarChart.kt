package com.dalrivo.technologies.Draleto.refactor.core.customviews

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

/**
 * The bar chart that app.views.RoundedBarChartRenderer draws for: a [BarChart] whose renderer is
 * set to that one (through setRenderer) to round the bars' corners.
 */
class RoundedBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BarChart(context, attrs, defStyle)
