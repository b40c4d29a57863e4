/*
 * Positive-button action of the found-product dialog. When invoked, it fills the intent extras
 * from the shared food holder and the fragment's current barcode, then marks the label step
 * accepted.
 */
package app.belravo

import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.CreateFoodWithPhotoFragment
import kotlin.jvm.internal.Ref

class ExtrasIntentAction(
    val intent: Intent,
    val foodRef: Ref.ObjectRef<ArrayList<Food>>,
    val f: CreateFoodWithPhotoFragment,
    val showPopupAlert: Boolean,
    val forceUploadFreelancer: Boolean,
    val fromFavorites: Boolean?
) : () -> Unit {
    override fun invoke() {
        // element is read at click time, so it carries whatever list the holder had then.
        intent.putExtra("ARGS_FOOD", foodRef.element)
        intent.putExtra("ARGS_BARCODE", f.reportViewModel.barcode)
        intent.putExtra("ARGS_OPEN_UPLOAD_PRODUCTS", false)
        intent.putExtra("ARGS_SHOW_POPUP_ALERT", showPopupAlert)
        intent.putExtra("ARGS_FORCE_UPLOAD_FREELANCER", forceUploadFreelancer)
        fromFavorites?.let {
            intent.putExtra("ARGS_IS_FROM_FAVORITES", it)
        }
        // Cleared before labelState and onLabelAccepted run, so code reacting to them sees the
        // barcode as no longer new.
        f.isNewBarcode = false
        val viewModel = f.scanViewModel
        viewModel.labelState.value = Pair(
            true,
            f.reportViewModel.barcode
        )
        viewModel.onLabelAccepted()
    }
}
