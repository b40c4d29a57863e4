package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.fasting.calc.FastingCalculator
import java.text.DateFormat
import java.util.Date

/**
 * The fast that SetUpFastFragment set up, from "ARGS_CALLBACK_START" to "ARGS_CALLBACK_END"
 * (epoch milliseconds). Guess: shown in its plainest form, the start and end times, the elapsed
 * time so far and its share of the whole fast.
 */
class FastActiveFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val start = arguments?.getLong("ARGS_CALLBACK_START") ?: System.currentTimeMillis()
        val end = arguments?.getLong("ARGS_CALLBACK_END") ?: start
        val format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
        val elapsedSeconds = ((System.currentTimeMillis() - start) / 1000).coerceAtLeast(0)
        val totalSeconds = ((end - start) / 1000).coerceAtLeast(0)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = format.format(Date(start)) })
            addView(TextView(context).apply { text = format.format(Date(end)) })
            addView(TextView(context).apply { text = FastingCalculator.formatHours(elapsedSeconds) })
            addView(ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                max = 100
                progress = if (totalSeconds == 0L) 100 else (elapsedSeconds * 100 / totalSeconds).toInt().coerceAtMost(100)
            })
        }
    }
}
