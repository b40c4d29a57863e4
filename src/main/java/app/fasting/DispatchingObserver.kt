package app.fasting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.animation.Animation
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.health.connect.client.HealthConnectClient
import androidx.lifecycle.Observer
import app.measurement.ComponentFactory
import app.notifications4.setKeepScreenOn
import app.notifications4.setVisibleOrGone
import app.notifications4.showToast
import app.ui.hiltbase.LoadingDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFreeTrialFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.SearchProductByBarcodeResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.ShoppingListFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdatePasswordFragment
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * One LiveData observer for the results that a screen waits for with two captured values
 * ([first], [second]); [kind] picks the screen and how the observed value is read. Results come as
 * a [Response] or as the bare value.
 *
 * - 3: GoogleFitIntegrationFragment and the Health Connect settings intent: the SDK status opens
 *   the settings when Health Connect is available, the store page of its provider when it must be
 *   updated.
 * - 4: DatabaseFragment and the scanned barcode (first-time or freelancer users with the popup
 *   flag): once the data arrives, the report dialog for the barcode opens, as the upload flag's
 *   branch of the caller does (inferred from that branch).
 * - 5: the barcode scanner and the Barcode: the product lookup returns the foods to the caller
 *   ([BarcodeAndDraletoBelderiaFragment.sendBarcodeResult]), or shows them when logging an item;
 *   no match shows "not recognizable" and restarts the camera.
 * - 9: SyncPlanFragment and its context: the fetched plan's deep link is shared, as the caller's
 *   branch does for a plan it already holds; the loading dialog goes.
 * - 10: ShoppingListFragment and the generate response whose foods it copied: the saved items
 *   become the list.
 * - 11: the collecting list and WeeklyStatsSheet: the week's records are collected into the list.
 * - 17: MenuActivity and an intent: started when the observed value arrives (caller's comment).
 * - 18: MenuActivity and a plan id: the sync-plan dialog is dismissed; a failure is told.
 * - 20: RecipesFragment and the query: the results replace the shimmer, unless the search bar
 *   moved on to another query.
 * - 22: the sheet shown by the paywall and PayWallFreeTrialFragment: the sheet is dismissed; a
 *   failure marks the product error (the plain thing: the caller's own failure path).
 * - 26: UpdatePasswordFragment and the shake animation: the loading dialog goes; success closes the
 *   screen, a failure shakes the current-password field and tells why.
 */
class DispatchingObserver(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val data = if (value is Response.Success<*>) value.data else value
        val failure = (value as? Response.Error)?.failure
        when (kind) {
            3 -> {
                val fragment = first as Fragment
                when (data as Int?) {
                    HealthConnectClient.SDK_AVAILABLE -> fragment.startActivity(second as Intent)
                    HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> fragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$HEALTH_CONNECT_PROVIDER&url=healthconnect%3A%2F%2Fonboarding"),
                        ).setPackage("com.android.vending").putExtra("overlay", true),
                    )
                }
            }

            4 -> {
                val fragment = first as DatabaseFragment
                if (data != null && failure == null) {
                    ComponentFactory.newReportDialog(second as String)
                        .show(fragment.parentFragmentManager, "")
                }
            }

            5 -> {
                val fragment = first as BarcodeAndDraletoBelderiaFragment
                val barcode = second as Barcode
                val response = data as? SearchProductByBarcodeResponse
                val foods = response?.food
                if (response == null || foods.isNullOrEmpty()) {
                    fragment.showToast(fragment.getString(R.string.not_recognizable))
                    fragment.setupCamera(false)
                } else if (fragment.isFromLogItem) {
                    fragment.showFoodDescription(barcode.rawValue.toString(), foods, false)
                } else {
                    fragment.sendBarcodeResult(response)
                }
            }

            9 -> {
                val fragment = first as Fragment
                val context = second as Context
                fragment.parentFragmentManager.fragments.filterIsInstance<LoadingDialog>()
                    .forEach { it.dismissAllowingStateLoss() }
                val plan = data as? ObvaBex
                if (plan != null) {
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, context.getString(R.string.clta, plan.accessDeepLink))
                        putExtra(Intent.EXTRA_TITLE, context.getString(R.string.n))
                        type = "text/plain"
                    }
                    context.startActivity(Intent.createChooser(sendIntent, context.getString(2132083529)))
                } else if (failure != null) {
                    println(failure)
                    failure.message?.let { fragment.showToast(it) }
                }
            }

            10 -> {
                val fragment = first as ShoppingListFragment
                val items = (data as? List<*>)?.filterIsInstance<ShoppingListItem>()
                if (items != null && failure == null) {
                    fragment.buildListItems(ArrayList(items))
                } else {
                    println(failure)
                }
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                val weeklyData = first as ArrayList<Any?>
                weeklyData.clear()
                (data as? List<*>)?.let { weeklyData.addAll(it) }
            }

            17 -> {
                if (data != null) {
                    (first as MenuActivity).startActivity(second as Intent)
                }
            }

            18 -> {
                val activity = first as MenuActivity
                activity.dismissSyncPlanDialog()
                if (failure != null) {
                    println("sync plan ${second as String} failed: $failure")
                    failure.message?.let { activity.showToast(it) }
                }
            }

            20 -> {
                val fragment = first as RecipesFragment
                // A result of an older query is dropped: the bar already asks for another one.
                if (fragment.binding.searchEditText.text?.trim().toString() != second as String) return
                setVisibleOrGone(fragment.binding.searchShimmer, false)
                val recipes = (data as? List<*>).orEmpty().filterNotNull()
                setVisibleOrGone(fragment.binding.searchMessage, recipes.isEmpty())
                fragment.addRecipesToAdapter(recipes)
            }

            22 -> {
                (first as DialogFragment).dismissAllowingStateLoss()
                if (failure != null) {
                    (second as PayWallFreeTrialFragment).viewModel.setProductError(true)
                }
            }

            26 -> {
                val fragment = first as UpdatePasswordFragment
                fragment.setKeepScreenOn(false)
                fragment.loadingHelper?.dismissAllowingStateLoss()
                fragment.loadingHelper = null
                if (failure == null) {
                    fragment.logEvent(null, "debug_update_password_success")
                    fragment.activity?.finish()
                } else {
                    val currentPassword = fragment.binding!!.currentPasswordInput as EditText
                    currentPassword.background = fragment.lazyIcon
                    currentPassword.startAnimation(second as Animation)
                    fragment.showToast(fragment.getFailureMessage(failure))
                }
            }
        }
    }

    private companion object {
        /** The package of the Health Connect provider app. */
        const val HEALTH_CONNECT_PROVIDER = "com.google.android.apps.healthdata"
    }
}
