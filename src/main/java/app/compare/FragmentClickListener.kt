/*
 * Handles clicks for a CompareFoodFragment, with the action fixed at construction choosing the
 * effect: 0 finishes with a result and closes the host activity, 1 opens the database bottom
 * sheet, 2 toggles the screen orientation, and any other value shows an InfoDialog.
 */
package app.compare

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodFragment

/**
 * Listener de clics de CompareFoodFragment; `action` elige la acción.
 */
class FragmentClickListener(val fragment: CompareFoodFragment, val action: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (action) {
            0 -> { // CompareFoodFragment: cerrar
                with(fragment as CompareFoodFragment) {
                    finishWithResult(); activity?.finish()
                }
            }
            1 -> (fragment as CompareFoodFragment).showDatabaseBottomSheet()
            2 -> { // rotar la pantalla
                with(fragment as Fragment) {
                    when {
                        // Only portrait and landscape are swapped; any other requested
                        // orientation, or a null activity, leaves the orientation unchanged.
                        activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ->
                            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ->
                            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }
            else -> with(fragment as Fragment) {
                val bundle = Bundle()
                // The dialog gets an empty arguments bundle and is shown through the fragment's
                // parent fragment manager with an empty tag.
                val fragment = InfoDialog().apply { arguments = bundle }
                fragment.show(this.parentFragmentManager, "")
            }
        }
    }
}
