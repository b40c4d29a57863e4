/*
 * Routes UI, scanner and camera events to the barcode fragment: mType, fixed at construction,
 * chooses which branch of invoke runs and how the untyped item is cast. The scanner branch counts
 * detections per raw value in the fragment's resultsCache. It starts a product lookup only when
 * some cached value reaches maxCaptures. mFragment.isFlashEnabled then acts as a pause flag: it is
 * set before the lookup, and this code clears it again only when the lookup call throws. The other
 * branches show a banner, switch between barcode and belderia modes, open the info sheet, toggle
 * the torch or store the crop rectangle.
 */
package app.barcode.callbacks

import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import androidx.compose.ui.platform.ComposeView
import app.fasting.DispatchingObserver
import app.coroutines.observeWith
import app.notifications4.appendCheckDigit
import app.notifications4.isValidCheckDigit
import app.ui.helpers2.logDebug
import app.notifications4.showAnchoredBanner
import app.notifications4.showToast
import app.notifications4.vibrateDoubleClick
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.mlkit.vision.barcode.common.Barcode
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment

/**
 * Callback that bridges UI events (dialogs, buttons, scanner results) to the barcode fragment.
 */
class BarcodeActionListener(
    val mFragment: BarcodeAndDraletoBelderiaFragment,
    val mType: Int
) : (Any?) -> Unit {
    /**
     * Each branch casts item to the type it expects: String for 0, User? for 1, List<Barcode> for
     * 2, Int for 6 and RectF? for any unmatched mType, while 3, 4 and 5 ignore it; an item of
     * another type throws ClassCastException.
     */
    override fun invoke(item: Any?) {
        when (mType) {
            0 ->  {
                if (item != null) {
                    println("showCusotomSnackBar")
                    val message = item as String

                    // The banner is anchored to the compose view inside the fragment binding, so
                    // binding!! throws once the fragment view is gone.
                    mFragment.showAnchoredBanner(
                        anchorView = mFragment.binding!!.snackbarComposeView as ComposeView,
                        message = message
                    )

                    // Clearing the message in the plan view model after showing it means the next
                    // delivery carries null, which the item != null check skips, so the same
                    // banner is not shown twice.
                    mFragment.mPlanViewmodel.setSnackbarMessage(null)
                }

            }
            1 ->  {
                val userModel = item as User?
                if ( userModel != null) {
                    userModel.country
                }

            }
            2-> {


                val results = item as List<Barcode>
                // Empty frames, and frames arriving while a lookup is pending (isFlashEnabled
                // true), are dropped before anything is counted.
                if (results.isEmpty()) return
                if (mFragment.isFlashEnabled) return

                // Solo procesa si el escaneo esta habilitado y el fragment es visible
                if (mFragment.sharedPreferences.isBarcodeEnabled() && !mFragment.isHidden()) {

                    // Once the plan is loaded, scans are ignored unless the fragment was opened
                    // from search.
                    if (mFragment.planViewModel.isLoaded && !mFragment.isFromSearch ){
                        return
                    }

                    if (mFragment.isFlashEnabled) return

                    for (barcode in results) {
                        val rawValue = barcode.rawValue

                        Log.d("URLLINKBARCODE", "values ${barcode.valueType}")
                        // resultsCache lives on the fragment, so counts build up across successive
                        // frames for the same raw value.
                        val cache = mFragment.resultsCache
                        if (barcode.valueType == Barcode.TYPE_PRODUCT) {
                            Log.d("URLLINKBARCODE", "rawValue $rawValue")



                            // pendingItems holds raw values whose check digit was already reported
                            // as fixed, so that analytics event fires at most once per value.
                            val pending = mFragment.pendingItems
                            // Verificar si ya fue detectado
                            val count = cache[rawValue]?.count
                            // The !! throws for a null ML Kit raw value and otherwise smart-casts
                            // the local to String below. Example with maxCaptures 3: one value
                            // seen in three frames gets count 1, then 2, then 3, and only the
                            // third frame passes the threshold check.
                            rawValue!!
                            if (count == null) {
                                // Si no ha sido detectado se agrega como nuevo elem.
                                if (cache[rawValue] == null) {
                                    // count is null both when no entry exists and when the entry's
                                    // count is null, so a ScanCounter is created only if absent
                                    // and count is then set to 1 either way.
                                    cache[rawValue] = ScanCounter()
                                }
                                cache[rawValue]?.count = 1
                            } else {
                                // Si ya fue detectado anteriormente, incrementar su contador

                                cache[rawValue]!!.count = count + 1
                            }

                            logDebug(
                                mFragment,
                                "${rawValue} --> ${cache[rawValue]} -- wrong -> ${cache[rawValue]?.wrong!!} -- numero de validaciones -> ${mFragment.maxCaptures}",
                                "Count"
                            )
                            val isBarcodeSearchPaused =
                                "isBarcodeSearchPaused ${mFragment.isFlashEnabled}"
                            println(isBarcodeSearchPaused)
                            // A product barcode earlier in this same list may already have started
                            // a lookup and set the pause flag; returning then skips the rest of
                            // the list.
                            if (mFragment.isFlashEnabled) return
                            // Every cache entry is checked, but the validation and lookup below
                            // use this iteration's barcode and rawValue, whichever entry reached
                            // maxCaptures.
                            for (entry in cache.values) {
                                // si supera la cantidad de capturas
                                if (mFragment.maxCaptures <= entry.count) {
                                    // desacivar
                                    mFragment.isFlashEnabled = true
                                    // Counts are kept when the fragment was opened from the
                                    // planner or a log item; otherwise every value starts counting
                                    // from zero for the next scan.
                                    if (!mFragment.isFromPlanner && !mFragment.isFromLogItem) {
                                        cache.clear()
                                    }

                                    mFragment.cameraSelectorHolder?.unbind()

                                    // CHECK DIGIT VALIDATOR:
                                    try {
                                        // Only a non-null result from appendCheckDigit is logged
                                        // and added to pending; the lookup below still uses the
                                        // raw value as scanned.
                                        if (!pending.contains(rawValue)) {
                                            // 1. Validar el código de barras
                                            val isValid = rawValue.isValidCheckDigit()

                                            if (!isValid) {
                                                Log.d("URLLINKBARCODE", "NOT valid correctGtin $rawValue")

                                                val correctGtin = appendCheckDigit(rawValue)
                                                if (correctGtin != null) {
                                                    mFragment.draletoAnalyticManager.logTapFixedBarcode(
                                                        oldBarcode = rawValue,
                                                        newBarcode = correctGtin
                                                    )
                                                    pending.add(rawValue)
                                                }
                                                Log.d("URLLINKBARCODE", "correcting GTIN $correctGtin")

                                            } else {
                                                Log.d("URLLINKBARCODE", "valid correctGtin $rawValue")

                                            }
                                        }
                                    } catch (e: Exception) {
                                        // A validation failure is only printed, so the vibration
                                        // and lookup still run.
                                        e.printStackTrace()
                                    }



                                    try {
                                        try {
                                            vibrateDoubleClick(mFragment, mFragment.sharedPreferences.isPhoneVibrationEnabled())
                                            vibrateDoubleClick(mFragment, mFragment.sharedPreferences.isPhoneVibrationEnabled())
                                            // The lookup gets the raw value and the fragment's
                                            // argsMap, and its result is observed with the view
                                            // lifecycle owner by a DispatchingObserver that
                                            // receives the triggering barcode.
                                            val workoutGroup =
                                                mFragment.barcodeViewModel.lookupProduct(barcode.rawValue.toString(), mFragment.argsMap)

                                            workoutGroup.observeWith(mFragment.viewLifecycleOwner, DispatchingObserver(5, mFragment, barcode))



                                        } catch (deniedSignature: RuntimeException) {
                                            // RuntimeException is caught first, so only other
                                            // exceptions reach Crashlytics; both paths reset the
                                            // pause flag so later frames are counted again.
                                            logDebug(
                                                mFragment,
                                                deniedSignature.toString(),
                                                "exceptiopn"
                                            )
                                            showToast(
                                                mFragment,
                                                mFragment.getString(R.string.not_recognizable)
                                            )
                                            deniedSignature.printStackTrace()
                                            mFragment.isFlashEnabled = false

                                        } catch (error: Exception) {
                                            error.printStackTrace()
                                            mFragment.isFlashEnabled = false
                                            val crashlytics = FirebaseCrashlytics.getInstance()
                                            crashlytics.recordException(error)
                                            showToast(mFragment, "Ha ocurrido un error")
                                        }
                                    } catch (error: Throwable) {
                                        // Cualquier otro error se ignora
                                    }
                                    // Leaving the scan of cache.values here means one threshold
                                    // hit starts one lookup, and iteration does not continue over
                                    // a cache that may have just been cleared.
                                    break // Salimos del bucle una vez que se encontró una entrada válida
                                }
                            }

                        } else {
                            // Los demás códigos suman un intento fallido
                            val entriesToCheck = cache.filter { it.key != rawValue }
                            // A non-product barcode adds one miss to every cached value except its
                            // own raw value.
                            entriesToCheck.entries.forEach { entries ->
                                entries.value.wrong = entries.value.wrong + 1
                            }
                        }


                    }

                }

            }
            3 -> {
                // setMlKit gets false here and true in branch 4, each followed by an analytics
                // event naming the chosen mode and the matching controls layout; mUserViewModel!!
                // throws if it is null.
                setMlKit(mFragment.barcodeViewModel,false)

                // 1 tap en belderia
                mFragment.draletoAnalyticManager.logBelderiaTapSwitch(
                    "belderia",
                    mFragment.mealViewModel.fragmentSource,
                    mFragment.mUserViewModel!!.isPremium()
                )

                mFragment.constrainDraletoControls()

            }
            4 -> {
                setMlKit(mFragment.barcodeViewModel,true)


                // 2 tap en barcode
                mFragment.draletoAnalyticManager.logBelderiaTapSwitch(
                    "barcode",
                    mFragment.mealViewModel.fragmentSource,
                    mFragment.mUserViewModel!!.isPremium()
                )

                mFragment.constrainBarcodeControls()


            }
            5 -> {
                // 3 info card de belderia
                mFragment.draletoAnalyticManager.logBelderiaTapInfo(
                    mFragment.mealViewModel.fragmentSource,
                    mFragment.mUserViewModel!!.isPremium()
                )
                val bundle = Bundle()

                // The info sheet gets an empty argument bundle and an empty tag and is shown
                // through the parent fragment manager.
                val bottomSheetFragment = BelderiaInfoDialog()
                bottomSheetFragment.arguments = bundle
                bottomSheetFragment.show(
                    mFragment.parentFragmentManager,
                    ""
                )

            }
            6 -> {
                //  4 tap switch flash
                //  Receive flash state
                var isFlashOn = item as Int

                    // Only flash state 1 (torch off) and 2 (torch on) are handled, and any other
                    // Int does nothing; a null camera skips the torch call but still sends the
                    // event, and exceptions from either step are logged, not thrown.
                    when (isFlashOn){
                        1 -> {
                            try {
                            mFragment.draletoAnalyticManager.logBelderiaTapFlash(
                                mFragment.mealViewModel.fragmentSource,
                                false,
                                mFragment.mUserViewModel!!.isPremium()
                            )
                            mFragment.camera?.let { camera ->
                                camera.camera.cameraControl?.enableTorch(false)
                            }
                            }catch (e: Exception) {
                                Log.e("CameraManager", "fail", e)
                            }

                        }
                        2 -> {
                            try {
                            mFragment.draletoAnalyticManager.logBelderiaTapFlash(
                                mFragment.mealViewModel.fragmentSource,
                                true,
                                mFragment.mUserViewModel!!.isPremium()
                            )
                            mFragment.camera?.let { camera ->
                                camera.camera.cameraControl?.enableTorch(true)
                            }
                            }catch (e: Exception) {
                                Log.e("CameraManager", "fail", e)
                            }
                        }
                    }

            }
            else  -> {
                // Any unmatched mType treats item as the crop rectangle, and a null item is stored
                // as is.
                val rect = item as RectF?
                mFragment.cropRect =  rect

            }
        }
    }
}
