/*
 * TextView that caps its text size at an optional maxTextSize attribute, given in sp and read from
 * XML.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import com.dalrivo.technologies.Draleto.R

import kotlin.jvm.JvmOverloads

class ClampedSizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * -1 means no cap; it stays -1 without attrs or when the attribute is missing.
     */
    private var maxTextSizeInSp: Float = -1f // Valor inicial no definido

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ClampedSizeTextView, 0, 0)
            maxTextSizeInSp = typedArray.getFloat(R.styleable.ClampedSizeTextView_maxTextSize, -1f)
            typedArray.recycle()
        }
    }

    override fun setTextSize(unit: Int, size: Float) {
        // Divides the size by scaledDensity to get sp, e.g. 48 at scaledDensity 3 gives 16; above
        // the cap, the cap is applied in sp instead.
        val spSize = size / resources.displayMetrics.scaledDensity
        if (maxTextSizeInSp != -1f && spSize > maxTextSizeInSp) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSizeInSp)
        } else {
            super.setTextSize(unit, size)
        }
    }
}
