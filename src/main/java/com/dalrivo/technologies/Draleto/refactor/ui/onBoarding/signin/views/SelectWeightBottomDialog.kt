package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import app.meal.AppConstants
import com.dalrivo.technologies.Draleto.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The onboarding weight picker: a wheel of the weights in [AppConstants.ARGS_FRAWGMENT_BOTTOM_DIALOG_SELECT_WEIGHT_KEY]
 * (already in the unit the user chose). Confirming answers [AppConstants.ARGS_FRAWGMENT_BOTTOM_DIALOG_RESPONSE_KEY]
 * with the whole weight and its unit, to the screen that opened the sheet.
 */
class SelectWeightBottomDialog(bundle: Bundle = Bundle()) : BottomSheetDialogFragment() {

    init {
        arguments = bundle
    }

    private val options: List<Double> by lazy {
        (arguments?.getSerializable(AppConstants.ARGS_FRAWGMENT_BOTTOM_DIALOG_SELECT_WEIGHT_KEY) as? List<*>)
            ?.filterIsInstance<Double>() ?: emptyList()
    }

    private val unit: String by lazy {
        if (arguments?.getString(AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_MASS_VOLUME_SYSTEM) == "imperial")
            AppConstants.WEIGHT_KEY_IMPERIAL else AppConstants.WEIGHT_KEY_METRIC
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val labels = options.map { "${if (it % 1.0 == 0.0) it.toInt().toString() else it.toString()} $unit" }
        val picker = NumberPicker(context).apply {
            if (labels.isNotEmpty()) {
                minValue = 0
                maxValue = labels.size - 1
                displayedValues = labels.toTypedArray()
                // Opens on the middle of the range: the options run from one limit to the other.
                value = labels.size / 2
            }
            wrapSelectorWheel = false
        }
        val confirm = AppCompatButton(context).apply {
            text = getString(R.string.accept)
            setOnClickListener {
                options.getOrNull(picker.value)?.let { sendWeight(it.toInt()) }
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(picker)
            addView(confirm)
        }
    }

    private fun sendWeight(weight: Int) {
        val result = bundleOf(
            AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_VALUE to weight,
            AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_UNIT to unit,
        )
        // The opening screen shows the sheet in its child manager and listens in its own parent
        // manager, so the answer goes there.
        val screenManager = parentFragment?.parentFragmentManager ?: parentFragmentManager
        screenManager.setFragmentResult(AppConstants.ARGS_FRAWGMENT_BOTTOM_DIALOG_RESPONSE_KEY, result)
    }
}
