/*
 * Routes a single Function1 call to one of thirty unrelated callbacks chosen by kind, casting the
 * constructor values owner, payload and extra, and the argument p0, to whatever that branch needs.
 * The branches cover painting text-field highlights, rewriting annotated-string ranges for link
 * styles, and applying key commands to an editing session. Others build text context menus and a
 * meal options popup, or react to permission, activity and UI-state results. Branch 4 builds a new
 * instance with kind 1 and hands it to a mapping call, so those two branches work as a pair. Most
 * branches return Unit; kind 1 returns a range, kind 24 a C_2 built around a launched job and kind
 * 28 a ComposeView.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.lambdas.textfield.*

import app.sync3.AnalyticsLogger as FitiaAnalyticsManager
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.textclassifier.TextClassification
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import animations.animateState
import bookmarks.RechangeHolder
import bookmarks.RechangeHolderCallback
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataUiState
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportUiData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipesBookmark
import composables.ComposeViewContent
import app.coroutines.observeWith
import app.fasting.FastingViewModel
import app.healthconnect.HealthConnectResult as PermissionResult
import app.importdata.ImportDataViewModel
import app.importdata.fetchHealthConnectData
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.math.truncate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.coroutines.update
import limits.RechangeLimits
import app.menu.coroutines.UserDataViewModel as MenuSharedViewModel
import app.mealplan.MealMenuClickListener
import mealplan.MealMenuItemHandler
import app.mealplan.MealPlanBuilderDayFragment
import mealplanadapter.MealAdapter
import app.compose.MealViewHolder
import popupmenu.MenuDivider
import popupmenu.MenuItemData
import popupmenu.MenuItemType
import rechange.InsertRechangeWithCalendarBottomSheet
import app.rechange.RechangeViewModel
import settings.EmailChangeObserver
import app.taldaria.SharePlanViewModel as ShareAsTemplateViewModel
import app.taldaria.searchMeals
import app.taldaria.selectedMealIds
import shared.SharedSelection
import utils.applyUserPreferences
import app.notifications4.dpToPx
import utils.showLimitReachedDialog
import utils.showPremiumBottomSheet
import app.notifications4.showSnackbar
import utils.toDayString
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.focus.FocusState
import androidx.compose.foundation.text.Handle as z0_2
import androidx.compose.foundation.text.KeyCommand as F0_2
import androidx.compose.foundation.text.LegacyTextFieldState as L0_2
import androidx.compose.foundation.text.TextFieldKeyInput as f1_2
import androidx.compose.foundation.text.LinkStateInteractionSourceObserver as N0_2
import androidx.compose.foundation.text.TextAnnotatorScope as V0_2
import androidx.compose.ui.text.LinkAnnotation

/**
 * owner, payload and extra are untyped so one class can carry any branch's captured values, and
 * each branch reads only the ones it needs; several kinds, such as 5, 6, 15, 17 and 24, ignore p0.
 * kind is a val, so an instance runs the same branch on every call. Any value outside 0 to 28,
 * negative values included, runs the else branch for template removal. A caller that pairs a kind
 * with values of the wrong types fails with ClassCastException when the branch runs.
 */
class ValueCallback2(val owner: Any?, val payload: Any?, val extra: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The when over kind is an expression, so whatever the chosen branch ends with is what invoke
     * returns; callers that need the range, the job wrapper or the view must use kinds 1, 24 or
     * 28.
     */
    override operator fun invoke(p0: Any?): Any? = when (kind) {
        // Paints at most one highlight behind the laid-out text, chosen by priority: a
        // non-collapsed range in state.A first, then a non-collapsed range in state.B, then the
        // selection of the TextFieldValue in payload. Nothing is painted when state.d() has no
        // layout yet. Offsets go through the OffsetMapping in extra first, so a visual
        // transformation still highlights the right glyphs; a mapping that shifts offsets from 3
        // onward by one turns the range 3..6 into 4..7.
        0 -> {
            val drawScope = p0 as w1.e_2
            val state = owner as L0_2
            val layoutResult = state.d()
            if (layoutResult != null) {
                val canvas = drawScope.s0().b()
                val composition = state.A.value as TextRange
                val selection = state.B.value as TextRange
                val highlightColor = state.z
                val collapsed = composition.collapsed
                val textLayout = layoutResult.a
                val paint = state.y
                val mapping = extra as OffsetMapping
                // The state.A case and the payload case both paint with state.z; only the state.B
                // case derives its own color, so changing state.z affects two of the three cases.
                if (!collapsed) {
                    paint.E(highlightColor)
                    val start = mapping.originalToTransformed(composition.min)
                    val end = mapping.originalToTransformed(composition.max)
                    // Equal mapped ends mean the range is empty after mapping, so no path is asked
                    // of textLayout.k and nothing is painted; the same check guards the other two
                    // cases.
                    if (start != end) {
                        canvas.p(textLayout.k(start, end), paint)
                    }
                } else if (!selection.collapsed) {
                    // The state.B color comes from the style held in the laid-out text rather than
                    // from state.z.
                    val textColor = textLayout.a.b.c()
                    var color: Color? = u1.s_2(textColor)
                    // 16L is the packed value of an unspecified color
                    if (textColor == 16L) {
                        color = null
                    }
                    // With an unspecified text color the base falls back to Color.Black, so this
                    // case still gets a visible tint.
                    val selectionBackgroundColor = if (color != null) color.a else Color.Black
                    // The alpha is one fifth of what u1.s_2.e gives for the base color: 1.0
                    // becomes 0.2 and 0.5 becomes 0.1, while copy keeps the red, green and blue
                    // parts unchanged.
                    paint.E(selectionBackgroundColor.copy(alpha = u1.s_2.e(selectionBackgroundColor) * 0.2f))
                    val start = mapping.originalToTransformed(selection.min)
                    val end = mapping.originalToTransformed(selection.max)
                    if (start != end) {
                        canvas.p(textLayout.k(start, end), paint)
                    }
                } else {
                    // payload is cast only when both state ranges are collapsed, so while either
                    // range is open it may hold anything.
                    val value = payload as TextFieldValue
                    if (!value.selection.collapsed) {
                        paint.E(highlightColor)
                        val range = value.selection
                        val start = mapping.originalToTransformed(range.min)
                        val end = mapping.originalToTransformed(range.max)
                        if (start != end) {
                            canvas.p(textLayout.k(start, end), paint)
                        }
                    }
                }
                // Y1.s_2.k receives the canvas and layout after any highlight path, whether or not
                // one was painted, so anything it paints comes after the highlight on the same
                // canvas.
                Y1.s_2.k(canvas, textLayout)
            }
            Unit
        }
        // Rewrites one range of an annotated string; branch 4 creates this pairing with a fresh
        // false flag, its current range as payload and the merged link style as extra. The flag in
        // owner carries state from one call to the next. Example with payload a link at 3..8: the
        // link 3..8 arrives first and is kept unchanged but sets the flag. A SpanStyle 3..8
        // arriving next is replaced by extra's style and clears the flag again.
        1 -> {
            val range = p0 as AnnotatedString.Range<*>
            val holder = owner as Ref.BooleanRef
            val shouldFilterParagraph = holder.element
            val previous = payload as AnnotatedString.Range<*>
            // Only SpanStyle items are replaced; any other item with matching bounds passes
            // through unchanged, and so does every range while the flag is false.
            val paragraph = if (shouldFilterParagraph && range.item is SpanStyle && range.start == previous.start && range.end == previous.end) {
                // A null extra, which branch 4 produces when no interaction style applies, turns
                // the matching span into an empty SpanStyle and drops its styling.
                val style = extra as SpanStyle?
                AnnotatedString.Range(
                    style ?: SpanStyle(),
                    range.start,
                    range.end,
                )
            } else {
                range
            }
            // The flag is written after the decision, so the current range only affects the next
            // call; Range equality compares item, start, end and tag.
            holder.element = previous == range
            paragraph
        }
        // Passes the list to processor.a and gives the result first to the object held in the
        // ObjectRef in extra, when that element is non-null, and then to payload. The element is
        // read at call time, so assigning a new one to the ref changes the target without
        // rebuilding this callback; when it is null only payload receives the value.
        2 -> {
            val values = p0 as List<*>
            val state = (extra as Ref.ObjectRef<*>).element as d2.C_2?
            val processor = owner as d2.h_2
            val newV = processor.a(values)
            state?.a(null, newV)
            (payload as Z_2).invoke(newV)
            Unit
        }
        // Applies one key command, picked by the ordinal of the F0_2 in owner, to the session in
        // p0; secondCallback supplies the operations outside the session, and extra is an out-flag
        // written only by ordinals 44 and 45.
        3 -> {
            val session = p0 as P0.Y_2
            // key commands are dispatched by their position in the command enum
            val ordinal = (owner as F0_2).ordinal
            val allowSecondaryTextSelection = extra as Ref.BooleanRef
            val secondCallback = payload as f1_2

            // Most branches clear session.e.a first and act only while session.g.b is non-empty,
            // so with an empty session.g.b they leave the offsets alone. Ordinals 27 to 42 reuse
            // earlier moves and end with session.p(). Ordinals 12 and 48 do nothing, and any
            // ordinal above 48 throws NoWhenBranchMatchedException.
            when (ordinal) {
                // Ordinals 0 and 1 are mirrors. With a collapsed range in session.f they call
                // session.i() or session.m(); otherwise they collapse onto one end chosen by
                // session.f(). For the range 2..7, ordinal 0 calls q(2, 2) when f() is true and
                // q(7, 7) when it is false, and ordinal 1 does the reverse.
                0 -> {
                    session.e.a = null
                    if (session.g.b.isNotEmpty()) {
                        if (TextRange(session.f).collapsed) {
                            session.i()
                        } else if (session.f()) {
                            val collapsed = TextRange(session.f).min
                            session.q(collapsed, collapsed)
                        } else {
                            val collapsed = TextRange(session.f).max
                            session.q(collapsed, collapsed)
                        }
                    }
                }
                1 -> {
                    session.e.a = null
                    if (session.g.b.isNotEmpty()) {
                        if (TextRange(session.f).collapsed) {
                            session.m()
                        } else if (session.f()) {
                            val collapsed = TextRange(session.f).max
                            session.q(collapsed, collapsed)
                        } else {
                            val collapsed = TextRange(session.f).min
                            session.q(collapsed, collapsed)
                        }
                    }
                }
                // Ordinals 2 and 3 collapse onto the offset returned by session.d() or
                // session.e(), with session.f() choosing which: 2 uses d() when it is true and e()
                // when false, and 3 swaps them. A null result leaves the offsets unchanged; a
                // non-null one goes through toInt before q.
                2 -> {
                    val cache = session.e
                    cache.a = null
                    if (session.g.b.isNotEmpty()) {
                        if (session.f()) {
                            cache.a = null
                            if (session.g.b.isNotEmpty()) {
                                val pasteOffset = session.d()
                                if (pasteOffset != null) {
                                    val target = pasteOffset.toInt()
                                    session.q(target, target)
                                }
                            }
                        } else {
                            cache.a = null
                            if (session.g.b.isNotEmpty()) {
                                val pasteOffset = session.e()
                                if (pasteOffset != null) {
                                    val target = pasteOffset.toInt()
                                    session.q(target, target)
                                }
                            }
                        }
                    }
                }
                3 -> {
                    val cache = session.e
                    cache.a = null
                    if (session.g.b.isNotEmpty()) {
                        if (session.f()) {
                            cache.a = null
                            if (session.g.b.isNotEmpty()) {
                                val pasteOffset = session.e()
                                if (pasteOffset != null) {
                                    val target = pasteOffset.toInt()
                                    session.q(target, target)
                                }
                            }
                        } else {
                            cache.a = null
                            if (session.g.b.isNotEmpty()) {
                                val pasteOffset = session.d()
                                if (pasteOffset != null) {
                                    val target = pasteOffset.toInt()
                                    session.q(target, target)
                                }
                            }
                        }
                    }
                }
                // Ordinals 4 to 7 call the session directly, without clearing session.e.a or
                // checking session.g.b.
                4 -> session.j()
                5 -> session.l()
                6 -> session.o()
                7 -> session.n()
                // Ordinals 8 and 9 choose between session.o() and session.n() by session.f(), in
                // opposite orders.
                8 -> {
                    session.e.a = null
                    if (session.g.b.isNotEmpty()) {
                        if (session.f()) {
                            session.o()
                        } else {
                            session.n()
                        }
                    }
                }
                9 -> {
                    session.e.a = null
                    if (session.g.b.isNotEmpty()) {
                        if (session.f()) {
                            session.n()
                        } else {
                            session.o()
                        }
                    }
                }
                // Ordinals 10 and 11 need the layout in session.c and do nothing when it is null;
                // they pass -1 and 1 to session.g and collapse onto the returned offset.
                10 -> {
                    if (session.g.b.isNotEmpty()) {
                        val layoutResult = session.c
                        if (layoutResult != null) {
                            val offset = session.g(layoutResult, -1)
                            session.q(offset, offset)
                        }
                    }
                }
                11 -> {
                    if (session.g.b.isNotEmpty()) {
                        val layoutResult = session.c
                        if (layoutResult != null) {
                            val offset = session.g(layoutResult, 1)
                            session.q(offset, offset)
                        }
                    }
                }
                12, 48 -> {
                }
                // Ordinals 13 and 14 work from session.i instead, skip when it is null, and pass
                // -1 and 1 to session.h.
                13 -> {
                    if (session.g.b.isNotEmpty()) {
                        val startOffset = session.i
                        if (startOffset != null) {
                            val offset = session.h(startOffset, -1)
                            session.q(offset, offset)
                        }
                    }
                }
                14 -> {
                    if (session.g.b.isNotEmpty()) {
                        val startOffset = session.i
                        if (startOffset != null) {
                            val offset = session.h(startOffset, 1)
                            session.q(offset, offset)
                        }
                    }
                }
                // Ordinals 15 and 16 collapse at the two ends: 15 at offset 0 and 16 at the length
                // of session.g.b, so a 12-character value ends with q(12, 12).
                15 -> {
                    session.e.a = null
                    if (session.g.b.isNotEmpty()) {
                        session.q(0, 0)
                    }
                }
                16 -> {
                    session.e.a = null
                    val text = session.g
                    if (text.b.isNotEmpty()) {
                        val end = text.b.length
                        session.q(end, end)
                    }
                }
                // Ordinals 17 to 19 touch only secondCallback.b and ignore the session; 17 passes
                // false to d.
                17 -> secondCallback.b.d(false)
                18 -> secondCallback.b.p()
                19 -> secondCallback.b.f()
                // Ordinals 20 to 25 ask session.a for a result built from Af.d_2 with the
                // arguments 9 to 14 in turn. They forward it to secondCallback.a only when it is
                // non-null; a null result ends the command with no effect.
                20 -> {
                    val text = session.a(Af.d_2(9))
                    if (text != null) {
                        secondCallback.a(text)
                    }
                }
                21 -> {
                    val text = session.a(Af.d_2(10))
                    if (text != null) {
                        secondCallback.a(text)
                    }
                }
                22 -> {
                    val text = session.a(Af.d_2(11))
                    if (text != null) {
                        secondCallback.a(text)
                    }
                }
                23 -> {
                    val text = session.a(Af.d_2(12))
                    if (text != null) {
                        secondCallback.a(text)
                    }
                }
                24 -> {
                    val text = session.a(Af.d_2(13))
                    if (text != null) {
                        secondCallback.a(text)
                    }
                }
                25 -> {
                    val text = session.a(Af.d_2(14))
                    if (text != null) {
                        secondCallback.a(text)
                    }
                }
                // Ordinal 26 spans the whole value: with 12 characters it calls q(0, 12).
                26 -> {
                    session.e.a = null
                    val text = session.g
                    if (text.b.isNotEmpty()) {
                        session.q(0, text.b.length)
                    }
                }
                // Ordinals 27 and 28 call session.i() and session.m() with no collapsed-range or
                // emptiness check, unlike ordinals 0 and 1, and then session.p().
                27 -> {
                    session.i()
                    session.p()
                }
                28 -> {
                    session.m()
                    session.p()
                }
                // Ordinals 29 to 34 repeat ordinals 10, 11, 13, 14, 15 and 16 in that order;
                // session.p() runs even when the guard skipped the move.
                29 -> {
                    if (session.g.b.isNotEmpty()) {
                        val layoutResult = session.c
                        if (layoutResult != null) {
                            val offset = session.g(layoutResult, -1)
                            session.q(offset, offset)
                        }
                    }
                    session.p()
                }
                30 -> {
                    if (session.g.b.isNotEmpty()) {
                        val layoutResult = session.c
                        if (layoutResult != null) {
                            val offset = session.g(layoutResult, 1)
                            session.q(offset, offset)
                        }
                    }
                    session.p()
                }
                31 -> {
                    if (session.g.b.isNotEmpty()) {
                        val startOffset = session.i
                        if (startOffset != null) {
                            val offset = session.h(startOffset, -1)
                            session.q(offset, offset)
                        }
                    }
                    session.p()
                }
                32 -> {
                    if (session.g.b.isNotEmpty()) {
                        val startOffset = session.i
                        if (startOffset != null) {
                            val offset = session.h(startOffset, 1)
                            session.q(offset, offset)
                        }
                    }
                    session.p()
                }
                33 -> {
                    session.e.a = null
                    if (session.g.b.isNotEmpty()) {
                        session.q(0, 0)
                    }
                    session.p()
                }
                34 -> {
                    session.e.a = null
                    val text = session.g
                    if (text.b.isNotEmpty()) {
                        val end = text.b.length
                        session.q(end, end)
                    }
                    session.p()
                }
                // Ordinal 35 repeats ordinal 3 and ordinal 36 repeats ordinal 2, not the other way
                // round, each followed by session.p().
                35 -> {
                    val cache = session.e
                    cache.a = null
                    if (session.g.b.isNotEmpty()) {
                        if (session.f()) {
                            cache.a = null
                            if (session.g.b.isNotEmpty()) {
                                val pasteOffset = session.e()
                                if (pasteOffset != null) {
                                    val target = pasteOffset.toInt()
                                    session.q(target, target)
                                }
                            }
                        } else {
                            cache.a = null
                            if (session.g.b.isNotEmpty()) {
                                val pasteOffset = session.d()
                                if (pasteOffset != null) {
                                    val target = pasteOffset.toInt()
                                    session.q(target, target)
                                }
                            }
                        }
                    }
                    session.p()
                }
                36 -> {
                    val cache = session.e
                    cache.a = null
                    if (session.g.b.isNotEmpty()) {
                        if (session.f()) {
                            cache.a = null
                            if (session.g.b.isNotEmpty()) {
                                val pasteOffset = session.d()
                                if (pasteOffset != null) {
                                    val target = pasteOffset.toInt()
                                    session.q(target, target)
                                }
                            }
                        } else {
                            cache.a = null
                            if (session.g.b.isNotEmpty()) {
                                val pasteOffset = session.e()
                                if (pasteOffset != null) {
                                    val target = pasteOffset.toInt()
                                    session.q(target, target)
                                }
                            }
                        }
                    }
                    session.p()
                }
                // Ordinals 37 to 40 are ordinals 4 to 7 followed by session.p().
                37 -> {
                    session.j()
                    session.p()
                }
                38 -> {
                    session.l()
                    session.p()
                }
                39 -> {
                    session.o()
                    session.p()
                }
                40 -> {
                    session.n()
                    session.p()
                }
                // Ordinals 41 and 42 are ordinals 8 and 9 followed by session.p().
                41 -> {
                    session.e.a = null
                    if (session.g.b.isNotEmpty()) {
                        if (session.f()) {
                            session.o()
                        } else {
                            session.n()
                        }
                    }
                    session.p()
                }
                42 -> {
                    session.e.a = null
                    if (session.g.b.isNotEmpty()) {
                        if (session.f()) {
                            session.n()
                        } else {
                            session.o()
                        }
                    }
                    session.p()
                }
                // Ordinal 43 collapses onto the end stored in session.f, whichever end is smaller:
                // for a value packing start 3 and end 9 it calls q(9, 9).
                43 -> {
                    session.e.a = null
                    if (session.g.b.isNotEmpty()) {
                        // the selection end is kept in the low 32 bits
                        val end = (session.f and 0xffffffffL).toInt()
                        session.q(end, end)
                    }
                }
                // Ordinals 44 and 45 depend on secondCallback.e. When it is false they send a
                // one-element list built by d2.a_2 from a newline or a tab with 1. When it is
                // true, 44 stores the result of keyboardActions.b.r.b(secondCallback.l) in the
                // extra flag and 45 stores false there, so the outcome is left in that flag after
                // invoke returns.
                44 -> {
                    if (!secondCallback.e) {
                        secondCallback.a(listOf(d2.a_2("\n", 1)))
                    } else {
                        val keyboardActions = secondCallback.a.x
                        allowSecondaryTextSelection.element = keyboardActions.b.r.b(secondCallback.l)
                    }
                }
                45 -> {
                    if (!secondCallback.e) {
                        secondCallback.a(listOf(d2.a_2("\t", 1)))
                    } else {
                        allowSecondaryTextSelection.element = false
                    }
                }
                // Ordinal 46 works on secondCallback.h, which is checked for null before each use.
                // It first hands undoManager.a the value that d2.w_2.a builds from session.h,
                // session.g and session.f. Then it pops the head of list a only when that head has
                // a successor in b_2. The successor becomes the new head, c shrinks by the popped
                // value's text length and the popped value is pushed onto list b. The successor's
                // value, not the popped one, goes to secondCallback.k.
                46 -> {
                    val undoManager = secondCallback.h
                    if (undoManager != null) {
                        undoManager.a(d2.w_2.a(session.h, session.g, session.f, 4))
                    }
                    val adjacentHistoryPop = secondCallback.h
                    if (adjacentHistoryPop != null) {
                        // When the head has no successor nothing moves and k is not called, so the
                        // last entry of list a is never popped here.
                        val item = adjacentHistoryPop.a
                        val b = item?.b_2 as L0.L_2?
                        val adjacentHistoryPair = if (item != null && b != null) {
                            adjacentHistoryPop.a = b
                            // Example: with a head whose text is 5 characters long and c at 20, c
                            // becomes 15 and that head moves onto list b.
                            adjacentHistoryPop.c -= (item.c as TextFieldValue).text.length
                            val af = item.c as TextFieldValue
                            adjacentHistoryPop.b = L0.L_2(2, adjacentHistoryPop.b, af)
                            b.c as TextFieldValue
                        } else {
                            null
                        }
                        if (adjacentHistoryPair != null) {
                            secondCallback.k.invoke(adjacentHistoryPair)
                        }
                    }
                }
                // Ordinal 47 is the reverse move, with no successor check. It pops the head of
                // list b, pushes its value onto list a, raises c by the text length and sends that
                // same popped value to k. After the example above, c returns from 15 to 20 and k
                // receives the 5-character value.
                47 -> {
                    val adjacentHistoryPop = secondCallback.h
                    if (adjacentHistoryPop != null) {
                        val item = adjacentHistoryPop.b
                        val adjacentHistoryPair = if (item != null) {
                            adjacentHistoryPop.b = item.b_2 as L0.L_2?
                            val af = item.c as TextFieldValue
                            adjacentHistoryPop.a = L0.L_2(2, adjacentHistoryPop.a, af)
                            adjacentHistoryPop.c = af.text.length + adjacentHistoryPop.c
                            item.c as TextFieldValue
                        } else {
                            null
                        }
                        if (adjacentHistoryPair != null) {
                            secondCallback.k.invoke(adjacentHistoryPair)
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        // Computes the style for one link range from the bits in (extra as N0_2).b: bit 1 takes
        // link.b()?.b, bit 2 takes link.b()?.c and bit 4 takes link.b()?.d, each dropped when its
        // bit is clear. They are folded left to right through d, starting from link.b()?.a, and a
        // null at any step just passes the next value through. For flags 5, bits 1 and 4 are set,
        // so c is dropped and b and then d are chained. A null link.b() makes every step, and so
        // finalStyle, null.
        4 -> {
            val holder = p0 as V0_2
            val currentStyle = payload as AnnotatedString.Range<*>
            val link = currentStyle.item as LinkAnnotation
            val adapted = link.b()?.a
            val flags = (extra as N0_2).b
            var focusedStyle = if ((flags.g() and 1) != 0) link.b()?.b else null
            if (adapted != null) {
                focusedStyle = adapted.d(focusedStyle)
            }
            var hoveredStyle = if ((flags.g() and 2) != 0) link.b()?.c else null
            if (focusedStyle != null) {
                hoveredStyle = focusedStyle.d(hoveredStyle)
            }
            val pressedStyle = if ((flags.g() and 4) != 0) link.b()?.d else null
            val finalStyle = if (hoveredStyle != null) hoveredStyle.d(pressedStyle) else pressedStyle

            // The new flag starts false, so the first range the kind-1 callback sees is never
            // restyled; the result of holder.a.c with that callback replaces holder.b.
            val paragraphStyleChanged = Ref.BooleanRef()
            holder.b = holder.a.c(ValueCallback2(paragraphStyleChanged, currentStyle, finalStyle, 1))
            Unit
        }
        // Writes true into the mediator only when fastingData and userData both hold values; it
        // never writes false, so an earlier true stays while either is null.
        5 -> {
            val fastingVM = owner as FastingViewModel
            val userVM = payload as MenuSharedViewModel
            val mediatorLiveData: MutableLiveData<Boolean> = extra as MediatorLiveData<Boolean>
            if (fastingVM.fastingData.value != null && userVM.userData.value != null) {
                mediatorLiveData.value = true
            }
            Unit
        }
        // Checks run in order: a non-premium user gets the premium sheet, a premium user at the
        // limit gets the limit dialog, and only otherwise does the insert sheet open. The view
        // model flag and sharedSelection.uniqueId are set before the sheet is shown, and the saved
        // event is logged after it.
        6 -> {
            val rechangeHolder = owner as RechangeHolder
            val mealRegular = payload as RecipesBookmark
            val regularItem = extra as Recipe
            val premium = rechangeHolder.user.isPremium()
            val fragment = rechangeHolder.fragment as BaseBottomSheet
            if (!premium) {
                fragment.showPremiumBottomSheet(null, RechangeHolderCallback(rechangeHolder, 3), "RECIPE_RECPLACEMENT")
            } else {
                // A new RechangeLimits is built from the holder's context on each call, so the
                // limit is checked afresh every time.
                val limits = RechangeLimits(rechangeHolder.context)
                val limitReached = limits.isLimitReached()
                val sharedSelection = rechangeHolder.sharedSelection as SharedSelection
                if (limitReached) {
                    fragment.showLimitReachedDialog(limits, sharedSelection)
                } else {
                    val rechangeViewModel = rechangeHolder.rechangeViewModel as RechangeViewModel
                    rechangeViewModel.isInsertingRechange = true
                    sharedSelection.uniqueId = mealRegular.uniqueId
                    val listOfRegular = listOf(regularItem)
                    val bottomSheetFragment = InsertRechangeWithCalendarBottomSheet()
                    // The sheet's arguments carry a one-item ArrayList holding the recipe from
                    // extra, a true flag for the recipe path and the holder's isFromPlanFragment
                    // value.
                    val bundle = Bundle()
                    bundle.putSerializable("ARGS_REGULAR_ITEM_LIST", ArrayList(listOfRegular))
                    bundle.putBoolean("ARGS_IS_FROM_RECIPE_RECHANGE", true)
                    bundle.putBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", rechangeHolder.isFromPlanFragment)
                    bottomSheetFragment.arguments = bundle
                    bottomSheetFragment.show(fragment.parentFragmentManager, "InsertRechangeWithCalendarBottomSheet")
                    // The logged meal type comes from the meal selected in the view model at the
                    // moment of the call.
                    val selectedMeal = rechangeViewModel.selectedMeal.value as Meal?
                    val mealTypeForRechangesToLogEvent = selectedMeal!!.mealTypeForRechangesToLogEvent
                    (rechangeHolder.analyticsManager as FitiaAnalyticsManager).logRechangeEvent("saved", mealTypeForRechangesToLogEvent)
                }
            }
            Unit
        }
        // Applies zoom and pan to a graphics layer with the same scale on both axes: zoom 2 with
        // offsets 30 and -10 doubles the content and shifts it 30 px right and 10 px up.
        7 -> {
            val scope = p0 as GraphicsLayerScope
            val zoomScale = owner as MutableFloatState
            val offsetX = payload as MutableFloatState
            val offsetY = extra as MutableFloatState
            scope.scaleX = zoomScale.floatValue
            scope.scaleY = zoomScale.floatValue
            scope.translationX = offsetX.floatValue
            scope.translationY = offsetY.floatValue
            Unit
        }
        // Turns the item list in owner into menu entries on scope, keeping list order. E0.d_2
        // items lead to a call to n0.d_2.b, with an icon only when item.c is non-zero. E0.h_2
        // items need a non-null Context in payload and are dropped without one. E0.f_2 items
        // append n0.b.b to scope.a, and any other subtype is skipped.
        8 -> {
            val scope = p0 as n0.d_2
            val items = (owner as E0.c_2).a as List<*>
            val size = items.size
            for (index in 0 until size) {
                val item = items[index] as E0.b
                if (item is E0.d_2) {
                    val click = f0_2(item, 7)
                    val icon = if (item.c == 0) {
                        null
                    } else {
                        composableLambdaInstance(-1930700965, true, Ci.Q0(item, 1))
                    }
                    n0.d_2.b(scope, click, icon, x_2(10, item, extra as E0.g_2), 6)
                } else if (item is E0.h_2) {
                    val context = payload as Context?
                    if (context != null) {
                        val loc = item.c
                        val cls: TextClassification = item.b
                        // A negative item.c means the classification itself is used, with its own
                        // icon when it has one. Otherwise item.c indexes cls.actions and must be
                        // below its size; index 0 always gets an icon, later actions only when
                        // shouldShowIcon() is true.
                        if (loc < 0) {
                            val click = f0_2(cls, 8)
                            val drawable: Drawable? = cls.icon
                            val icon = if (drawable != null) {
                                composableLambdaInstance(-1123224187, true, Ci.Q0(drawable, 2))
                            } else {
                                null
                            }
                            n0.d_2.b(scope, click, icon, x_2(11, context, cls), 6)
                        } else {
                            val actionRa: RemoteAction = cls.actions[loc]
                            val isCopy = loc == 0
                            val click = f0_2(actionRa, 9)
                            val icon = if (!isCopy && !actionRa.shouldShowIcon()) {
                                null
                            } else {
                                composableLambdaInstance(-1261173016, true, Ci.Q0(actionRa, 3))
                            }
                            n0.d_2.b(scope, click, icon, N_2(actionRa, 19), 6)
                        }
                    }
                } else if (item is E0.f_2) {
                    val divider = n0.b.b
                    scope.a.add(divider)
                }
            }
            Unit
        }
        // Reacts to a range slider change: marks the calories range as changed, then passes the
        // raw range to updateCaloriesRange. The whole body sits in a try, so a missing
        // rechangeViewModel or a failing update is printed and swallowed instead of propagating.
        9 -> {
            val rangeValue = p0 as ClosedFloatingPointRange<*>
            val composeParams = owner as ComposeParams
            val startCalories = payload as MutableFloatState
            val endCalories = extra as MutableFloatState
            try {
                composeParams.rechangeViewModel!!.caloriesRangeChanged.value = true
                val rounded = truncate((rangeValue.start as Number).toFloat())
                val endVal = truncate((rangeValue.endInclusive as Number).toFloat())
                // base and upper are the smaller and the larger of the two stored values, whatever
                // order they are stored in.
                val base = if (startCalories.floatValue > endCalories.floatValue) endCalories.floatValue else startCalories.floatValue
                val upper = if (endCalories.floatValue < startCalories.floatValue) startCalories.floatValue else endCalories.floatValue
                startCalories.floatValue
                endCalories.floatValue

                val curLow = base.toDouble()
                val curHigh = upper.toDouble()

                // For stored values 950 and 400, base is 400 and upper 950, so maxGap is min(500,
                // 1000) = 500 and minGap is max(850, 50) = 850; the truncated ends and these gaps
                // are passed to the log.
                val maxGap = if (curLow + 100 > 1000) 1000.0 else curLow + 100
                val minGap = if (curHigh - 100 < 50) 50.0 else curHigh - 100

                Log.d("RANGESLIDER", "==============================")
                Log.d("RANGESLIDER", "currentDiff range.end $endVal rangeStartRounded $rounded maxGap $maxGap minGap $minGap")

                composeParams.rechangeViewModel!!.updateCaloriesRange(rangeValue)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Unit
        }
        // Handles a returned activity result; -1 is Activity.RESULT_OK, so other result codes do
        // nothing. The extras string defaults to empty, so a missing key matches neither success
        // value.
        10 -> {
            val result = p0 as androidx.activity.result.ActivityResult
            val params = owner as ComposeParams
            val ctx = payload as Context
            val showResetBs = extra as MutableState<Boolean>
            if (result.resultCode == -1) {
                val data: BaseBundle? = result.data?.extras
                val resultType = data?.getString("ARGS_CHANGE_PROVIDER_RESULT", "")
                if (resultType == "CHANGE_PASSWORD_SUCCESS") {
                    val fragment = params.fragment!!
                    val view = params.fragment!!.requireView()
                    val message = ctx.getString(R.string.res_change_psw_ev_ttl)
                    fragment.showSnackbar(view, message, R.drawable.ic_done_ev_cloud, false, null, android.view.Gravity.BOTTOM)
                } else if (resultType == "CHANGE_EMAIL_SUCCESS") {
                    // For an email change the liveData builder runs refreshData in the view
                    // model's coroutine context once it is observed while the view lifecycle is
                    // active, and EmailChangeObserver receives the emitted value.
                    val menuSharedViewModel = params.menuSharedViewModel!!
                    val liveData: LiveData<Any?> = liveData(menuSharedViewModel.coroutineContext) {
                        emit(menuSharedViewModel.refreshData())
                    }
                    val viewLifecycleOwner: LifecycleOwner = params.fragment!!.viewLifecycleOwner
                    liveData.observeWith(viewLifecycleOwner, EmailChangeObserver(ctx, showResetBs, params))
                }
            }
            Unit
        }
        // Maps a permission result to one action. Unavailable and UpdateRequired both open the
        // same store listing through an ACTION_VIEW intent, while Error shows a short toast and
        // logs the throwable.
        11 -> {
            val result = p0 as PermissionResult
            val onSuccessAction = owner as Function0<*>
            val onRationale = payload as Q_2
            val ctx = extra as Context
            when (result) {
                is PermissionResult.Granted -> onSuccessAction.invoke()
                is PermissionResult.Rationale -> onRationale.invoke()
                is PermissionResult.Unavailable -> {
                    ctx.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.apps.healthdata"),
                        ),
                    )
                }
                is PermissionResult.UpdateRequired -> {
                    ctx.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.apps.healthdata"),
                        ),
                    )
                }
                is PermissionResult.Error -> {
                    Toast.makeText(ctx, ctx.getString(R.string.message_healthconnect_error), Toast.LENGTH_SHORT).show()
                    Log.e("HealthConnect", "Error: ", result.throwable)
                }
            }
            Unit
        }
        // Sets the animation flag before either callback runs, then passes the same value to both
        // callbacks in order; kind 13 does the same with its own flag.
        12 -> {
            val selected = p0 as Boolean
            val animateExerciseSecondary = owner as MutableState<Boolean>
            val onExResultCallback = payload as (Boolean) -> Any?
            val usConfig = extra as (Boolean) -> Any?
            animateExerciseSecondary.value = true
            onExResultCallback(selected)
            usConfig(selected)
            Unit
        }
        13 -> {
            val selected = p0 as Boolean
            val animateLifestyleSecondary = owner as MutableState<Boolean>
            val onExResultCallback = payload as (Boolean) -> Any?
            val usConfig = extra as (Boolean) -> Any?
            animateLifestyleSecondary.value = true
            onExResultCallback(selected)
            usConfig(selected)
            Unit
        }
        // Maps a tap to a character with getOffsetForPosition and looks for a
        // CLICKABLE_MARKDOWN_TAG annotation covering that offset; only the first match is used,
        // and its item goes to extra. Taps made while the state still holds a null layout are
        // ignored.
        14 -> {
            val clickPos = p0 as Offset
            val text = owner as AnnotatedString
            val layoutResultRef = payload as MutableState<*>
            val layoutResult = layoutResultRef.value as TextLayoutResult?
            if (layoutResult != null) {
                val offset = layoutResult.getOffsetForPosition(clickPos)
                val annotation = text.getStringAnnotations("CLICKABLE_MARKDOWN_TAG", offset, offset).firstOrNull() as AnnotatedString.Range<*>?
                if (annotation != null) {
                    (extra as (Any?) -> Any?).invoke(annotation.item)
                }
            }
            Unit
        }
        // Chooses between asking for a weight unit and importing. The sheet opens when the chosen
        // app is not healthConnect and either weights can't be imported or no unit is set; a null
        // uiData also lands here because both null checks pass. Example: healthConnect with
        // canImportWeights false imports with skipWeights true; another app with canImportWeights
        // true and a unit chosen imports with skipWeights false.
        15 -> {
            val uiState = owner as MutableState<*>
            val showUnitWeightBottomsheet = payload as MutableState<Boolean>
            val selectedApp = (uiState.value as ImportDataUiState).uiData?.selectedApp
            if (selectedApp != "healthConnect" &&
                ((uiState.value as ImportDataUiState).uiData?.canImportWeights != true ||
                    (uiState.value as ImportDataUiState).uiData?.selectedWeightUnit == null)
            ) {
                showUnitWeightBottomsheet.value = true
            } else {
                val uiData: ImportUiData? = (uiState.value as ImportDataUiState).uiData
                if (uiData != null) {
                    val skipWeights = !uiData.canImportWeights
                    val importDataViewModel = extra as ImportDataViewModel
                    // The import runs on Dispatchers.IO in viewModelScope, so it does not block
                    // this callback and is cancelled along with the view model.
                    importDataViewModel.viewModelScope.launch(Dispatchers.IO) {
                        importDataViewModel.importData(skipWeights)
                    }
                }
            }
            Unit
        }
        // Same mapping as kind 11, except that Granted starts fetchHealthConnectData on
        // Dispatchers.IO in the view model's scope and Rationale sets the state in extra to true.
        // owner is cast only in the Granted case.
        16 -> {
            val state = p0 as PermissionResult
            val context = payload as Context
            val showRationale = extra as MutableState<Boolean>
            when (state) {
                is PermissionResult.Granted -> {
                    val importDataViewModel = owner as ImportDataViewModel
                    importDataViewModel.viewModelScope.launch(Dispatchers.IO) {
                        importDataViewModel.fetchHealthConnectData()
                    }
                }
                is PermissionResult.Rationale -> {
                    showRationale.value = true
                }
                is PermissionResult.Unavailable -> {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.apps.healthdata"),
                        ),
                    )
                }
                is PermissionResult.UpdateRequired -> {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.apps.healthdata"),
                        ),
                    )
                }
                is PermissionResult.Error -> {
                    Toast.makeText(context, context.getString(R.string.message_healthconnect_error), Toast.LENGTH_SHORT).show()
                    Log.e("HealthConnect", "Error: ", state.throwable)
                }
            }
            Unit
        }
        // Builds and shows the options popup for a meal header, and does nothing when the adapter
        // has no fragment. It first swaps in the first meal in the day's record with the same meal
        // type id, keeping the header's meal when none matches. It then builds four menu rows
        // separated by dividers, lays them out by hand and positions the popup against the options
        // button. The popup is stored on the fragment after it is shown.
        17 -> {
            val mealAdapter = owner as MealAdapter
            val headerMeal = payload as HeaderMeal
            val mealViewHolder = extra as MealViewHolder
            val fragment: MealPlanBuilderDayFragment? = mealAdapter.fragment
            if (fragment != null) {
                var meal = headerMeal.meal
                val anchorView = mealViewHolder.binding.optionsButton
                headerMeal.meal.fetchMealItems().isEmpty()
                val dailyRecord = fragment.planViewModel.dailyRecord.value!!
                val iterator = (dailyRecord as DailyRecord).mealsIterator()
                var sameTypeMeal: Meal? = null
                while (iterator.hasNext()) {
                    val candidate = iterator.next() as Meal
                    if (candidate.mealTypeModel.id == meal.mealTypeModel.id) {
                        sameTypeMeal = candidate
                        break
                    }
                }
                if (sameTypeMeal != null) {
                    meal = sameTypeMeal
                }
                fragment.applyUserPreferences(fragment.mSharedPreferences.getUserPreferences())
                val context = fragment.requireContext()
                val mealIsEmpty = meal.fetchMealItems().isEmpty()
                val mealItemsEmpty = meal.fetchMealItems().isEmpty()
                val hasItems = !mealItemsEmpty
                val registeredDates = fragment.planViewModel.registeredDates.value as Iterable<Any?>
                // isToday is true when the selected date's day string is found in registeredDates,
                // not when it equals the current day; a null selected date is looked up as null.
                val selectedDate = fragment.planViewModel.selectedDate.value as Date?
                val isToday = registeredDates.contains(selectedDate?.toDayString())
                val string = context.getString(R.string.meal_generate)
                // The generate icon has one variant for a meal with items and another for an empty
                // meal.
                val iconRes = if (!mealItemsEmpty) R.drawable.ic_three_points_selector_premium else R.drawable.ic_three_points_selector_premium_empty
                // Enabled states: generate needs that registered date, copy needs items in the
                // meal, paste needs a copied meal in the view model, and clear needs both items
                // and the registered date. enabledForPremium is true for generate, follows the
                // user's premium flag for copy and paste (false with no user), and is false for
                // clear.
                val generateItem = MenuItemData(
                    id = "generate_meal",
                    label = string,
                    iconRes = iconRes,
                    enabled = isToday,
                    enabledForPremium = true,
                    onClick = MealMenuItemHandler(fragment, meal, hasItems, 0),
                )
                val copy = context.getString(R.string.meal_three_point_options_copy_btn)
                val canCopy = !meal.fetchMealItems().isEmpty()
                val mUserViewModel: User? = fragment.mUserViewModel
                val copyEnabledPremium = mUserViewModel != null && mUserViewModel.isPremium
                val copyItem = MenuItemData(
                    id = "copy_meal",
                    label = copy,
                    iconRes = R.drawable.ic_copy_premium,
                    enabled = canCopy,
                    enabledForPremium = copyEnabledPremium,
                    onClick = MealMenuClickListener(fragment, meal, 0),
                )
                val paste = context.getString(R.string.meal_three_point_options_paste_btn)
                val canPaste = fragment.planViewModel.copiedMeal != null
                val mUserViewModel1: User? = fragment.mUserViewModel
                val pasteEnabledPremium = mUserViewModel1 != null && mUserViewModel1.isPremium
                val pasteItem = MenuItemData(
                    id = "paste_meal",
                    label = paste,
                    iconRes = R.drawable.ic_paste_premium,
                    enabled = canPaste,
                    enabledForPremium = pasteEnabledPremium,
                    onClick = MealMenuClickListener(fragment, meal, 1),
                )
                val clear = context.getString(R.string.meal_three_point_options_clean_btn)
                val clearEnabled = !mealIsEmpty && isToday
                val clearItem = MenuItemData(
                    id = "clear_meal",
                    label = clear,
                    iconRes = R.drawable.ic_meal_clean_premium,
                    enabled = clearEnabled,
                    enabledForPremium = false,
                    onClick = MealMenuClickListener(fragment, meal, 2),
                )
                // Rows appear in this order with a divider between each pair, and the loop below
                // adds their views in list order.
                val options = arrayListOf<MenuItemType>(
                    generateItem,
                    MenuDivider,
                    copyItem,
                    MenuDivider,
                    pasteItem,
                    MenuDivider,
                    clearItem,
                )

                val popupContext = fragment.requireContext()
                val popupWindow = PopupWindow(popupContext)
                popupWindow.isOutsideTouchable = true
                popupWindow.isFocusable = true
                popupWindow.elevation = 1.0f.dpToPx().toFloat()
                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(popupContext, 2131231107))
                val layout = LinearLayout(popupContext)
                // Orientation 1 is vertical and -2 is WRAP_CONTENT; the minimum width is 250 dp
                // converted with dpToPx.
                layout.orientation = 1
                layout.layoutParams = ViewGroup.LayoutParams(-2, -2)
                layout.minimumWidth = 250.0f.dpToPx()
                for (menuItemType in options) {
                    val paddingEnd = 16.dpToPx()
                    val paddingVertical = 10.dpToPx()
                    val itemView: View = when (menuItemType) {
                        is MenuDivider -> {
                            val divider = View(popupContext)
                            // Dividers match the parent's width (-1) and are half a dp tall.
                            val dividerHeight = 0.5.dpToPx()
                            divider.layoutParams = LinearLayout.LayoutParams(-1, dividerHeight)
                            divider.setBackgroundColor(ContextCompat.getColor(popupContext, 2131101887))
                            divider
                        }
                        is MenuItemData -> {
                            val row = LinearLayout(popupContext)
                            row.orientation = 0
                            // Each row is horizontal (0) and centred vertically (16), fills the
                            // width, and has 30 dp start padding, 16 dp end padding and 10 dp
                            // above and below.
                            row.gravity = 16
                            row.layoutParams = LinearLayout.LayoutParams(-1, -2)
                            row.setPadding(30.dpToPx(), paddingVertical, paddingEnd, paddingVertical)
                            row.isClickable = true
                            row.isFocusable = true
                            val enabled = menuItemType.enabled
                            // Only enabled rows get a click listener, so a disabled row still
                            // takes focus and clicks but does nothing.
                            if (enabled) {
                                row.setOnClickListener(com.facebook.internal.L_2(menuItemType, 19))
                            }
                            val labelView = TextView(popupContext)
                            labelView.text = menuItemType.label
                            // Label size is 17 in unit 2 (sp); disabled rows use disabledColor at
                            // 0.4 alpha, enabled ones textColor at full alpha.
                            labelView.setTextSize(2, 17.0f)
                            labelView.background = null
                            labelView.foreground = null
                            labelView.alpha = if (enabled) 1.0f else 0.4f
                            val disabledColor = menuItemType.disabledColor
                            if (!enabled) {
                                labelView.setTextColor(ContextCompat.getColor(popupContext, disabledColor))
                            } else {
                                labelView.setTextColor(ContextCompat.getColor(popupContext, menuItemType.textColor))
                            }
                            // Zero width with weight 1 lets the label take the rest of the row,
                            // which pushes the icon to the end.
                            labelView.layoutParams = LinearLayout.LayoutParams(0, -2, 1.0f)
                            row.addView(labelView)
                            // iconRes must be non-null here; all four items built above set one.
                            val icon = menuItemType.iconRes!!
                            val iconView = ImageView(popupContext)
                            val enabledForPremium = menuItemType.enabledForPremium
                            // An item enabled for premium shows its own icon; otherwise an item
                            // that requires premium shows one fixed drawable instead, and any
                            // other item shows its own icon.
                            if (enabledForPremium) {
                                iconView.setImageResource(icon)
                            } else if (menuItemType.requiresPremium && !enabledForPremium) {
                                iconView.setImageDrawable(ContextCompat.getDrawable(popupContext, 2131232699))
                            } else {
                                iconView.setImageResource(icon)
                            }
                            // Disabled icons are tinted with disabledColor as well as faded to 0.4
                            // alpha.
                            if (!enabled) {
                                iconView.imageTintList = ContextCompat.getColorStateList(popupContext, disabledColor)
                            }
                            iconView.alpha = if (enabled) 1.0f else 0.4f
                            val iconWidth = 22.dpToPx()
                            val iconHeight = 22.dpToPx()
                            val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(iconWidth, iconHeight)
                            params.marginStart = 8.dpToPx()
                            iconView.layoutParams = params
                            row.addView(iconView)
                            row
                        }
                    }
                    layout.addView(itemView)
                }
                popupWindow.contentView = layout
                // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the content's
                // natural size, and that width becomes the popup width.
                layout.measure(0, 0)
                popupWindow.width = layout.measuredWidth
                popupWindow.height = -2
                val measuredWidth = layout.measuredWidth
                val measuredHeight = layout.measuredHeight
                val location = IntArray(2)
                anchorView.getLocationOnScreen(location)
                val screenWidth = popupContext.resources.displayMetrics.widthPixels
                val screenHeight = popupContext.resources.displayMetrics.heightPixels
                var xOffset = location[0]
                val yOffset = location[1]
                val viewHeight = anchorView.height
                // open the popup above the anchor when it does not fit below it
                var popupYOffset = 0
                // Example: screen height 2000 with the anchor at y 1700 and 48 px tall leaves 252
                // px below; a 400 px popup does not fit there, and since 1700 is above 400 it gets
                // y offset -448, which puts its bottom at the anchor's top.
                if (measuredHeight > screenHeight - (yOffset + viewHeight) && yOffset > measuredHeight) {
                    popupYOffset = -(measuredHeight + viewHeight)
                }
                // The popup is right-aligned with the anchor when that keeps its left edge on
                // screen: an anchor at x 900 and 48 wide with a 700 px popup gives -652, and 900 -
                // 652 = 248 is not negative, so -652 is used.
                val alignedXOffset = anchorView.width - measuredWidth
                if (xOffset + alignedXOffset >= 0) {
                    xOffset = alignedXOffset
                }
                Log.d("MEALITEMTYPE", "Xoffset $xOffset")
                popupWindow.showAsDropDown(anchorView, xOffset, popupYOffset)
                fragment.popupWindow = popupWindow
            }
            Unit
        }
        // Writes the P0.M_2.a result for selectionState.k().c() into the LongRef in owner and
        // zeroes the LongRef in extra before anything else, so z receives that stored value
        // together with z0_2.Cursor. Without coordinates from q(), n is set to the unspecified
        // offset.
        18 -> {
            val selectionState = payload as M0.J_2
            val startOffset = owner as Ref.LongRef
            startOffset.element = P0.M_2.a(selectionState.k().c())
            (extra as Ref.LongRef).element = 0L
            selectionState.k.value = true
            val coordinates = selectionState.q()
            // 9205357640488583168L is the packed unspecified offset
            val position = if (coordinates != null) coordinates.f(0L) else 9205357640488583168L
            selectionState.n.value = Offset(position)
            selectionState.z(z0_2.Cursor, startOffset.element)
            Unit
        }
        // owner is invoked on every call, and the rest runs only when state.i and state.d are both
        // true. Then extra is invoked, v(true) runs only for non-empty text in state.a.d().c and
        // the mode becomes None. Finally the tap position is mapped through state.b_2 before being
        // passed to u.
        19 -> {
            val textRange = p0 as Offset
            (owner as L0.g0_2).invoke()
            val state = payload as M0.J_2
            if (state.i && state.d) {
                (extra as L0.q0_2).invoke()
                if (state.a.d().c.length > 0) {
                    state.v(true)
                }
                state.w(M0.T_2.None)
                val position = textRange.a
                val offsetMapping = state.b_2
                state.u(L0.P_2.l(offsetMapping, offsetMapping.a(position)))
            }
            Unit
        }
        // Rebuilds a text context menu between two builder.a() calls, adding items in the fixed
        // order cut, copy, paste, select all and autofill, each only when its condition holds. Cut
        // needs a non-collapsed selection and state.m(), and copy a non-collapsed selection.
        // Select all needs a selection length different from the text length, and autofill needs
        // state.m() with a collapsed selection. Example: with 10 characters and selection 0..10,
        // select all is left out.
        20 -> {
            val builder = p0 as D0.a_2
            builder.a()
            val state = owner as M0.J_2
            val showCut = !TextRange(state.a.d().d).collapsed && state.m()
            val cutAction = M0.O_2(state, null)
            val scope = payload as CoroutineScope
            val cutTask = M0.N_2(scope, cutAction, 0)
            val noneMode = M0.T_2.None
            val context = extra as Context
            val resources = context.resources
            val cutItem = i0_2(cutTask, null, state, noneMode, 5)
            val items = builder.a
            if (showCut) {
                items.g(E0.d_2(resources.getString(android.R.string.cut), cutItem, android.R.attr.actionModeCutDrawable, E0.e_2.a))
            }
            val selectionCollapsed = TextRange(state.a.d().d).collapsed
            val copyAction = M0.P_2(state, null)
            val copyTask = M0.N_2(scope, copyAction, 0)
            val resources1 = context.resources
            val copyItem = i0_2(copyTask, null, state, noneMode, 5)
            if (!selectionCollapsed) {
                items.g(E0.d_2(resources1.getString(android.R.string.copy), copyItem, android.R.attr.actionModeCopyDrawable, E0.e_2.b))
            }
            // Paste needs state.m() and state.y.a; when state.m() holds but state.y.a is false,
            // the nullable state.m callback is invoked and paste stays out of this build.
            val showPaste = if (state.m()) {
                if (state.y.a) {
                    true
                } else {
                    state.m?.invoke()
                    false
                }
            } else {
                false
            }
            val pasteAction = M0.Q_2(state, null)
            val pasteTask = M0.N_2(scope, pasteAction, 0)
            val resources2 = context.resources
            val pasteItem = i0_2(pasteTask, null, state, noneMode, 5)
            if (showPaste) {
                items.g(E0.d_2(resources2.getString(android.R.string.paste), pasteItem, android.R.attr.actionModePasteDrawable, E0.e_2.c))
            }
            val textValue = state.a
            val showSelectAll = TextRange(textValue.d().d).length != textValue.d().c.length
            val selectionMode = M0.T_2.Selection
            val selectAllFinish = t_2(state, 7)
            val selectAllAction = t_2(state, 8)
            val resources3 = context.resources
            // Select all is the only item given a finish action and Selection mode; the others get
            // null and None.
            val selectAllItem = i0_2(selectAllAction, selectAllFinish, state, selectionMode, 5)
            if (showSelectAll) {
                items.g(E0.d_2(resources3.getString(android.R.string.selectAll), selectAllItem, android.R.attr.actionModeSelectAllDrawable, E0.e_2.d))
            }
            val showAutofill = state.m() && TextRange(state.a.d().d).collapsed
            val autofillAction = t_2(state, 9)
            val resources4 = context.resources
            val autofillItem = i0_2(autofillAction, null, state, noneMode, 5)
            if (showAutofill) {
                items.g(E0.d_2(resources4.getString(android.R.string.autofill), autofillItem, 0, E0.e_2.e))
            }
            builder.a()
            Unit
        }
        // Consumes the pointer change and sets the flag in extra only when owner.a accepts the
        // pointer against the layout. The flag is never reset here, so it records whether any
        // change was accepted.
        21 -> {
            val change = p0 as PointerInputChange
            val pointer = change.c
            val layout = payload as Ka.a_2
            if ((owner as P0.l_2).a(pointer, layout)) {
                change.consume()
                (extra as Ref.BooleanRef).element = true
            }
            Unit
        }
        // Same item order as kind 20 for a P0.k0_2 state, with tasks built with 1 instead of 0.
        // Cut, copy and paste here also need a non-null state.g, paste needs state.w to be true,
        // and select all compares the selection length with state.n().a.b.
        22 -> {
            val builder = p0 as D0.a_2
            builder.a()
            val state = owner as P0.k0_2
            val showCut = !TextRange(state.n().b).collapsed && state.j() && state.g != null
            val cutAction = P0.p0_2(state, null)
            val scope = payload as CoroutineScope
            val cutTask = M0.N_2(scope, cutAction, 1)
            val context = extra as Context
            val resources = context.resources
            val cutItem = v_2(21, cutTask, null)
            val items = builder.a
            if (showCut) {
                items.g(E0.d_2(resources.getString(android.R.string.cut), cutItem, android.R.attr.actionModeCutDrawable, E0.e_2.a))
            }
            val showCopy = !TextRange(state.n().b).collapsed && state.g != null
            val copyAction = P0.q0_2(state, null)
            val copyTask = M0.N_2(scope, copyAction, 1)
            val resources1 = context.resources
            val copyItem = v_2(21, copyTask, null)
            if (showCopy) {
                items.g(E0.d_2(resources1.getString(android.R.string.copy), copyItem, android.R.attr.actionModeCopyDrawable, E0.e_2.b))
            }
            val showPaste = state.j() && (state.w.value as Boolean) && state.g != null
            val pasteAction = P0.r0_2(state, null)
            val pasteTask = M0.N_2(scope, pasteAction, 1)
            val resources2 = context.resources
            val pasteItem = v_2(21, pasteTask, null)
            if (showPaste) {
                items.g(E0.d_2(resources2.getString(android.R.string.paste), pasteItem, android.R.attr.actionModePasteDrawable, E0.e_2.c))
            }
            val showSelectAll = TextRange(state.n().b).length != state.n().a.b.length
            // As in kind 20, select all alone gets a finish action, here P0.o0_2 with 0.
            val selectAllFinish = P0.o0_2(state, 0)
            val selectAllAction = P0.o0_2(state, 1)
            val resources3 = context.resources
            val selectAllItem = v_2(21, selectAllAction, selectAllFinish)
            if (showSelectAll) {
                items.g(E0.d_2(resources3.getString(android.R.string.selectAll), selectAllItem, android.R.attr.actionModeSelectAllDrawable, E0.e_2.d))
            }
            val showAutofill = state.j() && TextRange(state.n().b).collapsed
            val autofillAction = P0.o0_2(state, 2)
            val resources4 = context.resources
            val autofillItem = v_2(21, autofillAction, null)
            if (showAutofill) {
                items.g(E0.d_2(resources4.getString(android.R.string.autofill), autofillItem, 0, E0.e_2.e))
            }
            builder.a()
            Unit
        }
        // Reports every focus change to owner; only on gaining focus does payload receive the
        // field's y position, truncated by toInt, so 123.9 becomes 123.
        23 -> {
            val state = p0 as FocusState
            val fieldY = extra as MutableFloatState
            val focusState = state as FocusState
            val focused = focusState.isFocused
            (owner as Function1<Any?, *>).invoke(focused)
            if (focusState.isFocused) {
                (payload as P0.Z_2).invoke(fieldY.floatValue.toInt())
            }
            Unit
        }
        // Starts animateState for the pager in the given scope and returns C_2 built with the job
        // and 7; the job keeps running after invoke returns.
        24 -> {
            val coroutineScope = owner as CoroutineScope
            val animatable = payload as PagerState
            val state = extra as MutableState<*>
            val scrollJob: Job = coroutineScope.launch {
                animateState(animatable, state)
            }
            C_2(scrollJob, 7)
        }
        // Resets the page to 1, keeps a state-list copy of the new ids in owner's ObjectRef and
        // stores a further copy in selectedMealIds, so an edit to one list does not change the
        // other. The search then runs on Dispatchers.IO with the list held in the ref.
        25 -> {
            val mealsListValue = p0 as List<*>
            val mealsListSearch = owner as Ref.ObjectRef<Any?>
            val shareAsTemplateViewModel = payload as ShareAsTemplateViewModel
            val currentPage = extra as MutableIntState
            currentPage.intValue = 1
            mealsListSearch.element = mealsListValue.toMutableStateList()
            val stateList = mealsListValue.toMutableStateList()
            shareAsTemplateViewModel.selectedMealIds.value = stateList.toMutableStateList()
            val mealIds = mealsListSearch.element as List<*>
            println("MEAL ID TO SEARCH $mealIds")
            shareAsTemplateViewModel.viewModelScope.launch(Dispatchers.IO) {
                shareAsTemplateViewModel.searchMeals(mealIds)
            }
            Unit
        }
        // Stores the item height in dp scaled to 95% and rounded, and the width in raw pixels.
        // Example: 400 px tall at density 2.0 is 200 dp, giving 190, while a 300 px width stays
        // 300f. The height state is reached through the ObjectRef at call time.
        26 -> {
            val itemSize = p0 as IntSize
            val height = owner as Ref.ObjectRef<*>
            val localDensity = payload as Density
            val itemWidthPx = extra as MutableFloatState
            // the packed size keeps the width in the high 32 bits and the height in the low 32 bits
            (height.element as MutableIntState).intValue = (with(localDensity) { itemSize.height.toDp() }.value * 0.95).roundToInt()
            itemWidthPx.floatValue = itemSize.width.toFloat()
            Unit
        }
        // Passes the measured height to owner as Dp and stores the width in pixels; 600 px at
        // density 3.0 gives 200.dp.
        27 -> {
            val itemSize = p0 as IntSize
            val onMaxHeight = owner as Function1<Any?, *>
            val localDensity = payload as Density
            val planCardContentSize = extra as MutableIntState
            val maxHeight = with(localDensity) { itemSize.height.toDp() }.value
            onMaxHeight.invoke(Dp(maxHeight))
            planCardContentSize.intValue = itemSize.width
            Unit
        }
        // Creates a ComposeView for the host context and returns it; content and onAction reach
        // ComposeViewContent when the view composes, not during this call.
        28 -> {
            val hostContext = owner as Context
            val content = payload as ComposableLambda
            val onAction = extra as Function1<*, *>
            val view = ComposeView(hostContext)
            view.setContent {
                ComposeViewContent(content, onAction)
            }
            view
        }
        else -> {
            // Handles removing a shared template. It logs the remove event, marks templateRemoved,
            // clears the selected template and its flag, hides the popup, then invokes payload
            // with remove. With no share view model those three view model steps are skipped, but
            // the popup is still hidden and payload is still invoked.
            val options = owner as ComposeParams
            val isPopupShown = extra as MutableState<Boolean>
            options.draletoAnalyticsmanager?.logShareEvent("remove")
            options.shareViewModel?.templateRemoved?.update(true)
            options.shareViewModel?.selectTemplate(null)
            options.shareViewModel?.hasSelectedTemplate = false
            isPopupShown.value = false
            (payload as v_2).invoke("remove")
            Unit
        }
    }
}
