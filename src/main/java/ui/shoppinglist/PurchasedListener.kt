/*
 * Acts as one function object behind many ShoppingListFragment callbacks, with type choosing the
 * behaviour. Types 0–5 handle clicks: export, back navigation, three share-menu variants and
 * closing the screen. Type 6 reacts to ObvaBex emissions. Type 7 handles shopping-list generation
 * responses. Types 8 and 9 open an export URL or show an error banner. Any other type toggles a
 * ShoppingListItem. Branches can chain: the export click passes a type-8 listener as its callback.
 * Every branch reads and writes state on the fragment, and each casts p1 to the kind of value its
 * caller supplies.
 */
package ui.shoppinglist

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.coroutines.UiHelpers
import app.fasting.DispatchingObserver
import app.notifications4.deepCopySerializable
import app.notifications4.showAnchoredBanner
import app.notifications4.showPopupMenu
import app.plan.coroutines.LiveDataFetchLambda
import app.plan.coroutines.ShoppingItemCoroutine
import app.ui.hiltbase.LoadingDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.ShoppingListFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListGenerateResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListInstaCartResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PurchasedListener(val fragment: ShoppingListFragment, val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        // The cast at the top of each branch throws ClassCastException if a listener is wired to a
        // source that emits the wrong type.
        when (this.type) {
            0 -> {
                val it = p1 as View
                val b = this.fragment
                // Every early return below clears the loading state again; after a successful
                // request, the type-8 callback clears it.
                b.setLoadingState(true)
                val res = b.shoppingListViewModel
                val userViewModel2 = b.mUserViewModel
                if (userViewModel2 != null) {
                    val date2 = b.startDate
                    // Without both ends of the date range the export is dropped silently.
                    if (date2 == null) {
                        b.setLoadingState(false)
                        return Unit
                    }
                    val date3 = b.endDate
                    if (date3 == null) {
                        b.setLoadingState(false)
                        return Unit
                    }
                    // The export result comes back to a new listener of type 8 for the same
                    // fragment.
                    res.exportShoppingList(userViewModel2, date2, date3, PurchasedListener(b, 8))
                    return Unit
                } else {
                    b.setLoadingState(false)
                    return Unit
                }
            }
            1 -> {
                val it = p1 as View
                val b = this.fragment
                // When expanded, the back stack is popped to planTabHolderFragment, which stays on
                // the stack because inclusive is false; otherwise only the top entry is popped.
                if (b.shoppingListViewModel.isExpanded) {
                    b.findNavController().popBackStack(R.id.planTabHolderFragment, false)
                    return Unit
                } else {
                    b.findNavController().popBackStack()
                    return Unit
                }
            }
            2 -> {
                val it = p1 as View
                val b = this.fragment
                Log.d("SHOPPING_SHARE", "current alpha = ${b.binding!!.shareButton.alpha}")
                // Taps are ignored while the share button's alpha is below 0.033; for example,
                // alpha 0.0 returns without logging or showing the menu.
                if (b.binding!!.shareButton.alpha >= 0.033f) {
                    b.draletoAnalyticManager.logShoppingListExport(b.source)
                    showPopupMenu(
                        b,
                        b.requireContext(),
                        b.buildPopupMenuItems(),
                        it,
                        true,
                        false
                    )
                    return Unit
                } else {
                    return Unit
                }
            }
            3 -> {
                val it = p1 as View
                val b = this.fragment
                Log.d("SHOPPING_SHARE", "current alpha = ${b.binding!!.shareButton.alpha}")
                b.draletoAnalyticManager.logShoppingListExport(b.source)
                // Unlike type 2, there is no alpha check, and the menu is anchored to
                // shimmerShareButton instead of the tapped view.
                showPopupMenu(
                    b,
                    b.requireContext(),
                    b.buildPopupMenuItems(),
                    b.binding!!.shimmerShareButton,
                    true,
                    false
                )
                return Unit
            }
            4 -> {
                val it = p1 as View
                val b = this.fragment
                Log.d("SHOPPING_SHARE", "current alpha = ${b.binding!!.shareButton.alpha}")
                b.draletoAnalyticManager.logShoppingListExport(b.source)
                // Anchored to the tapped view, with the last two flags reversed compared with
                // types 2 and 3.
                showPopupMenu(
                    b,
                    b.requireContext(),
                    b.buildPopupMenuItems(),
                    it,
                    false,
                    true
                )
                return Unit
            }
            5 -> {
                val it = p1 as View
                val b = this.fragment
                // A missing activity, intent or extra all count as false.
                val isMainActivity = b.activity?.intent?.getBooleanExtra(
                    "IS_FROM_SPLASH_ACTIVITY",
                    false
                ) ?: false
                val isGuestFlow = b.sharedPreferences.isGuestFlow()
                // When the screen was reached from the splash activity or in guest flow,
                // MenuActivity is started before this activity finishes; otherwise the activity
                // just finishes.
                if (isMainActivity || isGuestFlow) {

                    b.startActivity(
                        Intent(
                            b.requireContext(),
                            MenuActivity::class.java
                        )
                    )

                }
                b.activity?.finish()
                return Unit
            }
            6 -> {
                // A null ObvaBex is valid and means no sync is active.
                val it = p1 as ObvaBex?
                val b = this.fragment
                if (it != null) {
                    val userViewModel2 = b.mUserViewModel
                    val userID2 = userViewModel2?.userID
                    val currentMemberNewValue =
                        it.fetchCurrentMember(userID2!!)
                    val currentMemberOldValue =
                        b.obvaBex?.fetchCurrentMember(
                            b.mUserViewModel!!.userID
                        )

                    // A refresh happens only when syncing is switched off for the current member.
                    // Old true and new false refreshes. Old false and new true does nothing here.
                    if (currentMemberNewValue?.syncShoppingList == false && currentMemberOldValue?.syncShoppingList == true) {
                        b.listener?.refreshHeader()
                        b.refreshShoppingList(false)
                    }
                } else if (b.obvaBex != null) {
                    b.listener?.refreshHeader()
                    b.refreshShoppingList(false)
                }
                // Stored as the previous value that the next emission is compared against, or null
                // when there is none.
                b.obvaBex = it?.deepCopySerializable()
                return Unit
            }
            7 -> {
                val it = p1 as Response<*>?
                val b = this.fragment
                if (it is Response.Success) {
                    // Throws if a Success carries anything other than a
                    // ShoppingListGenerateResponse.
                    val t = (it as? Response.Success)?.data as ShoppingListGenerateResponse
                    val datafood = t.foods
                    val dataPercentage = t.percentage
                    Log.d("advancePercentage", dataPercentage.toString())
                    // Only a finished generation replaces the list; a percentage such as 40 is
                    // just logged and the current items stay.
                    if (dataPercentage == 100) {
                        b.shoppingItems.clear()
                        val arrayList = ArrayList<ShoppingListItem>()
                        // All food groups are flattened into one list, in the map's iteration
                        // order.
                        for (entry in datafood.entries) {
                            arrayList.addAll(entry.value)
                        }
                        b.shoppingItems.addAll(arrayList)
                        val userViewModel = b.shoppingListViewModel
                        val shoppingItems = b.shoppingItems
                        // Built in the view model's coroutine context and observed with the view's
                        // lifecycle owner, so observation stops when the view is destroyed.
                        val liveData = liveData(userViewModel.coroutineContext, block = LiveDataFetchLambda(
                            userViewModel,
                            shoppingItems
                        )
                        )

                        UiHelpers.observeLiveData(liveData, b.viewLifecycleOwner, DispatchingObserver(10, b, it))
                    }
                } else if (it is Response.Error) {
                    println(it.failure)
                } else {
                    // A null or otherwise unmatched Response reaches this branch and throws.
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            8 -> {
                val it = p1 as Response<*>
                val b = this.fragment
                b.setLoadingState(false)
                if (it is Response.Success) {
                    // The try covers both the cast to ShoppingListInstaCartResponse and
                    // startActivity, so a wrong payload or a URL with no handling activity both
                    // end in the error banner.
                    try {
                        val stringUrl = ((it as? Response.Success)?.data as ShoppingListInstaCartResponse).url
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(stringUrl)
                        )
                        b.requireContext().startActivity(intent)
                    } catch (ex: Exception) {
                        showAnchoredBanner(
                            b,
                            b.binding!!.root,
                            b.getString(R.string.ups_something_didn_t_go_well),
                            R.drawable.baseline_close_24,
                            false
                        )
                    }
                } else if (it is Response.Error) {
                    showAnchoredBanner(
                        b,
                        b.binding!!.root,
                        b.getString(R.string.ups_something_didn_t_go_well),
                        R.drawable.baseline_close_24,
                        false
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
                // Loading is cleared again after either outcome, the same call made at the start
                // of this branch.
                b.setLoadingState(false)
                return Unit
            }
            9 -> {
                val it = p1 as Response<*>
                val b = this.fragment
                // The loading dialog is dismissed only while the fragment is added; the URL is
                // still opened or the error shown either way.
                if (b.isAdded) {
                    (b.lazyFlag.value as LoadingDialog).dismiss()
                }
                if (it is Response.Success) {
                    try {
                        val stringUrl = ((it as? Response.Success)?.data as ShoppingListInstaCartResponse).url
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(stringUrl)
                        )
                        b.requireContext().startActivity(intent)
                        return Unit
                    } catch (ex: Exception) {
                        showAnchoredBanner(
                            b,
                            b.binding!!.root,
                            b.getString(R.string.ups_something_didn_t_go_well),
                            R.drawable.baseline_close_24,
                            false
                        )
                        return Unit
                    }
                } else if (it is Response.Error) {
                    showAnchoredBanner(
                        b,
                        b.binding!!.root,
                        b.getString(R.string.ups_something_didn_t_go_well),
                        R.drawable.baseline_close_24,
                        false
                    )
                    return Unit
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Every type outside 0–9 lands here and treats p1 as a toggled ShoppingListItem.
                val it = p1 as ShoppingListItem
                val b = this.fragment
                val viewModel = b.shoppingListViewModel
                // Both range ends are force-unwrapped, so a toggle made before the dates are set
                // throws.
                val date1 = b.startDate!!
                val date2 = b.endDate!!
                // The item update runs on the IO dispatcher in the view model's scope and so is
                // not bound to the fragment's lifecycle.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ShoppingItemCoroutine(
                    viewModel,
                    date1,
                    date2,
                    it
                )
                )
                // The check event is logged only when the item is now purchased; unchecking logs
                // nothing.
                if (it.isPurchased) {
                    b.draletoAnalyticManager.setShoppingListItemCheck(b.source)
                    return Unit
                } else {
                    return Unit
                }
            }
        }
    }
}
