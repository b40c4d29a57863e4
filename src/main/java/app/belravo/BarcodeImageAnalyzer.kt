/*
 * Runs ML Kit barcode detection on each CameraX analysis frame and, in a static helper, turns a
 * barcode lookup response into either a confirmation dialog or an immediate accept of the label
 * step. analyze hands every frame to one shared scanner and leaves the outcome to the success,
 * failure and complete listeners. showFoodPopup reads the fragment held by the analyzer. When the
 * response has foods, it defers its work to ExtrasIntentAction through a shared Ref holder.
 * Otherwise it fills the same extras itself and updates scanViewModel directly.
 */
package app.belravo

import android.content.Intent
import app.actions.BackAction
import app.barcode.callbacks.CompleteListenerAdapter
import app.barcode.callbacks.SuccessListenerAdapter
import app.notifications4.showAlertDialog
import app.pending.DispatchLambda
import app.sync3.MenuActionHandler
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.SearchProductByBarcodeResponse
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.CreateFoodWithPhotoFragment
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import kotlin.jvm.internal.Ref

class BarcodeImageAnalyzer(
    val f: CreateFoodWithPhotoFragment
) : ImageAnalysis.Analyzer {

    /**
     * One scanner client is created per analyzer and reused for every frame. FORMAT_ALL_FORMATS
     * makes it look for every barcode format ML Kit supports rather than a chosen subset.
     */
    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build()
    )

    /**
     * The image proxy is passed only to the complete listener, which a Task runs after either
     * success or failure, so whatever it does with the proxy happens for each processed frame
     * regardless of the outcome.
     */
    override fun analyze(imageProxy: ImageProxy) {

        @Suppress("UnsafeOptInUsageError")
        val mediaImage = imageProxy.image
        // Frames without a backing media image are skipped.
        if (mediaImage != null) {
            // The rotation from the frame metadata lets ML Kit read barcodes in the orientation
            // the camera delivered them.
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

            // Pass the image to the scanner
            scanner
                .process(image).addOnSuccessListener(SuccessListenerAdapter(MenuActionHandler(9, f, this), 8))
                .addOnFailureListener(BackAction(4)).addOnCompleteListener(CompleteListenerAdapter(imageProxy, 2))
        }
    }

    companion object {

        /**
         * Called with the analyzer rather than the fragment, and f.f gives the fragment whose view
         * models and strings are used. fromFavorites is copied into the extras only when non-null,
         * and showPopupAlert defaults to true.
         */
        fun showFoodPopup(
            f: BarcodeImageAnalyzer,
            responseBarcode: SearchProductByBarcodeResponse,
            fromFavorites: Boolean?,
            showPopupAlert: Boolean = true
        ) {
            val intent = Intent()

            // Holder shared with ExtrasIntentAction, which reads element only when the positive
            // button is clicked. It is filled only on the branch that has foods.
            val foodRef = Ref.ObjectRef<java.util.ArrayList<Food>>()
            val s = f.f

            // A null food list and an empty one both give false here: null?.isNotEmpty() is null,
            // which is not equal to true.
            val hasFood = responseBarcode.food?.isNotEmpty() == true
            if (hasFood) {
                // The first entry is the one named in the dialog and handed to the negative
                // action. For example, foods [A, B] show A's name, while the positive action later
                // passes the whole list [A, B].
                val mostFrequentFoodByBarcode =
                    responseBarcode.food.firstOrNull() as Food? ?: return
                // Copied into a new ArrayList so the Ref's ArrayList<Food> type holds whatever
                // list type the response uses.
                foodRef.element = ArrayList(responseBarcode.food)
                val mostFrequentFoodName = mostFrequentFoodByBarcode.name
                s.showAlertDialog(
                    AlertDialobOject(
                        s.getString(R.string.found_product),
                        s.getString(
                            2132084538,
                            mostFrequentFoodName
                        ),
                        possitiveButtonText = s.getString(R.string.use_product_btm),
                        negativeButtonText = s.getString(R.string.create_btm),
                        onClickListenerPossitiveButton = ExtrasIntentAction(
                            intent,
                            foodRef,
                            s,
                            showPopupAlert,
                            false,
                            fromFavorites
                        ),
                        onClickListenerNegativeButton = DispatchLambda(
                            27,
                            s,
                            mostFrequentFoodByBarcode
                        )
                    )
                )
            } else {
                // Without foods no dialog is shown. The extras mirror ExtrasIntentAction with
                // forceUploadFreelancer false, but isNewBarcode is left unchanged.
                intent.putExtra("ARGS_FOOD", foodRef.element)
                intent.putExtra(
                    "ARGS_BARCODE",
                    s.reportViewModel.barcode
                )
                intent.putExtra("ARGS_OPEN_UPLOAD_PRODUCTS", false)
                intent.putExtra("ARGS_SHOW_POPUP_ALERT", showPopupAlert)
                intent.putExtra("ARGS_FORCE_UPLOAD_FREELANCER", false)
                fromFavorites?.let {
                    intent.putExtra("ARGS_IS_FROM_FAVORITES", it)
                }

                val viewModel = s.scanViewModel
                // Marks the label step done with the current barcode before onLabelAccepted, the
                // same order ExtrasIntentAction uses.
                viewModel.labelState.value = Pair(
                    true,
                    s.reportViewModel.barcode
                )
                viewModel.onLabelAccepted()
            }
        }
    }
}
