package app.follow.ui

import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem

/**
 * The profile screen's composables under their compiled class name, in the (..., composer, changed)
 * form LambdaDispatcher calls them.
 */
object ProfileScreenKt {
    /** One row of the profile's drop-down menu: [ProfileDetailComposables.dropDownRow]. */
    @JvmStatic fun DropDownRow(item: DropDownItem, composer: Composer, changed: Int) =
        ProfileDetailComposables.dropDownRow(item, composer, changed)
}
