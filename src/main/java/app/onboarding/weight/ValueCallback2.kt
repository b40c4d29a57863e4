/*
 * Sets the start margin of one of the height dialog's indicators from a reported size, then resets
 * a view-model state to -1. Id 0 moves the top indicator by the size itself and resets stepState.
 * Other ids skip null or -1, move the bottom indicator by size × 1.8 and reset nullableState.
 */
package app.onboarding.weight

import androidx.constraintlayout.widget.ConstraintLayout

class ValueCallback2(val clickId: Int, val heightDialogFragment: HeightDialogFragment) :
    Function1<Int?, Unit> {
    override fun invoke(size: Int?) {
        when (clickId) {
            0 -> {
                if (size == null || size != -1) {
                    heightDialogFragment.binding!!.topIndicator.let {
                        val params =
                            it.layoutParams as ConstraintLayout.LayoutParams
                        params.marginStart = (size!!)
                        it.layoutParams = params
                        heightDialogFragment.viewModel.stepState.value = -1
                    }
                }
            }

            else -> {
                if (size != null && size != -1) {
                    println("updatiinggggggg")
                    heightDialogFragment.binding!!.bottomIndicator.let {
                        val params =
                            it.layoutParams as ConstraintLayout.LayoutParams
                        // Example: size 100 gives a 180-pixel margin, and toInt truncates any
                        // fraction.
                        params.marginStart = (size * 1.8).toInt()

                        it.layoutParams = params
                        heightDialogFragment.viewModel.nullableState.value = -1

                    }
                }
            }
        }
    }
}
