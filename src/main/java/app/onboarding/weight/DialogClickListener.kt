/*
 * Handles three clicks on the height dialog, chosen by clickId: 0 switches it to metric, 1
 * switches it to imperial, and any other id confirms. Confirming packs the height into a Bundle,
 * dismisses the dialog and sends the bundle as the fragment result under ARGS_CALLBACK. Metric
 * mode sends heightCm and a centimetre label. Imperial mode sends centimetres converted from feet
 * and inches, a feet-and-inches label, and both raw numbers.
 */
package app.onboarding.weight
import com.dalrivo.technologies.Draleto.R

import android.os.Bundle
import android.view.View
import app.ui3.sendFragmentResult
import app.util.UnitConverter
import kotlin.math.roundToInt

class DialogClickListener(val clickId: Int, val heightDialogFragment: HeightDialogFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickId) {
            0 -> {
                heightDialogFragment.selectMetric(true)
            }

            1 -> {
                heightDialogFragment.selectImperial(true)
            }
            else -> {
                // ARGS_METRIC_SELECTED is added in both branches so the receiver knows which set
                // of keys is present.
                var bundle = Bundle()
                if (heightDialogFragment.metricSelected) {
                    bundle.putInt(
                        "ARGS_HEIGHT", heightDialogFragment.heightCm
                    )
                    bundle.putString(
                        "ARGS_MEASURE",
                        heightDialogFragment.heightCm.toString().plus(
                            " ".plus(heightDialogFragment.getString(R.string.gen_cm))
                        )
                    )
                } else {
                    // Feet and inches are joined as "feet_inches" for the converter; for example,
                    // 5 and 9 become "5_9". The centimetre result is rounded to an Int.
                    bundle.putInt(
                        "ARGS_HEIGHT",
                        UnitConverter.feetAndInchesToCm(
                            heightDialogFragment.feet.toString()
                                .plus("_").plus(heightDialogFragment.inches)
                        ).roundToInt()
                    )
                    // Builds the label as feet, unit word, inches and unit word, separated by
                    // single spaces.
                    bundle.putString(
                        "ARGS_MEASURE", heightDialogFragment.feet.toString().plus(
                            " ".plus(
                                heightDialogFragment.getString(R.string.gen_ft)
                            ).plus(" ".plus(heightDialogFragment.inches)).plus(
                                " ".plus(
                                    heightDialogFragment.getString(
                                        R.string.gen_in
                                    )
                                )
                            )
                        )
                    )
                    bundle.putInt(
                        "ARGS_HEIGHT_VALUE_IN_FTS", heightDialogFragment.feet
                    )
                    bundle.putInt(
                        "ARGS_HEGIHT_VALUE_IN_Inchs", heightDialogFragment.inches
                    )
                }
                bundle.putBoolean(
                    "ARGS_METRIC_SELECTED", heightDialogFragment.metricSelected
                )
                // Every value has already been copied into the bundle, so dismissing before
                // sending loses nothing.
                heightDialogFragment.dismiss()
                sendFragmentResult(bundle, heightDialogFragment, "ARGS_CALLBACK")
            }
        }
    }

}
