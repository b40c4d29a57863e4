/*
 * Handles the results of three launched activities for the scan-food-with-photo screen, with
 * branch choosing which result this instance handles. Branch 0 takes an image Uri from the result
 * and runs a front-package scan. Branch 1 runs a nutrition-label scan and may chain into the
 * barcode activity. Any other branch reads the scanned food list and barcode. A missing intent or
 * a non-OK code finishes the activity in branches 0 and 1. Each branch reads and writes
 * databaseViewModel state and toggles binding.rootLayout.
 */
package app.belravo

import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.ScanFoodWithPhotoFragment
import java.util.ArrayList

class ScanResultCallback(
    val scanFragment: ScanFoodWithPhotoFragment,
    val branch: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        when (branch) {
            0 -> {
                val data = activityResult.data
                if (data != null) {
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        // The URI arrives as a string under ARGS_URI and is parsed back into a Uri
                        // before scanning.
                        val uriFromGallery = Uri.parse(data.getStringExtra("ARGS_URI"))
                        scanFragment.databaseViewModel.scanFrontPackage(
                            imageUri = uriFromGallery
                        )
                        // frontPackageResult is read right after the scan call. A null first
                        // element opens food creation; otherwise the layout is shown.
                        if (scanFragment.databaseViewModel.frontPackageResult.value?.first == null) {
                            scanFragment.openCreateFood()
                        } else {
                            scanFragment.binding!!.rootLayout.setVisibleOrGone(true)
                        }
                    } else {
                        scanFragment.activity?.finish()
                    }
                } else {
                    scanFragment.activity?.finish()
                }
            }

            1 -> {
                val data = activityResult.data
                if (data != null) {
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        val uriFromGallery = Uri.parse(data.getStringExtra("ARGS_URI"))
                        // isNewBarcode.value is passed as it stands when the result arrives.
                        scanFragment.databaseViewModel.scanNutritionLabel(
                            nutritionImage = uriFromGallery,
                            isNewBarcode = scanFragment.isNewBarcode.value,
                        )
                        // The barcode activity starts only when the flow came from a barcode scan
                        // and barcodeState holds no first element. Its result returns through
                        // barcodeLauncher. In every other case, the layout is simply shown.
                        if (scanFragment.isFromBarcodeScan()) {
                            val foodFront = scanFragment.databaseViewModel.barcodeState.value
                            if (foodFront?.first == null) {
                                val intentScan =
                                    Intent(scanFragment.requireContext(), BarcodeActivity::class.java).apply {
                                        putExtra("searchByCountry", true)
                                        putExtra("isFromScanWithPhoto", true)
                                    }
                                scanFragment.barcodeLauncher.launch(intentScan)
                            } else scanFragment.binding!!.rootLayout.setVisibleOrGone(true)
                        } else scanFragment.binding!!.rootLayout.setVisibleOrGone(true)
                    } else {
                        scanFragment.activity?.finish()
                    }
                } else {
                    scanFragment.activity?.finish()
                }
            }

            else -> {
                val data = activityResult.data
                if (data != null) {
                    if (activityResult.resultCode == Activity.RESULT_OK) {

                        // On API 33 and newer, only the outer ArrayList class is checked. On older
                        // versions, as? yields null for a non-list extra. In both cases the Food
                        // element type is unchecked.
                        val food: ArrayList<Food>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            @Suppress("UNCHECKED_CAST")
                            data.getSerializableExtra("ARGS_FOOD", ArrayList::class.java) as ArrayList<Food>?
                        } else {
                            @Suppress("DEPRECATION", "UNCHECKED_CAST")
                            data.getSerializableExtra("ARGS_FOOD") as? ArrayList<Food>
                        }
                        // Only the first food of the list is used. A null list leads to the
                        // barcode-only path below.
                        val food0 = food?.first()

                        if (food0 != null) {
                            scanFragment.binding!!.rootLayout.setVisibleOrGone(true)
                            // The layout is shown first, then the dialog. The positive button
                            // restarts with the result's ARGS_BARCODE, if present. The negative
                            // button continues with the matched food through onFoodSelected.
                            showAlertDialog(
                                context = scanFragment,
                                alertDataObject = AlertDialobOject(
                                    titlePopup = scanFragment.getString(R.string.discard_scan_title),
                                    textPopup = scanFragment.getString(R.string.discard_scan_subtitle, food0.name),
                                    titlePositive = scanFragment.getString(R.string.discard_and_restart),
                                    titleNegative = scanFragment.getString(R.string.go_back),
                                    onClickPositive = {
                                        activityResult.data?.getStringExtra("ARGS_BARCODE")?.let { barcode ->
                                            scanFragment.onBarcodeScanned(barcode)
                                        }
                                    },
                                    onClickNegative = {
                                        scanFragment.onFoodSelected(food0)
                                    },
                                    isOnlyNegative = false
                                )
                            )
                        } else {
                            // A missing barcode becomes an empty string, so barcodeState gets
                            // (true, "") here but (true, null) in the cancel paths below.
                            val barcode = data.getStringExtra("ARGS_BARCODE") ?: ""
                            // postValue hands the value to the main thread for delivery, so
                            // observers see it after this callback has run.
                            scanFragment.databaseViewModel.barcodeState.postValue(
                                Pair(
                                    true,
                                    barcode
                                )
                            )
                            scanFragment.binding!!.rootLayout.setVisibleOrGone(true)
                        }

                    } else {
                        // Unlike branches 0 and 1, a non-OK result does not finish the activity.
                        // It shows the layout and posts (true, null) to barcodeState.
                        scanFragment.binding!!.rootLayout.setVisibleOrGone(true)
                        scanFragment.databaseViewModel.barcodeState.postValue(Pair(true, null))
                    }
                } else {
                    // A missing result intent is handled the same way as a non-OK code.
                    scanFragment.binding!!.rootLayout.setVisibleOrGone(true)
                    scanFragment.databaseViewModel.barcodeState.postValue(Pair(true, null))
                }
            }
        }
    }
}
