/*
 * Runs a parameterless callback whose behaviour is fixed by the integer mode given at
 * construction. It either sets the full-screen adapter's icon flag and forces a full rebind, or
 * builds a navigation bundle and hands it to the shared menu view model.
 */
package app.progress.records

import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dialog.ShowRecordsFragment

// modes 0 and 1 toggle the full screen icon, the others open screen 6 with destination 0..3
class ShowRecordsActions(val fragment: ShowRecordsFragment, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                fragment.checkInFullScreenAdapter.showIcon =true
                fragment.checkInFullScreenAdapter.notifyDataSetChanged()
            }
            1 -> {
                fragment.checkInFullScreenAdapter.showIcon =false
                fragment.checkInFullScreenAdapter.notifyDataSetChanged()
            }
            2 -> openDestination(0)
            3 -> openDestination(1)
            4 -> openDestination(2)
            else -> openDestination(3)
        }
    }

    /**
     * Mode 4 gives destination 2, while mode 5, negative modes and any other unlisted value all
     * give 3.
     */
    private fun openDestination(destination: Int) {
        val bundle = Bundle()
        bundle.putInt("pantalla", 6)
        bundle.putInt("destino", destination)
        fragment.mMenuSharedViewModels.navigate(bundle)
    }
}
