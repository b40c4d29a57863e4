/*
 * Stores the arguments of one of three constructors in shared, untyped fields and replays them as
 * a composable body when invoked, casting each field back according to kind. Kind 0 is a lazy item
 * for a page offset: it resolves the month for that page, emits a Box node and passes the captured
 * callbacks and settings to G0_2.i. Kind 1 is a pager page: it finds the day at that index,
 * derives a nutrition score and flags whether it is the pager's current page. Kind 2 is a lazy
 * list item that fades in an AnimatedVisibility based on a state value. A field used with a
 * different constructor's kind fails its cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScore
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker
import java.time.Instant
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

// Several composable page/item bodies share this class; kind selects which one runs.
class ProgressContentLambda : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Only the constructors set this, to 0, 1 or 2; invoke sends 2 to the else branch.
     */
    @JvmField val kind: Int
    /**
     * Depending on kind, this holds a T0.M_2 for kind 0 or a List for kinds 1 and 2.
     */
    @JvmField val model: Any?
    @JvmField val state: Any?
    @JvmField val onSelect: Function1<Any?, Any?>
    /**
     * Depending on kind, this holds a T0.L_2, a bi.v_2 or a nullable MutableState.
     */
    @JvmField val config: Any?
    @JvmField val extra: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(
        model: T0.M_2,
        state: T0.P_2,
        onSelect: Function1<Any?, Any?>,
        config: T0.L_2,
        extra: Long?,
        first: b0_2,
        second: R2_2,
        third: V_2
    ) {
        // Kind 0 keeps extra as a nullable Long and passes it through unchanged.
        kind = 0
        this.model = model
        this.state = state
        this.onSelect = onSelect
        this.config = config
        this.extra = extra
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(
        model: List<*>,
        state: MutableState<*>?,
        config: MutableState<*>?,
        extra: ji.e_2,
        onSelect: Function1<Any?, Any?>,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>
    ) {
        // For kind 2, state and config may be null; the item body then treats the user as null and
        // visibility as false.
        kind = 2
        this.model = model
        this.state = state
        this.config = config
        this.extra = extra
        this.onSelect = onSelect
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(
        model: List<*>,
        state: PagerState,
        config: bi.v_2,
        onSelect: Function1<Any?, Any?>,
        extra: Function0<Any?>,
        first: Function2<Any?, Any?, Any?>,
        second: Function2<Any?, Any?, Any?>,
        third: Function2<Any?, Any?, Any?>
    ) {
        // For kind 1, first, second and third are plain two-argument callbacks that the page body
        // passes through.
        kind = 1
        this.model = model
        this.state = state
        this.config = config
        this.onSelect = onSelect
        this.extra = extra
        this.first = first
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val page = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                val composerImpl = composer as Composer
                // Bits 1 to 3 track scope and bits 4 to 6 track page; each is compared only when
                // the caller left its bits at zero.
                var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composerImpl.changed(page)) 32 else 16)
                }
                // A mask of 0x93 equal to 0x92 means both slots reported no change and bit 0 is
                // clear, so the body may be skipped.
                if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val calendarModel = model as T0.M_2
                    val start = state as T0.P_2
                    // Later pages show the month shifted forward from the start month
                    val month = if (page > 0) {
                        (calendarModel as T0.O_2).e(
                            Instant.ofEpochMilli(start.e).atZone(T0.O_2.e).toLocalDate().plusMonths(page.toLong())
                        )
                    } else {
                        // Page 0 reuses the start value as it is; for example, page 3 with a start
                        // in January resolves to April after converting start.e as epoch
                        // milliseconds.
                        start
                    }
                    val modifier = u0.c_2.b(scope)
                    // The child sits top-start, and the Box does not pass its minimum constraints
                    // on to the child.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hash = composerImpl.compositeKeyHashCode.hashCode()
                    val locals = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is reapplied only on insertion or when it differs
                    // from the remembered one.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                        composerImpl.updateRememberedValue(hash); composerImpl.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    val settings = config as T0.L_2
                    val locale = calendarModel.a
                    G0_2.i(
                        month, onSelect, settings.d, extra as Long?, first as b0_2, second as R2_2, third as V_2,
                        locale, composerImpl, 221184
                    )
                    // This closes the Box node opened by startReusableNode above.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // This branch neither computes changed bits nor skips, so the page body is
                // recomposed whenever the lambda is invoked, and p1 is never read.
                val page = (p2 as Number).toInt()
                val composer = p3 as Composer
                // An index past the end of the list yields null, and the page then composes
                // nothing.
                val day = (model as List<*>).getOrNull(page) as bi.o?
                if (day != null) {
                    // Only the page whose index matches the pager's currentPage is flagged; for
                    // example, with currentPage 3, only page 3 gets true.
                    val isCurrentPage = (state as PagerState).currentPage == page
                    val tracker: DailyRecorDTOProgressTracker? = day.b
                    // The score stays null when the tracker, its meal progress or its nutrition
                    // score is null.
                    val score: NutritionScore? =
                        tracker?.mealProgress?.nutritionScore?.toNutritionScore()
                    val uiState = config as bi.v_2
                    ei.l0_2.f(
                        null, uiState, tracker, day.a, score, uiState.e, onSelect, extra as Function0<Any?>,
                        first as Function2<Any?, Any?, Any?>, second as Function2<Any?, Any?, Any?>,
                        null, false, null, false, null,
                        third as Function2<Any?, Any?, Any?>, isCurrentPage, 0.0f, composer, 4672, 262144, 162817
                    )
                }
                return Unit
            }
            else -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                val composerImpl = composer as Composer
                var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composerImpl.changed(index)) 32 else 16)
                }
                if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // Unlike kind 1, an index outside the list throws here rather than being
                    // skipped.
                    val item = (model as List<*>)[index] as ki.d_2
                    composerImpl.startReplaceGroup(-1242858130)
                    val userState = state as MutableState<Any?>?
                    val user = if (userState != null) userState.value as User? else null
                    // animateItem lets the list animate this item when its position changes.
                    val modifier = with(scope) { Modifier.animateItem() }
                    val visibilityState = config as MutableState<Any?>?
                    val value = if (visibilityState != null) visibilityState.value as ki.e_2? else null
                    // The item stays hidden whenever the state, or the value it holds, is null.
                    val visible = if (value != null) value.d else false
                    // A visible item fades in over 1000 ms, and no exit transition is given beyond
                    // the default.
                    val enter = fadeIn(tween(durationMillis = 1000))
                    (@Composable { AnimatedVisibility(visible, modifier = modifier, enter = enter, content = (composableLambda(composerImpl, 691749700, true, Gg.Y_2(
                                item, user, extra as ji.e_2, onSelect,
                                first as MutableState<Any?>, second as MutableState<Any?>, third as MutableState<Any?>
                            ))) as @Composable AnimatedVisibilityScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // This closes the replace group opened before the user and visibility reads.
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
