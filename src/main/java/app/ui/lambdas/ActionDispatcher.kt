/*
 * Routes one-argument callbacks from views, fragments, Compose nodes and view models to many small
 * behaviours, choosing among them by an integer kind fixed when the dispatcher is built. Each
 * instance pairs that kind with one captured target; on every call, the branch for that kind casts
 * the target and the incoming argument to the types it expects, then acts. Some branches return a
 * value the caller uses: a clamped scroll delta, a match flag, a consumed-touch flag or a
 * disposer. Kind 24 forwards to a second dispatcher taken as its target, so dispatchers can be
 * chained.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.specialOffer.PayWallSpecialOfferFragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.specialOffer.PayWallSwitchOneYearCancellingFragment
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultActivity
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticHistoryFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RechangeData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.dataclass.PurchaseData

import app.actions.DismissCallback
import app.camera2.CameraViewModel
import app.camerabinding.FragmentBinding
import app.composelambda.ComposableLambdaHolder
import app.composenode.LocalValues
import app.composenode.TraversalNode
import app.coroutines.UiHelpers
import app.fasting.ComposeLambdaBlock
import app.fasting.DeferredAction
import app.fasting.LambdaTask
import app.belravo.FoodLabelScanSheet
import app.graphics.AndroidCanvasUtils
import app.imagelog.ImageLoadLogger
import app.imageload.ImageLoadState
import app.importdata.ImportDataViewModel
import app.importdata.UpdateWeightUnit
import app.location.permission.LocationPermissionManager
import app.meal.StoreId
import app.menubuilder.PageInput
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import app.notifications4.showAnchoredBanner
import app.notifications4.showPopupMenu
import app.notifications4.vibrateClickFragment
import app.paywall2.LifecycleNoOpObserver
import app.permission.UserSession
import app.rechange.RechangeSavedDialog
import app.rechange.RechangeViewModel
import app.selection.HandleAnchor
import app.selection.HandleInfo
import app.selection.PositionSource
import app.selection.SelectionSemantics
import app.semantics.SemanticsReceiver
import app.ui.lambdas.offsetletters.position
import app.state.StateHolder
import app.streak.alert.BannerFragment
import app.streak.alert.PlanFrameAction
import app.streak.alert.PlanFrameFragment
import app.tasks.DelayedTask
import app.textinput.MenuNodeOwner
import app.textmenu.TextMenuDataNode
import app.textmenu.TextMenuProviderNode
import app.ui.lambdas.textmenuletters.callback
import app.time.TimeUtils
import app.ui.SharedImageViewerItem
import app.ui.callbacks2.HealthConnectPermissionHandler
import app.ui.callbacks2.ViewModelActionLambda
import app.ui.itemlist.ItemListViewModel
import app.ui.itemlist.SetRequest
import app.ui.observers.PayWallObserver
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * The pair of target and kind decides both the types the target and argument must have and the
 * result; a mismatched pairing fails with ClassCastException on the first cast in its branch.
 */
class ActionDispatcher(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Any kind outside 0 to 28 falls through to the final else branch, so it is read as a
     * weight-unit update.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val receiver = p1 as SemanticsReceiver
                val key = SelectionSemantics.handleInfoKey
                // Marks the node's semantics with cursor handle info at the position the target
                // reports, anchored in the middle, with the final flag set to true.
                receiver.set(key, HandleInfo(HandleType.Cursor, (target as PositionSource).position(), HandleAnchor.Middle, true))
                return Unit
            }
            1 -> {
                // Clamps the requested delta so the offset stays within 0 to maxOffset and returns
                // the delta actually applied. Example: offset 80, max 100, request 30 gives next
                // 110, so the delta becomes 20 and the offset ends at 100; offset 10, request -25
                // gives -15, so the delta becomes -10 and the offset ends at 0.
                var requested = p1 as Float
                val m = target as MigrateRecordLambda
                val current = m.offset
                val next = current.floatValue + requested
                val upper = m.maxOffset
                if (next > upper.floatValue) {
                    requested = upper.floatValue - current.floatValue
                } else if (next < 0f) {
                    requested = -current.floatValue
                }
                current.floatValue = current.floatValue + requested
                return requested
            }
            2 -> {
                val index = p1 as Int
                val fragment = target as FasticHistoryFragment
                // The index is stored before the bounds check, so it is kept even when no dialog
                // is shown.
                fragment.selectedIndex = index
                val history = fragment.historyList
                // A null history or an index past its end shows nothing; otherwise a confirmation
                // dialog is built whose positive and negative actions capture this index.
                if (history != null && index < history.size) {
                    val alertDialObject = AlertDialobOject(
                        fragment.getString(R.string.deleteFastingRegister),
                        " ",
                        possitiveButtonText = fragment.getString(R.string.accept),
                        onClickListenerPossitiveButton = DeferredAction(fragment, index, 0)::invoke,
                        onClickListenerNegativeButton = LambdaTask(fragment, history, index, 0)::invoke
                    )
                    alertDialObject.body = fragment.getString(R.string.areYouSuretoDeleteFastingRegister)
                    fragment.showAlertDialog(alertDialObject)
                }
                return Unit
            }
            3 -> {
                val intent = p1 as Intent
                val fragment = target as BannerFragment
                // Starts the intent through the fragment's registered launcher with no launch
                // options.
                fragment.launcher.launch(intent, null)
                return Unit
            }
            4 -> {
                val motionEvent = p1 as MotionEvent
                val planFrameFragment = target as PlanFrameFragment
                // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel, 8 scroll, 11
                // button press. Only the up event does visible work; the other branches log and
                // assert with !! that the plan view model is set, so a missing one throws.
                when (motionEvent.action) {
                    0 -> {
                        println("MAINDASHBOARD action down")
                        planFrameFragment.getComposeParams().planViewModel!!
                    }
                    1 -> {
                        println("MAINDASHBOARD action up")
                        planFrameFragment.getComposeParams().planViewModel!!
                        planFrameFragment.requireContext()
                        val binding = planFrameFragment.binding!!
                        val ivCalories = binding.calorieButton
                        val mUserViewModel = planFrameFragment.mUserViewModel!!
                        val preferences = mUserViewModel.preferences!!
                        // Chooses the first menu title by whether the user's metric preferences
                        // use kilojoules.
                        val title = planFrameFragment.getString(if (preferences.metricPreferences.isKj) R.string.addKJbyEAT else R.string.addFoodByEAT)
                        val sharedPreferencesDraleto = planFrameFragment.getComposeParams().sharedPreferencesDraleto!!
                        if (sharedPreferencesDraleto.permissionCameraShowed) planFrameFragment.getString(2132088612) else planFrameFragment.getString(2132088606)
                        // The popup has two entries: the first runs a plan-frame action on this
                        // fragment, the second a dismiss callback.
                        val popupMenuItems = listOf(
                            PopupMenuItem(0, title, -1, PlanFrameAction(planFrameFragment, 1), true, false, false, false, null, null, null),
                            PopupMenuItem(0, planFrameFragment.getString(R.string.addFoodbyList), -1, DismissCallback(18), true, false, false, false, null, null, null)
                        )
                        planFrameFragment.vibrateClickFragment(UserSession.DEFAULT)
                        val context = planFrameFragment.requireContext()
                        // The menu is anchored to the calorie button, after a click vibration.
                        planFrameFragment.showPopupMenu(context, popupMenuItems, ivCalories, false, true)
                        // Schedules a delayed task on the main thread half a second after the menu
                        // opens.
                        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(25), 500L)
                    }
                    2 -> {
                        println("MAINDASHBOARD action_move")
                        planFrameFragment.getComposeParams().planViewModel!!
                    }
                    3 -> {
                        println("MAINDASHBOARD action cancel")
                        if (planFrameFragment.mPlanViewmodel.popupVisible.value == false) {}
                    }
                    8 -> {
                        println("MAINDASHBOARD ACTION_SCROLL")
                        planFrameFragment.getComposeParams().planViewModel!!
                    }
                    11 -> {
                        println("MAINDASHBOARD ACTION_BUTTON_PRESS")
                        planFrameFragment.getComposeParams().planViewModel!!
                    }
                }
                // Returns true for every action code, including ones not listed, so the touch is
                // always reported as handled.
                return true
            }
            5 -> {
                val lifecycleOwner = target as LifecycleOwner
                val noOpObserver = LifecycleNoOpObserver()
                lifecycleOwner.lifecycle.addObserver(noOpObserver)
                // Registers an observer on the owner's lifecycle and hands back a disposer holding
                // both the owner and that observer.
                return DisposeAction(2, lifecycleOwner, noOpObserver)
            }
            6 -> {
                val state = p1 as ImageLoadState
                val item = target as SharedImageViewerItem
                // Reports a failed image load together with the item's transition key and URL.
                ImageLoadLogger.logImageLoadError(item.transitionKey, item.imageUrl, state)
                return Unit
            }
            7 -> {
                val isEnabled = p1 as Boolean
                val fragment = target as PayWallSpecialOfferFragment
                // Throws if the available-products value is null or is not an ArrayList.
                Log.d("QonversionProductsAfter", (fragment.viewModel.availableProductsLiveData.value as ArrayList<*>).toString())
                // When enabled, waits for products to be ready before running the observer, scoped
                // to the view lifecycle; when disabled, calls setVisibleOrGone(true) on the
                // productId view cast to a ProgressBar.
                if (isEnabled) {
                    UiHelpers.observeLiveData(fragment.viewModel.productsReady, fragment.getViewLifecycleOwner(), PayWallObserver(fragment, 1))
                } else {
                    println("SETTTING FALSEEE INIT ")
                    (fragment.binding!!.productId as ProgressBar).setVisibleOrGone(true)
                }
                return Unit
            }
            8 -> {
                val isEnabled = p1 as Boolean
                val fragment = target as PayWallSwitchOneYearCancellingFragment
                // Hides the progress container and shows the offer layout before filling the offer
                // texts.
                fragment.binding!!.progressBar12.container.setVisibleOrGone(false)
                fragment.binding!!.specialLayout3.setVisibleOrGone(true)
                val lastPurchase = fragment.switchViewModel.lastPurchase.value as PurchaseData?
                println("LASTPRODUCTID ${lastPurchase?.storeID}")
                // Picks the monthly and yearly products by store ID; either lookup yields null
                // when absent, and that null is then passed as the price format argument. A null
                // product list throws.
                val oneMonthSubscription = fragment.getSwitchViewModel().productsLiveData.value!!.find { (it as ProductBillingClient).storeID == StoreId.STORE_ID_ONE_MONTH.id }
                val oneYearSubscription = fragment.getSwitchViewModel().productsLiveData.value!!.find { (it as ProductBillingClient).storeID == "draleto_premium_12" }
                val repository = fragment.mPlanViewmodel.planUseCases.repository
                val now = TimeUtils.currentMillis()
                // Records when this offer was shown and clears the must-be-shown flag, so both
                // preferences change each time this branch runs.
                repository.sharedPreferencesDraleto.preferences.edit().putLong("LAST_TIME_SWITCH_ONE_YEAR_WAS_SHOWN_CANCELLING", now).apply()
                fragment.mPlanViewmodel.planUseCases.repository.sharedPreferencesDraleto.switchOneYearShownMustBeShownCancelling = false
                println("oneMonthSubscription $oneMonthSubscription")
                val string = fragment.getString(R.string.reason_pay_wall_specialOffer_oneYear_cancelling, oneMonthSubscription?.priceByMonth)
                val spannable = SpannableString(string)
                // Strikes through everything after the first colon. Example: for "Before: 9.99"
                // the colon is at index 6, so the span runs from 7 to the end. With no colon the
                // text stays plain.
                val idx = spannable.indexOf(':')
                if (idx != -1) {
                    spannable.setSpan(StrikethroughSpan(), idx + 1, spannable.length, 0)
                }
                (fragment.binding!!.eventMillis as TextView).setText(spannable)
                (fragment.binding!!.encodedPayload as TextView).setText(fragment.getString(R.string.reason_pay_wall_specialOffer_oneYear, oneYearSubscription?.priceByMonth))
                (fragment.binding!!.uptimeMillis as TextView).setText(fragment.getString(R.string.info_payWallSpecialOfferFragment_switch, oneYearSubscription?.price))
                (fragment.binding!!.productId as ComposeView).setContent(ComposableLambdaHolder(ComposeLambdaBlock(fragment, 1), true, -1076824417))
                return Unit
            }
            9 -> {
                (target as ViewPager2).isUserInputEnabled = true
                return Unit
            }
            10 -> {
                val item = p1 as RechangeData
                val viewModel = target as RechangeViewModel
                // Acts as a predicate: true only when a meal is selected and its id equals the
                // item's meal id, so with no selection every item yields false.
                val value = viewModel.selectedMeal.value as Meal?
                return if (value != null && item.mealId == value.id) true else false
            }
            11 -> {
                val message = p1 as String?
                val fragment = target as RechangeSavedDialog
                // A null message does nothing; a non-null one shows a banner and then clears the
                // view model's message, so a later null value skips this block.
                if (message != null) {
                    val root = fragment.binding!!.root as ConstraintLayout
                    fragment.showAnchoredBanner(root, fragment.getString(R.string.change_selected_for), R.drawable.try_again_icon, false, null, 80, null)
                    fragment.mPlanViewmodel.setChangeMessage(null)
                }
                return Unit
            }
            12 -> {
                val drawScope = p1 as DrawScope
                val canvas = drawScope.drawContext.canvas
                // The size is packed as two float bit patterns: width in the high half, height in the low half.
                val width = drawScope.size.width.toInt()
                val height = drawScope.size.height.toInt()
                val drawable = target as Drawable
                // The drawable is stretched to fill the whole draw area before being drawn onto
                // the native canvas behind the Compose canvas.
                drawable.setBounds(0, 0, width, height)
                drawable.draw(AndroidCanvasUtils.nativeCanvas(canvas))
                return Unit
            }
            13 -> {
                val isEnabled = p1 as Boolean
                (target as ViewModelActionLambda).invoke(isEnabled)
                return Unit
            }
            14 -> {
                val isEnabled = p1 as Boolean
                (target as ViewModelActionLambda).invoke(isEnabled)
                return Unit
            }
            15 -> {
                val isEnabled = p1 as Boolean
                (target as HealthConnectPermissionHandler).invoke(isEnabled)
                return Unit
            }
            16 -> {
                val isEnabled = p1 as Boolean
                (target as HealthConnectPermissionHandler).invoke(isEnabled)
                return Unit
            }
            17 -> {
                val isEnabled = p1 as Boolean
                (target as HealthConnectPermissionHandler).invoke(isEnabled)
                return Unit
            }
            18 -> {
                val isEnabled = p1 as Boolean
                (target as HealthConnectPermissionHandler).invoke(isEnabled)
                return Unit
            }
            19 -> {
                val isEnabled = p1 as Boolean
                (target as HealthConnectPermissionHandler).invoke(isEnabled)
                return Unit
            }
            20 -> {
                val isEnabled = p1 as Boolean
                (target as HealthConnectPermissionHandler).invoke(isEnabled)
                return Unit
            }
            21 -> {
                val permissionManager = target as LocationPermissionManager
                // Returns a disposer for the permission manager built with mode 3; the argument is
                // not used.
                return EffectDisposer(permissionManager, 3)
            }
            22 -> {
                val pageInput = p1 as PageInput
                val node = target as TextMenuProviderNode
                // Builds the menu page by passing the input and the current context local resolved
                // at this node.
                node.onBuild.invoke(pageInput, LocalValues.currentValueOf(node, LocalContext))
                return Unit
            }
            23 -> {
                val owner = p1 as (PageInput) -> Any?
                owner.invoke(target as PageInput)
                return Unit
            }
            24 -> {
                val traversalNode = p1 as TraversalNode
                // Only text menu data nodes may carry this traversal key; any other node throws
                // IllegalStateException.
                if (traversalNode !is TextMenuDataNode) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                (target as ActionDispatcher).invoke(traversalNode.callback)
                return true
            }
            25 -> {
                val uri = p1 as Uri?
                val activity = target as CameraDefaultActivity
                // A null URI, for example when nothing was picked, leaves the activity as it is.
                if (uri != null) {
                    // A missing intent or extra counts as false.
                    val isFoodScannedBoolean = activity.intent?.getBooleanExtra("SCAN_FOOD_LABEL", false) ?: false
                    if (isFoodScannedBoolean) {
                        val uriString = uri.toString()
                        val bundle = Bundle()
                        bundle.putString("IMAGE_TO_SCAN", uriString)
                        bundle.putString("SCAN_FOOD_LABEL_TYPE", "NUTRITION_INFO_IMAGE_SCANNED")
                        val bSheetFragment = FoodLabelScanSheet()
                        bSheetFragment.setArguments(bundle)
                        // Hands the image URI to a food-label scan sheet with a nutrition-image
                        // type and keeps the activity open.
                        bSheetFragment.show(activity.getSupportFragmentManager(), "")
                    } else {
                        val it = Intent()
                        it.putExtra("ARGS_URI", uri.toString())
                        // Result code -1 is Activity.RESULT_OK; the URI goes back to the caller as
                        // a string before the activity finishes.
                        activity.setResult(-1, it)
                        activity.finish()
                    }
                }
                return Unit
            }
            26 -> {
                val error = p1 as Boolean
                val fragment = target as CameraDefaultFragment
                // Only a true error acts: it posts false to reset the error and then clicks the
                // back button; the button lookup throws if it is absent.
                if (error) {
                    (fragment.viewModelLazy.value as CameraViewModel).errorLiveData.postValue(false)
                    ((fragment.binding!!.takePicturelayout as FragmentBinding).root as ConstraintLayout).findViewById<ImageButton>(R.id.btnBack)!!.performClick()
                }
                return Unit
            }
            27 -> {
                val newQuery = p1 as String
                (target as ItemListViewModel).onAction(SetRequest(newQuery))
                return Unit
            }
            28 -> {
                // Returns a disposer for the state holder built with mode 4; the argument is not
                // used.
                return EffectDisposer(target as StateHolder, 4)
            }
            else -> {
                val weightUnit = p1 as String
                val viewModel = target as ImportDataViewModel
                // Updates the weight unit on the IO dispatcher inside the view model's scope, so
                // the work is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = UpdateWeightUnit(viewModel, weightUnit))
                return Unit
            }
        }
    }


    /**
     * Builds a kind-24 dispatcher that forwards to the given delegate; source is not stored.
     */
    constructor(delegate: ActionDispatcher, source: MenuNodeOwner) : this(delegate, 24)
}
