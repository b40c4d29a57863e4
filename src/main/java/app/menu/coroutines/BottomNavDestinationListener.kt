package app.menu.coroutines

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

/**
 * Keeps the bottom bar selection in step with every navigation, including navigation that does not
 * start from a tap on the bar.
 */
class BottomNavDestinationListener(@JvmField val activity: MenuActivity) : NavController.OnDestinationChangedListener {
    /**
     * findItem returns null for destinations that are not menu items, so the selection stays
     * unchanged for them.
     */
    override fun onDestinationChanged(navController: NavController, navDestination: NavDestination, bundle: Bundle?) {
        // 1. Se ejecuta cada vez que el usuario navega a una pantalla de la pestaña.
        // 2. Busca el botón del menú inferior que corresponde a la pantalla a la que se navegó.
        val itemToCheck = (activity.binding.bottomNavigation as BottomNavigationView).menu.findItem(navDestination.id)
        // 3. Si lo encuentra, lo marca como seleccionado.
        itemToCheck?.isChecked = true
    }
}
