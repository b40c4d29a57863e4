/*
 * Runs one of several callback behaviours, chosen by the integer type fixed at construction. Each
 * branch casts the argument, state and change to the types it expects, so a mismatched combination
 * throws a ClassCastException. Type 0 is the placement step built by
 * VerticalScrollLayoutModifier.measure: state is the modifier, change is the measured child and
 * index is the viewport height. The other branches edit an EditingBuffer, prune tracked
 * observations, update a view model, show a dialog, or place a scrolled child. Every branch ends
 * by returning Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.collections.ObjectSet
import app.compose3.Change
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.FloatState
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.runtime.ScopeUpdateScope
import app.editcommands.replaceText
import androidx.compose.ui.text.input.EditingBuffer
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import app.notifications4.showAlertDialog
import androidx.compose.foundation.pager.PagerState
import app.progress.chart.ProgressTrackerViewModel
import app.scroll.ScrollLayoutNode
import app.text.TextDrawer
import app.ui.compose2.removeIfEqual
import app.ui.compose2.removeValueFromAll
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.EditTextToLogFood
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.WidgetLibrary
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * The public constructors only reorder the same four values, and the one taking a Ref.ObjectRef
 * always selects type 4.
 */
class ActionLambda private constructor(
    val type: Int,
    val index: Int,
    val state: Any?,
    val change: Any?
) : Function1<Any?, Any?> {

    constructor(index: Int, state: String, change: Ref.ObjectRef<*>) : this(4, index, state, change)

    constructor(state: Any?, index: Int, change: Any?, type: Int) : this(type, index, state, change)

    /**
     * VerticalScrollLayoutModifier calls this as (modifier, placeable, viewportHeight, 0).
     */
    constructor(state: Any?, change: Any?, index: Int, type: Int) : this(type, index, state, change)

    override fun invoke(change: Any?): Any? {
        when(type){
            0 -> {
                val change1 = change as DrawScope
                val progressBarCommon = state as VerticalScrollLayoutModifier
                val shapes = progressBarCommon.cursorOffset
                val sc = progressBarCommon.textLayoutResultProvider.invoke()
                val text = sc?.textLayoutResult
                val path = progressBarCommon.transformedText
                val weigth = this.change as Placeable
                // The cursor rectangle is computed from the draw scope, cursor offset, transformed
                // text, the current layout result (null when the provider returns none) and the
                // child's width.
                val p = ChartNavigator.cursorRectInScroller(change1, shapes, path, text, false, weigth.width)
                // Scroll so that the cursor stays visible, then place the content at the scrolled offset.
                progressBarCommon.scrollerPosition.update(Orientation.Vertical, p, index, weigth.height)
                val animatedScroll = progressBarCommon.scrollerPosition.offsetState.floatValue
                // The scroll offset is negated and rounded so that content moves up as scrolling
                // grows; an offset of 37.6 gives a top of -38.
                val animatedTopOffset = Math.round(-animatedScroll)
                DrawScope.placeRelative(change1, weigth, 0, animatedTopOffset)
            }
            1 -> {
                // Here state is the inserted string and change is the annotation list. index
                // decides where the cursor ends up relative to the selection start after the
                // replacement.
                val editingBuffer = change as EditingBuffer
                val selection = editingBuffer.composition
                val textValue_res = state as String
                val offsetMap_res = this.change as ArrayList<*>
                // Replace the composition, or the selection if there is none, with the text
                if(selection == null){
                    val selection_initial = editingBuffer.selection
                    val cursor = selection_initial.start
                    replaceText(editingBuffer, cursor, selection_initial.end, textValue_res)
                    val inserted_text_initial = textValue_res
                    // Annotations are added only for non-empty text and span from the old start to
                    // the start plus the inserted length. For example, "abc" inserted at 5 covers
                    // 5 to 8.
                    if(inserted_text_initial.isNotEmpty()){
                        val new_cursor = cursor + inserted_text_initial.length
                        editingBuffer.addAnnotations(offsetMap_res, cursor, new_cursor)
                    }
                }
                else{
                    // The composition range is packed with its start in the upper 32 bits and its
                    // end in the lower 32 bits.
                    val rangeStart = (selection.packedValue shr 32).toInt()
                    val rangeEnd = (selection.packedValue and 0xFFFFFFFFL).toInt()
                    replaceText(editingBuffer, rangeStart, rangeEnd, textValue_res)
                    val inserted_text_new = textValue_res
                    if(inserted_text_new.isNotEmpty()){
                        editingBuffer.addAnnotations(offsetMap_res, rangeStart, rangeStart+inserted_text_new.length)
                    }
                }
                // Calculate the new cursor position
                val old_position = editingBuffer.selection
                val old_cursor_final = old_position.start
                // With a selection start of 10, index 2 gives 11, index 0 with a three-character
                // text gives 7, and index -1 gives 6. The result is then clamped to 0..buffer
                // length so it cannot leave the text.
                val new_cursor_initial = if (index > 0) old_cursor_final + index - 1 else old_cursor_final + index - textValue_res.length
                val newCursorPos_initial = new_cursor_initial.coerceIn(0, editingBuffer.buffer.length)
                // The selection collapses to a single cursor position, for example (7,7).
                editingBuffer.updateSelection(TextDrawer.textRange(newCursorPos_initial, newCursorPos_initial))
            }
            2 -> {
                val change1 = change as GraphicsLayerScope
                val pagerState = state as PagerState
                val pages = this.change as WidgetLibrary
                // currentPage is the pager's current page relative to this item's index. Adding
                // the fractional page offset and clamping the absolute value to 0..1 gives 0 when
                // this page is settled and 1 at a page or more away. For example, current 3, index
                // 2 and offset 0.25 give |1.25|, clamped to 1.
                val currentPage = pagerState.currentPage.toFloat() - index
                val currentPageOffset = (pagerState.scrollPosition.pageOffsetState as FloatState).floatValue
                val scaledScrollAmount = abs(currentPageOffset + currentPage).coerceIn(0f, 1f)
                println("CURRENT PAGE $index")
                if(WidgetLibrary.LARGR_IMAGES_IDS.contains(pages.id)){
                }
                else{
                }
                if(WidgetLibrary.LARGR_IMAGES_IDS.contains(pages.id)){
                }
            }
            3 -> {
                val pointerEvent = change as Change
                val original_state = state as ScopeUpdateScope
                // Pruning happens only when the scope's current token equals index and change is
                // the very set the scope tracks. Otherwise the callback changes nothing.
                if (original_state.currentToken == index) {
                    val modifiedValues_res = original_state.trackedInstances
                    val state2 = this.change as ObjectSet<*>
                    if (state2 == modifiedValues_res && pointerEvent is PointerEvent) {
                        // Walk the slot groups and drop every entry that was not observed with the current token.
                        val metadata = state2.metadata
                        // lastGroup is the last metadata word to scan. A metadata array shorter
                        // than two words means there are no slots to visit.
                        val lastGroup = metadata.size - 2
                        if (lastGroup >= 0) {
                            var slotIndex_res = 0
                            while (true) {
                                var slotValue_res = metadata[slotIndex_res]
                                // Words that fail this mask test are skipped whole; otherwise each
                                // of their byte slots is inspected.
                                if ((slotValue_res.inv() shl 7) and slotValue_res and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    // Each word covers 8 slots, but the last word scanned covers
                                    // only 7. When slotIndex equals lastGroup, the inverted
                                    // difference is -1, whose top bit shifts down to 1, giving 7;
                                    // every earlier word gives 8.
                                    val bitCount = 8 - ((slotIndex_res - lastGroup).inv() ushr 31)
                                    for (it in 0 until bitCount) {
                                        val valueIndex = (slotValue_res and 0xFFL)
                                        // A slot byte below 128 marks a used entry. Its key and
                                        // value sit at the word index times 8 plus the byte
                                        // position, so word 2, byte 3 is entry 19.
                                        if (valueIndex < 128L) {
                                            val objectIndex = (slotIndex_res shl 3) + it
                                            val branchCondition = state2.keys[objectIndex]
                                            // An entry whose recorded token differs from index was
                                            // not read in this pass. It is dropped from the
                                            // observation map, and a derived state also leaves the
                                            // derived-state maps once no observation of it
                                            // remains.
                                            val isNotPreviouslyObserved = state2.values[objectIndex] != index
                                            if (isNotPreviouslyObserved) {
                                                removeIfEqual(pointerEvent.observations, branchCondition, original_state)
                                                if (branchCondition is DerivedState<*>) {
                                                    val state_for_derived_state = branchCondition
                                                    if (!pointerEvent.observations.contains(state_for_derived_state)) {
                                                        removeValueFromAll(pointerEvent.derivedStates, state_for_derived_state)
                                                    }
                                                    original_state.trackedDerivedStates?.remove(branchCondition)
                                                }
                                            }
                                            if (isNotPreviouslyObserved) {
                                                // The entry is removed from the set only after its
                                                // key has been used for the cleanup above.
                                                state2.removeValueAt(objectIndex)
                                            }
                                        }
                                        // This moves the next slot's byte into the low 8 bits.
                                        slotValue_res = slotValue_res shr 8
                                    }
                                    // Only the final word yields fewer than 8 slots, so the scan
                                    // ends after it.
                                    if (bitCount != 8) {
                                        break
                                    }
                                }
                                if (slotIndex_res == lastGroup) {
                                    break
                                }
                                slotIndex_res++
                            }
                        }
                    }
                }
            }

            4 -> {
                val pagerState = change as WeightImmutable
                val pageIndex = index
                val statePageIndexDate = state as String
                Log.d("WEIGHTDEBUG","PAGE INDEX $pageIndex pageDate $statePageIndexDate")
                // change holds a Ref.ObjectRef whose element may be null, in which case nothing
                // happens. Otherwise the current check-in UI state is copied with isCheckIn set to
                // true; a null UI state passes null to setCheckInState.
                val progressTrackerViewModel = (this.change as Ref.ObjectRef<ProgressTrackerViewModel>).element
                progressTrackerViewModel?.setCheckInState(
                    progressTrackerViewModel.checkInUiState.value?.copy(
                        isCheckIn = true
                    )
                )
            }

            5 -> {
                val view_source = change as View
                // The food handed on is read from the sheet's foodItemList at index, so index must
                // lie within that list when the left button is pressed.
                val context = state as TallariaLogItemsBottomSheet
                val item = this.change as EditTextToLogFood
                // The right button and dismissal do nothing. The left button replaces the fragment
                // in the container that holds the sheet's view with a search screen for that food
                // and adds it to the back stack, so Back returns to the sheet.
                showAlertDialog(
                    context,
                    AlertDialobOject(
                        title = context.getString(R.string.add_ingredient),
                        messageMessage = "",
                        rightButtonText = context.getString(R.string.gotit),
                        leftButtonText = context.getString(R.string.add),
                        rightButtonFun = {},
                        leftButtonFun = {
                            context.requireActivity().supportFragmentManager.beginTransaction()
                                .replace(
                                    (context.requireView().parent as ViewGroup).id,
                                    SearchFoodFragment.newInstance(
                                        isFromTallaria = true,
                                        fastingId = -1,
                                        currentTallariaFood = context.foodItemList[index],
                                        tallariaMealIndex = -1
                                    ),
                                    FoodLoggingConstants().SEARCH_FOOD_FRAGMENT_TAG
                                )
                                .addToBackStack(null)
                                .commit()
                        },
                        isFailureAction = false,
                        addAnimation = false,
                        onDismiss = {}
                    ),
                    false,
                    6
                )

            }

            else -> {
                val placementScope = change as DrawScope
                // Here state supplies the scroll amount and orientation, index is the upper bound
                // for the offset, and change is the child to place.
                val scrollNode = state as ScrollLayoutNode
                var scroll = scrollNode.scrollState.valueState.intValue
                if (scroll < 0) {
                    scroll = 0
                }
                // Scroll is clamped into 0..index and negated. Scroll 250 with index 200 places
                // the child at -200, and scroll -5 places it at 0.
                val offset = -(if (scroll <= index) scroll else index)
                val vertical = scrollNode.isVertical
                val x = if (vertical) 0 else offset
                val y = if (vertical) offset else 0
                val placeable = this.change as Placeable
                // isPlacing is true only for the duration of this placement call.
                placementScope.isPlacing = true
                DrawScope.placeWithLayer(placementScope, placeable, x, y, null, 12)
                placementScope.isPlacing = false
            }
        }
        return Unit
    }
}
