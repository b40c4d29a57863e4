/*
 * Packs many small no-argument callbacks into one class: kind picks a branch of invoke, and first
 * and second carry that branch's captured values, which are cast on every call to the types that
 * branch expects. A wrong pairing of kind and arguments therefore fails with a cast error only
 * when the lambda runs, not when it is built. Branch 0 is the snapshot block that
 * RefreshCollectLambda collects, branch 2 rewrites line breaks and keeps offset mappings, and
 * branch 5 places a text magnifier. The other branches forward clicks to callbacks, view models,
 * analytics, billing and sheet state. Most return Unit; branches 0, 2, 4, 5, 13, 22 and 23 return
 * a value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ui2

import app.sync3.AnalyticsTracker

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope

import billing.BillingViewModel

import campaigns.CampaignEntry

import foodcategory.FoodCategory

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.OpenViewData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MacroPosition
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.WelcomeFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.WidgetLibrary

import createfood.CreateFoodScreen
import app.database.coroutines.DatabaseViewModel as CreateFoodViewModel

import dialogs.DismissAction

import eventbus.EventSink

import app.feed.FeedViewModel
import app.feed.DeletePostLambda

import app.feed2.FeedPostListItem

import host.HostActivity

import interaction.InteractionState

import interpolation.Interpolation

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import menu.MenuViewAction

import nodes.NodeInvalidation

import options.ChoiceOption
import options.SelectableOption

import plan.RestoreMealItemLambda

import screenevents.ButtonModel
import screenevents.ItemCallback
import screenevents.OptionChosenEvent
import screenevents.ValueEvent
import androidx.compose.runtime.ValueHolder

import androidx.compose.foundation.text.selection.TextFieldSelectionManager as TextSelectionManager

import settings.Setting
import settings.SettingsViewModel

import sheet.PartialExpandLambda
import sheet.SheetConnection
import sheet.SheetLayout
import androidx.compose.material3.SheetValue as SheetPosition
import sheet.SheetStateHolder

import store.StoreProductId

import subscription.HelpUsToImproveOption
import subscription.ProductOption
import subscription.ProductOptionComparator

import swipe.SwipeReplyListener

import textbuffer.TextCharSequence

import ui2.fieldnames.TransformedText
import ui2.fieldnames.chars
import ui2.fieldnames.hasBeenPaused
import ui2.fieldnames.selectionAffinity
import ui2.fieldnames.source
import ui2.sheetnames.anchoredState

import androidx.compose.foundation.text.Handle as SelectionHandle

import widgets.WidgetPagerState

/**
 * Several merged no-argument lambdas; [kind] selects which body runs.
 */
class MultiActionLambda(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {
 /**
  * Each branch reads first and second by its own contract; every kind outside 0 to 28, negatives
  * included, falls to the final else branch.
  */
 override operator fun invoke(): Any? = when (kind) {
  0 -> run {
      val node = first as TextFieldCursorNode
      // snapshotFlow re-runs this block whenever a state it read changes, and each run first
      // cancels the node's pending refresh job.
      node.refreshJob.cancel()
      
      // The magnitude is 1 only when the node has been paused and its window is focused, otherwise
      // 2; RefreshDelayLambda restarts the blink only for magnitude 1.
      val delaySeconds = if (node.hasBeenPaused && node.currentValueOf(LocalWindowInfo).isWindowFocused) {
        1
      } else {
        2
      }
      // The sign flips on every read, so each emitted value differs from the previous one
      val cursorUpdates = second as Ref.IntRef
      val updates = cursorUpdates.element
      cursorUpdates.element = updates * -1
      // Example: with the counter starting at 1, a paused node in a focused window yields 1, then
      // -1, then 1, while an unfocused one yields 2, then -2.
      delaySeconds * updates
    }
  1 -> run {
      if (!(first as InteractionState).isCompactTopNavigationEnabled) {
        val roomItemId = (second as TextInputNode).roomItemId
        if (roomItemId.isAttached) {
          roomItemId.delegate.let {
            NodeInvalidation.invalidate(it)
          }
        }
      }
      Unit
    }
  2 -> run {
      val text = first as TransformedTextState
      // Builds a copy with line breaks replaced and records each replacement in stateGroup, so
      // selection and composition offsets can be carried over to the transformed text.
      val rawText = text.source.currentText()
      val stateColor = text.selectionAffinity.value
      val stateGroup = OffsetMapper()
      // A fresh mapper is made on each call, so operations from earlier text never carry over.
      stateGroup.ops = IntArray(30)
      val builder : StringBuilder = StringBuilder()
      var transformApplied = false
      var index = 0
      while (index < rawText.chars.length) {
          val codePoint = Character.codePointAt(rawText, index)
          // Line feeds become spaces, carriage returns become U+FEFF
          val nextCodePoint = if (codePoint == 10) {
              32
          } else if (codePoint == 13) {
              65279
          } else {
              codePoint
          }
          // Advances by the source code point's char count, so a surrogate pair moves index by 2
          // and is copied whole.
          val expectedIndex = Character.charCount(codePoint)
          if (nextCodePoint != codePoint) {
              val actualLength = Character.charCount(nextCodePoint)
              // Records the replaced span in output coordinates: in "a\nb" the line feed sits at
              // builder length 1, giving an operation over 1 to 2 with replacement length 1, and
              // the result is "a b".
              stateGroup.recordEditOperation(builder.length, builder.length + expectedIndex, actualLength)
              transformApplied = true
          }
          builder.appendCodePoint(nextCodePoint)
          index += expectedIndex
      }
      val transformedString : String = builder.toString()
      // When nothing was replaced, the raw text object itself is kept, so the identity check below
      // leaves the result null.
      val transformedSequence : CharSequence = if (transformApplied) transformedString else rawText
      var transformedText: TransformedText? = null
      if (transformedSequence !== rawText) {
          // Selection, and composition when present, are mapped through the recorded operations
          // together with the current affinity value.
          val rawTextColor = CodepointMapper.mapRange(rawText.selection, stateGroup, stateColor)
          val rawHyperlink = rawText.composition
          var transformedHyperlink: TextRange? = null
          if (rawHyperlink != null) {
              transformedHyperlink = CodepointMapper.mapRange(rawHyperlink, stateGroup, stateColor)
          }
          val transformedAnnotatedString = TextCharSequence(transformedSequence, rawTextColor, transformedHyperlink)
          transformedText = TransformedText(transformedAnnotatedString, stateGroup)
      }
      transformedText
    }
  3 -> run {
      val viewModel = first as FeedViewModel
      val feedPostItem = second as FeedPostListItem
      // Deletion runs on the IO dispatcher inside the view model's scope, so the click returns at
      // once and the job ends if that scope is cancelled.
      viewModel.viewModelScope.launch(Dispatchers.IO) { DeletePostLambda(feedPostItem, viewModel).invoke(this) }
      Unit
    }
  4 -> run {
      val widgets = first as List<WidgetLibrary>
      val imageWidgets = second as WidgetPagerState
      val pagerPosition = imageWidgets.pagerPosition
      // Both the settled page and the target page index into widgets, so each must be within its
      // bounds or the lookup throws.
      val currentBottomWidgetId = widgets[(pagerPosition.currentPage as MutableIntState).intValue].id
      val bottomWidgetId = widgets[(imageWidgets.targetPage.value as Number).toInt()].id
      val gridSpacing = 8f
      WidgetLibrary.LARGR_IMAGES_IDS.contains(currentBottomWidgetId)
      WidgetLibrary.LARGR_IMAGES_IDS.contains(bottomWidgetId)
      // The absolute page offset is the fraction, so a swipe in either direction gives the same
      // value.
      val bottomWidgetYOffset = Interpolation.lerp(gridSpacing, gridSpacing, abs((pagerPosition.pageOffset as MutableFloatState).floatValue))
      Dp(bottomWidgetYOffset)
    }
  5 -> run {
      val magnifierSize = (second as MutableState<*>).value as IntSize
      val manager = first as TextSelectionManager
      val dragPosition = manager.currentDragPosition()
      // Centre of the dragged handle's line, or Unspecified when it cannot be placed
      var center = Offset.Unspecified
      // The centre stays Unspecified when there is no drag, the text is empty, no handle is
      // dragged, or the state, layout or text is missing.
      if (dragPosition != null) {
        val transformedText = manager.transformedText()
        if (transformedText != null && transformedText.text.length != 0) {
          val handle = manager.draggingHandle
          if (handle != null) {
            // Cursor and start handles anchor on the selection start; the end handle anchors on
            // the selection end.
            val handleOffset = when (handle) {
              SelectionHandle.Cursor, SelectionHandle.SelectionStart -> manager.fieldValue().selection.start
              SelectionHandle.SelectionEnd -> manager.fieldValue().selection.end
            }
            val state = manager.state
            if (state != null) {
              val layoutResult = state.layoutResult
              if (layoutResult != null) {
                val currentState = manager.state
                if (currentState != null) {
                  val text = currentState.textDelegate.text
                  if (text != null) {
                    // The offset is moved into transformed-text space and clamped to 0..length, so
                    // getLineForOffset stays in range.
                    val offset = manager.offsetMapping.originalToTransformed(handleOffset).coerceIn(0, text.text.length)
                    val dragX = layoutResult.translateDecorationToInnerCoordinates(dragPosition).x
                    val textLayout = layoutResult.value
                    val line = textLayout.getLineForOffset(offset)
                    val lineLeft = textLayout.getLineLeft(line)
                    val lineRight = textLayout.getLineRight(line)
                    // min and max keep the clamp range valid whichever line edge is larger.
                    val centerX = dragX.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
                    // Example: line edges 10 and 110 with a magnifier 60 wide. A drag at x 130
                    // clamps to 110 and is 20 past the line, within half the width, so the centre
                    // is placed. A drag at x 150 is 40 past and leaves Unspecified. A zero
                    // magnifier size skips this check.
                    if (magnifierSize == IntSize.Zero || !(abs(dragX - centerX) > magnifierSize.width / 2)) {
                      val lineTop = textLayout.getLineTop(line)
                      // Vertical middle of the line: top 20 and bottom 44 give 32.
                      val centerY = (textLayout.getLineBottom(line) - lineTop) / 2 + lineTop
                      center = Offset(centerX, centerY)
                    }
                  }
                }
              }
            }
          }
        }
      }
      center
    }
  6 -> run {
      val eventSink = first as EventSink
      val option = second as ChoiceOption
      eventSink.invoke(OptionChosenEvent(option))
      Unit
    }
  7 -> run {
      val eventSink = first as EventSink
      val holder = second as ValueHolder
      // The holder's value is read when the click happens, not when the lambda was built.
      eventSink.invoke(ValueEvent(holder.value))
      Unit
    }
  8 -> run {
      val onRequestNext = first as ItemCallback
      onRequestNext.invoke((second as ButtonModel).item)
      Unit
    }
  9 -> run {
      val option = first as SelectableOption
      val selectedOption = second as MutableState<Any?>
      // Writing the state makes every reader of selectedOption recompose with this option.
      selectedOption.value = option
      Unit
    }
  10 -> run {
      val option = first as ChoiceOption
      val selectedOption = second as MutableState<Any?>
      selectedOption.value = option
      Unit
    }
  11 -> run {
      val viewModel = first as SettingsViewModel
      val setting = second as Setting
      // This branch always passes true as the second argument.
      viewModel.onSettingChanged(setting, true)
      Unit
    }
  12 -> run {
      val onDismiss = first as DismissAction
      val isRefreshing = second as MutableState<Boolean>
      // The refreshing flag is cleared before onDismiss runs, so it is already false whatever the
      // dismiss action does.
      isRefreshing.value = false
      onDismiss.invoke()
      Unit
    }
  13 -> run {
      val viewModel = first as BillingViewModel?
      val products = (viewModel?.products?.value as ArrayList<ProductBillingClient>?) ?: emptyList()
      val client = second as ProductBillingClient?
      val storeFocusList = listOf<String?>(client?.storeID, StoreProductId.STORE_ID_ONE_MONTH.value, StoreProductId.STORE_ID_ONE_YEAR.value, StoreProductId.STORE_ID_FAMILY_PLAN.value).distinct()

      // Ids with no loaded product are dropped. The option matching the client's storeID is marked
      // selected, and ProductOptionComparator orders the rest.
      val storeFocusListItem = storeFocusList.mapNotNull { selectedCategoryStoreId ->
        val storeId = products.firstOrNull { it.storeID == selectedCategoryStoreId }
        storeId?.let { ProductOption(it, it.storeID == client?.storeID) }
      }
      storeFocusListItem.toMutableList().sortedWith(ProductOptionComparator())
    }
  14 -> run {
      val option = first as ProductOption?
      if (option != null && option.isSelected) Unit else {
        val onProductSelect = second as (ProductOption?) -> Unit
        onProductSelect.invoke(option)
        Unit
      }
    }
  15 -> run {
      val onClickItem = first as (Boolean) -> Unit
      val manageSubscriptionHelpUsToImprove = second as HelpUsToImproveOption
      // Passes the opposite of the current selection, so each tap toggles it.
      onClickItem.invoke(!manageSubscriptionHelpUsToImprove.isSelected)
      Unit
    }
  16 -> run {
      val viewModelRef = first as Ref.ObjectRef<BillingViewModel?>
      val viewModel = viewModelRef.element
      if (viewModel != null) {
        val analytics = viewModel.analytics
        if (analytics != null) {
          // Any exception from logging is printed and swallowed, so the purchase below still
          // proceeds.
          try {
            Log.d("LogEvent", " ======= bannerSwitchToAnnualTap ==========")
            val bundle = Bundle()
            analytics.firebase().logEvent(bundle, "bannerSwitchToAnnualTap")
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }
      // The reference is read again at each step, so the purchase uses whatever view model it
      // holds at that moment.
      val productList = viewModelRef.element?.products?.value as ArrayList<ProductBillingClient>?
      if (productList != null) {
        // Only the one-year product is bought; if it is not among the loaded products, nothing
        // happens.
        val yearlyProduct = productList.firstOrNull { it.storeID == StoreProductId.STORE_ID_ONE_YEAR.value }
        if (yearlyProduct != null) {
          val currentViewModel = viewModelRef.element
          if (currentViewModel != null) {
            val activity = second as HostActivity?
            currentViewModel.purchase(activity!!, yearlyProduct)
          }
        }
      }
      Unit
    }
  17 -> run {
      val foodCategory = second as FoodCategory
      val onSetHeightSizeStickyPost = first as (FoodCategory) -> Unit
      onSetHeightSizeStickyPost.invoke(foodCategory)
      Unit
    }
  18 -> run {
      val isLaunchTracking = first as Ref.ObjectRef<CreateFoodViewModel>
      val user = second as Ref.ObjectRef<CreateFoodScreen>
      val currentUser = isLaunchTracking.element.user.value as User?
      var isPremium = false
      // A null user logs premium as false.
      if (currentUser != null) {
          isPremium = currentUser.isPremium
      }
      val analytics = user.element.analytics
      try {
          val bundle = Bundle()
          bundle.putBoolean("premium", isPremium)
          Log.d("LogEvent", " ======= createFoodAutofill $bundle ==========")
          analytics.firebase().logEvent(bundle, "createFoodAutofill")
      } catch (e: Exception) {
          e.printStackTrace()
      }
      Unit
    }
  19 -> run {
      val analytics = first as AnalyticsTracker
      val showEstimateLoadingBottomsheet = second as MutableState<Boolean>
      // The sheet flag is set before logging, so an analytics failure cannot keep the sheet from
      // showing.
      showEstimateLoadingBottomsheet.value = true
      try {
          Log.d("LogEvent", " ======= createFoodTapEstimateNutrients ==========")
          analytics.firebase().logEvent(Bundle(), "createFoodTapEstimateNutrients")
      } catch (e: Exception) {
          e.printStackTrace()
      }
      Unit
    }
  20 -> run {
      val isLaunchTracking = first as Ref.ObjectRef<CreateFoodViewModel>
      val context = second as Context
      // Passes a string looked up by numeric resource id to the view model's message call.
      isLaunchTracking.element.showMessage(context.getString(2132088306))
      Unit
    }
  21 -> run {
      val macro = second as MacroPosition
      val macroName = macro.nameMacro
      val onMacroSelected = first as (Any?) -> Unit
      onMacroSelected.invoke(macroName)
      Unit
    }
  22 -> run {
      val sheetState = first as SheetStateHolder
      // Partial expansion is launched only if the anchored state accepts PartiallyExpanded; the
      // branch returns true either way.
      if (sheetState.anchoredState.confirmValueChange(
          SheetPosition.PartiallyExpanded,
        )
      ) {
        val expandBlock = PartialExpandLambda(sheetState, null)
        (second as CoroutineScope).launch(block = expandBlock)
      }
      true
    }
  23 -> run {
      val layout = first as SheetLayout
      val onValueChange = second as (Any?) -> Any?
      val isAtLeastPartiallyExpanded = SheetConnection(layout, onValueChange)
      isAtLeastPartiallyExpanded
    }
  24 -> run {
      val fragment = first as WelcomeFragment
      val token = second as String
      fragment.loginWithToken(token, true)
      Unit
    }
  25 -> run {
      val onClick = first as (Float) -> Unit
      val aspectRatio = second as MutableFloatState
      // The float state is read at click time, so the callback gets the latest value.
      onClick.invoke(aspectRatio.floatValue)
      Unit
    }
  // The reply state is cleared before onReply runs, so the callback sees it as null.
  26 -> run {
      (second as MutableState<Any?>).value = null
      (first as SwipeReplyListener).onReply.invoke()
      Unit
    }
  27 -> run {
      val campaignEntry = second as CampaignEntry
      val id = campaignEntry.data.id
      val campaign = campaignEntry.data
      val campaignName = campaign.name
      val state = campaign.state
      val onCampaign = first as (Long?, Any?, String?, String?) -> Unit
      // The second argument is always null in this branch.
      onCampaign.invoke(id, null, campaignName, state)
      Unit
    }
  28 -> run {
      val fragment: BaseFragment = first as PlanFragment
      // Sends OPEN, with the winback id from the open-view data, through the fragment's shared
      // menu view model.
      fragment.getMMenuSharedViewModels().sendViewAction(MenuViewAction.OPEN, (second as OpenViewData).getWinbackId())
      Unit
    }
   else -> run {
      val pair = first as Pair<MealItem, Meal>
      val fragment = second as PlanFragment
      val meal = pair.second
      val mealItem = pair.first
      println("UNDO MEAL ITEM 2")
      // The item goes back into the in-memory meal at once, while RestoreMealItemLambda runs on
      // the IO dispatcher. The restored pair is then published and the pending undo value is
      // cleared.
      meal.addMealItems(listOf(mealItem))
      val planViewModel = fragment.getPlanViewModel()
      planViewModel.viewModelScope.launch(Dispatchers.IO, block = RestoreMealItemLambda(mealItem, planViewModel, meal, null))
      fragment.getPlanViewModel().restoredMealItem.setValue(Pair(meal, mealItem))
      fragment.getPlanViewModel().undoMealItem.postValue(null)
      Unit
    }
  }
}
