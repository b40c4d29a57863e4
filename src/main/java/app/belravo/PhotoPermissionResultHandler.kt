/*
 * Handles the fragment's activity results, with kind choosing how the untyped result is cast and
 * used. Kind 0 takes the Boolean from a camera permission request, and kind 1 re-checks the
 * permission after returning from another screen. Kinds 2 and above take a checked photo returned
 * with result code 7. The photo branches send the URI to scanViewModel, then decide from its
 * nutrition and label state whether to request the next estimate step or show the loading layout.
 * Each branch casts result without checking, so a handler must be registered with the result type
 * its kind expects.
 */
package app.belravo

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import app.notifications4.showToast
import app.popup.DialogAction
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.CreateFoodWithPhotoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PhotoPermissionResultHandler(
    val f: CreateFoodWithPhotoFragment,
    val kind: Int
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                val isGranted = result as Boolean
                if (isGranted) {
                    f.showToast(f.getString(R.string.permission_granted))
                    f.startCamera()
                } else {
                    // After a denial, false means the system will not prompt again, so the exit
                    // dialog is shown. When true, an explanation dialog is offered instead.
                    val shouldShowRationale = f.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                    if (!shouldShowRationale) {
                        f.showExitDialog()
                    } else {
                        f.showAlertDialog(
                            AlertDialobOject(
                                title = f.getString(R.string.you_need_acept_the_permissions),
                                body = f.getString(R.string.to_use_the_camera),
                                possitiveButtonText = f.getString(R.string.ok_button),
                                negativeButtonText = f.getString(R.string.cancel_btn),
                                onClickListenerPossitiveButton = DialogAction(25),
                                onClickListenerNegativeButton = FragmentDialogAction(f, 3)
                            )
                        )
                    }
                }
            }

            1 -> {
                val a = result as ActivityResult
                // Only an OK result with data triggers the re-check. A cancelled return, or one
                // without data, does nothing.
                if (a.resultCode == Activity.RESULT_OK && a.data != null) {
                    // The permission is read again because an ActivityResult does not itself say
                    // whether the camera was granted.
                    if (ContextCompat.checkSelfPermission(f.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        f.showToast(f.getString(R.string.permission_granted))
                        f.startCamera()
                    } else {
                        if (ContextCompat.checkSelfPermission(f.requireContext(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED
                        ) {
                            f.showExitDialog()
                        }
                    }
                }
            }

            2 -> {
                val a = result as ActivityResult
                // Result code 7 carries the URI of the checked photo
                if (a.resultCode == 7) {
                    // A missing URI extra ends the handling with nothing changed.
                    val uri = a.data?.getStringExtra("CHECK_PHOTO_URI")
                    if (uri != null) {
                        // Kind 2 uploads the image, while the other photo kind starts a scan with
                        // the current step.
                        f.scanViewModel.uploadImage(Uri.parse(uri))
                        // With no current step, the capture listener is re-triggered and the next
                        // step is chosen from state. With a step, the loading layout is simply
                        // shown.
                        if (f.currentStep == null) {
                            try {
                                // Half a second later, on the main thread, onStateChangeListener
                                // gets true only if the fragment is still capturing at that
                                // moment.
                                CoroutineScope(Dispatchers.Main).launch {
                                    delay(500L)
                                    if (f.isCapturing) {
                                        f.onStateChangeListener.invoke(true)
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e("CreateFoodWithPhoto", "is torch enabled ", e)
                            }
                            // Hidden first so that only the nutrition-done branch below can show
                            // it again.
                            f.binding!!.loadingScanProductLayout.setVisibleOrGone(false)

                            // A missing or non-Pair state counts as not done. For example, null or
                            // (false, "") leads to the nutritional label request.
                            val nutritionPair =
                                f.scanViewModel.nutritionState.value as? Pair<Boolean, String>
                            val hasNutrition = nutritionPair?.first == true
                            if (!hasNutrition) {
                                // Nutrition label not read yet: analyze it first
                                f.scanViewModel.requestEstimate("STEP_NUTRITIONAL_LABEL")
                            } else {
                                // Nutrition already read: show the loading layout once the label is done too
                                val labelPair = f.scanViewModel.labelState.value as? Pair<Boolean, String>
                                val hasName = labelPair?.first == true
                                // Both conditions are needed. For example, a label state of (true,
                                // code) outside the scan flow leaves the layout hidden.
                                if (hasName && f.isFromScanFlow) {
                                    f.binding!!.loadingScanProductLayout.setVisibleOrGone(true)
                                }
                            }
                        } else {
                            f.binding!!.loadingScanProductLayout.setVisibleOrGone(true)
                        }
                    }
                }
            }

            else -> {
                val a = result as ActivityResult
                // Result code 7 carries the URI of the checked photo
                if (a.resultCode == 7) {
                    val uri = a.data?.getStringExtra("CHECK_PHOTO_URI")
                    if (uri != null) {
                        // startScan receives currentStep, which may be null here and selects the
                        // branch below.
                        f.scanViewModel.startScan(Uri.parse(uri), f.currentStep)
                        if (f.currentStep == null) {
                            try {
                                CoroutineScope(Dispatchers.Main).launch {
                                    delay(500L)
                                    if (f.isCapturing) {
                                        f.onStateChangeListener.invoke(true)
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e("CreateFoodWithPhoto", "is torch enabled ", e)
                            }
                            // Unlike kind 2, the layout is not hidden first. A label not yet
                            // confirmed in the scan flow asks for the barcode step, and every
                            // other case shows the loading layout.
                            val hasCheck = f.scanViewModel.labelState.value as? Pair<Boolean, String>
                            if (!(hasCheck?.first ?: false) && f.isFromScanFlow) {
                                f.scanViewModel.requestEstimate("STEP_BARCODE")
                            } else {
                                f.binding!!.loadingScanProductLayout.setVisibleOrGone(true)
                            }

                        } else {
                            f.binding!!.loadingScanProductLayout.setVisibleOrGone(true)
                        }
                    }
                }
            }
        }
    }
}
