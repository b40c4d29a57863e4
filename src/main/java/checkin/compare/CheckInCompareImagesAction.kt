/*
 * Returns a value or performs one UI effect, chosen by the action code. Codes 0 and 1 return the
 * user's weight unit and body-measure unit from the metric preferences, and code 2 hides the
 * pinch-to-zoom animation and its hint. Every other code restores the shared menu view model from
 * a bundle with "pantalla" 7. The share menu in CheckInCompareImagesClickListener calls codes 3 to
 * 6.
 */
package checkin.compare

import android.os.Bundle
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.checkin.CheckInCompareImagesFragment

class CheckInCompareImagesAction(
    val fragment: CheckInCompareImagesFragment,
    val action: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (action) {
            // Throws if the user view model or its preferences are null.
            0 -> fragment.getMUserViewModel()!!.preferences!!.metricPreferences.massUnitOfMeasurementForUserWeight(fragment.requireContext())
            1 -> fragment.getMUserViewModel()!!.preferences!!.metricPreferences.lengthUnitOfMeasurementForBodyMeasures(fragment.requireContext())
            2 -> {
                fragment.binding!!.lottiePinchToZoom.setVisibleOrGone(false)
                fragment.binding!!.lottiePinchToZoomInfo.setVisibleOrGone(false)
                Unit
            }
            3 -> {
                fragment.getMMenuSharedViewModels().restoreState(Bundle().apply { putInt("pantalla", 7); putInt("destino", 0) })
                Unit
            }
            4 -> {
                fragment.getMMenuSharedViewModels().restoreState(Bundle().apply { putInt("pantalla", 7); putInt("destino", 1) })
                Unit
            }
            5 -> {
                fragment.getMMenuSharedViewModels().restoreState(Bundle().apply { putInt("pantalla", 7); putInt("destino", 2) })
                Unit
            }
            else -> {
                // Any code other than 0 to 5 lands here, so code 6 restores "destino" 3.
                fragment.getMMenuSharedViewModels().restoreState(Bundle().apply { putInt("pantalla", 7); putInt("destino", 3) })
                Unit
            }
        }
    }
}
