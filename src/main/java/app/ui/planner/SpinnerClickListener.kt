/*
 * Opens the holder's spinner on tap, first setting isSpinnerTouched so SpinnerItemSelectedListener
 * treats the next selection as the user's; both type values behave the same.
 */
package app.ui.planner

import android.view.View

class SpinnerClickListener(
    val holder: SpinnerViewHolder,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0 -> {
                holder.isSpinnerTouched = true
                holder.binding.spinner.performClick()
            }
            else -> {
                holder.isSpinnerTouched = true
                holder.binding.spinner.performClick()
            }
        }
    }


}
