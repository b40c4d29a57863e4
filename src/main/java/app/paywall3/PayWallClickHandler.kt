/*
 * Handles clicks on the free-trial paywall screen. One class serves several buttons, and the
 * constructor's branch picks the action. Branch 0 logs analytics and starts a purchase of the
 * selected product, branch 1 shows a loading dialog while step records are fetched, and branch 2
 * opens a promo-code dialog. Branches 3 and 4 switch the highlighted plan card between monthly and
 * yearly, and any other value pops the back stack. Results of asynchronous work go to observers
 * that receive the fragment, so the handler keeps no state of its own.
 */
package app.paywall3

import android.app.Dialog
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.database.coroutines.ClickActionListener
import app.fasting.DispatchingObserver
import app.coroutines.UiHelpers
import app.meal.DialogResult
import app.meal.StoreId
import app.paywall.DialogDismissListener
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.setWindowColor
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFreeTrialFragment
import app.ui.hiltbase.LoadingDialog
import androidx.navigation.fragment.NavHostFragment

class PayWallClickHandler(
    private val fragment: PayWallFreeTrialFragment,
    private val branch: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (branch) {
            0 -> {
                if (fragment.viewModel.getSelectedProductId() != null) {
                    fragment.draletoAnalyticsManager.logTapPurchase(fragment.viewModel.getSelectedProductId()!!)
                    // An extra analytics event is logged when the trial info's name is
                    // TALLARIA_VOICE and a user view model is present.
                    if ((fragment.lazyTrialInfo.value as DialogResult).name == "TALLARIA_VOICE") {
                        val currentUser = fragment.mUserViewModel
                        if (currentUser != null) {
                            fragment.draletoAnalyticsManager.logTallariaVoiceTapPurchase(
                                currentUser
                            )
                        }
                    }
                    // If the products-error flag is stored as shown, this tap also logs the
                    // paywall-error OK event.
                    if (fragment.mSharedPreferences.prefs
                            .getBoolean("ARGS_IS_PRODUCTS_ERROR_SHOWN", false)
                    ) {
                        fragment.draletoAnalyticsManager.logPaywallErrorOK()
                    }
                    Log.d("PRODUCT_TO_PURHCASE", fragment.viewModel.getSelectedProductId()!!)
                    // Matches the selected id against storeID among the loaded products, and the
                    // first match wins.
                    val productToPurchase: ProductBillingClient? =
                        fragment.viewModel.availableProductsLiveData.value!!.firstOrNull { product ->
                            product.storeID == fragment.viewModel.getSelectedProductId()!!
                        }
                    // A selected id with no loaded product is handled like having no selection:
                    // the id is recorded in Crashlytics and the product error is set.
                    if (productToPurchase == null) {
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "PRODUCTIDSELECTED",
                            fragment.viewModel.getSelectedProductId().toString()
                        )
                        fragment.viewModel.setProductError(true)
                    } else {
                        // The LiveData returned by launchPurchase is observed with the view
                        // lifecycle owner, and its updates go to PayWallObserverCallback branch 1.
                        UiHelpers.observeLiveData(
                            fragment.viewModel.launchPurchase(
                                fragment.requireActivity(),
                                productToPurchase
                            ),
                            fragment.viewLifecycleOwner,
                            PayWallObserverCallback(fragment, 1)
                        )
                    }
                } else {
                    // Reached when no product is selected, so toString records the string "null"
                    // as the key value.
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "PRODUCTIDSELECTED",
                        fragment.viewModel.getSelectedProductId().toString()
                    )
                    fragment.viewModel.setProductError(true)
                }
                return
            }

            1 -> {
                // The loading dialog and the fragment are both handed to DispatchingObserver,
                // which receives the fetchStepsRecord results.
                val sheet = LoadingDialog.newInstance()
                sheet.show(fragment.parentFragmentManager, "")
                UiHelpers.observeLiveData(
                    fragment.viewModel.fetchStepsRecord(),
                    fragment.viewLifecycleOwner,
                    DispatchingObserver(22, sheet, fragment)
                )
                return
            }

            2 -> {
                // Builds a title-less promo dialog. Its layout must contain all four views looked
                // up below, because each lookup is asserted non-null.
                val dialog: Dialog = Dialog(fragment.requireContext())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_promo)
                if (dialog.window != null) {
                    setWindowColor(0, dialog.window!!)
                }
                dialog.show()
                val gotIt: Button = dialog.findViewById<Button>(R.id.gotItButton)!!
                val cancel: TextView = dialog.findViewById<TextView>(R.id.cancel)!!
                val link: EditText = dialog.findViewById<EditText>(R.id.promoCodeEditText)!!
                val description: TextView = dialog.findViewById<TextView>(R.id.description)!!

                description.text = fragment.getString(R.string.promo_code_description)

                cancel.setOnClickListener(DialogDismissListener(dialog, 8))
                // ClickActionListener gets the fragment, the code field and the dialog, while the
                // cancel button's listener gets only the dialog.
                gotIt.setOnClickListener(ClickActionListener(fragment, link, dialog, 10))
                return
            }

            3 -> {
                // Monthly is selected: the monthly card gets the filled gradient and the yearly
                // card the contour. Branch 4 mirrors this.
                fragment.binding.cardMonthly.background =
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.gradient_bg)
                fragment.binding.cardYearly.background =
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.gradient_bg_contour
                    )
                // With a promo free trial, the button shows the monthly product's price. A null
                // response or a missing product leaves the text unchanged.
                if (fragment.viewModel.sharedPreferencesDraleto.getFreeTrialResponse()?.isPromoFreeTrial()
                        ?: false
                ) {
                    val monthlyProduct: ProductBillingClient? =
                        fragment.viewModel.availableProductsLiveData.value?.firstOrNull { product ->
                            product.storeID == StoreId.STORE_ID_ONE_MONTH.id
                        }
                    if (monthlyProduct != null) {
                        fragment.binding.actionButton.text =
                            fragment.getString(
                                R.string.promo_code_paywall_paywall_activity,
                                monthlyProduct.price.toString()
                            )
                    }
                }
                fragment.binding.trialLabel.visibility = View.INVISIBLE
                return
            }

            4 -> {
                fragment.binding.cardMonthly.background =
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.gradient_bg_contour
                    )
                fragment.binding.cardYearly.background =
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.gradient_bg)
                if (fragment.viewModel.sharedPreferencesDraleto.getFreeTrialResponse()?.isPromoFreeTrial()
                        ?: false
                ) {
                    val yearlyProduct: ProductBillingClient? =
                        fragment.viewModel.availableProductsLiveData.value?.firstOrNull { product ->
                            product.storeID == StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER.id
                        }
                    if (yearlyProduct != null) {
                        // Shows the offer's currency symbol followed by " 0.00", so a symbol of
                        // "$" gives "$ 0.00".
                        fragment.binding.actionButton.text =
                            fragment.getString(
                                R.string.promo_code_paywall_paywall_activity,
                                yearlyProduct.currencySymbol + " 0.00"
                            )
                    }
                }
                fragment.binding.trialLabel.visibility = View.VISIBLE
                // A null response counts as not expired, so loadTrialInfo runs unless the response
                // explicitly reports the offer time as expired.
                if (fragment.viewModel.sharedPreferencesDraleto.getFreeTrialResponse()
                        ?.isFreeTrialOfferTimeExpired() != true
                ) {
                    fragment.viewModel.loadTrialInfo()
                    return
                }
                return
            }

            else -> {
                // Uses the fragment's navigation controller, so the fragment must be hosted inside
                // a NavHostFragment.
                NavHostFragment.findNavController(fragment).popBackStack()
                return
            }
        }
    }
}
