/*
 * Bundles many small one-argument callbacks into one function object: an instance keeps an integer
 * kind and one captured value, and invoke picks a body by kind, casting the argument and the
 * captured value to the types that body expects. The bodies forward text changes, fade a sheet
 * layer, compare keys and ids, turn drags into lazy list and grid scrolls, handle upload and
 * paywall clicks, react to progress responses, build a serialization descriptor, snap a pager and
 * navigate back. A caller must pair a kind with a captured value and an argument of the matching
 * types, because a mismatch only fails, with a ClassCastException, when invoke runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import builtins.BuiltinSerializers
import app.ui.callbacks2.ValueChangeCallback
import app.menu.coroutines.MenuViewModel
import com.airbnb.lottie.LottieAnimationView
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.Chat
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.CustomPaywallFragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.OfferAfterPaywallFragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PaywallLosingBenefitsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MacroPosition
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.ScanFoodWithPhotoActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.dataclass.ScanFoodReportedData
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachActivity
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ChangeProviderFragment
import coroutinebuilders.CoroutineBuilders
import descriptorbuilders.SerialDescriptorFactory
import kotlinx.serialization.descriptors.SerialDescriptor
import descriptors.SerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import dialogs.ActionDialogFragment
import dialogs.ActionDialogTask
import app.ui.hiltbase.HiltBaseDialogFragmentB
import app.ui.hiltbase.LoadingDialog
import dialogs.ProgressDialogAction
import app.ui.hiltbase.ProgressDialogFragment
import dialogs.UploadDialogAction
import diff.DiffItem
import androidx.compose.runtime.DisposableEffectResult
import events.CoachEvents
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.math.roundToInt
import layout.PagerDragState
import androidx.compose.foundation.pager.PagerState
import layout.ScopeInvalidator
import layouts.LoadingLayoutBinding
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import lazygrid.LazyGridItemInfo2
import lazygrid.MaterialDayView6
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import lazylist.LazyListState2
import liststate.ListState
import app.coroutines.observeLiveData
import macropicker.MacroPickerDialogFactory
import app.calorie.CalorieMacroViewModel
import navigation.MutableModelHolder
import modelstate.ModelState
import androidx.navigation.fragment.NavHostFragment
import app.navigation.navigateSafe
import androidx.compose.material3.SliderState
import app.paywall3.OfferAfterPaywallContent
import paywallui.PaywallFragmentLambda
import plan.FlagCapturingLambda
import app.plan.coroutines.PlanViewModel
import preconditions.Preconditions
import subscription.AnnualPlanState
import primitives.StringDescriptors
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.IntState
import saveable.SaveableStateValidator
import app.calories.ui.ScrollStateLauncher
import kotlinx.serialization.PolymorphicSerializer
import androidx.compose.material3.SheetState
import sheet.SliderConfig
import app.compose.actions.TextChangeCallback
import androidx.compose.ui.text.input.TextFieldValue
import uiextensions.ShowIfVisibleKeyListener
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import app.notifications4.showMessageBanner
import uiextensions.showShortMessage
import uiextensions.trackEvent
import app.productlist.ProductRepository
import app.productlist.UploadProductSheet
import app.lambdas.letters.setAlpha
import app.lambdas.letters.applyLayoutInfo
import app.lambdas.letters.canScrollBackward
import app.lambdas.letters.canScrollForward
import app.lambdas.letters.copyWithScrollDelta
import app.lambdas.letters.hasLookahead
import app.lambdas.letters.layoutInfo
import app.lambdas.letters.pendingScroll
import app.lambdas.letters.placementInvalidator
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult

/**
 * Runs one of several lambda bodies, chosen by [kind], against [capturedValue].
 */
@Suppress(names = ["UNUSED_PARAMETER", "NOTHING_TO_INLINE", "KotlinConstantConditions", "REDUNDANT_ELSE_IN_WHEN"])
class LambdaDispatcher : (Any?) -> Any? {

    /**
     * Selects the branch of invoke that runs: 0 to 28 have their own bodies, and any other value,
     * negative ones included, falls to the change-provider back-click body.
     */
    val kind: Int
    /**
     * The one object the chosen body works on; its required type depends on kind, and nothing
     * checks it until invoke casts it.
     */
    val capturedValue: Any?

    constructor(capturedValue: Any?, kind: Int) {
        // General form: the caller supplies the branch number together with a captured value of
        // the type that branch casts to.
        this.kind = kind
        this.capturedValue = capturedValue
    }

    /**
     * Slider form: always selects kind 25, the pager-snapping body, with sliderState as the
     * captured value.
     */
    constructor(sliderState: SliderState?, config: SliderConfig?) {
        this.kind = 25
        this.capturedValue = sliderState
    }

    /**
     * The result depends on the branch: Unit for bodies that only act, a Boolean for the
     * predicates, a looked-up item, a DisposableEffectResult, or the consumed drag amount as a
     * Float, so callers must know what their kind returns.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0 prints the new field value to standard output, then hands it to the stored
            // value-change callback.
            0 -> {
                val value = p1 as TextFieldValue
                val onValueChange = capturedValue as ValueChangeCallback
                println("on valueChange $value")
                onValueChange.invoke(value)
                Unit
            }

            // Kind 1 forwards the new text value to the stored callback, with no logging.
            1 -> {
                val newText = p1 as TextFieldValue
                val onTextChange = capturedValue as TextChangeCallback
                onTextChange.invoke(newText)
                Unit
            }

            2 -> {
                val layerScope = p1 as GraphicsLayerScope
                val sheetState = capturedValue as SheetState
                // The alpha is read from the sheet's current animation value each time the layer
                // block runs, so the layer's opacity follows the sheet animation.
                layerScope.setAlpha(sheetState.animation.currentValue())
                Unit
            }

            // Kind 3 is a key-equality predicate: true when the argument item has the same key as
            // the captured item, whatever their other fields hold.
            3 -> {
                val a = p1 as DiffItem
                val b = capturedValue as DiffItem
                a.key == b.key
            }

            4 -> {
                val listState = capturedValue as ListState
                // Kind 4 removes the argument, whatever its type, from the captured list state.
                listState.remove(p1)
                Unit
            }

            // Kind 5 runs the launcher only when the flag is true; false does nothing and still
            // returns Unit.
            5 -> {
                val isScroll = p1 as Boolean
                val onScrollStateLauncher = capturedValue as ScrollStateLauncher
                if (isScroll) onScrollStateLauncher.invoke()
                Unit
            }

            // Kind 6 returns an effect result built from the view model and the constant 20; the
            // effect scope argument is only cast and is not otherwise used.
            6 -> {
                val effectScope = p1 as DisposableEffectScope
                val calorieViewModel = capturedValue as CalorieMacroViewModel
                DisposableEffectResult(calorieViewModel, 20)
            }

            // Kind 7 checks that the argument is an Int and returns the same captured value for
            // every index.
            7 -> {
                p1 as Int
                capturedValue
            }

            8 -> {
                // Kind 8 looks up the item at the given index, passing the state's own items list
                // to itemAt.
                val index = p1 as Int
                val listState = capturedValue as LazyListState2
                listState.itemAt(index, listState.items)
            }

            9 -> {
                // Kind 9 turns a drag delta into a list scroll and returns how much of it was
                // consumed. The delta is negated on entry and the result is negated again, so the
                // state works in scroll direction while the caller sees drag direction.
                var dragAmount = -(p1 as Float)
                val lazyListDragScope = capturedValue as LazyListState

                // A drag toward an end the list cannot move past consumes nothing: a negative
                // delta with no forward room, or a positive one with no backward room, becomes 0.
                if (dragAmount < 0.0f && !lazyListDragScope.canScrollForward ||
                    dragAmount > 0.0f && !lazyListDragScope.canScrollBackward
                ) {
                    dragAmount = 0.0f
                } else {
                    // More than half a pixel left pending from an earlier drag breaks this body's
                    // precondition and is reported through Preconditions.fail.
                    if (!(Math.abs(lazyListDragScope.pendingScroll) <= 0.5f)) {
                        Preconditions.fail("entered drag with non-zero pending scroll")
                    }
                    lazyListDragScope.scrollStarted = true
                    // Deltas accumulate in pendingScroll, so sub-pixel moves wait until together
                    // they pass the half-pixel threshold.
                    lazyListDragScope.pendingScroll += dragAmount
                    if (Math.abs(lazyListDragScope.pendingScroll) > 0.5f) {
                        val pendingScroll = lazyListDragScope.pendingScroll
                        // Only whole pixels are applied to the layout: a pending 2.6 rounds to 3,
                        // while a pending 0.4 fails the check above and leaves the layout
                        // unchanged.
                        val roundedDragAmount = Math.round(pendingScroll)
                        // Shifts the current measured layout by the rounded amount instead of
                        // remeasuring; the flag passed is true only when there is no lookahead,
                        // and a null result means the shift could not be applied.
                        var element = (lazyListDragScope.layoutInfoState.value as LazyListMeasureResult)
                            .copyWithScrollDelta(roundedDragAmount, !lazyListDragScope.hasLookahead)

                        if (element != null) {
                            // When an approach layout exists it must shift by the same amount; if
                            // it cannot, the shifted main layout is dropped too, so both layouts
                            // change together or neither does.
                            val approach = lazyListDragScope.approachLayoutInfo
                            if (approach != null) {
                                val shiftedApproach = approach.copyWithScrollDelta(roundedDragAmount, true)
                                if (shiftedApproach != null) {
                                    lazyListDragScope.approachLayoutInfo = shiftedApproach
                                } else {
                                    element = null
                                }
                            }
                        }

                        if (element != null) {
                            // Fast path: installs the shifted layout, invalidates placement so the
                            // items are placed again, and reports as consumed the difference
                            // between the pending value saved before applying and the value left
                            // after.
                            lazyListDragScope.applyLayoutInfo(element, lazyListDragScope.hasLookahead, true)
                            ScopeInvalidator.invalidate(lazyListDragScope.placementInvalidator)
                            lazyListDragScope.notifyScroll(pendingScroll - lazyListDragScope.pendingScroll, element)
                        } else {
                            // Slow path: asks for a full remeasure when a remeasurement handle
                            // exists and reports the change against the current layout info.
                            lazyListDragScope.remeasurement?.forceRemeasure()
                            lazyListDragScope.notifyScroll(
                                pendingScroll - lazyListDragScope.pendingScroll,
                                lazyListDragScope.layoutInfo,
                            )
                        }
                    }

                    // Whatever is still pending beyond half a pixel was not consumed, so it is
                    // taken off the delta and cleared. For example, a drag of 10 becomes -10; with
                    // -4 left pending it becomes -6, and the caller gets 6 back as consumed.
                    if (!(Math.abs(lazyListDragScope.pendingScroll) <= 0.5f)) {
                        dragAmount -= lazyListDragScope.pendingScroll
                        lazyListDragScope.pendingScroll = 0.0f
                    }
                }

                -dragAmount
            }

            10 -> {
                p1 as View
                val uploadProductSheet = capturedValue as UploadProductSheet
                uploadProductSheet.dialog?.setOnKeyListener(ShowIfVisibleKeyListener(true))

                if (!uploadProductSheet.isEditMode) {
                    val nutritionLabelPictureURL =
                        uploadProductSheet.uploadedProduct.nutritionLabelPictureURL!!
                    if (nutritionLabelPictureURL.isEmpty() ||
                        uploadProductSheet.uploadedProduct.packagePictureURL!!.isEmpty()
                    ) {
                        showShortMessage(uploadProductSheet, uploadProductSheet.getString(2132084060))
                        return Unit
                    }
                }
                val binding = uploadProductSheet.binding!!
                setVisibleOrGone((binding.loadingLayout as LoadingLayoutBinding).root as Group, true)
                uploadProductSheet.uploadedProduct.notes =
                    (uploadProductSheet.binding!!.notesEditText as EditText).text.toString().trim()

                if (uploadProductSheet.mUserViewModel!!.isFreelancer) {
                    val barcode = uploadProductSheet.uploadedProduct.barcode
                    if (barcode != null && barcode.length > 0) {
                        uploadProductSheet.draletoAnalyticManager
                            .setFoodSentFreelancer(uploadProductSheet.uploadedProduct.barcode ?: "")
                    }
                }

                uploadProductSheet.getSearchViewModel().setSearchText("")

                var isFromReportFood = false
                if (uploadProductSheet.uploadedProduct.foodReported != null &&
                    uploadProductSheet.uploadedProduct.packagePictureURL != null &&
                    uploadProductSheet.uploadedProduct.nutritionLabelPictureURL != null
                ) {
                    val packagePictureURL = uploadProductSheet.uploadedProduct.packagePictureURL
                    if (packagePictureURL != null && packagePictureURL.length > 0) {
                        val nutritionLabelPictureURL = uploadProductSheet.uploadedProduct.nutritionLabelPictureURL
                        if (nutritionLabelPictureURL != null && nutritionLabelPictureURL.length > 0) {
                            isFromReportFood = true
                        }
                    }
                }
                if (isFromReportFood) {
                    val intent = Intent(uploadProductSheet.requireContext(), ScanFoodWithPhotoActivity::class.java)
                    intent.putExtra("ARGS_IS_FROM_REPORT_FOOD", ScanFoodReportedData(
                        uploadProductSheet.uploadedProduct.nutritionLabelPictureURL ?: "",
                        uploadProductSheet.uploadedProduct.packagePictureURL ?: "",
                        uploadProductSheet.uploadedProduct.reportID
                    ))
                    uploadProductSheet.scanFoodLauncher.launch(intent, null)
                }

                val data = (uploadProductSheet.productRepositoryLazy.value as ProductRepository)
                    .checkProductUploadStatus(uploadProductSheet.uploadedProduct, uploadProductSheet.isResubmission)
                observeLiveData(
                    data,
                    uploadProductSheet.viewLifecycleOwner,
                    FlagCapturingLambda(uploadProductSheet, isFromReportFood, 6),
                )
                Unit
            }

            11 -> {
                val index = p1 as Int
                (capturedValue as MaterialDayView6).spanAt(index)
            }

            12 -> {
                // Kind 12 does the same for a grid as kind 9 does for a list: same negation, end
                // check, half-pixel threshold, approach-layout handling and subtraction of the
                // leftover, but against a grid state and grid measure result.
                var dragAmount = -(p1 as Float)
                val lazyListDragScope = capturedValue as LazyGridItemInfo2

                if (dragAmount < 0.0f && !lazyListDragScope.canScrollForward() ||
                    dragAmount > 0.0f && !lazyListDragScope.canScrollBackward()
                ) {
                    dragAmount = 0.0f
                } else {
                    if (!(Math.abs(lazyListDragScope.pendingScroll) <= 0.5f)) {
                        Preconditions.fail("entered drag with non-zero pending scroll")
                    }
                    // Accumulates the delta. Nothing is applied to the layout until the total
                    // passes half a pixel.
                    lazyListDragScope.pendingScroll += dragAmount
                    if (Math.abs(lazyListDragScope.pendingScroll) > 0.5f) {
                        val pendingScroll = lazyListDragScope.pendingScroll
                        // roundToInt rounds halves upward, so 1.5 becomes 2 and -1.5 becomes -1,
                        // the same as Math.round in kind 9.
                        val wholeNumberPart = pendingScroll.roundToInt()
                        var element = (lazyListDragScope.layoutInfoState.value as LazyGridMeasureResult)
                            .copyWithScrollDelta(wholeNumberPart, !lazyListDragScope.hasLookahead)

                        if (element != null) {
                            val approach = lazyListDragScope.approachLayoutInfo
                            if (approach != null) {
                                val shiftedApproach = approach.copyWithScrollDelta(wholeNumberPart, true)
                                if (shiftedApproach != null) {
                                    lazyListDragScope.approachLayoutInfo = shiftedApproach
                                } else {
                                    element = null
                                }
                            }
                        }

                        // On success the shifted grid layout is installed, placement is
                        // invalidated, and the drop in pendingScroll is reported as consumed.
                        if (element != null) {
                            lazyListDragScope.applyLayoutInfo(element, lazyListDragScope.hasLookahead, true)
                            ScopeInvalidator.invalidate(lazyListDragScope.placementInvalidator)
                            lazyListDragScope.notifyScroll(pendingScroll - lazyListDragScope.pendingScroll, element)
                        } else {
                            // If the shift failed, the grid is remeasured when it can be, and the
                            // scroll is reported against the current layout info.
                            lazyListDragScope.remeasurement?.forceRemeasure()
                            lazyListDragScope.notifyScroll(
                                pendingScroll - lazyListDragScope.pendingScroll,
                                lazyListDragScope.layoutInfo(),
                            )
                        }
                    }

                    // Any remainder above half a pixel is handed back to the caller as unconsumed,
                    // and pendingScroll is reset to zero.
                    if (!(Math.abs(lazyListDragScope.pendingScroll) <= 0.5f)) {
                        dragAmount -= lazyListDragScope.pendingScroll
                        lazyListDragScope.pendingScroll = 0.0f
                    }
                }

                -dragAmount
            }

            13 -> {
                val it = p1 as Boolean?
                val paywallFragment = capturedValue as CustomPaywallFragment
                // Kind 13 acts only on the first call: viewsSetUp is set whatever the value is,
                // and the views are built only if that first value is true. A later true does
                // nothing, and a null first value throws at the non-null assertion.
                if (!paywallFragment.viewsSetUp) {
                    paywallFragment.viewsSetUp = true
                    if (it!!) {
                        paywallFragment.setupViews()
                    }
                }
                Unit
            }

            14 -> {
                p1 as Boolean?
                val offerFragment = capturedValue as OfferAfterPaywallFragment
                // Kind 14 installs the Compose offer content once, on the first call whatever its
                // value; contentSet keeps later calls from setting the content again.
                if (!offerFragment.contentSet) {
                    offerFragment.contentSet = true
                    val binding = offerFragment.binding!!
                    binding.composeView.setContent {
                        OfferAfterPaywallContent(offerFragment)
                    }
                }
                Unit
            }

            15 -> {
                p1 as View
                val loseBenefitsPaywallFragment = capturedValue as PaywallLosingBenefitsFragment
                // Kind 15 handles the close click on the losing-benefits paywall. The close is
                // logged only when the screen was not opened from settings.
                if (!(loseBenefitsPaywallFragment.openedFromSettingsLazy.value as Boolean)) {
                    loseBenefitsPaywallFragment.draletoAnalyticsManager.logLoseBenefitsClosed(false)
                }
                // When the offer-after-paywall state is TO_BE, the click navigates to the given
                // destination id and restores nothing; otherwise the free plan is restored below.
                if (loseBenefitsPaywallFragment.mSharedPreferences.getOfferAfterPaywall() == AnnualPlanState.TO_BE) {
                    NavHostFragment.findNavController(loseBenefitsPaywallFragment).navigateSafe(2131427580, null)
                } else {
                    val loadingDialog = loseBenefitsPaywallFragment.loadingDialogLazy
                    // Checking both added and visible keeps a repeated click from showing the same
                    // dialog instance twice.
                    if (!(loadingDialog.value as LoadingDialog).isAdded &&
                        !(loadingDialog.value as LoadingDialog).isVisible
                    ) {
                        (loadingDialog.value as LoadingDialog).show(
                            loseBenefitsPaywallFragment.childFragmentManager,
                            "loadingDefault"
                        )
                    }

                    val user = loseBenefitsPaywallFragment.getUserViewModel().userLiveData.value as User?
                    val useCase = user?.useCase
                    // For planner users with the planner builder enabled, the builder is marked
                    // empty when their diet has the planner off; this is done before the restore
                    // request starts.
                    if (useCase == "planner" && loseBenefitsPaywallFragment.mSharedPreferences.isPlannerBuilderEnabled()) {
                        val currentUser = loseBenefitsPaywallFragment.getUserViewModel().userLiveData.value!!
                        if (!(currentUser as User).diet.isPlannerOn) {
                            Log.d("LoseBenefits", "setting builder empty")
                            println("LoseBenefits - setting builder empty")
                            loseBenefitsPaywallFragment.mSharedPreferences.setBuilderEmpty(true)
                        }
                    }

                    // The lose-benefits flag is cleared before the restore request is observed, so
                    // it is already off whether or not a result arrives.
                    loseBenefitsPaywallFragment.mSharedPreferences.setShowLoseBenefits(false)

                    // The restore result is observed for the view's lifetime and handled by
                    // PaywallFragmentLambda kind 0 with this fragment.
                    observeLiveData(
                        loseBenefitsPaywallFragment.getUserViewModel().restoreFreePlan(),
                        loseBenefitsPaywallFragment.viewLifecycleOwner,
                        PaywallFragmentLambda(loseBenefitsPaywallFragment, 0),
                    )
                }
                Unit
            }

            16 -> {
                // Kind 16 builds the descriptor of a polymorphic serializer as two elements: a
                // string "type", and a contextual "value" whose name carries the base class, for
                // example kotlinx.serialization.Polymorphic<Shape> for a base class named Shape.
                // The serializer's annotations are copied onto the descriptor.
                val builder = p1 as SerialDescriptorBuilder
                BuiltinSerializers.serializer(String.Companion)
                SerialDescriptorBuilder.element(builder, "type", StringDescriptors.descriptor)
                val serializer = capturedValue as PolymorphicSerializer<*>
                SerialDescriptorBuilder.element(
                    builder,
                    "value",
                    SerialDescriptorFactory.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        emptyArray<SerialDescriptor>(),
                    ),
                )
                builder.annotations = serializer.annotations
                Unit
            }

            17 -> {
                // Kinds 17 and 18 return effect results for the two pager states, built with the
                // constants 21 and 23; the scope argument is only cast.
                p1 as DisposableEffectScope?
                val pagerState = capturedValue as PagerState
                DisposableEffectResult(pagerState, 21)
            }

            18 -> {
                p1 as DisposableEffectScope?
                val pagerState = capturedValue as PagerDragState
                DisposableEffectResult(pagerState, 23)
            }

            19 -> {
                // Kind 19 asks the validator whether the value can be saved; when there is no
                // validator, every value counts as saveable and the result is true.
                val validator = capturedValue as SaveableStateValidator?
                validator?.canBeSaved(p1 as Any) ?: true
            }

            20 -> {
                // Kind 20 stores the new model state in the holder, including null.
                val state = p1 as ModelState?
                (capturedValue as MutableModelHolder).state.value = state
                Unit
            }

            21 -> {
                p1 as View
                val actionDialogFragment = capturedValue as ActionDialogFragment
                // Kind 21 launches the dialog's action task in the fragment's lifecycle scope, so
                // the task is cancelled when that lifecycle is destroyed.
                CoroutineBuilders.launch(
                    actionDialogFragment.lifecycleScope,
                    null,
                    ActionDialogTask(actionDialogFragment, null),
                    3,
                )
                Unit
            }

            22 -> {
                // Kind 22 renders upload progress from a Response whose data is a Pair of a
                // percentage and a list. A null response is ignored.
                val response = p1 as Response<*>?
                val progressDialogFragment = capturedValue as ProgressDialogFragment
                if (response != null) {
                    when (response) {
                        is Response.Success -> {
                            val progress = response.data as Pair<*, *>
                            // Below 90 only the percent text changes, so 45 shows "45 %". At 90 or
                            // above the list decides the outcome: if it has entries, a dialog
                            // opens whose title includes their count; if it is empty, the upload
                            // is shown as done, plans are refreshed, "100 %" is shown and the
                            // dialog is dismissed.
                            if ((progress.first as Number).toInt() >= 90) {
                                (progressDialogFragment.binding!!.percentText as TextView).text = "${progress.first} %"
                                if (!(progress.second as Collection<*>).isEmpty()) {
                                    val title = progressDialogFragment.getString(
                                        2132088287,
                                        (progress.second as List<*>).size.toString()
                                    )
                                    val positiveText = progressDialogFragment.getString(2132086301)
                                    val positiveAction = ProgressDialogAction(progressDialogFragment, 0)
                                    // The negative handler gets the fragment and the whole
                                    // response, as ResponseLambda kind 18.
                                    val negativeAction = ResponseLambda(18, progressDialogFragment, response)
                                    showAlertDialog(
                                        progressDialogFragment,
                                        AlertDialobOject(
                                            title = title,
                                            body = "",
                                            possitiveButtonText = positiveText,
                                            onClickListenerPossitiveButton = positiveAction,
                                            onClickListenerNegativeButton = negativeAction,
                                        ),
                                        false,
                                        6,
                                    )
                                } else {
                                    (progressDialogFragment.binding!!.animationView as LottieAnimationView)
                                        .setAnimation(2132017170)
                                    (progressDialogFragment.binding!!.statusText as AppCompatTextView).text =
                                        progressDialogFragment.getString(2132088554)
                                    (progressDialogFragment.planViewModelLazy.value as PlanViewModel).refreshPlans()
                                    (progressDialogFragment.binding!!.percentText as TextView).text = "100 %"
                                    progressDialogFragment.dismiss()
                                }
                            } else {
                                (progressDialogFragment.binding!!.percentText as TextView).text = "${progress.first} %"
                            }
                        }

                        is Response.Error -> {
                            // On failure, a centered dialog shows the failure's text as its
                            // description, and the failure is also printed to standard output.
                            val message = progressDialogFragment.getString(2132088556)
                            val secondaryText = response.failure.toString()
                            val positiveText = progressDialogFragment.getString(2132082756)
                            val negativeAction = ProgressDialogAction(progressDialogFragment, 1)
                            showAlertDialog(
                                progressDialogFragment,
                                AlertDialobOject(
                                    title = message,
                                    description = secondaryText,
                                    icon0 = 2131231975,
                                    positiveButtonText = positiveText,
                                    onNegativeButtonCallback = negativeAction,
                                    textCenter = true,
                                ),
                                false,
                                6,
                            )
                            println(response.failure)
                        }
                    }
                }
                Unit
            }

            23 -> {
                // Kind 23 follows kind 22, with three differences. Its entries dialog also sets a
                // negative button text. Its handlers are UploadDialogAction and ResponseLambda
                // kind 19. On completion it only refreshes plans and dismisses, without changing
                // the animation, status or percent views.
                val response = p1 as Response<*>?
                val hiltBaseDialogFragmentB = capturedValue as ProgressDialogFragment
                if (response != null) {
                    when (response) {
                        is Response.Success -> {
                            val progress = response.data as Pair<*, *>
                            if ((progress.first as Number).toInt() >= 90) {
                                (hiltBaseDialogFragmentB.binding!!.percentText as TextView).text = "${progress.first} %"
                                if (!(progress.second as Collection<*>).isEmpty()) {
                                    val title = hiltBaseDialogFragmentB.getString(
                                        2132088287,
                                        (progress.second as List<*>).size.toString()
                                    )
                                    val positiveText = hiltBaseDialogFragmentB.getString(2132086301)
                                    val negativeText = hiltBaseDialogFragmentB.getString(2132083256)
                                    val positiveAction = UploadDialogAction(hiltBaseDialogFragmentB, 0)
                                    val negativeAction = ResponseLambda(19, hiltBaseDialogFragmentB, response)
                                    showAlertDialog(
                                        hiltBaseDialogFragmentB,
                                        AlertDialobOject(
                                            title = title,
                                            body = "",
                                            possitiveButtonText = positiveText,
                                            negativeButtonText = negativeText,
                                            onClickListenerPossitiveButton = positiveAction,
                                            onClickListenerNegativeButton = negativeAction,
                                        ),
                                        false,
                                        6,
                                    )
                                } else {
                                    (hiltBaseDialogFragmentB.planViewModelLazy.value as PlanViewModel).refreshPlans()
                                    hiltBaseDialogFragmentB.dismiss()
                                }
                            } else {
                                (hiltBaseDialogFragmentB.binding!!.percentText as TextView).text = "${progress.first} %"
                            }
                        }

                        is Response.Error -> {
                            // Errors are shown as in kind 22, except that the negative handler is
                            // UploadDialogAction kind 1.
                            val message = hiltBaseDialogFragmentB.getString(2132088556)
                            val secondaryText = response.failure.toString()
                            val positiveText = hiltBaseDialogFragmentB.getString(2132082756)
                            val negativeAction = UploadDialogAction(hiltBaseDialogFragmentB, 1)
                            showAlertDialog(
                                hiltBaseDialogFragmentB,
                                AlertDialobOject(
                                    title = message,
                                    description = secondaryText,
                                    icon0 = 2131231975,
                                    positiveButtonText = positiveText,
                                    onNegativeButtonCallback = negativeAction,
                                    textCenter = true,
                                ),
                                false,
                                6,
                            )
                            println(response.failure)
                        }
                    }
                }
                Unit
            }

            24 -> {
                val productBillingClient = p1 as ProductBillingClient
                // Kind 24 matches a product whose subscription time equals the captured value and
                // that is not yet activated; the captured value may be null.
                productBillingClient.timeOfSubscription() == capturedValue as Int? && !productBillingClient.isActivated
            }

            25 -> {
                val position = p1 as Float
                val sliderState = capturedValue as SliderState
                val pageSize = sliderState.pager.pageSize()
                val pager = sliderState.pager
                // Kind 25 snaps the pager. The position is divided by the page size and rounded to
                // a whole page delta, then added to the current page and clamped by coercePage.
                // For example, position 250 with page size 100 gives 2.5, which rounds to 3, so
                // from page 4 the target is 7 before clamping. A page size of 0 gives a delta of 0
                // instead of a division by zero.
                val pageDelta = (if (pageSize != 0) position / pager.pageSize() else 0.0f).roundToInt()
                val targetPage = pager.coercePage(
                    (pager.scrollPosition.currentPageState as IntState).intValue + pageDelta
                )
                pager.targetPageState.setIntValue(targetPage)
                Unit
            }

            26 -> {
                val macroName = p1 as String
                val fragmentActivity = capturedValue as DraletoCoachActivity
                // Kind 26 opens the macro picker for the given name. The country-specific list is
                // used when the user's country has one; otherwise the default list is used,
                // including when there is no user or no country.
                val macrosByCountry = MacroPosition.fetchMacroSortByCountry(fragmentActivity.applicationContext)
                val user = (fragmentActivity.menuViewModelLazy.value as MenuViewModel).userLiveData.value as User?
                val country = user?.country
                var macros = MacroPosition.fetchMacroArrayNull(fragmentActivity.applicationContext)
                val countryMacros = macrosByCountry[country]
                if (countryMacros != null) {
                    macros = countryMacros
                }
                val macroList = macros as ArrayList<MacroPosition>
                // An extra entry with position 0 is inserted at the front of the chosen list
                // before the list is handed to the dialog.
                macroList.add(0, MacroPosition(fragmentActivity.getString(2132082695), 0))
                // The picker event is tracked before the dialog is shown.
                trackEvent(fragmentActivity, CoachEvents.MACRO_PICKER)
                MacroPickerDialogFactory.newInstance(macroName, macroList)
                    .show(fragmentActivity.supportFragmentManager, "")
                Unit
            }

            27 -> {
                val message = p1 as String?
                val coachFragment = capturedValue as DraletoCoachFragment
                // Kind 27 shows a non-null message as a banner on the root layout, then clears it
                // in the view model so that observing it again does not show it twice; null does
                // nothing.
                if (message != null) {
                    val root = coachFragment.binding!!.root as FrameLayout
                    showMessageBanner(coachFragment, root, message, 2131232836, false, null, null, 120)
                    (coachFragment.planViewModelLazy.value as PlanViewModel).setBannerMessage(null)
                }
                Unit
            }

            28 -> {
                val chat = p1 as Chat
                val chatHistoryData = capturedValue as Chat
                // Kind 28 matches chats by id only.
                chat.id == chatHistoryData.id
            }

            else -> {
                // Handles the back click on the change-provider screen for every kind not listed
                // above.
                p1 as View
                val changeProviderFragment = capturedValue as ChangeProviderFragment
                val homeScreen = changeProviderFragment.activity?.intent?.getStringExtra("ARGS_HOME_SCREEN")
                // When the activity was opened with the identity-validation home screen, it
                // finishes if the current destination is the first id and otherwise pops back;
                // other entries make the same choice against a second destination id.
                if (homeScreen == "validateIdentity") {
                    val destination = NavHostFragment.findNavController(changeProviderFragment).currentDestination
                    if (destination != null && destination.id == 2131428461) {
                        changeProviderFragment.activity?.finish()
                    } else {
                        NavHostFragment.findNavController(changeProviderFragment).popBackStack()
                    }
                } else {
                    val destination = NavHostFragment.findNavController(changeProviderFragment).currentDestination
                    if (destination != null && destination.id == 2131428182) {
                        changeProviderFragment.activity?.finish()
                    } else {
                        NavHostFragment.findNavController(changeProviderFragment).popBackStack()
                    }
                }
                Unit
            }
        }
    }
}
