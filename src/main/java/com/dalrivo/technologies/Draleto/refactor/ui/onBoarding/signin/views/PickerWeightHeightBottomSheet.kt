package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import onboarding.OnBoardingViewModel
import kotlin.math.roundToInt

/**
 * The onboarding weight and height picker: a wheel of whole weights in [weightUnit] (the unit on
 * screen, "kg" or "lb"), opened at [weight], and a wheel of heights in cm, opened at [height]. With
 * [allowUnsetInitialValues] an unset (-1) value opens the wheel at a middle value. Confirming writes
 * both into the shared onboarding data and answers "ARGS_CALLBACK" and "ARGS_CALLBACK_WEIGHT" to the
 * screen that opened the sheet, which then redraws its labels from that data.
 */
class PickerWeightHeightBottomSheet(
    private val weight: Double = -1.0,
    private val height: Int = -1,
    private val weightUnit: String = "kg",
    private val allowUnsetInitialValues: Boolean = false,
) : BottomSheetDialogFragment() {

    private val onboardingViewModel: OnBoardingViewModel by activityViewModels()

    private val isPounds: Boolean get() = weightUnit == getString(R.string.lb)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val weightRange = if (isPounds) 66..660 else 30..300
        val weightPicker = NumberPicker(context).apply {
            minValue = weightRange.first
            maxValue = weightRange.last
            displayedValues = weightRange.map { "$it $weightUnit" }.toTypedArray()
            value = initial(weight.roundToInt(), weightRange, if (isPounds) 154 else 70)
            wrapSelectorWheel = false
        }
        val heightRange = 100..250
        val heightPicker = NumberPicker(context).apply {
            minValue = heightRange.first
            maxValue = heightRange.last
            displayedValues = heightRange.map { "$it ${getString(R.string.cm)}" }.toTypedArray()
            value = initial(height, heightRange, 170)
            wrapSelectorWheel = false
        }
        val confirm = AppCompatButton(context).apply {
            text = getString(R.string.accept)
            setOnClickListener {
                save(weightPicker.value, heightPicker.value)
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                addView(weightPicker)
                addView(heightPicker)
            })
            addView(confirm)
        }
    }

    /** The wheel's start: [value] when it lies in [range], else [middle] (for an unset value when allowed). */
    private fun initial(value: Int, range: IntRange, middle: Int): Int = when {
        value in range -> value
        value < 0 && !allowUnsetInitialValues -> range.first
        else -> middle
    }

    private fun save(pickedWeight: Int, pickedHeightCm: Int) {
        onboardingViewModel.personalData?.let { data ->
            data.actualWeightInKG = if (isPounds) UnitConverter.lbToKg(pickedWeight) else pickedWeight.toDouble()
            data.height = pickedHeightCm
            // The metric height label is read back from the "ft_in" label, so both are kept.
            val (ft, inches) = UnitConverter.toFeetInches(pickedHeightCm)
            data.ftsInLabel = "${ft}_$inches"
        }
        // The opening screen shows the sheet in its child manager and listens in its own parent
        // manager, so the answers go there.
        val screenManager = parentFragment?.parentFragmentManager ?: parentFragmentManager
        screenManager.setFragmentResult("ARGS_CALLBACK", Bundle())
        screenManager.setFragmentResult("ARGS_CALLBACK_WEIGHT", Bundle())
    }
}
