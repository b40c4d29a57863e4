package app.servings

import android.widget.Spinner

class DeferredSpinnerAction(
    val holder: ServingViewHolder,
    val kind: Int
) : Runnable {

    /**
     * Kind 0 clears the spinner tag so later selections are no longer skipped; any other kind
     * calls updateFooter on the holder (refreshes the header row).
     */
    override fun run() {
        when (kind) {
            0 -> {
                (holder.binding.servingSpinner as Spinner).tag = ""
            }

            else -> {
                val flag = ServingViewHolder.NO_FLAGS
                holder.updateFooter()
            }
        }
    }
}
