/*
 * Turns activity results and window-inset callbacks for the database fragment into fragment,
 * view-model and dialog actions, with one instance per role chosen by the kind passed at
 * construction. For a barcode result it reads the scanned foods and barcode from the returned
 * intent and has the view model fetch the item. It then opens a meal-item chooser, launches the
 * food action, or hands the item to the compare flow; when no food came back it opens a report
 * dialog, shows an alert, or starts observing shared menu data. Create-food results either open
 * the returned food or switch to a not-found create-food state, and inset handling passes the
 * keyboard height to the fragment and pads the view for the system bars.
 */
package app.database.coroutines

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.barcode.callbacks.MealItemListener
import app.ui3.sendFragmentResult
import app.fasting.DispatchingObserver
import app.measurement.ComponentFactory
import app.menu.coroutines.ScanIntentExtras
import app.notifications4.showAlertDialog
import app.sync3.AnalyticsLogger
import app.coroutines.observeLiveData
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ScanFoodNutritionLabelWithImage
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.ScanFoodFrontPackageWithImage
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import createfood.CreateFoodUiState
import java.io.Serializable

/**
 * Single class implementing both [ActivityResultCallback] and [OnApplyWindowInsetsListener]
 * for [DatabaseFragment]; [kind] selects the behaviour.
 *
 * Activity results: [KIND_PREMIUM] – premium purchase result, [KIND_BARCODE] – barcode scan result,
 * any other kind – create-food scan result.
 * Window insets: [KIND_KEYBOARD] – keyboard inset → [DatabaseFragment.updateButtonsForKeyboard],
 * any other kind – system bars inset → emptyState padding.
 */
class DatabaseResultHandler(
    val fragment: DatabaseFragment,
    val kind: Int,
) : ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener {

    /**
     * Kind values checked by both callbacks; any value not listed here, for example 2, takes the
     * create-food result branch and the system-bars inset branch.
     */
    companion object {
        const val KIND_PREMIUM       = 0
        const val KIND_BARCODE       = 1
        const val KIND_KEYBOARD      = 3
    }

    /**
     * Needed for the unchecked generic casts of extras read from the intent and for the deprecated
     * getSerializableExtra used below API 33.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            KIND_PREMIUM -> {
                // Only result code 100 counts as a completed purchase, and the premium flag is set
                // before onPremiumPurchased runs.
                if (result.resultCode == 100) {
                    fragment.mUserViewModel!!.isPremium = true
                    fragment.onPremiumPurchased()
                }
            }
            KIND_BARCODE -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data                  = result.data
                    val foodItems: ArrayList<Food>? = if (data != null) {
                        // From API 33 the list is read through IntentCompatExtras; below that the
                        // safe cast turns a missing or wrongly typed extra into null instead of
                        // throwing.
                        if (Build.VERSION.SDK_INT >= 33) {
                            IntentCompatExtras.foodList(data) as ArrayList<Food>?
                        } else {
                            data.getSerializableExtra("ARGS_FOOD") as? ArrayList<Food>
                        }
                    } else {
                        null
                    }
                    // A missing barcode becomes an empty string and a missing favorites flag
                    // defaults to true, which later means isNavigateToDescription is false.
                    val barcode               = data?.getStringExtra("ARGS_BARCODE").orEmpty()
                    val isFromFavorites       = data?.getBooleanExtra("ARGS_IS_FROM_FAVORITES", true) ?: true
                    // A non-empty list takes the found path; a missing intent, a null list or an
                    // empty list all fall through to the not-found branch.
                    if (!foodItems.isNullOrEmpty()) {
                        Log.d("foodbarcode args", barcode)
                        // When the intent has no barcode, the first barcode of the first food is
                        // used, so first() needs that food's barCodes to be non-empty.
                        val effectiveBarcode = barcode.ifEmpty { foodItems.first().barCodes.first() }
                        Log.d("foodbarcode", foodItems.first().barCodes.toString())
                        // Logs the found scan (flag true) with the effective barcode plus the
                        // user's freelancer status and country.
                        AnalyticsLogger.logBelraVoFreelancer(
                            fragment.draletoAnalyticManager, true, effectiveBarcode,
                            fragment.mUserViewModel!!.isFreelancer, fragment.mUserViewModel!!.country
                        )
                        fragment.databaseViewModel.fetchBarcodeItem(true, effectiveBarcode)
                        // The dialog tag names where the scan started: the bottom-sheet name while
                        // the fragment's dialog is showing, otherwise the fragment name.
                        val sourceMethod = if (fragment.dialog?.isShowing == true) "databaseBottomsheet" else "databaseFragment"
                        when {
                            // Outside compare mode, several foods for one barcode open a chooser
                            // dialog, while a single food goes straight to the food action with
                            // the barcode passed as the source screen.
                            !fragment.isCompareMode -> {
                                if (foodItems.size > 1) {
                                    val isFromLogItems = fragment.isFromLogiTems
                                    val bundle = Bundle()
                                    val mealItemDialog = MealItemListener()
                                    bundle.putSerializable("MEALITEM_DATA", foodItems)
                                    bundle.putBoolean("ARGS_IS_FROM_LOG_ITEM", isFromLogItems)
                                    bundle.putString("ARGS_BARCODE_SCANNED", effectiveBarcode)
                                    bundle.putBoolean("IS_FROM_FAVORITES", isFromFavorites)
                                    // Arguments must be attached before show() so the dialog has
                                    // them when it is created.
                                    mealItemDialog.arguments = bundle
                                    mealItemDialog.show(fragment.parentFragmentManager, sourceMethod)
                                } else {
                                    DatabaseFragment.launchFoodAction(
                                        fragment = fragment,
                                        food = foodItems.first(),
                                        isShortcutActivity = false,
                                        fromScreen = effectiveBarcode,
                                        isNavigateToDescription = !isFromFavorites,
                                    )
                                }
                            }
                            else -> {
                                // In compare mode, a non-premium user who already has at least one
                                // selected item is sent to the premium view and the sheet is
                                // closed, whatever the scan returned; for example 1 selected item
                                // and isPremium false gives the premium result and nothing is
                                // added.
                                if (fragment.compareViewModel.selectedMealItems.size >= 1 && !fragment.mUserViewModel!!.isPremium) {
                                    sendFragmentResult(
                                        Bundle().apply { putBoolean("COMPARE_FOOD_SHOW_PREMIUM_VIEW", true) },
                                        fragment,
                                        "COMPARE_FOOD_SHOW_PREMIUM_VIEW"
                                    )
                                    fragment.dialog?.dismiss()
                                } else if (foodItems.size > 1) {
                                    // Same chooser as outside compare mode, used when the premium
                                    // check passes and several foods match.
                                    val isFromLogItems = fragment.isFromLogiTems
                                    val bundle = Bundle()
                                    val mealItemDialog = MealItemListener()
                                    bundle.putSerializable("MEALITEM_DATA", foodItems)
                                    bundle.putBoolean("ARGS_IS_FROM_LOG_ITEM", isFromLogItems)
                                    bundle.putString("ARGS_BARCODE_SCANNED", effectiveBarcode)
                                    bundle.putBoolean("IS_FROM_FAVORITES", isFromFavorites)
                                    mealItemDialog.arguments = bundle
                                    mealItemDialog.show(fragment.parentFragmentManager, sourceMethod)
                                } else {
                                    // A single food is handed to the compare screen under
                                    // ADD_COMPARE_MEAL_ITEM and the fragment's dialog, if any, is
                                    // then dismissed.
                                    sendFragmentResult(
                                        Bundle().apply { putSerializable("MEAL_ITEM_TO_COMPARE", foodItems.first() as Serializable) },
                                        fragment,
                                        "ADD_COMPARE_MEAL_ITEM"
                                    )
                                    fragment.dialog?.dismiss()
                                }
                            }
                        }
                    } else {
                        // Both flags default to false when the intent or the extra is absent.
                        val isUploadRequired  = data?.getBooleanExtra("ARGS_SHOW_POPUP_ALERT", false) ?: false
                        val shouldOpenUpload  = data?.getBooleanExtra("ARGS_OPEN_UPLOAD_PRODUCTS", false) ?: false
                        when {
                            // An upload request takes precedence: it opens the report dialog for
                            // the barcode and does no fetch or logging.
                            shouldOpenUpload -> ComponentFactory.newReportDialog(barcode)
                                .show(fragment.parentFragmentManager, "")
                            // First-time users and freelancers see no alert; they fetch and log
                            // only when the result asked for an upload, and then observe the
                            // shared menu data through a DispatchingObserver bound to the
                            // fragment's viewLifecycleOwner.
                            fragment.sharedPreferences.isFirstTime() || fragment.mUserViewModel!!.isFreelancer -> {
                                System.out.println("ENTRO AQUI ${barcode}")
                                if (isUploadRequired) {
                                    fragment.databaseViewModel.fetchBarcodeItem(false, barcode)
                                    AnalyticsLogger.logBelraVoFreelancer(
                                        fragment.draletoAnalyticManager, false, barcode,
                                        fragment.mUserViewModel!!.isFreelancer, fragment.mUserViewModel!!.country
                                    )
                                    fragment.mMenuSharedViewModels.dataLiveData().observeLiveData(
                                        fragment.viewLifecycleOwner,
                                        DispatchingObserver(4, fragment, barcode)
                                    )
                                }
                            }
                            else -> {
                                System.out.println("ENTRO AQUI2")
                                // Everyone else gets a fetch with flag false, the log entry, and a
                                // non-cancelable alert whose two buttons use BarcodeDialogAction
                                // instances that differ only in their last argument.
                                fragment.databaseViewModel.fetchBarcodeItem(false, barcode)
                                AnalyticsLogger.logBelraVoFreelancer(
                                    fragment.draletoAnalyticManager, false, barcode,
                                    fragment.mUserViewModel!!.isFreelancer, fragment.mUserViewModel!!.country
                                )
                                fragment.showAlertDialog(
                                    AlertDialobOject(
                                        title = fragment.getString(R.string.text_statement),
                                        description = fragment.getString(R.string.text_not_found_open_ia_chat),
                                        textBtnRight = fragment.getString(R.string.text_search_global),
                                        textBtn = fragment.getString(R.string.text_activate),
                                        onClickRight = BarcodeDialogAction(fragment, barcode, 7),
                                        onClick = BarcodeDialogAction(fragment, barcode, 8),
                                        cancelable = false,
                                    ),
                                    false
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                println("scan create food response ${result.resultCode}")
                // On a cancelled scan a pending barcode query is looked up and then cleared, so a
                // later cancel does not repeat the same lookup.
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    val currentQuery = fragment.databaseViewModel.barcodeState.value
                    if (!currentQuery.isNullOrEmpty()) {
                        fragment.databaseViewModel.lookupBarcode(fragment.databaseViewModel.barcodeState.value!!)
                        fragment.databaseViewModel.updateBarcodeQuery("")
                    }
                }
                if (result.resultCode == Activity.RESULT_OK) {
                    val data                    = result.data
                    // Each extra read yields null when the intent is missing or, below API 33,
                    // when the stored value has another type.
                    val scanFoodFrontPackage    = if (data != null) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            ScanIntentExtras.frontPackage(data) as ScanFoodFrontPackageWithImage?
                        } else {
                            data.getSerializableExtra("SCAN_FOOD_PACKAGE") as? ScanFoodFrontPackageWithImage
                        }
                    } else {
                        null
                    }
                    val scanFoodNutritionLabel  = if (data != null) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            ScanIntentExtras.nutritionLabel(data) as ScanFoodNutritionLabelWithImage?
                        } else {
                            data.getSerializableExtra("SCAN_FOOD_NUTRITIONAL_LABEL") as? ScanFoodNutritionLabelWithImage
                        }
                    } else {
                        null
                    }
                    val barcode                 = data?.getStringExtra("SCANNED_BARCODE")
                    val mealItemFromActivity    = if (data != null) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            IntentCompatExtras.food(data) as Food?
                        } else {
                            data.getSerializableExtra("ARGS_FOOD") as? Food
                        }
                    } else {
                        null
                    }
                    val gptPendingApproval      = data?.getBooleanExtra("IS_NEW_BARCODE", true) ?: true
                    // A food returned by the scan is opened directly; otherwise the create-food
                    // state is set to notFound, titled with the barcode or with an empty title
                    // when none was returned.
                    if (mealItemFromActivity != null) {
                        DatabaseFragment.launchFoodAction(fragment, mealItemFromActivity, false)
                    } else {
                        fragment.databaseViewModel.setCreateFoodState(CreateFoodUiState(title = barcode ?: "", status = "notFound"))
                    }
                }
            }
        }
    }

    // The body is selected by `kind`.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The keyboard kind only forwards the IME bottom inset and returns the insets unconsumed.
        when (kind) {
            KIND_KEYBOARD -> {
                fragment.updateButtonsForKeyboard(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
                return insets
            }
            else -> {
                // Inset type mask 519: status, navigation and caption bars (7) plus type bit 512
                val systemBars = insets.getInsets(519)
                insets.isVisible(WindowInsetsCompat.Type.navigationBars())
                val ime        = insets.getInsets(WindowInsetsCompat.Type.ime())
                // binding is force-unwrapped, so this listener may only run while the fragment's
                // view exists.
                val emptyState = fragment.binding!!.emptyState
                val params = emptyState.layoutParams as ConstraintLayout.LayoutParams
                emptyState.layoutParams = params
                // The default kind also passes the keyboard height on, so the buttons are
                // repositioned here as well.
                fragment.updateButtonsForKeyboard(ime.bottom)
                // Only the top padding follows the system bars; the bottom is forced to 0 and the
                // sides keep their current values.
                v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, 0)
                return insets
            }
        }
    }
}
