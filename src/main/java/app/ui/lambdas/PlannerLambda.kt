/*
 * Packs several UI callbacks into one function object: kind chooses the branch, and up to five
 * untyped slots plus one flag carry that branch's captured state. The two typed constructors fill
 * the slots for kinds 0 and 2, while the general one takes any kind, and invoke casts the slots
 * back to what its branch expects. Kind 0 handles new layout coordinates for a text field: it
 * records them, refreshes selection handles and the toolbar, and sends the layout to the active
 * input session. Kind 1 handles a switch toggle that is gated by premium status and confirmed in a
 * dialog. Kind 2 and any other kind fill a LazyListScope with reorderable items or person rows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.ui.lambdas

import android.content.Context
import app.actions.AcknowledgeAction
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.input.InputSession
import app.input.TextFieldCallbacks
import app.input.TextFieldContent
import app.keys.ItemKeySelector
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.foundation.lazy.LazyListScope
import app.lazy.mappers.IndexedItemMapper
import app.notifications4.showAlertDialog
import app.notifications4.startPayWallFromFragment
import app.permission.GatedHapticFeedback
import app.plan.dialog.PlannerConfirmAction
import app.plan.switching.PlannerDismissAction
import app.platform.ViewStateHolder
import app.platform.ViewStateHolderImpl
import app.reorder.LazyLayoutSecondary
import androidx.compose.ui.text.input.TextFieldValue
import app.selection.TextRangeMapper
import app.selectors.KeySelectorLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.MutableState
import app.text.StringResources
import androidx.compose.ui.text.TextRange
import app.ui.GroupItemLambda
import app.ui.GroupItemLambda as ContentTypeLambda
import app.ui.items.PersonItemContent
import app.ui.items.ReorderableItemContent
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.foundation.text.LegacyTextFieldState as ProgressViewModel
import androidx.compose.foundation.text.HandleState as SelectionMode

class PlannerLambda : (Any?) -> Any? {
    /**
     * Kinds 0 and 2 come from the typed constructors. Kind 1 and the else branch are reached only
     * through the general constructor, and the slots must then hold exactly the types the branch
     * casts to.
     */
    val kind: Int
    val first: Any?
    val flag: Boolean
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(
        state: ProgressViewModel,
        enabled: Boolean,
        windowState: ViewStateHolder,
        selectionManager: TextFieldValue,
        content: TextFieldContent,
        callbacks: TextFieldCallbacks
    ) {
        kind = 0
        first = state
        flag = enabled
        second = windowState
        third = selectionManager
        fourth = content
        fifth = callbacks
    }

    constructor(
        items: SnapshotStateList<*>,
        reorderState: LazyLayoutSecondary,
        enabled: Boolean,
        onMove: Function2<*, *, *>,
        hapticFeedback: GatedHapticFeedback,
        onClick: Function1<*, *>
    ) {
        kind = 2
        first = items
        second = reorderState
        flag = enabled
        third = onMove
        fourth = hapticFeedback
        fifth = onClick
    }

    /**
     * third must be a MutableState; kind 1 casts it to MutableState<Boolean>, and a null there
     * fails that cast.
     */
    constructor(
        flag: Boolean,
        first: Any?,
        second: Any?,
        state: MutableState<*>?,
        fourth: Any?,
        fifth: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.flag = flag
        this.first = first
        this.second = second
        this.third = state
        this.fourth = fourth
        this.fifth = fifth
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val coords = input as LayoutCoordinates
                val vm = first as ProgressViewModel
                // Coordinates are stored first, so the holder and the update calls below already
                // see the new layout.
                vm.layoutCoordinates = coords
                val holder = vm.layoutHolder()
                if (holder != null) {
                    holder.innerCoordinates = coords
                }
                if (flag) {
                    val mode = vm.selectionMode()
                    val tfv = third as TextFieldValue
                    val cursorHandle = vm.showCursorHandle
                    val content = fourth as TextFieldContent
                    // In Selection mode the toolbar shows only if showToolbar is true and the
                    // window is focused. Start and end handles come from resolveFlag with true and
                    // false, and the cursor flag is set from whether the selection is collapsed.
                    // Cursor mode sets only the cursor flag, and other modes leave all three
                    // unchanged.
                    if (mode == SelectionMode.Selection) {
                        if ((vm.showToolbar.value as Boolean) && (second as ViewStateHolderImpl).isFocused()) {
                            tfv.showSelectionToolbar()
                        } else {
                            tfv.hideSelectionToolbar()
                        }
                        vm.showStartHandle.value = StringResources.resolveFlag(tfv, true)
                        vm.showEndHandle.value = StringResources.resolveFlag(tfv, false)
                        cursorHandle.value = TextRange.isCollapsed(content.selection)
                    } else if (vm.selectionMode() == SelectionMode.Cursor) {
                        cursorHandle.value = StringResources.resolveFlag(tfv, true)
                    }
                    val cb = fifth as TextFieldCallbacks
                    // The focused rect is refreshed whenever the flag is set, whatever the
                    // selection mode.
                    ChartNavigator.updateFocusedRect(vm, content, cb)

                    val state = vm.layoutHolder()
                    if (state != null) {
                        val session = vm.inputSession
                        // updateLayout runs only when there is a session, the field has focus, the
                        // inner coordinates are attached and outer coordinates exist. If any of
                        // these is missing, the layout update is skipped without error.
                        if (session != null && vm.hasFocus()) {
                            val layout = state.innerCoordinates
                            if (layout != null && layout.isAttached()) {
                                val outer = state.outerCoordinates
                                if (outer != null) {
                                    val selMode = AcknowledgeAction(layout, 1)
                                    val sidesFn = TextRangeMapper.visibleBounds(layout)
                                    val placeholderRect = layout.boundingBoxOf(outer, false)
                                    // only the currently active input session receives layout updates
                                    if ((session.service.currentSession.get() as InputSession?) == session) {
                                        session.platformService.updateLayout(
                                            content,
                                            cb,
                                            state.textLayout,
                                            selMode,
                                            sidesFn,
                                            placeholderRect
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }

            1 -> {
                val isChecked = input as Boolean
                val composeParams = first as ComposeParams
                val ctx = second as Context
                val switchState = third as MutableState<Boolean>
                val userState = fourth as MutableState<User?>
                val loadingState = fifth as MutableState<*>

                // When the flag is false the toggle is ignored and switchState is not touched.
                if (!flag) {
                    Unit
                } else {
                    // Requires menuSharedViewModel and its switchedData to be non-null, or the !!
                    // throws NullPointerException.
                    val vm = composeParams.menuSharedViewModel!!
                    val user = vm.switchedData.value!! as User
                    // Non-premium users are sent to the paywall, and the switch state stays as it
                    // was.
                    if (!user.isPremium) {
                        startPayWallFromFragment(composeParams.fragment!!, paywallName = "SWITCH_AUTOMATED_PLAN")
                    } else {
                        // Turning the switch on does not set switchState here. The confirm and
                        // dismiss actions get switchState and userState, and dismiss also gets
                        // loadingState, so they decide the outcome. cancelable = false makes the
                        // user pick one of the two.
                        if (isChecked) {
                            val fragment = composeParams.fragment!!
                            val title = ctx.getString(R.string.recuerda_que_la_longitud_no_cambian_mu_sco_erizo_mas_640)
                            val desc = ctx.getString(R.string.descripcion_checkbox)
                            val yesText = ctx.getString(R.string.s02921)
                            val noText = ctx.getString(R.string.permanent_delete_no)
                            showAlertDialog(
                                fragment,
                                AlertDialobOject(
                                    title = title,
                                    desc = desc,
                                    yesActionText = yesText,
                                    noActionText = noText,
                                    onConfirmClick = PlannerConfirmAction(switchState, composeParams, userState),
                                    onDismiss = PlannerDismissAction(
                                        switchState,
                                        composeParams,
                                        ctx,
                                        userState,
                                        loadingState
                                    ),
                                    cancelable = false
                                )
                            )
                        } else {
                            val currentUser = userState.value!!
                            // Turning the switch off changes the current user's diet in place,
                            // sets switchState to false and then sends a map of planificador to
                            // false, together with that user, to updateFields.
                            currentUser.diet.plannerOn = false
                            val date = hashMapOf("planificador" to false)
                            println("check state $isChecked date $date")
                            switchState.value = false
                            composeParams.planViewModel!!.updateFields(date, currentUser)
                        }
                    }
                    Unit
                }
            }

            2 -> {
                val lazyListScope = input as LazyListScope
                val items = first as SnapshotStateList<*>
                val pagerState = second as LazyLayoutSecondary
                val onCardClick = third as Function2<*, *, *>
                val onFavorite = fourth as GatedHapticFeedback
                val gridContentState = fifth as Function1<*, *>
                val keySelector = ItemKeySelector(0)
                // The item count is read once, so later changes to the list reach the scope only
                // when this lambda is invoked again.
                val size = items.size
                val key = IndexedItemKey(25, keySelector, items)
                val contentType = ContentTypeLambda(items, 14)
                // The list is passed twice along with the reorder state, the flag and the three
                // callbacks, and the item content reads them for each index.
                val content = ReorderableItemContent(
                    items,
                    items,
                    pagerState,
                    flag,
                    onCardClick,
                    onFavorite,
                    gridContentState
                )
                // composableLambdaInstance wraps the content as a composable lambda, and the cast
                // gives it the shape that items expects for its per-index content.
                lazyListScope.items(size, key, contentType, composableLambdaInstance(2039820996, true, content) as @Composable LazyItemScope.(Int) -> Unit)
                Unit
            }

            else -> {
                val lazyListScope = input as LazyListScope
                val people = first as List<*>
                val favorites = second as Set<*>
                val photoUrl = third as MutableState<*>
                val clipboard = fourth as Function2<*, *, *>
                val recipeDetails = fifth as Function1<*, *>
                val showPlaceholders = flag

                if (showPlaceholders) {
                    // Placeholder mode always adds exactly 10 single items, whatever the size of
                    // people, and gives each its index, the favourites and the photo state.
                    for (idx in 0 until 10) {
                        val placeholder = GroupItemLambda(idx, favorites, showPlaceholders, photoUrl)
                        lazyListScope.item(content = composableLambdaInstance(1758039578, true, placeholder) as @Composable LazyItemScope.() -> Unit)
                    }
                } else {
                    // Real rows are keyed per person by IndexedItemMapper and typed by
                    // ContentTypeLambda, so list updates can match items across recompositions.
                    val keySelector = KeySelectorLambda(21)
                    val size = people.size
                    val key = IndexedItemMapper(7, keySelector, people)
                    val contentType = ContentTypeLambda(people, 23)
                    val content = PersonItemContent(
                        people,
                        favorites,
                        showPlaceholders,
                        clipboard,
                        recipeDetails,
                        photoUrl
                    )
                    lazyListScope.items(size, key, contentType, composableLambdaInstance(2039820996, true, content) as @Composable LazyItemScope.(Int) -> Unit)
                }
                Unit
            }
        }
    }
}
