package app.ui.callbacks2

import S0.F4_2
import S0.N2
import S0.Q2_2
import S0.c4
import S0.d4_2
import S0.s4_2
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import animations.AnimationLambdas
import app.calorie.CalorieComposables
import app.recipe.editor.CreateRecipeUiState
import app.recipe.editor.RecipeComposables
import app.recipe.editor.RecipeFieldLambdas
import app.recipe.editor.RecipeValueLambdas
import barcode.BarcodeActions
import barcode.BarcodeCallbacks
import chips.ChipOption
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.calorieMacroTracking.CalorieMacrosCyclingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressCallbackLambdas
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressComposableSingletons
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressEmptyLambdas
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.SearchQueryEffect
import common.CallbackLambdas
import common.GroupOutlines
import common.ItemMapper
import common.ListSelectionCallback
import cycling.CyclingActivityLambdas
import f1.e_2
import f1.f_2
import filtermodel.FilterOption
import filters.FilterClickLambdas
import filters.FilterSelectionHandler
import food.FoodDetail
import goal.RangeBound
import goal.RangeInput
import labels.RangeLabels
import app.layout.ModifierExtensions
import nutrientactions.NutrientToggleLambdas
import nutrients.ActivityLambdas
import nutrients.FocusLambdas
import nutrients.NutrientOption
import nutrients.TextStateLambdas
import outlines.NodeOutlines
import screens.Screens
import screenstate.ScreenState
import search.SearchFields
import sections.Sections
import sheets.SheetLambdas
import toggles.ToggleLambdas
import unnamed.AppTypography

/**
 * Composable content lambdas; [switchValue] selects which content is emitted
 * with the captured values [f0], [f1] and [f2].
 */
@Suppress("UNCHECKED_CAST")
class FragmentCollector(
    @JvmField val f0: Any?,
    @JvmField val f1: Any?,
    @JvmField val f2: Any?,
    @JvmField val switchValue: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Emits the text for one end of a range: f0 is the RangeBound, f1 the RangeInput and f2 an
     * optional FoodDetail whose range fills any end the input leaves null.
     */
    private fun renderRangeText(p1: Any?, p2: Any?): Any {
        val composer = p1 as X0.q_2
        // When the changed flags masked with 0xb equal 2 and the composer reports it can skip,
        // nothing is emitted and the group is skipped; every branch of this class starts with the
        // same check.
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
            (composer as X0.v_2).d0()
        } else {
            val rangeInput = f1 as RangeInput
            val food = f2 as FoodDetail?
            var shownValue: Int? = rangeInput.lower ?: food?.range?.lower
            // Same precedence for the upper end: input first, then the food's range.
            val upperValue: Int? = rangeInput.upper ?: food?.range?.upper
            val composerImpl = composer as X0.v_2
            composerImpl.j0(843198177)
            val bound = f0 as RangeBound
            val ordinal = bound.ordinal
            // Ordinal 0 keeps the lower value, ordinal 1 swaps in the upper value, and any other
            // ordinal throws, so a new RangeBound constant must be handled here.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw NoWhenBranchMatchedException()
                }
                shownValue = upperValue
            }
            // This group is closed on both paths below, once inside each branch plus the outer
            // group opened before the bound check, so the open and close calls stay balanced.
            composerImpl.j0(1517052013)
            val text: String
            // A null value, meaning neither the input nor the food supplies this end, shows the
            // bound's placeholder resource instead of a number.
            if (shownValue == null) {
                text = c.a_2.P(composerImpl, RangeLabels.placeholderRes(bound))
                composerImpl.r(false)
                composerImpl.r(false)
            } else {
                composerImpl.r(false)
                val boundOrdinal = bound.ordinal
                // The formatted string resource depends on the bound: ordinal 0 and ordinal 1 each
                // use their own format, and any other ordinal ends the open groups and throws.
                if (boundOrdinal != 0) {
                    if (boundOrdinal != 1) {
                        throw GroupOutlines.endGroupsAndFail(1517058073, composerImpl, false)
                    }
                    composerImpl.j0(1517064391)
                    // The value is passed as the single format argument, so a shown value of 5 is
                    // formatted into the upper-bound string.
                    text = c.a_2.O(2132087789, arrayOf<Any?>(shownValue), composerImpl)
                    composerImpl.r(false)
                } else {
                    composerImpl.j0(1517059687)
                    text = c.a_2.O(2132087783, arrayOf<Any?>(shownValue), composerImpl)
                    composerImpl.r(false)
                }
                composerImpl.r(false)
            }
            s4_2.b(text, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                AppTypography.labelStyle(), composer, 0, 0, 131070)
        }
        return Unit
    }

    /**
     * Search row: f0 receives focus changes, f1 is the text field state and f2 is called when the
     * query changes.
     */
    private fun renderSearchField(p1: Any?, p2: Any?): Any {
        val composer = p1 as X0.q_2
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
            (composer as X0.v_2).d0()
        } else {
            val base = n1.o.a
            val fieldModifier = s0.N0_2.j(s0.f_2.B(s0.N0_2.f(1.0f, base), 14f, 0.0f, 2), 48f, 0.0f, 2)
            val composerImpl = composer as X0.v_2
            composerImpl.j0(1808891170)
            val onFocusChange = f0 as Function1<Any?, Unit>
            val focusChanged = composerImpl.g(onFocusChange)
            var focusCallback = composerImpl.V()
            val emptyValue = X0.p_2.a
            // The focus lambda is rebuilt only when the callback identity changes or the slot is
            // still empty, so recomposition reuses the remembered instance.
            if (focusChanged || focusCallback === emptyValue) {
                focusCallback = FocusLambdas(onFocusChange, 9)
                composerImpl.u0(focusCallback)
            }
            composerImpl.r(false)
            val focusModifier = s1.d_2.j(fieldModifier, focusCallback as Function1<Any?, Unit>)
            val row = s0.G0_2.a(s0.k_2.a, n1.c_2.k, composerImpl, 48)
            val keyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.m()
            val materialized = n1.a_2.c(composerImpl, focusModifier)
            val nodeFactory = N1.h_2.b
            composerImpl.n0()
            // While inserting, a new layout node is created from the factory; otherwise the
            // existing node is reused. The setters that follow must run in this order: measure
            // policy, locals, key hash, then modifier.
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.x0()
            }
            val setMeasurePolicy = N1.h_2.f
            X0.j_2.t(composerImpl, row, setMeasurePolicy)
            val setLocalMap = N1.h_2.e
            X0.j_2.t(composerImpl, localMap, setLocalMap)
            val setHash = N1.h_2.g
            X0.j_2.l(composerImpl, keyHash, setHash)
            val applyHash = N1.h_2.h
            X0.j_2.q(composerImpl, applyHash)
            val setModifier = N1.h_2.d
            X0.j_2.t(composerImpl, materialized, setModifier)
            val iconModifier = s0.N0_2.q(22f, base)
            S0.Y0_2.c(Xk.b.v0(2131233559, composerImpl, 0), "Buscar", iconModifier,
                Zb.u_2.u(composerImpl, 2131101919), composerImpl, 440, 0)
            s0.f_2.f(composerImpl, s0.N0_2.u(10f, base))
            // The constant weight 1.0 always passes this check; it stays as the guard that
            // weight() requires.
            if (!(1.0f > 0.0)) {
                t0.a_2.a("invalid weight; must be greater than zero")
            }
            // The weighted box takes the width left after the icon and the 10dp spacer, so the
            // text field stretches and the clear button stays at the end.
            val weight = s0.p0_2(1.0f, true)
            val box = s0.q_2.d(n1.c_2.d, false)
            val boxHash = java.lang.Long.hashCode(composerImpl.T)
            val boxLocalMap = composerImpl.m()
            val boxModifier = n1.a_2.c(composerImpl, weight)
            composerImpl.n0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.x0()
            }
            X0.j_2.t(composerImpl, box, setMeasurePolicy)
            X0.j_2.t(composerImpl, boxLocalMap, setLocalMap)
            GroupOutlines.setCompositeKeyHash(boxHash, composerImpl, setHash, composerImpl, applyHash)
            X0.j_2.t(composerImpl, boxModifier, setModifier)
            composerImpl.j0(2319906)
            val fieldState = f1 as K0.f_2
            // The placeholder is drawn under the field only while the text is empty; it shares the
            // box with the field, so both stack in the same place.
            if (fieldState.c().c.length == 0) {
                val placeholder = c.a_2.P(composerImpl, 2132087381)
                val placeholderStyle = Y1.Z_2.a(AppTypography.inputStyle(), 0L, com.facebook.appevents.m_2.L(16),
                    null, null, 0L, null, 0, 0L, null, null, 16777213)
                s4_2.b(placeholder, null, Zb.u_2.u(composerImpl, 2131101919), null, 0L, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, placeholderStyle, composerImpl, 0, 0, 131066)
            }
            composerImpl.r(false)
            val baseStyle = AppTypography.inputStyle()
            val fontSize = com.facebook.appevents.m_2.L(16)
            val inputStyle = Y1.Z_2.a(baseStyle, Zb.u_2.u(composerImpl, 2131099993), fontSize, null, null, 0L,
                null, 0, 0L, null, null, 16777212)
            val singleLine = K0.d_2.b_2
            val cursorBrush = u1.T_2(Zb.u_2.u(composerImpl, 2131100010))
            B0.I_2.a(fieldState, s0.N0_2.f(1.0f, base), false, inputStyle, null, singleLine, cursorBrush, null,
                composerImpl, 100663344)
            composerImpl.r(true)
            composerImpl.j0(1722157364)
            // The clear button appears only when there is text; its lambda is keyed on the field
            // state so it clears the current state.
            if (fieldState.c().c.length > 0) {
                composerImpl.j0(1722160234)
                val stateChanged = composerImpl.g(fieldState)
                var onClear = composerImpl.V()
                if (stateChanged || onClear === emptyValue) {
                    onClear = TextStateLambdas(fieldState, 3)
                    composerImpl.u0(onClear)
                }
                composerImpl.r(false)
                S0.m_2.d(onClear as Function0<Unit>, null, false, null, null,
                    ProgressComposableSingletons.clearIcon, composerImpl, 1572864, 62)
            }
            composerImpl.r(false)
            composerImpl.r(true)
            // The query text is the effect key: each text change restarts SearchQueryEffect, which
            // forwards the query to f2.
            val query: CharSequence = fieldState.c().c
            composerImpl.j0(1808971911)
            val onQueryChange = f2 as Function1<Any?, Unit>
            // The effect is rebuilt when either the callback or the field state changes, because
            // it captures both.
            val queryChanged = composerImpl.g(onQueryChange) or composerImpl.g(fieldState)
            var queryEffect = composerImpl.V()
            if (queryChanged || queryEffect === emptyValue) {
                queryEffect = SearchQueryEffect(onQueryChange, fieldState, null)
                composerImpl.u0(queryEffect)
            }
            composerImpl.r(false)
            X0.Q_2.e(composerImpl, query, queryEffect as Function2<Any?, Any?, Any?>)
        }
        return Unit
    }

    /**
     * Settings row: f0 is the sheet state, f1 the click action and f2 a state passed with the
     * sheet to the positioning callback.
     */
    private fun renderSearchBar(p1: Any?, p2: Any?): Any {
        val composer = p1 as X0.q_2
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
            (composer as X0.v_2).d0()
        } else {
            val background = k0.y_2.g(n1.o.a, Zb.u_2.u(composer, 2131102660), u1.B_2.b_2)
            val composerImpl = composer as X0.v_2
            composerImpl.j0(1646495421)
            val sheetState = f0 as S0.V0_2
            val sheetChanged = composerImpl.g(sheetState)
            var onPositioned = composerImpl.V()
            val emptyValue = X0.p_2.a
            // The positioning callback is keyed only on the sheet state; a change in f2 alone does
            // not rebuild it.
            if (sheetChanged || onPositioned === emptyValue) {
                onPositioned = SheetLambdas(23, sheetState, f2 as X0.o0_2)
                composerImpl.u0(onPositioned)
            }
            composerImpl.r(false)
            // The 15dp bottom padding is applied after the background, so it sits outside the
            // coloured area.
            val rowModifier = s0.f_2.D(L1.I_2.n(background, onPositioned as Function1<Any?, Unit>), 0.0f, 0.0f,
                0.0f, 15f, 7)
            val icon = ButtonIcon.ARROW
            val style = ButtonStyle.EMPTY
            val badge = ButtonBadge.EMPTY
            val title = c.a_2.P(composerImpl, 2132086130)
            composerImpl.j0(1646517303)
            val onClick = f1 as Function0<Unit>
            val clickChanged = composerImpl.g(onClick)
            var clickCallback = composerImpl.V()
            if (clickChanged || clickCallback === emptyValue) {
                clickCallback = ProgressCallbackLambdas(26, onClick)
                composerImpl.u0(clickCallback)
            }
            composerImpl.r(false)
            // The trailing lambda is a fresh ProgressEmptyLambdas on every composition rather than
            // a remembered one.
            ConnectionsComposablesKt.SettingsRow(rowModifier, icon, style, badge, clickCallback as Function0<Unit>,
                ProgressEmptyLambdas(24), title, 0.0f, 0.0f, 0, 0L, composerImpl, 1600944, 0, 3840)
        }
        return Unit
    }

    /**
     * Cycling header: f0 and f1 are the two strings shown, f2 is the activity that receives the
     * select and close events.
     */
    private fun renderCyclingOptions(p1: Any?, p2: Any?): Any {
        val composer = p1 as X0.q_2
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
            (composer as X0.v_2).d0()
        } else {
            val composerImpl = composer as X0.v_2
            composerImpl.j0(-984467707)
            val activity = f2 as CalorieMacrosCyclingActivity
            val activityChanged = composerImpl.g(activity)
            var onSelect = composerImpl.V()
            val emptyValue = X0.p_2.a
            // Both callbacks are keyed on the same activity, so they are rebuilt together when the
            // activity instance changes.
            if (activityChanged || onSelect === emptyValue) {
                onSelect = ActivityLambdas(activity, 28)
                composerImpl.u0(onSelect)
            }
            composerImpl.r(false)
            composerImpl.j0(-984447576)
            val activityChangedAgain = composerImpl.g(activity)
            var onClose = composerImpl.V()
            if (activityChangedAgain || onClose === emptyValue) {
                onClose = CyclingActivityLambdas(activity, 3)
                composerImpl.u0(onClose)
            }
            composerImpl.r(false)
            CalorieComposables.CyclingOptionsHeader(f0 as String, f1 as String, onSelect as Function1<Any?, Unit>,
                onClose as Function0<Unit>, composerImpl, 0)
        }
        return Unit
    }

    /**
     * Food card: f0 is the FoodDetail, f1 a Boolean state telling whether it was added, f2 the add
     * action.
     */
    private fun renderFoodCard(p1: Any?, p2: Any?): Any {
        val composer = p1 as X0.q_2
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
            (composer as X0.v_2).d0()
        } else {
            val base = n1.o.a
            val spacing = 12f
            val padded = s0.f_2.z(spacing, base)
            val column = s0.x_2.a(s0.k_2.c, n1.c_2.n, composer, 48)
            val composerImpl = composer as X0.v_2
            val keyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.m()
            val materialized = n1.a_2.c(composer, padded)
            val nodeFactory = N1.h_2.b
            composerImpl.n0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.x0()
            }
            val setMeasurePolicy = N1.h_2.f
            X0.j_2.t(composer, column, setMeasurePolicy)
            val setLocalMap = N1.h_2.e
            X0.j_2.t(composer, localMap, setLocalMap)
            val setHash = N1.h_2.g
            X0.j_2.l(composer, keyHash, setHash)
            val applyHash = N1.h_2.h
            X0.j_2.q(composer, applyHash)
            val setModifier = N1.h_2.d
            X0.j_2.t(composer, materialized, setModifier)
            val imageSize = 72f
            val imageModifier = s0.N0_2.q(imageSize, base)
            val circle = A0.g_2.a
            val imageBox = k0.y_2.g(r1.i_2.c(imageModifier, circle), Zb.u_2.u(composer, 2131102449), u1.B_2.b_2)
            val box = s0.q_2.d(n1.c_2.e, false)
            val boxHash = java.lang.Long.hashCode(composerImpl.T)
            val boxLocalMap = composerImpl.m()
            val boxModifier = n1.a_2.c(composer, imageBox)
            composerImpl.n0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.x0()
            }
            X0.j_2.t(composer, box, setMeasurePolicy)
            X0.j_2.t(composer, boxLocalMap, setLocalMap)
            NodeOutlines.setCompositeKeyHash(boxHash, composer, setHash, composer, applyHash)
            X0.j_2.t(composer, boxModifier, setModifier)
            val food = f0 as FoodDetail
            val imageUrl = food.imageUrl
            // An empty image URL falls back to a smaller tinted placeholder icon instead of
            // starting a network image request.
            if (imageUrl.length > 0) {
                composerImpl.j0(1468390163)
                // The image request uses the context from the composition local, sets the URL as
                // its data, and passes a placeholder resource and a boolean flag before building.
                val requestBuilder = D6.h_2(composerImpl.k(LocalContext) as Context)
                requestBuilder.c = imageUrl
                requestBuilder.e(2131233649)
                requestBuilder.c(true)
                val request = requestBuilder.b()
                val crop = L1.r_2.a
                val clipped = r1.i_2.c(s0.N0_2.q(imageSize, base), circle)
                t6.o.c(request, food.name, clipped, crop, null, composer, 1572872, 4024)
                composerImpl.r(false)
            } else {
                composerImpl.j0(1468992648)
                S0.Y0_2.c(Xk.b.v0(2131232679, composer, 0), null, s0.N0_2.q(36f, base),
                    Zb.u_2.u(composer, 2131102500), composer, 440, 0)
                composerImpl.r(false)
            }
            NodeOutlines.endWithSpacer(spacing, composer, composerImpl, base, true)
            val titleStyle = AppTypography.itemTitleStyle()
            val titleColor = Zb.u_2.u(composer, 2131099869)
            val centered = j2.k_2(3)
            s4_2.b(food.name, null, titleColor, null, 0L, null, null, 0L, null, centered, 0L, 2, false, 1, 0, null,
                titleStyle, composer, 0, 24960, 109562)
            val brand = food.brand
            val brandLength = brand.length
            val name = food.name
            // The brand line stays in the layout but is made fully transparent when the brand is
            // empty or equals the name, so the card height does not change.
            val brandAlpha = r1.i_2.a(if (brandLength > 0 && brand != name) 1.0f else 0.0f, base)
            // With an empty brand the subtitle is the name; that text is invisible because the
            // alpha above is 0.
            val subtitle = if (brand.length == 0) name else brand
            val subtitleStyle = AppTypography.itemSubtitleStyle()
            s4_2.b(subtitle, brandAlpha, Zb.u_2.u(composer, 2131102500), null, 0L, null, null, 0L, null,
                j2.k_2(3), 0L, 2, false, 1, 0, null, subtitleStyle, composer, 0, 24960, 109560)
            val buttonModifier = s0.N0_2.h(36f, NodeOutlines.spacerThenFillWidth(base, spacing, composer, base, 1.0f))
            val addedState = f1 as X0.i0_2
            val buttonText: String
            // Added and not-added states use different text and colour resources, and each is read
            // inside its own group key so the slots stay stable when the state flips.
            if (addedState.getValue() as Boolean) {
                buttonText = GroupOutlines.stringInGroup(composerImpl, -443747820, 2132087832, composer, false)
            } else {
                buttonText = GroupOutlines.stringInGroup(composerImpl, -443626889, 2132087831, composer, false)
            }
            val buttonTextStyle = Y1.Z_2.a(AppTypography.buttonTextStyle(), 0L, com.facebook.appevents.m_2.L(14),
                null, null, 0L, null, 0, 0L, null, null, 16777213)
            val groupKey: Int
            val colorRes: Int
            if (addedState.getValue() as Boolean) {
                groupKey = -152845276
                colorRes = 2131102444
            } else {
                groupKey = -152843355
                colorRes = 2131102447
            }
            val backgroundColor = NodeOutlines.colorInGroup(composerImpl, groupKey, colorRes, composer, false)
            val accentColor = Zb.u_2.u(composer, 2131102443)
            val labelColor = Zb.u_2.u(composer, 2131099868)
            val outlineColor = Zb.u_2.u(composer, 2131102469)
            // The button is disabled once the item is added, so the add action cannot fire twice
            // from this card.
            val enabled = !(addedState.getValue() as Boolean)
            val cornerRadius = 32f
            val contentPadding = s0.f_2.c(spacing, 0.0f, 2)
            composerImpl.j0(-152851154)
            val stateChanged = composerImpl.g(addedState)
            val onAdd = f2 as Function1<Any?, Unit>
            // The click lambda captures both the state and the action, so a change in either
            // rebuilds it.
            val changed = stateChanged or composerImpl.g(onAdd)
            var onClick = composerImpl.V()
            if (changed || onClick === X0.p_2.a) {
                onClick = ToggleLambdas(onAdd, addedState, 11)
                composerImpl.u0(onClick)
            }
            composerImpl.r(false)
            C7.d_2.w(buttonText, onClick as Function0<Unit>, null, buttonModifier, null, null, null, buttonTextStyle,
                null, labelColor, enabled, cornerRadius, 0L, contentPadding, backgroundColor, accentColor,
                outlineColor, composer, 3072, 3120, 4468)
            composerImpl.r(true)
        }
        return Unit
    }

    /**
     * Animation: f1 holds the loaded composition, which may be null while loading; f0 is the
     * animation state and f2 a state used with it for progress.
     */
    private fun renderAnimation(p1: Any?, p2: Any?): Any {
        val composer = p1 as X0.q_2
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
            (composer as X0.v_2).d0()
        } else {
            val composition = (f1 as M6.q_2).getValue() as I6.j_2?
            val composerImpl = composer as X0.v_2
            composerImpl.j0(-828960153)
            val animationState = f0 as M6.h_2
            val stateChanged = composerImpl.g(animationState)
            var progress = composerImpl.V()
            // The progress lambda is keyed only on the animation state; a new f2 alone reuses the
            // old lambda.
            if (stateChanged || progress === X0.p_2.a) {
                progress = AnimationLambdas(9, f2 as X0.p0_2, animationState)
                composerImpl.u0(progress)
            }
            composerImpl.r(false)
            V.e_2.p(composition, progress as Function0<Any?>, s0.N0_2.q(45f, n1.o.a), false, false, false, false,
                null, false, null, null, false, null, false, composerImpl, 392, 0, 131064)
        }
        return Unit
    }

    /**
     * Dispatches on switchValue; each case reads f0, f1 and f2 as different types, so the same
     * index must always be built with matching arguments or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val boxAlignment = n1.c_2.a
        val columnAlignment = n1.c_2.m
        val emptyValue = X0.p_2.a
        val modifierCompanion = n1.o.a
        when (switchValue) {
            // Two toggle rows: f0 holds the prefs, f1 and f2 are the callback objects for weight
            // and for fat.
            0 -> {
                val composer = p1 as X0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
                    (composer as X0.v_2).d0()
                } else {
                    val padding = 10f
                    val weightModifier = s0.f_2.D(modifierCompanion, 0.0f, 0.0f, 0.0f, padding, 7)
                    val weightTitle = c.a_2.P(composer, 2132084896)
                    val prefs = f0 as HealthConnectPrefs
                    val weightEnabled = prefs.isWeightEnabled
                    val composerImpl = composer as X0.v_2
                    composerImpl.j0(-1285610629)
                    val weightCallbacks = f1 as HealthConnectSettingsCallbacks
                    val weightChanged = composerImpl.g(weightCallbacks)
                    var onWeightToggle = composerImpl.V()
                    if (weightChanged || onWeightToggle === emptyValue) {
                        // The integer tag picks which toggle the callback forwards: 16 for weight
                        // and 17 for fat.
                        onWeightToggle = B0.e_2(weightCallbacks, 16)
                        composerImpl.u0(onWeightToggle)
                    }
                    composerImpl.r(false)
                    HealthConnectComposablesKt.HealthConnectToggleRow(weightTitle, weightEnabled,
                        onWeightToggle as Function1<Any?, Unit>, weightModifier, 2131232972, composerImpl, 24624)
                    HealthConnectComposablesKt.HealthConnectDivider(composerImpl, 0)
                    val fatModifier = s0.f_2.B(modifierCompanion, 0.0f, padding, 1)
                    val fatTitle = c.a_2.P(composerImpl, 2132084886)
                    val fatEnabled = prefs.isFatEnabled
                    composerImpl.j0(-1285595912)
                    val fatCallbacks = f2 as HealthConnectSettingsCallbacks
                    val fatChanged = composerImpl.g(fatCallbacks)
                    var onFatToggle = composerImpl.V()
                    if (fatChanged || onFatToggle === emptyValue) {
                        onFatToggle = B0.e_2(fatCallbacks, 17)
                        composerImpl.u0(onFatToggle)
                    }
                    composerImpl.r(false)
                    HealthConnectComposablesKt.HealthConnectToggleRow(fatTitle, fatEnabled,
                        onFatToggle as Function1<Any?, Unit>, fatModifier, 2131232972, composerImpl, 24624)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as X0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
                    (composer as X0.v_2).d0()
                } else {
                    val fragment = f0 as BarcodeAndDraletoBelderiaFragment
                    val barcodeMode = fragment.isBarcodeMode
                    // A null first state is treated as false; the second state must hold a
                    // non-null Boolean or the cast throws.
                    val firstStateValue = (f1 as X0.i0_2).getValue() as Boolean?
                    val firstFlag = firstStateValue ?: false
                    val secondFlag = (f2 as X0.i0_2).getValue() as Boolean
                    // The user may be null, and then a null user ID is passed to the scanner
                    // content.
                    val user: User? = fragment.mUserViewModel
                    Screens.BarcodeScannerContent(modifierCompanion, fragment, barcodeMode, firstFlag, secondFlag,
                        user?.userID, BarcodeCallbacks(fragment, 6), BarcodeActions(fragment, 15),
                        BarcodeActions(fragment, 16), BarcodeCallbacks(fragment, 7), composer, 70)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as X0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
                    (composer as X0.v_2).d0()
                } else {
                    // f2 maps f1, and f0 renders both the original item and the mapped value.
                    val mapped = (f2 as ItemMapper).invoke(f1)
                    (f0 as e_2).k(f1, mapped, composer, 0)
                }
                return Unit
            }
            3 -> {
                val composer = p1 as X0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
                    (composer as X0.v_2).d0()
                } else {
                    val fillWidth = s0.N0_2.f(1.0f, modifierCompanion)
                    val column = s0.x_2.a(s0.k_2.c, columnAlignment, composer, 0)
                    val composerImpl = composer as X0.v_2
                    val keyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.m()
                    val materialized = n1.a_2.c(composer, fillWidth)
                    val nodeFactory = N1.h_2.b
                    composerImpl.n0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    X0.j_2.t(composer, column, N1.h_2.f)
                    X0.j_2.t(composer, localMap, N1.h_2.e)
                    X0.j_2.l(composer, keyHash, N1.h_2.g)
                    X0.j_2.q(composer, N1.h_2.h)
                    X0.j_2.t(composer, materialized, N1.h_2.d)
                    val horizontal = 20f
                    val titleModifier = s0.f_2.D(modifierCompanion, horizontal, 15f, horizontal, 0.0f, 8)
                    val title = c.a_2.P(composer, 2132087406)
                    B0.Y_2.b(title, titleModifier,
                        Y1.Z_2.a(AppTypography.headlineStyle(), Zb.u_2.u(composer, 2131099993),
                            com.facebook.appevents.m_2.L(26), null, null, 0L, null, 0, 0L, null, null, 16777212),
                        null, 0, false, 0, 0, null, null, composer, 0, 1016)
                    s0.f_2.f(composer, s0.N0_2.h(10f, modifierCompanion))
                    // The suggestion list starts empty on every composition; selection goes
                    // through f1's state and f2's list.
                    val selectionCallback = ListSelectionCallback(f1 as X0.i0_2, f2 as List<Any?>)
                    val suggestions = ArrayList<Any?>()
                    val itemContent = P0.Z_2(28)
                    SearchFields.SuggestionSearchField(f0 as K0.f_2, selectionCallback, suggestions,
                        modifierCompanion, 0.0f, itemContent, composer, 200192, 16)
                    composerImpl.r(true)
                }
                return Unit
            }
            // Cases 4 to 8 use the newer skip check: bit 0 of the flags and whether the low two
            // bits differ from 2 decide whether to compose.
            4 -> {
                val composer = p1 as X0.q_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as X0.v_2
                if (composerImpl.a0(changed and 1, shouldCompose)) {
                    val defaults = S0.Y_2.a
                    val pickerState = f0 as S0.J0_2
                    val selection: Long? = pickerState.b()
                    val displayMode = pickerState.a()
                    val modifier = s0.f_2.y(modifierCompanion, S0.G0_2.f)
                    val colors = f2 as S0.V_2
                    defaults.a(selection, displayMode, f1 as S0.b0_2, modifier, colors.c, composerImpl, 199680)
                } else {
                    composerImpl.d0()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as X0.q_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as X0.v_2
                if (composerImpl.a0(changed and 1, shouldCompose)) {
                    val verticalPadding = S0.y1_2.d
                    val modifier = k0.y_2.s(
                        s0.f_2.J(s0.f_2.B(f0 as n1.r_2, 0.0f, verticalPadding, 1), s0.l0_2.Max),
                        f1 as k0.N0_2, 14)
                    val column = s0.x_2.a(s0.k_2.c, columnAlignment, composerImpl, 0)
                    val keyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.m()
                    val materialized = n1.a_2.c(composerImpl, modifier)
                    val nodeFactory = N1.h_2.b
                    composerImpl.n0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    X0.j_2.t(composerImpl, column, N1.h_2.f)
                    X0.j_2.t(composerImpl, localMap, N1.h_2.e)
                    val setHash = N1.h_2.g
                    // The key hash is written only when inserting or when the stored value
                    // differs, which avoids an update on every recomposition.
                    if (composerImpl.S || composerImpl.V() != keyHash) {
                        NodeOutlines.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setHash)
                    }
                    X0.j_2.t(composerImpl, materialized, N1.h_2.d)
                    val columnScope = s0.A_2.a
                    (f2 as e_2).invoke(columnScope, composerImpl, 6)
                    composerImpl.r(true)
                } else {
                    composerImpl.d0()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as X0.q_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as X0.v_2
                if (composerImpl.a0(changed and 1, shouldCompose)) {
                    val column = s0.x_2.a(s0.k_2.c, columnAlignment, composerImpl, 0)
                    val keyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.m()
                    val materialized = n1.a_2.c(composerImpl, modifierCompanion)
                    val nodeFactory = N1.h_2.b
                    composerImpl.n0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    X0.j_2.t(composerImpl, column, N1.h_2.f)
                    X0.j_2.t(composerImpl, localMap, N1.h_2.e)
                    val setHash = N1.h_2.g
                    if (composerImpl.S || composerImpl.V() != keyHash) {
                        NodeOutlines.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setHash)
                    }
                    X0.j_2.t(composerImpl, materialized, N1.h_2.d)
                    val columnScope = s0.A_2.a
                    (f0 as e_2).invoke(composerImpl, 0)
                    Xk.b.d(columnScope, false, null, Q2_2.c, Q2_2.d, null,
                        f_2.e(-1224554113, Ci.e1_2(11, f1 as N2, f2 as e_2), composerImpl), composerImpl, 1600518, 18)
                    composerImpl.r(true)
                } else {
                    composerImpl.d0()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as X0.q_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as X0.v_2
                if (composerImpl.a0(changed and 1, shouldCompose)) {
                    val motionSpec = S0.m_2.u(W0.w_2.DefaultSpatial, composerImpl)
                    var holderValue = composerImpl.V()
                    // These remembered objects are created once with no keys; a later change to
                    // the motion spec does not replace the holder.
                    if (holderValue === emptyValue) {
                        holderValue = d4_2(motionSpec)
                        composerImpl.u0(holderValue)
                    }
                    val holder = holderValue as d4_2
                    val fillWidth = s0.N0_2.f(1.0f, modifierCompanion)
                    val trailingContent = f_2.e(-1333331860, Eh.y_2(18, f2 as e_2, holder), composerImpl)
                    // The three slots are f0, f1 and a trailing content built from f2 and the
                    // holder, measured together by one multi-content policy.
                    val contents = Yk.b.q0(arrayOf<Function2<*, *, *>>(f0 as e_2, f1 as e_2, trailingContent))
                    var policyValue = composerImpl.V()
                    if (policyValue === emptyValue) {
                        policyValue = c4(holder)
                        composerImpl.u0(policyValue)
                    }
                    val multiPolicy = policyValue as L1.l0_2
                    val layoutContent = C7.k_2(contents, 1)
                    val contentLambda = e_2(layoutContent, true, 1271844412)
                    // The measure policy is remembered once and wraps the holder-based policy made
                    // above, so both share the same holder.
                    var measureValue = composerImpl.V()
                    if (measureValue === emptyValue) {
                        measureValue = L1.m0_2(multiPolicy)
                        composerImpl.u0(measureValue)
                    }
                    val measurePolicy = measureValue as L1.g0_2
                    val keyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.m()
                    val materialized = n1.a_2.c(composerImpl, fillWidth)
                    val nodeFactory = N1.h_2.b
                    composerImpl.n0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    X0.j_2.t(composerImpl, measurePolicy, N1.h_2.f)
                    X0.j_2.t(composerImpl, localMap, N1.h_2.e)
                    val setHash = N1.h_2.g
                    if (composerImpl.S || composerImpl.V() != keyHash) {
                        NodeOutlines.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setHash)
                    }
                    X0.j_2.t(composerImpl, materialized, N1.h_2.d)
                    contentLambda.invoke(composerImpl, Integer.valueOf(0))
                    composerImpl.r(true)
                } else {
                    composerImpl.d0()
                }
                return Unit
            }
            8 -> {
                val composer = p1 as X0.q_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as X0.v_2
                if (composerImpl.a0(changed and 1, shouldCompose)) {
                    // f0 builds a modifier that is added to the box; f1 then renders its content
                    // with f2 as the scope argument.
                    val modifier = n1.a_2.a(modifierCompanion, Ci.Q0(f0 as app.support.D0_2, 8))
                    val box = s0.q_2.d(boxAlignment, false)
                    val keyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.m()
                    val materialized = n1.a_2.c(composerImpl, modifier)
                    val nodeFactory = N1.h_2.b
                    composerImpl.n0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    X0.j_2.t(composerImpl, box, N1.h_2.f)
                    X0.j_2.t(composerImpl, localMap, N1.h_2.e)
                    val setHash = N1.h_2.g
                    if (composerImpl.S || composerImpl.V() != keyHash) {
                        NodeOutlines.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setHash)
                    }
                    X0.j_2.t(composerImpl, materialized, N1.h_2.d)
                    (f1 as e_2).invoke(f2 as F4_2, composerImpl, 6)
                    composerImpl.r(true)
                } else {
                    composerImpl.d0()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as X0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
                    (composer as X0.v_2).d0()
                } else {
                    val fillWidth = s0.N0_2.f(1.0f, modifierCompanion)
                    val column = s0.x_2.a(s0.k_2.i(20f), columnAlignment, composer, 6)
                    val composerImpl = composer as X0.v_2
                    val keyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.m()
                    val materialized = n1.a_2.c(composer, fillWidth)
                    val nodeFactory = N1.h_2.b
                    composerImpl.n0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    X0.j_2.t(composer, column, N1.h_2.f)
                    X0.j_2.t(composer, localMap, N1.h_2.e)
                    X0.j_2.l(composer, keyHash, N1.h_2.g)
                    X0.j_2.q(composer, N1.h_2.h)
                    X0.j_2.t(composer, materialized, N1.h_2.d)
                    val nameModifier = s0.N0_2.f(1.0f, modifierCompanion)
                    val nameLabel = c.a_2.P(composer, 2132087070)
                    val recipeState = f0 as CreateRecipeUiState
                    val showError = (f2 as X0.i0_2).getValue() as Boolean
                    // Read-only recipe modes disable editing of the name field.
                    val editable = !recipeState.mode.isReadOnly
                    composerImpl.j0(-465775499)
                    val onEvent = f1 as Function1<Any?, Unit>
                    // Each field lambda captures both the event sink and the current state, so a
                    // new state rebuilds all three.
                    val nameChanged = composerImpl.g(onEvent) or composerImpl.g(recipeState)
                    var onNameChange = composerImpl.V()
                    if (nameChanged || onNameChange === emptyValue) {
                        onNameChange = RecipeFieldLambdas(onEvent, recipeState, 1)
                        composerImpl.u0(onNameChange)
                    }
                    composerImpl.r(false)
                    RecipeComposables.RecipeTextField(nameModifier, nameLabel, recipeState.recipeName,
                        onNameChange as Function1<Any?, Unit>, null, 0, null, null, 0, false, null, Int.MAX_VALUE,
                        showError, editable, composer, 6, 48, 2032)
                    val servingsLabel = c.a_2.P(composer, 2132087485)
                    composerImpl.j0(-465755680)
                    val servingsChanged = composerImpl.g(onEvent) or composerImpl.g(recipeState)
                    var onServingsChange = composerImpl.V()
                    if (servingsChanged || onServingsChange === emptyValue) {
                        onServingsChange = RecipeValueLambdas(onEvent, recipeState, 0)
                        composerImpl.u0(onServingsChange)
                    }
                    composerImpl.r(false)
                    // Servings begin at 1 with a step of 1; cooking time begins at 15 with a step
                    // of 5, shown in minutes and limited to 5 to 995.
                    RecipeComposables.RecipeNumberField(servingsLabel, recipeState.servings, 1,
                        onServingsChange as Function2<Any?, Any?, Unit>, 1, null, 0, 0, composer, 24960, 224)
                    val timeLabel = c.a_2.P(composer, 2132083582)
                    composerImpl.j0(-465729213)
                    val timeChanged = composerImpl.g(onEvent) or composerImpl.g(recipeState)
                    var onTimeChange = composerImpl.V()
                    if (timeChanged || onTimeChange === emptyValue) {
                        onTimeChange = RecipeValueLambdas(onEvent, recipeState, 1)
                        composerImpl.u0(onTimeChange)
                    }
                    composerImpl.r(false)
                    RecipeComposables.RecipeNumberField(timeLabel, recipeState.cookingTime, 15,
                        onTimeChange as Function2<Any?, Any?, Unit>, 5, "min", 5, 995, composer, 14377344, 0)
                    composerImpl.r(true)
                }
                return Unit
            }
            10 -> {
                val composer = p1 as X0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
                    (composer as X0.v_2).d0()
                } else {
                    val header = c.a_2.P(composer, 2132083581)
                    val headerStyle = AppTypography.sectionStyle()
                    s4_2.b(header, null, Zb.u_2.u(composer, 2131099869), null, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, headerStyle, composer, 0, 0, 131066)
                    s0.f_2.f(composer, s0.N0_2.h(10f, modifierCompanion))
                    val recipeState = f0 as CreateRecipeUiState
                    val composerImpl = composer as X0.v_2
                    composerImpl.j0(-2010779164)
                    val onEvent = f1 as Function1<Any?, Unit>
                    val editChanged = composerImpl.g(onEvent) or composerImpl.g(recipeState)
                    var onEdit = composerImpl.V()
                    if (editChanged || onEdit === emptyValue) {
                        onEdit = RecipeValueLambdas(onEvent, recipeState, 2)
                        composerImpl.u0(onEdit)
                    }
                    composerImpl.r(false)
                    composerImpl.j0(-2010770868)
                    val removeChanged = composerImpl.g(onEvent) or composerImpl.g(recipeState)
                    var onRemove = composerImpl.V()
                    if (removeChanged || onRemove === emptyValue) {
                        onRemove = RecipeFieldLambdas(onEvent, recipeState, 3)
                        composerImpl.u0(onRemove)
                    }
                    composerImpl.r(false)
                    composerImpl.j0(-2010774317)
                    val onAdd = f2 as Function0<Unit>
                    val addChanged = composerImpl.g(onAdd)
                    var onAddClick = composerImpl.V()
                    if (addChanged || onAddClick === emptyValue) {
                        onAddClick = CallbackLambdas(15, onAdd)
                        composerImpl.u0(onAddClick)
                    }
                    composerImpl.r(false)
                    com.facebook.appevents.m_2.i(recipeState.ingredients, onEdit as Function2<Any?, Any?, Unit>,
                        onRemove as Function1<Any?, Unit>, onAddClick as Function0<Unit>, composer, 8)
                }
                return Unit
            }
            11 -> {
                val composer = p1 as X0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
                    (composer as X0.v_2).d0()
                } else {
                    val modifier = s0.f_2.B(modifierCompanion, 18f, 0.0f, 2)
                    val screenState = f0 as ScreenState
                    val composerImpl = composer as X0.v_2
                    composerImpl.j0(-1726627113)
                    val onFirstAction = f1 as Function0<Unit>
                    val actionChanged = composerImpl.g(onFirstAction)
                    var firstCallback = composerImpl.V()
                    if (actionChanged || firstCallback === emptyValue) {
                        firstCallback = CallbackLambdas(21, onFirstAction)
                        composerImpl.u0(firstCallback)
                    }
                    composerImpl.r(false)
                    // The second action is passed through as is; only the first one is wrapped and
                    // remembered.
                    val onSecondAction = f2 as Function0<Unit>
                    Sections.ItemsSection(modifier, screenState.entries, firstCallback as Function0<Unit>,
                        onSecondAction, composerImpl, 70)
                }
                return Unit
            }
            12 -> {
                val composer = p1 as X0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
                    (composer as X0.v_2).d0()
                } else {
                    val width = s0.N0_2.u(140f, modifierCompanion)
                    val chip = f0 as ChipOption
                    // The chip background comes from the option; the content lambda receives f2
                    // and the chip so it can report selection.
                    val background = k0.y_2.g(width, chip.backgroundColor(), u1.B_2.b_2)
                    val composerImpl = composer as X0.v_2
                    composerImpl.j0(-536061413)
                    val onClick = f1 as Function0<Unit>
                    val clickChanged = composerImpl.g(onClick)
                    var clickCallback = composerImpl.V()
                    if (clickChanged || clickCallback === emptyValue) {
                        clickCallback = CallbackLambdas(25, onClick)
                        composerImpl.u0(clickCallback)
                    }
                    composerImpl.r(false)
                    S0.i_2.a(true, clickCallback as Function0<Unit>, background, 0L, null, null, null, 0L, 0.0f, 0.0f,
                        f_2.e(-1687255285, Ci.e1_2(17, f2 as Function1<Any?, Unit>, chip), composerImpl),
                        composerImpl, 0, 2040)
                }
                return Unit
            }
            13 -> {
                val composer = p1 as X0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
                    (composer as X0.v_2).d0()
                } else {
                    val iconSize = 20f
                    val padded = s0.f_2.B(modifierCompanion, iconSize, 0.0f, 2)
                    val row = s0.G0_2.a(s0.k_2.a, n1.c_2.k, composer, 48)
                    val composerImpl = composer as X0.v_2
                    val keyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.m()
                    val materialized = n1.a_2.c(composer, padded)
                    val nodeFactory = N1.h_2.b
                    composerImpl.n0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    val setMeasurePolicy = N1.h_2.f
                    X0.j_2.t(composer, row, setMeasurePolicy)
                    val setLocalMap = N1.h_2.e
                    X0.j_2.t(composer, localMap, setLocalMap)
                    val setHash = N1.h_2.g
                    X0.j_2.l(composer, keyHash, setHash)
                    val applyHash = N1.h_2.h
                    X0.j_2.q(composer, applyHash)
                    val setModifier = N1.h_2.d
                    X0.j_2.t(composer, materialized, setModifier)
                    composerImpl.j0(-1885039022)
                    val onToggle = f0 as Function1<Any?, Unit>
                    val toggleChanged = composerImpl.g(onToggle)
                    val nutrient = f1 as NutrientOption
                    // The click lambda is rebuilt when the toggle callback or the nutrient
                    // changes, because both are captured.
                    val changed = toggleChanged or composerImpl.g(nutrient)
                    var onClick = composerImpl.V()
                    if (changed || onClick === emptyValue) {
                        onClick = NutrientToggleLambdas(14, onToggle, nutrient)
                        composerImpl.u0(onClick)
                    }
                    composerImpl.r(false)
                    val clickable = ModifierExtensions.clickableNoRipple(modifierCompanion, onClick as Function0<Unit>)
                    val box = s0.q_2.d(boxAlignment, false)
                    val boxHash = java.lang.Long.hashCode(composerImpl.T)
                    val boxLocalMap = composerImpl.m()
                    val boxModifier = n1.a_2.c(composer, clickable)
                    composerImpl.n0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    X0.j_2.t(composer, box, setMeasurePolicy)
                    X0.j_2.t(composer, boxLocalMap, setLocalMap)
                    NodeOutlines.setCompositeKeyHash(boxHash, composer, setHash, composer, applyHash)
                    X0.j_2.t(composer, boxModifier, setModifier)
                    val selected = nutrient.isSelected
                    // Selected nutrients show the remove icon and unselected ones the add icon,
                    // each in its own group.
                    if (selected) {
                        composerImpl.j0(1581195906)
                        val toggleIcon = s0.N0_2.q(iconSize, modifierCompanion)
                        k0.y_2.c(Xk.b.v0(2131233219, composer, 0), "remove nutrient", toggleIcon, null, null, 0.0f,
                            null, composer, 440, 120)
                        composerImpl.r(false)
                    } else {
                        composerImpl.j0(1581485446)
                        val toggleIcon = s0.N0_2.q(iconSize, modifierCompanion)
                        k0.y_2.c(Xk.b.v0(2131233413, composer, 0), "add nutrient", toggleIcon, null, null, 0.0f,
                            null, composer, 440, 120)
                        composerImpl.r(false)
                    }
                    composerImpl.r(true)
                    s0.f_2.f(composer, s0.N0_2.u(8f, modifierCompanion))
                    val nutrientIcon = s0.N0_2.q(22f, modifierCompanion)
                    k0.y_2.c(Xk.b.v0(nutrient.iconRes, composer, 0), null, nutrientIcon, null, null, 0.0f, null,
                        composer, 440, 120)
                    s0.f_2.f(composer, s0.N0_2.u(6f, modifierCompanion))
                    val labelModifier = s0.f_2.B(modifierCompanion, 0.0f, 15f, 1)
                    val labelColor = Zb.u_2.u(composer, 2131099993)
                    s4_2.b(nutrient.label, labelModifier, labelColor, null, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 48, 0, 262136)
                    if (!(1.0f > 0.0)) {
                        t0.a_2.a("invalid weight; must be greater than zero")
                    }
                    s0.f_2.f(composer, s0.p0_2(1.0f, true))
                    composerImpl.j0(-1884997533)
                    // Only selected nutrients show the reorder handle, which uses f2 as its
                    // modifier.
                    if (selected) {
                        val reorderIcon = Xk.b.v0(2131231850, composer, 0)
                        val tint = Zb.u_2.u(composer, 2131100254)
                        val tintFilter = u1.l_2(tint, 5)
                        k0.y_2.c(reorderIcon, "Reorder", f2 as n1.r_2, null, null, 0.0f, tintFilter, composer, 56,
                            56)
                    }
                    composerImpl.r(false)
                    composerImpl.r(true)
                }
                return Unit
            }
            14 -> return renderRangeText(p1, p2)
            15 -> return renderSearchField(p1, p2)
            16 -> {
                val composer = p1 as X0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
                    (composer as X0.v_2).d0()
                } else {
                    // The dialog box fills 90% of the width.
                    val modifier = s0.N0_2.f(0.9f, modifierCompanion)
                    val box = s0.q_2.d(boxAlignment, false)
                    val composerImpl = composer as X0.v_2
                    val keyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.m()
                    val materialized = n1.a_2.c(composer, modifier)
                    val nodeFactory = N1.h_2.b
                    composerImpl.n0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    X0.j_2.t(composer, box, N1.h_2.f)
                    X0.j_2.t(composer, localMap, N1.h_2.e)
                    X0.j_2.l(composer, keyHash, N1.h_2.g)
                    X0.j_2.q(composer, N1.h_2.h)
                    X0.j_2.t(composer, materialized, N1.h_2.d)
                    composerImpl.j0(-629184098)
                    val onDismiss = f2 as Function0<Unit>
                    val dismissChanged = composerImpl.g(onDismiss)
                    var dismissCallback = composerImpl.V()
                    if (dismissChanged || dismissCallback === emptyValue) {
                        dismissCallback = ProgressCallbackLambdas(16, onDismiss)
                        composerImpl.u0(dismissCallback)
                    }
                    composerImpl.r(false)
                    Screens.MessageDialogContent(f0 as String, f1 as String, dismissCallback as Function0<Unit>,
                        composer, 0)
                    composerImpl.r(true)
                }
                return Unit
            }
            17 -> return renderSearchBar(p1, p2)
            18 -> return renderCyclingOptions(p1, p2)
            19 -> return renderFoodCard(p1, p2)
            20 -> return renderAnimation(p1, p2)
            else -> {
                val composer = p1 as X0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as X0.v_2).J()) {
                    (composer as X0.v_2).d0()
                } else {
                    // One chip is built for each filter option; the shape and handler are the same
                    // for all of them.
                    for (option in f0 as ArrayList<FilterOption>) {
                        val selected = option.isSelected
                        val shape = f1 as A0.f_2
                        val handler = f2 as FilterSelectionHandler
                        val base = n1.o.a
                        val itemModifier: n1.r_2
                        // A selected chip clips after the click, and an unselected chip clips
                        // before it; each passes a different index to the handler.
                        if (selected) {
                            val selectedComposer = composer as X0.v_2
                            selectedComposer.j0(-1602380115)
                            itemModifier = r1.i_2.c(
                                k0.I_2.c(
                                    k0.y_2.i(k0.y_2.g(base, Zb.u_2.u(selectedComposer, 2131101224), shape), 0.5f,
                                        Zb.u_2.u(selectedComposer, 2131101222), shape),
                                    false, null, FilterClickLambdas(handler, option, 0), 15),
                                shape)
                            selectedComposer.r(false)
                        } else {
                            val unselectedComposer = composer as X0.v_2
                            unselectedComposer.j0(-1601950207)
                            itemModifier = k0.I_2.c(
                                r1.i_2.c(
                                    k0.y_2.i(k0.y_2.g(base, Zb.u_2.u(unselectedComposer, 2131101225), shape), 0.5f,
                                        Zb.u_2.u(unselectedComposer, 2131101223), shape),
                                    shape),
                                false, null, FilterClickLambdas(handler, option, 1), 15)
                            unselectedComposer.r(false)
                        }
                        val padded = s0.f_2.B(itemModifier, 0.0f, 9f, 1)
                        val row = s0.G0_2.a(s0.k_2.a, n1.c_2.k, composer, 48)
                        val composerImpl = composer as X0.v_2
                        val keyHash = java.lang.Long.hashCode(composerImpl.T)
                        val localMap = composerImpl.m()
                        val materialized = n1.a_2.c(composer, padded)
                        val nodeFactory = N1.h_2.b
                        composerImpl.n0()
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.x0()
                        }
                        X0.j_2.t(composer, row, N1.h_2.f)
                        X0.j_2.t(composer, localMap, N1.h_2.e)
                        X0.j_2.l(composer, keyHash, N1.h_2.g)
                        X0.j_2.q(composer, N1.h_2.h)
                        X0.j_2.t(composer, materialized, N1.h_2.d)
                        s0.f_2.f(composer, s0.N0_2.u(10f, base))
                        val iconModifier = s0.N0_2.q(18f, base)
                        k0.y_2.c(Xk.b.v0(option.iconRes, composer, 0), null, iconModifier, null, null, 0.0f, null,
                            composer, 440, 120)
                        s0.f_2.f(composer, s0.N0_2.u(4f, base))
                        val textColor = Zb.u_2.u(composer, 2131099993)
                        val fontFamily = h4.b.g(rc.c_2.k(2131296269))
                        val fontSize = com.facebook.appevents.m_2.L(14)
                        s4_2.b(option.label, base, textColor, null, fontSize, null, fontFamily, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 24624, 0, 261992)
                        s0.f_2.f(composer, s0.N0_2.u(12f, base))
                        composerImpl.r(true)
                    }
                }
                return Unit
            }
        }
    }
}
