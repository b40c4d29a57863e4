/*
 * Acts as a two-argument callback whose behavior is picked by caseIndex, using the two captured
 * values sourceKey and sourceFlag2 together with the call arguments o1 and o2. Most cases treat o1
 * as the current Composer and call one composable with both captured values and a changed-flags
 * value from updateChangedFlags, then return Unit. Case 4 computes grid slot sizes and positions
 * from a density and constraints, and case 7 runs a measure step. Case 14 tracks a float offset,
 * and case 15 shows a food description dialog. Only cases 4 and 7 return something other than
 * Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.lambdas.gridletters.a
import cardmodels.CardModel
import cards.CardItem
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PaywallReviews
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import dialogfactory.createFoodDescriptionDialog
import dialogmodels.DialogModel
import dialogs.DialogContent
import fragmentscreens.FragmentScreen
import fragmentstate.FragmentScreenState
import infoscreen.InfoScreen
import infoscreen.InfoScreenState
import infosheet.InfoSheet
import kotlin.jvm.internal.Ref
import mealmapping.toMealItem
import optionsheet.OptionSheet
import paywall.PaywallViewModel
import app.paywall4.PaywallActions
import paywallhost.PaywallHost
import paywallui.PaywallActivityContent
import paywallui.PaywallFragmentContent
import paywallui.PaywallProducts
import paywallui.PaywallReviewsSection
import screencontent.ScreenContent
import screens.ActivityScreen
import screenstate.ActivityScreenState
import sheets.InfoSheetState
import sheets.OptionSheetState
import sheets.SelectionSheetState
import uistate.ScreenUiState
import weight.WeightLegacyInput
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * caseIndex selects the branch of invoke, and sourceKey and sourceFlag2 are the first and second
 * captured values. Each branch casts them to the types it needs, so a mismatched or null value
 * fails at the cast when the callback is invoked, not when it is constructed.
 */
class CaptureFunction2(val caseIndex: Int, val sourceKey: Any?, val sourceFlag2: Any?) : (Any?, Any?) -> Any? {

    /**
     * Builds the case 13 callback. Only products (as sourceKey) and onProductSelected (as
     * sourceFlag2) are kept, and case 13 hands both to PaywallProducts.
     */
    constructor(state: PaywallUIState, products: List<*>, onProductSelected: Function1<*, *>, flags: Int) :
        this(13, products, onProductSelected)

    /**
     * Takes the captured values first and the case index last, then reorders them for the primary
     * constructor. Only first, second and caseIndex are kept.
     */
    constructor(first: Any?, second: Any?, flags: Int, caseIndex: Int) : this(caseIndex, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?): Any? {
        // Branches match the exact index. An index outside 0 to 19, including a negative one,
        // falls through to the final else branch.
        when (caseIndex) {
            0 -> {
                // In the plain composable cases o1 is the Composer of the calling composition and
                // o2 is not read. The flags given to the composable come only from
                // updateChangedFlags applied to that case's fixed value.
                val composer = o1 as Composer
                WeightLegacyInput(sourceKey as TextFieldValue, sourceFlag2 as User, composer, updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val composer = o1 as Composer
                val model = sourceFlag2 as CardModel
                val flags = updateChangedFlags(7)
                CardItem(sourceKey as Modifier, model, composer, flags)
                return Unit
            }
            2 -> {
                val composer = o1 as Composer
                val flags = updateChangedFlags(73)
                ActivityScreen(sourceKey as Activity, sourceFlag2 as ActivityScreenState, composer, flags)
                return Unit
            }
            3 -> {
                val composer = o1 as Composer
                val flags = updateChangedFlags(9)
                val onDismiss = sourceFlag2 as () -> Unit
                DialogContent(sourceKey as DialogModel, onDismiss, composer, flags)
                return Unit
            }
            4 -> {
                val density = o1 as Density
                val constraints = o2 as Constraints
                // An unbounded width is passed to r0.a_2.a with this message, because the even
                // split below needs a finite gridWidth.
                if (constraints.maxWidth == Int.MAX_VALUE) {
                    r0.a_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val gridWidth = constraints.maxWidth
                val arrangement = sourceFlag2 as Arrangement.Horizontal
                val spacing = with(density) { arrangement.spacing.roundToPx() }
                // slotCount is read from the captured sourceKey's field a. It must be at least 1,
                // because the split below divides by it.
                val slotCount = (sourceKey as v0.a_2).a
                // Splits the width evenly; the first (remainder) slots get one extra pixel
                val available = gridWidth - (slotCount - 1) * spacing
                // Example: gridWidth 100, spacing 4 and 3 slots give available 100 - 2*4 = 92,
                // slotSize 30 and remainder 2. The sizes are then 31, 31 and 30, which together
                // with the two gaps add back up to 100.
                val slotSize = available / slotCount
                val remainder = available % slotCount
                val sizeList = ArrayList<Int>(slotCount)
                for (i in 0 until slotCount) {
                    sizeList.add((if (i < remainder) 1 else 0) + slotSize)
                }
                val sizes = sizeList.toIntArray()
                val positions = IntArray(sizes.size)
                // The arrangement writes each slot's start offset into positions for these sizes
                // and this width, always left to right here. Sizes and positions are then returned
                // together in a v0.s_2.
                with(arrangement) { density.arrange(gridWidth, sizes, LayoutDirection.Ltr, positions) }
                return v0.s_2(sizes, positions)
            }
            5 -> {
                val composer = o1 as Composer
                ScreenContent(sourceKey as ComposeParams, sourceFlag2 as ScreenUiState, composer, updateChangedFlags(57))
                return Unit
            }
            6 -> {
                val composer = o1 as Composer
                val changed = o2 as Int
                // composer.shouldExecute decides from the changed bits in o2 whether to compose
                // the item or skip to the end of the group.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val factory = sourceKey as w0.O_2
                    val itemProvider = factory.b.invoke() as LazyLayoutItemProvider
                    val itemContent = sourceFlag2 as w0.N_2
                    // itemContent caches the last known index in c and the item's key in a. The
                    // cached index is reused only while the provider still has that key at that
                    // position.
                    var index = itemContent.c
                    val key = itemContent.a
                    // The item may have moved since it was cached: look it up again by key
                    if (index >= itemProvider.itemCount || itemProvider.getKey(index) != key) {
                        // When the key has moved, its index is looked up again and the cache is
                        // updated. Example: cached index 5 with the item now at 3 gives c = 3. A
                        // result of -1 means the key is no longer present, and the cache is then
                        // left as it was.
                        index = itemProvider.getIndex(key)
                        if (index != -1) {
                            itemContent.c = index
                        }
                    }
                    if (index != -1) {
                        // The two branches use different replace-group keys, so switching between
                        // a present and a missing item replaces the group rather than reusing its
                        // slots. A missing item composes nothing inside its group.
                        composer.startReplaceGroup(-1664741271)
                        w0.p_2.d(itemProvider, factory.a, index, itemContent.a, composer, 0)
                    } else {
                        composer.startReplaceGroup(-1668376610)
                    }
                    composer.endReplaceGroup()
                    // The effect object is remembered and rebuilt only when itemContent changes or
                    // nothing has been remembered yet (Composer.Empty). It then runs as a
                    // DisposableEffect keyed on the item key, so a new key disposes the old effect
                    // and starts it again.
                    val contentChanged = composer.changed(itemContent)
                    var effect = composer.rememberedValue()
                    if (contentChanged || effect === Composer.Empty) {
                        effect = CaptureFunction1(itemContent, 17)
                        composer.updateRememberedValue(effect)
                    }
                    (@Composable { DisposableEffect(key, (effect as Function1<*, *>) as DisposableEffectScope.() -> DisposableEffectResult) } as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val scope = o1 as SubcomposeMeasureScope
                val constraints = o2 as Constraints
                // Wraps the captured factory and the subcompose scope into one measure scope. That
                // scope goes, with the packed value of the constraints, to the a of the captured
                // sourceFlag2, and its result is returned as the measure result.
                val measureScope = w0.W_2(sourceKey as w0.O_2, scope)
                val value = constraints.value
                return (sourceFlag2 as w0.V_2).a(measureScope, value)
            }
            8 -> {
                val composer = o1 as Composer
                val changed = o2 as Int
                // Uses the same skip check as case 6. When the body runs, sourceKey is invoked as
                // a composable lambda with sourceFlag2 as its argument and changed flags 0.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (sourceKey as (Any?, Composer, Int) -> Any?).invoke(sourceFlag2, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = o1 as Composer
                val flags = updateChangedFlags(73)
                FragmentScreen(sourceKey as Fragment, sourceFlag2 as FragmentScreenState, composer, flags)
                return Unit
            }
            10 -> {
                val composer = o1 as Composer
                val actions = sourceKey as PaywallActions
                val flags = updateChangedFlags(65)
                PaywallActivityContent(actions, sourceFlag2 as FragmentActivity, composer, flags)
                return Unit
            }
            11 -> {
                val composer = o1 as Composer
                val flags = updateChangedFlags(9)
                val onClose = sourceFlag2 as () -> Unit
                PaywallFragmentContent(sourceKey as Fragment, onClose, composer, flags)
                return Unit
            }
            12 -> {
                val composer = o1 as Composer
                val reviews = sourceKey as PaywallReviews
                val flags = updateChangedFlags(1)
                PaywallReviewsSection(reviews, sourceFlag2 as Modifier, composer, flags)
                return Unit
            }
            13 -> {
                val composer = o1 as Composer
                val products = sourceKey
                // sourceKey is the product list and sourceFlag2 the selection callback, as stored
                // by the four-argument paywall constructor.
                PaywallProducts(products as List<*>, sourceFlag2 as (Any?) -> Unit, composer, updateChangedFlags(65))
                return Unit
            }
            14 -> {
                val value = o1 as Float
                val previous = sourceKey as Ref.FloatRef
                // o1 is the new absolute value and sourceKey holds the last value already
                // accounted for. Only the amount that sourceFlag2's b_2.a reports as consumed is
                // added back. Example: previous 10 and value 15 give delta 5. If 3 is consumed,
                // previous becomes 13, and the next call sees the remaining 2 again.
                val delta = value - previous.element
                val consumed = (sourceFlag2 as u0.t_2).b_2.a(delta)
                previous.element += consumed
                return Unit
            }
            15 -> {
                // Only o2 is used, and it must be a Food. The dialog is created with fixed
                // arguments and is configured only through the bundle below.
                val food = o2 as Food
                val dialog = createFoodDescriptionDialog(
                    null, null, false, false, false, false, false, null, false, null, null, null,
                    false, false, null, null, false, null, false, null, false, false, null, false, -1, 3
                )
                // recipeUID is reset on the passed Food object itself before toMealItem converts
                // it, so the caller's Food still holds 0 afterwards.
                food.recipeUID = 0
                val bundle = Bundle()
                bundle.putBoolean("actualizarAlimento", true)
                bundle.putSerializable("MEAL_ITEM", toMealItem(food))
                bundle.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", true)
                bundle.putBoolean("FOOD_ITEM_FROM_CREATE_RECIPE", true)
                // Arguments are set before show, because a Fragment rejects new arguments once its
                // state has been saved.
                dialog.arguments = bundle
                // The fragment's parent manager is preferred. Without a fragment, sourceFlag2 is
                // used if it is a FragmentActivity. If neither is available, the dialog is not
                // shown and Unit is returned.
                val fragment = sourceKey as Fragment?
                val parentFragmentManager = fragment?.parentFragmentManager
                    ?: (sourceFlag2 as? FragmentActivity)?.supportFragmentManager
                    ?: return Unit
                dialog.show(parentFragmentManager, "TAG_FOOD_DESCRIPTION")
                return Unit
            }
            16 -> {
                val composer = o1 as Composer
                InfoScreen(sourceKey as Context, sourceFlag2 as InfoScreenState, composer, updateChangedFlags(9))
                return Unit
            }
            17 -> {
                val composer = o1 as Composer
                val flags = updateChangedFlags(1)
                val onOptionSelected = sourceFlag2 as (Any?) -> Unit
                OptionSheet(sourceKey as OptionSheetState, onOptionSelected, composer, flags)
                return Unit
            }
            18 -> {
                val composer = o1 as Composer
                val flags = updateChangedFlags(1)
                InfoSheet(sourceKey as InfoSheetState, sourceFlag2 as () -> Unit, composer, flags)
                return Unit
            }
            19 -> {
                val composer = o1 as Composer
                val flags = updateChangedFlags(1)
                val onSelected = sourceFlag2 as Function1<*, *>
                com.facebook.appevents.g_2.b(sourceKey as SelectionSheetState, onSelected, composer, flags)
                return Unit
            }
            else -> {
                // Any other index lands here: sourceKey must be the PaywallViewModel and
                // sourceFlag2 the ComposeParams handed to PaywallHost.
                val composer = o1 as Composer
                val paywallViewModel = sourceKey as PaywallViewModel
                PaywallHost(paywallViewModel, sourceFlag2 as ComposeParams, composer, updateChangedFlags(73))
                return Unit
            }
        }
    }
}
