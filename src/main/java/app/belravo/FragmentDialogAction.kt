package app.belravo

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.CreateFoodWithPhotoFragment
import java.io.Serializable

/**
 * A button of the label scan's camera-permission dialogs (PhotoPermissionResultHandler). Kind 3,
 * the rationale dialog's cancel, leaves the scan: it closes the activity, as the settings dialog's
 * secondary button does (CreateFoodWithPhotoFragment.showGoToSettingsDialog). Guess: the other
 * kinds do the same; none is used yet. Serializable because AlertDialobOject writes its listeners
 * so; the fragment is not written with it, and a restored action does nothing.
 */
class FragmentDialogAction(
    fragment: CreateFoodWithPhotoFragment,
    val kind: Int,
) : () -> Unit, Serializable {
    @Transient
    private val fragment: CreateFoodWithPhotoFragment? = fragment

    override fun invoke() {
        fragment?.activity?.finish()
    }
}
