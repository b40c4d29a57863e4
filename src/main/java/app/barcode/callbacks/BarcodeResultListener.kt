/*
 * Handles the fragment's activity results, with mType picking which launcher's result is expected
 * and how result is cast: Boolean for the two permission requests, ActivityResult for the gallery,
 * camera-settings and scan-food launches, and Uri? otherwise. Both permission branches follow one
 * pattern. A grant continues the action, a denial without a rationale shows the camera-disabled
 * alert, and a denial with a rationale shows an explanatory dialog. The scan-food branch either
 * retries a pending barcode lookup on cancel or folds the returned scans into a CreateFoodUiState.
 * The same instance can also act as a window insets listener that lifts a view above the
 * navigation bar.
 */
package app.barcode.callbacks

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.menu.coroutines.SerializableCompat
import app.notifications4.dpToPx
import app.notifications4.showAlertDialog
import app.notifications4.showToast
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ScanFoodNutritionLabelWithImage
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.ScanFoodFrontPackageWithImage
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import createfood.CreateFoodUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback for barcode-related activity results (permissions, gallery picks, scan results) and window insets.
 */
class BarcodeResultListener(
    val mFragment: BarcodeAndDraletoBelderiaFragment,
    val mType: Int
) : ActivityResultCallback<Any?>, OnApplyWindowInsetsListener {
    /**
     * A result of a different type from the one its branch casts to throws ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        when (mType) {
            0 -> {
                if (result as Boolean){
                    showToast(mFragment,mFragment.getString(R.string.camera_enabled))
                    mFragment.setupCamera()
                }else if (!mFragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
                    mFragment.showCameraDisabledAlert()
                    return
                }else{
                    // Both buttons do nothing, and the dialog cannot be dismissed by cancelling,
                    // so only a button press closes it.
                    showAlertDialog(mFragment, AlertDialobOject(
                        mFragment.getString(R.string.grant_camera_permission_title),
                        mFragment.getString(R.string.grant_camera_permission_description),
                        positiveButtonText = mFragment.getString(R.string.learn_more),
                        negativeButtonText = mFragment.getString(R.string.not_now),
                        onClickListenerPossitiveButton = {
                        },
                        onClickListenerNegativeButton = {
                        },
                        isCancelable = false
                    ))

                    return
                }
            }
            1 -> {
                if (result as Boolean){
                    showToast(mFragment,mFragment.getString(R.string.camera_enabled))
                    mFragment.openGalleryPicker()
                }else if (!mFragment.shouldShowRequestPermissionRationale(mFragment.permissionsManager.getStoragePermission())){
                    mFragment.showCameraDisabledAlert()
                }else{
                    // Unlike the camera dialog, this one can be dismissed by cancelling.
                    showAlertDialog(mFragment, AlertDialobOject(
                        mFragment.getString(R.string.camera_permission_request_title),
                        mFragment.getString(R.string.request_storage_permission),
                        positiveButtonText = mFragment.getString(R.string.learn_more),
                        negativeButtonText = mFragment.getString(R.string.not_now),
                        onClickListenerPossitiveButton = {
                        },
                        onClickListenerNegativeButton = {
                            // no hace nada
                        },
                        isCancelable = true
                    ))
                }
                return

            }
            2 -> {
                val resultvalue = result as ActivityResult
                // Only RESULT_OK with a returned Uri reaches handleGalleryPhoto; cancelling the
                // picker does nothing.
                if (resultvalue.resultCode == Activity.RESULT_OK) {
                    resultvalue.data?.data?.let { mFragment.handleGalleryPhoto(it, mFragment.mealViewModel.fragmentSource) }
                }
            }
            3 -> {
                val cameraResult = result as ActivityResult
                // The permission is checked again on return: if granted the camera is set up, and
                // if still denied the disabled alert is shown.
                if (cameraResult.resultCode == Activity.RESULT_OK && cameraResult.data != null) {
                    if (mFragment.hasCameraPermission()) {
                        showToast(mFragment,mFragment.getString(R.string.camera_enabled))
                        mFragment.setupCamera()
                    } else if (ContextCompat.checkSelfPermission(mFragment.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        mFragment.showCameraDisabledAlert()
                    }
                }
            }
            4 -> {
                val resul = result as ActivityResult
                println("scan create food response")


                // DETECTA SI EL USER PRESIONO ATRAS
                if (resul.resultCode == Activity.RESULT_CANCELED) {
                    // Going back from the scan screen retries the lookup for the stored pending
                    // barcode, then resets it to an empty string so a later cancel does not repeat
                    // it.
                    val typeFu = mFragment.mealViewModel.pendingBarcode.value
                    if (!typeFu.isNullOrEmpty()) {
                        mFragment.mealViewModel.lookupBarcode(mFragment.mealViewModel.pendingBarcode.value!!)
                        mFragment.mealViewModel.setPendingBarcode("")
                    }

                }


                // ACA ESTA EL LLAMADO QUE RECIBE DE SCAN FOOD CUANDO SE CARGA UN PRODUCTO
                if (resul.resultCode == Activity.RESULT_OK) {
                    val data = resul.data

                    val scanResultFront: ScanFoodFrontPackageWithImage? =
                        data?.let {
                            // On API 33 and above the extras are read through SerializableCompat;
                            // older versions use the deprecated untyped getter, where as? yields
                            // null for a missing or different type.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // Android 13+
                                SerializableCompat.getSerializableFrontPackage(data)
                            } else {
                                // <13 -> versión antigua con casteo
                                @Suppress("DEPRECATION")
                                data.getSerializableExtra("SCAN_FOOD_PACKAGE") as? ScanFoodFrontPackageWithImage
                            }
                        }


                    val scanResultNutritionalLabel: ScanFoodNutritionLabelWithImage? =
                        data?.let {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // Android 13+
                                SerializableCompat.getSerializableNutritionLabel(data)
                            } else {
                                // <13 -> versión antigua con casteo
                                @Suppress("DEPRECATION")
                                data.getSerializableExtra("SCAN_FOOD_NUTRITIONAL_LABEL") as? ScanFoodNutritionLabelWithImage
                            }
                        }

                    // The barcode scanned in the child screen becomes the state's barcode, or an
                    // empty string when absent, and source is always notFound here.
                    val gtinFromChild: String? = data?.getStringExtra("SCANNED_BARCODE")


                    // Construye el CreateFoodUiState con el GTIN escaneado
                    var updated = CreateFoodUiState(
                        barcode = gtinFromChild ?: "",
                        source = "notFound"
                    )

                    // Each with* result is reassigned to updated, so label data and then
                    // front-package data build up in the one state passed to setCreateFoodState; a
                    // scan whose data is null is skipped.
                    if (scanResultNutritionalLabel?.data != null) {
                        updated = updated.withScannedNutritionLabel(scanResultNutritionalLabel, mFragment.requireContext())

                    }
                    if (scanResultFront?.data != null) {
                        updated = updated.withScannedFrontPackage(scanResultFront, mFragment.requireContext())
                    }
                    mFragment.mealViewModel?.setCreateFoodState(updated)

                    CoroutineScope(Dispatchers.Main).launch {
                    }


                }

            }
            else  -> {
                // A null Uri, meaning nothing was picked, is ignored.
                val uri = result as Uri?
                if (uri != null) {
                    mFragment.handleGalleryPhoto(uri, mFragment.mealViewModel.fragmentSource)
                    return
                }

            }

        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Get the navigation bar insets.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

        // Apply the bottom inset as a margin to the view, with extra space when opened from a log item.
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Example: a 48px navigation-bar inset gives a 48px bottom margin, or 48 plus
            // dpToPx(94f) when the fragment was opened from a log item. Returning windowInsets
            // unchanged leaves them unconsumed for the view's children.
            bottomMargin = insets.bottom + if(mFragment.isFromLogItem)  dpToPx(94f) else 0
        }
        return windowInsets
    }
}
