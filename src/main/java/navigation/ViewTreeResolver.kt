/*
 * Finds the back-press dispatcher owner for the current composition. It prefers a value supplied
 * through a composition local and otherwise searches the hosting view hierarchy for a tagged
 * owner.
 */
package navigation

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.activity.OnBackPressedDispatcherOwner as ViewTreeOwners
import com.dalrivo.technologies.Draleto.R
import androidx.core.viewtree.getParentOrViewTreeDisjointParent

object ViewTreeResolver {

    /**
     * This defaults to null, so the view-tree search runs unless a provider sets a value.
     */
    val ownerLocalKey = staticCompositionLocalOf<ViewTreeOwners?> { null }

    @Composable
    fun resolveViewTreeOwners(): ViewTreeOwners? {
        val compositionLocalValue = ownerLocalKey.current
        if (compositionLocalValue != null) {
            return compositionLocalValue
        }

        // Walk up the view hierarchy until a view carries the owners tag.
        var view = LocalView.current
        while (true) {
            val owners = view.getTag(R.id.compose_view_owners_tag) as? ViewTreeOwners
            if (owners != null) {
                return owners
            }

            val viewParent = view.getParentOrViewTreeDisjointParent()
            // The walk ends with null when the next parent is missing or is not a View.
            view = viewParent as? View ?: return null
        }
    }

}
