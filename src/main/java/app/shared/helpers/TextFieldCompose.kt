@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package app.shared.helpers

import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages
import B0.Y_2
import B0.y1_2
import E3.A0_2
import E3.Z_2
import E3.h0_2
import E3.l_2
import E3.p0_2
import E3.s0_2
import E3.y0_2
import E3.L
import E3.a
import E3.b
import E3.c
import E3.f
import E3.g
import E3.h
import Fe.G_2
import Fe.H_2
import Fe.J_2
import Fe.K_2
import I6.C_2
import I6.n_2
import I6.a
import I6.b
import I6.d
import I6.f
import Ja.v0_2
import androidx.compose.ui.layout.MeasurePolicy
import M6.q_2
import M6.r_2
import M6.w_2
import M6.a
import P0.A_2
import P0.y_2
import P0.a
import P0.b
import P0.c
import Ec.b
import Ec.c
import Ec.d
import Ec.e
import Qh.d0_2
import app.ui.surface
import S0.g4_2
import S0.t1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.designInfoProvider
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.LinkAnnotation
import Zf.U_2
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.health.platform.client.proto.J0_2
import androidx.health.platform.client.proto.m_2
import androidx.health.platform.client.proto.q
import androidx.health.platform.client.proto.r
import androidx.health.platform.client.proto.t
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.FastingWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.StreakPerfectWidgetProvider
import java.io.IOException
import java.io.Serializable
import java.math.RoundingMode
import java.time.Duration
import java.time.Instant
import java.util.ArrayDeque
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.compose.runtime.snapshots.SnapshotStateMap as u_2
import m5.M_2
import m5.N_2
import m5.O_2
import m5.P_2
import m5.Q_2
import m5.S_2
import m5.b
import m5.c
import m5.d
import m5.e
import m5.f
import m5.g
import m5.h
import m5.i
import m5.j
import m5.k
import m5.l
import app.sync3.S1_2
import app.notifications4.NotificationUtils
import app.notifications4.I_2
import app.notifications4.ViewExtensions
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.focus.FocusRequester
import app.menu.coroutines.h1_2
import y3.s_2
import y3.t_2
import y3.x_2
import y3.a
import y3.b
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.coroutines.Dispatchers
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.internal.composableLambda
import app.ui.multiMeasureLayout
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.text.SpanStyle
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.animation.core.spring
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.focus.focusRequester

object TextFieldCompose {

    @JvmField
    var cachedHolder: ic.d_2? = null

    /**
     * Picks the in-range test by record shape: a single-instant record checks its one time, a
     * series record passes if any sample's instant qualifies, and an interval record needs a
     * non-null L plus a positive overlap. The point test is v0_2.K, given the instant, the range
     * and a third value taken from the record (b_2 or h()). Any other type throws
     * IllegalStateException, naming the class through the t3.a_2.b map lookup, which gives null
     * when the class is missing from it.
     */
    fun recordInRange(record: p0_2, range: x_2): Boolean {
        return when (record) {
            is E3.e_2 -> v0_2.K(record.a, range, record.b_2)
            is s0_2 -> record.c().any { event ->
                val instant = when (event) {
                    is l_2 -> event.a
                    is y0_2 -> event.a
                    is A0_2 -> event.a
                    else -> throw IllegalStateException("Unsupported type for time: " + event)
                }
                v0_2.K(instant, range, record.h())
            }

            is h0_2 -> record.L != null &&
                    overlapFraction(record, range) > 0.0

            else -> throw IllegalStateException(
                "Unsupported record type for aggregation fallback: " + (t3.a_2.b[record::class] as String?)
            )
        }
    }

    /**
     * Integer division that rounds away from zero when there is a remainder. Division by zero
     * throws ArithmeticException before any arithmetic. Exact quotients return at the remainder
     * check, so 6/3 gives 2 without touching the sign logic.
     */
    fun divideRoundingUp(x: Int, d: Int): Int {
        val roundingMode = RoundingMode.UP
        if (d == 0) {
            throw ArithmeticException("/ by zero")
        }
        // Kotlin's / truncates toward zero, so q is the quotient rounded toward zero and r keeps
        // the sign of x: 7/2 gives q 3 and r 1, while -7/2 gives q -3 and r -1.
        val q = x / d
        val r = x - (q * d)
        if (r == 0) {
            return q
        }
        // x xor d is negative exactly when the operands have different signs, and shr 31 turns
        // that into -1, otherwise 0. Or-ing with 1 then gives increment 1 for a positive true
        // quotient and -1 for a negative one, which is the step that leads away from zero.
        val signDiff = (x xor d) shr 31
        val increment = signDiff or 1
        // roundingMode is fixed to UP, so the UP branch is the one taken: 7/2 gives 3 + 1 = 4, and
        // -7/2 gives -3 + (-1) = -4. The other branches use the same q, r and increment and differ
        // only in when the step is added.
        return when (roundingMode) {
            RoundingMode.UNNECESSARY -> q
            RoundingMode.DOWN -> q
            RoundingMode.UP -> q + increment
            RoundingMode.CEILING -> {
                if (increment > 0) q + increment else q
            }
            RoundingMode.FLOOR -> {
                if (increment < 0) q + increment else q
            }
            // For the half modes, sub = |r| - (|d| - |r|) compares the remainder with the distance
            // to the next multiple: a positive value means past halfway. Example 7/4: |r| 3, |d|
            // 4, sub = 3 - 1 = 2, so the result steps to 2. A tie gives sub 0 and keeps q in all
            // three half modes.
            RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
                val absR = Math.abs(r)
                val absD = Math.abs(d)
                val sub = absR - (absD - absR)
                if (sub == 0) {
                    q
                } else if (sub > 0) q + increment else q
            }
            else -> throw AssertionError()
        }
    }

    /**
     * Builds a p3.i_2 metric from a data type, aggregation and field name, with a fresh p3.c_2()
     * as its first argument. createMappedMetric and createBpmMetric differ only in that first
     * argument, and createBpmMetric also fixes the field name.
     */
    fun createMetric(dataType: String, aggregation: p3.a_2, field: String): p3.i_2 {
        return p3.i_2(p3.c_2(), dataType, aggregation, field)
    }

    /**
     * The caller's mapper is wrapped in a new p3.h_2 on each call, so two metrics built from the
     * same mapper hold separate wrapper objects.
     */
    fun createMappedMetric(dataType: String, aggregation: p3.a_2, field: String, mapper: Function1<*, *>): p3.i_2 {
        return p3.i_2(p3.h_2(mapper), dataType, aggregation, field)
    }

    // Widens a collapsed selection at the text edges so it covers at least one character.
    fun expandCollapsedSelection(selection: y_2?, layout: r7.l_2): y_2? {
        // The cast requires layout.d to hold an Ec.a_2 and throws ClassCastException otherwise.
        // Its e is read as the TextLayoutResult holding the text, and its b as the offset tested
        // against the text edges below.
        val info = layout.d as Ec.a_2
        // The early exits return selections that already span text. Anchors in the same selectable
        // (equal c) with different offsets are kept as they are. For anchors in different
        // selectables, processing continues only when the anchor chosen by handlesCrossed (start
        // if crossed, else end) sits at offset 0 and the other sits at the text length; any other
        // case returns the selection unchanged.
        if (selection != null) {
            val start = selection.a
            val end = selection.b
            if (start.c == end.c) {
                if (start.b != end.b) {
                    return selection
                }
            } else {
                val handlesCrossed = selection.c
                if ((if (handlesCrossed) start else end).b != 0) {
                    return selection
                }
                val other = if (handlesCrossed) end else start
                if ((info.e as TextLayoutResult).layoutInput.text.text.length != other.b) {
                    return selection
                }
            }
        }
        // Reached for a null selection, for a collapsed one (same selectable and same offset), and
        // for the edge-spanning case above. With no previous selection in layout.c, or with empty
        // text, result stays the input and is returned unchanged.
        var result = selection
        val text = (info.e as TextLayoutResult).layoutInput.text.text
        val previous = layout.c as y_2?
        if (previous != null && text.length != 0) {
            val fullText = (info.e as TextLayoutResult).layoutInput.text.text
            val length = fullText.length
            val isStartHandle = layout.b_2
            val offset = info.b
            // At offset 0 the new offset comes from Y_2.r(0, text). The rebuilt selection is
            // marked crossed when the start handle moves and not crossed when the end handle
            // moves. These rebuilds dereference selection, so a null selection is not allowed on
            // this path.
            if (offset == 0) {
                val following = Y_2.r(0, fullText)
                if (isStartHandle) {
                    return y_2.a(selection, anchorWithOffset(selection!!.a, info, following), null, true, 2)
                }
                return y_2.a(selection, null, anchorWithOffset(selection!!.b, info, following), false, 1)
            }
            // At the text end the new offset comes from Y_2.u(length, text), and the crossed flags
            // are the reverse of the offset-0 case: the start handle gives false and the end
            // handle gives true.
            if (offset == length) {
                val preceding = Y_2.u(length, fullText)
                if (isStartHandle) {
                    return y_2.a(selection, anchorWithOffset(selection!!.a, info, preceding), null, false, 2)
                }
                return y_2.a(selection, null, anchorWithOffset(selection!!.b, info, preceding), true, 1)
            }
            // In the middle of the text, the previous selection's crossed flag picks the
            // direction: when exactly one of isStartHandle and crossed holds, Y_2.u is used,
            // otherwise Y_2.r. Example: a start handle on an uncrossed selection uses u, and an
            // end handle on an uncrossed selection uses r. The rebuilt selection keeps the
            // previous crossed value.
            val crossed = previous.c
            val newOffset = if (isStartHandle xor crossed) {
                Y_2.u(offset, fullText)
            } else {
                Y_2.r(offset, fullText)
            }
            if (isStartHandle) {
                return y_2.a(selection, anchorWithOffset(selection!!.a, info, newOffset), null, crossed, 2)
            }
            // The end handle path stores its rebuild in result instead of returning at once; both
            // paths end with the same value.
            result = y_2.a(selection, null, anchorWithOffset(selection!!.b, info, newOffset), crossed, 1)
        }
        return result
    }

    /**
     * Compares two strings ignoring case only for the 26 ASCII letters; other characters must
     * match exactly. Strings that are the same instance match without a scan, and strings of
     * different lengths are rejected before any character is read.
     */
    fun equalsIgnoreAsciiCase(first: String, second: String): Boolean {
        val length = first.length
        if (first === second) {
            return true
        }
        if (length != second.length) {
            return false
        }
        for (i in 0 until length) {
            val c = first[i]
            val u = second[i]
            if (c != u) {
                val lowerC = ((c.code or 32) - 97).toChar()
                if (lowerC >= '\u001a' || lowerC != ((u.code or 32) - 97).toChar()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Maps an argument type name to a navigation type constant by exact string match. "string",
     * null and the empty string all fall through to S_2.k. Any other name is loaded with
     * Class.forName and classified, so an unknown name costs a class lookup and may throw.
     */
    fun navTypeFromArgType(type: String?, packageName: String?): S_2 {
        if ("integer" == type) return S_2.b
        if ("integer[]" == type) return S_2.d
        if ("long" == type) return S_2.e
        if ("long[]" == type) return S_2.f
        if ("boolean" == type) return S_2.i
        if ("boolean[]" == type) return S_2.j
        val isString = "string" == type
        val stringType = S_2.k
        if (!isString) {
            if ("string[]" == type) return S_2.l
            if ("float" == type) return S_2.g
            if ("float[]" == type) return S_2.h
            if ("reference" == type) return S_2.c
            if (type != null && type.length != 0) {
                try {
                    // A leading dot marks a name relative to packageName: type ".Item" with
                    // package "com.example" becomes "com.example.Item". With a null packageName
                    // the dot stays, and the class lookup then fails with ClassNotFoundException.
                    var className = if (type.startsWith(".") && packageName != null) {
                        packageName + type
                    } else {
                        type
                    }
                    // Array types strip the trailing "[]" from the resolved name
                    // ("com.example.Item[]" becomes "com.example.Item") and support only
                    // Parcelable and Serializable elements. Enums are not checked on this path.
                    if (type.endsWith("[]")) {
                        className = className.substring(0, className.length - 2)
                        val clazz = Class.forName(className)
                        if (Parcelable::class.java.isAssignableFrom(clazz)) {
                            return N_2(clazz)
                        }
                        if (Serializable::class.java.isAssignableFrom(clazz)) {
                            return P_2(clazz)
                        }
                    } else {
                        val clazz = Class.forName(className)
                        if (Parcelable::class.java.isAssignableFrom(clazz)) {
                            return O_2(clazz)
                        }
                        // The Enum check must come before the Serializable check: every Java enum
                        // implements Serializable, so reversing them would give enums the general
                        // Serializable type.
                        if (Enum::class.java.isAssignableFrom(clazz)) {
                            return M_2(clazz)
                        }
                        if (Serializable::class.java.isAssignableFrom(clazz)) {
                            return Q_2(clazz)
                        }
                    }
                    // Thrown when the class loads but matches none of the checks. It is not a
                    // ClassNotFoundException, so it escapes the catch below unchanged.
                    throw IllegalArgumentException("$className is not Serializable or Parcelable.")
                } catch (e: ClassNotFoundException) {
                    // A missing class surfaces as an unchecked RuntimeException wrapping the
                    // original, so callers need no checked-exception handling.
                    throw RuntimeException(e)
                }
            }
        }
        return stringType
    }

    /**
     * Declared to return Nothing, so a call can stand in any expression position and the compiler
     * treats the code after it as unreachable; every call throws.
     */
    fun throwStub(): Nothing {
        throw RuntimeException("Stub!")
    }

    /**
     * Quotes the name in backticks so it can be used in SQL. Example: table "user" and type
     * "INSERT" give `room_table_modification_trigger_user_INSERT`.
     */
    fun roomModificationTriggerName(
        tableName: String,
        triggerType: String
    ): String = "`room_table_modification_trigger_${tableName}_${triggerType}`"

    /**
     * Reads the numeric value from the same three sample types whose instants recordInRange reads;
     * y0_2 goes through b.b(). Any other type throws IllegalStateException carrying the sample's
     * string form.
     */
    fun sampleValue(sample: Any): Double {
        return when (sample) {
            is l_2 -> sample.b.toDouble()
            is y0_2 -> sample.b.b().toDouble()
            is A0_2 -> sample.b.toDouble()
            else -> throw IllegalStateException("Unsupported type for value: " + sample)
        }
    }

    /**
     * Compares thread identity with ===, so it works from any thread and does not need a Looper on
     * the calling thread.
     */
    fun isMainThread(): Boolean {
        val mainLooper = Looper.getMainLooper()
        return mainLooper.thread === Thread.currentThread()
    }

    fun createBpmMetric(dataType: String, aggregation: p3.a_2): p3.i_2 {
        return p3.i_2(p3.b(), dataType, aggregation, "bpm")
    }

    /**
     * A null spec throws NoWhenBranchMatchedException rather than a null-pointer error. Only
     * spec.a is read from the spec.
     */
    fun compositionTask(context: Context, spec: r_2?, cacheKey: String?): C_2 {
        if (spec == null) {
            throw NoWhenBranchMatchedException()
        }
        // The default key is matched by string equality. For it, the cache key passed on is
        // derived by n_2.l from the resource id and context; any other key, including null, is
        // passed through unchanged.
        if (cacheKey == "__LottieInternalDefaultCacheKey__") {
            val resId = spec.a
            return n_2.f(context, n_2.l(resId, context), resId)
        }
        return n_2.f(context, cacheKey, spec.a)
    }

    /**
     * Remembers a state holder and a load task for the spec, starts a LaunchedEffect that fills
     * the state, and returns whatever the state holds now. The first call for a spec therefore
     * returns the empty q_2 placeholder, and a later recomposition returns the loaded value.
     */
    fun rememberComposition(spec: r_2?, parentComposer: Composer): q_2 {
        val composer = parentComposer as Composer
        composer.startReplaceableGroup(-1248473602)
        // Passed to the effect together with the context, spec and state; the meaning of its
        // arguments lies in w_2.
        val retry = w_2(3, 0, null)
        val context = composer.consume(LocalContext) as Context
        composer.startReplaceableGroup(1388713953)
        val specChanged = composer.changed(spec)
        var stateSlot = composer.rememberedValue()
        val empty = Composer.Empty
        // The state is recreated whenever spec changes, so switching specs resets the returned
        // value to a fresh q_2 until the new load writes it.
        if (specChanged || stateSlot === empty) {
            stateSlot = mutableStateOf(q_2())
            composer.updateRememberedValue(stateSlot)
        }
        val resultState = stateSlot as MutableState<Any?>
        composer.endReplaceGroup()
        composer.startReplaceableGroup(1388714244)
        // The second key is a constant string, so in practice only a change of spec recreates the
        // task.
        val keyChanged = composer.changed(spec) or composer.changed("__LottieInternalDefaultCacheKey__")
        var taskSlot = composer.rememberedValue()
        if (keyChanged || taskSlot === empty) {
            taskSlot = compositionTask(context, spec, "__LottieInternalDefaultCacheKey__")
            composer.updateRememberedValue(taskSlot)
        }
        composer.endReplaceGroup()
        (@Composable { LaunchedEffect(spec, "__LottieInternalDefaultCacheKey__", M6.x_2(retry, context, spec, resultState, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
        // Reading value during composition subscribes this composition to the state, so when the
        // effect stores a result the caller recomposes and receives it.
        val value = resultState.value as q_2
        composer.endReplaceGroup()
        return value
    }

    /**
     * Copies the long and double value maps and the data origins out of the proto into a p3.j_2.
     * Origins are collected in a HashSet, so origins that are equal under F3.a_2 equality appear
     * once.
     */
    fun toAggregationResult(proto: m_2): p3.j_2 {
        val longValues = proto.t()
        val doubleValues = proto.r()
        val dataOrigins = proto.q()
        val origins = HashSet<F3.a_2>()
        for (origin in dataOrigins) {
            origins.add(F3.a_2(origin.r()))
        }
        return p3.j_2(longValues, doubleValues, origins)
    }

    /**
     * Runs synchronously when already on the main thread; otherwise the runnable is posted and
     * runs later, so callers must not rely on it having finished when this returns. A failed post
     * throws IllegalStateException through checkState.
     */
    fun runOnMainThread(runnable: Runnable) {
        if (isMainThread()) {
            runnable.run()
        } else {
            val posted = Handler(Looper.getMainLooper()).post(runnable)
            checkState("Unable to post to main thread", posted)
        }
    }

    /**
     * Returns the share of the record's own duration that lies inside the range, from 0.0 up to
     * 1.0. Example: a record from 10:00 to 12:00 and a range from 11:00 to 13:00 overlap from
     * 11:00 to 12:00, giving 60 / 120 minutes = 0.5.
     */
    fun overlapFraction(record: Z_2, timeRange: x_2): Double {
        val rangeInstantStart: Instant
        val rangeInstantEnd: Instant
        when (timeRange) {
            is s_2 -> {
                rangeInstantStart = timeRange.a
                rangeInstantEnd = timeRange.b
            }
            is t_2 -> {
                // A t_2 range is converted to instants through v0_2.Q, using record.h() for its
                // start and record.g() for its end, so the two ends can be resolved with different
                // values taken from the record.
                rangeInstantStart = v0_2.Q(timeRange.a, record.h())
                rangeInstantEnd = v0_2.Q(timeRange.b, record.g())
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // The later start and the earlier end bound the overlap. For disjoint spans this duration
        // is negative, and the max at the end clamps it to 0.0.
        val overlapMillis = Duration.between(
            maxOf(record.b(), rangeInstantStart),
            minOf(record.f(), rangeInstantEnd)
        ).toMillis().toDouble()

        val totalMillis = Duration.between(record.b(), record.f()).toMillis().toDouble()
        // The division is done in Double, so a record with equal start and end does not throw
        // ArithmeticException.
        return max(0.0, overlapMillis / totalMillis)
    }

    /**
     * Reads a stream to its end into one array, collecting chunks of growing size in a deque and
     * joining them once with combineBytes. Chunk sizes start small and grow, so short inputs
     * allocate little while long ones need few reads.
     */
    @Throws(IOException::class)
    fun readAllBytes(input: com.android.volley.toolbox.c_2): ByteArray {
        val byteDeque = ArrayDeque<ByteArray?>(20)

        val defaultBufferSize = 8192
        val minBufferSize = 128
        // Integer.highestOneBit(0) is 0, so maxBufferSize is 0 and bufferSize starts at max(128,
        // 0) = 128.
        val maxBufferSize = java.lang.Integer.highestOneBit(0) * 2
        var bufferSize = min(defaultBufferSize, max(minBufferSize, maxBufferSize))

        var tempBuffer: ByteArray
        var totalBytesRead = 0

        // 2147483639 is Int.MAX_VALUE - 8 and caps the total bytes read, together with the
        // per-chunk size below.
        val maxUnsignedArrayLength = 2147483639
        while (totalBytesRead < maxUnsignedArrayLength) {
            val bytesToRead = min(bufferSize, maxUnsignedArrayLength - totalBytesRead)
            tempBuffer = ByteArray(bytesToRead)
            // The chunk is added before reading into it, so the deque always holds at least one
            // array when combineBytes runs.
            byteDeque.add(tempBuffer)

            var bytesReadPerIteration = 0

            // Each chunk is filled completely before the next one is allocated, so only the last
            // chunk can be partly filled. combineBytes relies on this when it copies using
            // totalBytesRead.
            while (bytesReadPerIteration < bytesToRead) {
                val currentRead = input.read(tempBuffer, bytesReadPerIteration, bytesToRead - bytesReadPerIteration)
                // End of stream: join what was read. For an empty stream this is one 128-byte
                // chunk with total 0, which combineBytes turns into an empty array.
                if (currentRead == -1) {
                    return combineBytes(byteDeque, totalBytesRead)
                } else {
                    bytesReadPerIteration += currentRead
                    totalBytesRead += currentRead
                }
            }

            // Next chunk grows fourfold while small, then doubles
            val bufferIncrement = if (bufferSize < 4096) 4 else 2
            // The product is computed as a Long so large sizes do not wrap. Growth trace: 128 to
            // 512 to 2048 to 8192, then doubling to 16384 and on, clamped at Int.MAX_VALUE;
            // bytesToRead then limits each chunk to what the cap still allows.
            val potentialBufferSize: Long = bufferSize.toLong() * bufferIncrement
            bufferSize = when {
                potentialBufferSize > Int.MAX_VALUE -> Int.MAX_VALUE
                potentialBufferSize < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> potentialBufferSize.toInt()
            }
        }

        // When the cap is reached, one extra read checks for more data. Any further byte throws
        // OutOfMemoryError instead of silently truncating the input.
        if (input.read() != -1) {
            throw OutOfMemoryError("input is too large to fit in a byte array")
        }
        return combineBytes(byteDeque, maxUnsignedArrayLength)
    }

    /**
     * Builds one request message per uid, in input order, each carrying the data type derived from
     * dataTypeKC and that uid; an empty list gives an empty result. The data type is computed
     * again for each uid inside the loop.
     */
    fun buildUidRequests(
        uidsList: ArrayList<String>,
        dataTypeKC: KClass<*>
    ): ArrayList<Any> {
        val requests = ArrayList<Any>()
        for (uid in uidsList) {
            val builder = J0_2.s()
            val dataType = V.e_2.g0(dataTypeKC)
            builder.d()
            J0_2.q(builder.b as J0_2, dataType)
            builder.d()
            J0_2.r(builder.b as J0_2, uid)
            requests.add(builder.a())
        }
        return requests
    }

    /**
     * Returns the same String instance when it contains no ASCII capitals, allocating only when a
     * change is needed. Copying starts at the first capital found, since the characters before it
     * are already lowercase; letters outside A-Z are left alone.
     */
    fun toLowerCaseAscii(str: String): String {
        var i = 0
        val len = str.length
        while (i < len) {
            if (str[i] in 'A'..'Z') {
                val array = str.toCharArray()
                for (j in i until array.size) {
                    if (array[j] in 'A'..'Z') {
                        // Flipping bit 32 swaps ASCII case: 'C' (67) xor 32 = 99, which is 'c'.
                        // The range check keeps the flip from touching characters that are not
                        // letters.
                        array[j] = (array[j].code xor 32).toChar()
                    }
                }
                return String(array)
            }
            i++
        }
        return str
    }

    /**
     * Mirror of toLowerCaseAscii: same instance when there is nothing to change, copy from the
     * first lowercase letter onward, and bit 32 flipped only for a-z.
     */
    fun toUpperCaseAscii(str: String): String {
        var i = 0
        val len = str.length
        while (i < len) {
            if (str[i] in 'a'..'z') {
                val array = str.toCharArray()
                for (j in i until array.size) {
                    if (array[j] in 'a'..'z') {
                        array[j] = (array[j].code xor 32).toChar()
                    }
                }
                return String(array)
            }
            i++
        }
        return str
    }

    /**
     * Asks every placed FastingWidget instance to refresh by sending an explicit update broadcast
     * to its provider. The ids go in EXTRA_APPWIDGET_IDS so the provider's update handler receives
     * the instances to redraw.
     */
    fun updateFastingWidget(context: Context) {

        val widgetIntent = Intent(context, FastingWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        val mgr = AppWidgetManager.getInstance(context)
        val ids = mgr.getAppWidgetIds(ComponentName(context, FastingWidget::class.java))
        // With no instances on any home screen nothing is sent, which avoids waking the provider
        // for no work.
        if (ids.isEmpty()) {
            return
        }
        widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(widgetIntent)
    }

    /**
     * Same refresh sequence as updateFastingWidget, aimed at StreakPerfectWidgetProvider: look up
     * its instances, return if there are none, otherwise broadcast the update with their ids.
     */
    fun updateStreakWidget(context: Context) {
        val intent = Intent(
            context,
            StreakPerfectWidgetProvider::class.java
        ).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        val widgetManager = AppWidgetManager.getInstance(context)
        val ids = widgetManager.getAppWidgetIds(
            ComponentName(
                context,
                StreakPerfectWidgetProvider::class.java
            )
        )
        if (ids.isEmpty()) return
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)
    }

    /**
     * Returns day + 1 for a day from 0 to 5, and 1 for any other value. Example: day 3 matches
     * value 4; day 6 or -1 matches nothing and falls back to 1.
     */
    fun toDayOfWeekIndex(day: Int): Int {
        val values = intArrayOf(1, 2, 3, 4, 5, 6)
        for (value in values) {
            val index = value - 1
            val isEndValid = index == day
            if (isEndValid) {
                return value
            }
        }
        return 1
    }

    /**
     * Draws a three-segment selector whose indicator slides and resizes with springs as
     * selectedIndex changes, laid out through a ConstraintLayout measurer. Tab widths measured by
     * the content are kept in a remembered map keyed by index, so the indicator can match the
     * selected tab's width.
     */
    fun AnimatedSegmentSelector(selectedIndex: Int, onSelect: (Int) -> Unit, parentComposer: Composer, changed: Int) {
        val composer = parentComposer as Composer
        composer.startRestartGroup(1043302677)
        // composer.changed adds 4 to a parameter's bit group when the value differs from the
        // stored one and 2 when it is equal; changedInstance does the same with 32 and 16 for the
        // second parameter. With both unchanged, dirty and 0x5b equals 2 + 16 = 18 and the body is
        // skipped if the composer allows skipping.
        val dirty = changed or (if (composer.changed(selectedIndex)) 4 else 2) or (if (composer.changedInstance(onSelect)) 32 else 16)
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Two labels are passed through I_2.r and the third is used as read. Every label is
            // read from resources on each composition, so a configuration change updates the text.
            val labels = listOf(*(arrayOf(
                    I_2.r(composer.consume(LocalContext).resources.getString(2132083792)), I_2.r(composer.consume(LocalContext).resources.getString(2132088698)),
                    composer.consume(LocalContext).resources.getString(2132085657)
                )))
            val density = composer.consume(LocalDensity) as Density
            composer.startReplaceGroup(-378852747)
            // A snapshot map remembered once per position; writes to it from the content trigger
            // recomposition of readers such as the width lookup below.
            var widthsSlot = composer.rememberedValue()
            val empty = Composer.Empty
            if (widthsSlot === empty) {
                widthsSlot = u_2<Any?, Any?>()
                composer.updateRememberedValue(widthsSlot)
            }
            val tabWidths = widthsSlot as u_2<Any?, Any?>
            val indicatorSlot = composer.run { endReplaceGroup(); startReplaceGroup(-378850611); rememberedValue() }
            // Holds the indicator's measured width, starting at 0 dp. The content writes it, and
            // indicatorSize falls back to 32 while it is still 0.
            val indicatorWidth = (if (indicatorSlot === empty) mutableStateOf(0f.dp).also { composer.updateRememberedValue(it) } else indicatorSlot) as MutableState<Any?>
            composer.endReplaceGroup()
            // Centre of the selected segment as a fraction of the total width. With three labels,
            // index 0 gives 0.5 / 3 ≈ 0.167, index 1 gives 0.5, and index 2 gives 0.833; the
            // spring then animates toward that value.
            val guidelinePosition = (selectedIndex + 0.5f) / labels.size
            val guidelineSpec = spring<Float>(stiffness = 1500.0f)
            val padding = 6f
            val zero = 0f
            val guideline = (@Composable { animateFloatAsState(guidelinePosition, guidelineSpec, label = "guideline") } as (Composer, Int) -> State<Float>)(composer, 0)
            // Null until the content has measured this index. The animated width then targets (40
            // - 40) = 0 dp; a measured 100 dp tab targets 60 dp.
            val selectedWidth = tabWidths.get(selectedIndex) as Dp?
            val width = (@Composable { animateDpAsState(((selectedWidth?.value ?: 40f) - 40f).dp, spring(stiffness = 1500.0f), label = "width") } as (Composer, Int) -> State<Dp>)(composer, 0)
            // Adds 6 dp of padding on each side once a width is known: a 50 dp indicator gives 12
            // + 50 = 62, while an unmeasured one uses 32.
            val indicatorSize = if (((indicatorWidth.value as Dp).value).compareTo(zero) > 0) {
                padding * 2 + (indicatorWidth.value as Dp).value
            } else {
                32f
            }
            val rootModifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight()
            // Measurer, scope and remeasure flag are each kept in their own -3687241 group, so
            // their order here must stay fixed across compositions.
            composer.startReplaceableGroup(-270267587)
            composer.startReplaceableGroup(-3687241)
            val measurerSlot = composer.rememberedValue()
            val measurerValue = if (measurerSlot === empty) unnamed.c_2.r(composer) else measurerSlot
            composer.endReplaceGroup()
            val measurer = measurerValue as r2.w_2
            composer.startReplaceableGroup(-3687241)
            val scopeSlot = composer.rememberedValue()
            val scopeValue = if (scopeSlot === empty) unnamed.c_2.q(composer) else scopeSlot
            composer.endReplaceGroup()
            val constraintScope = scopeValue as ConstraintLayoutScope
            composer.startReplaceableGroup(-3687241)
            var remeasureSlot = composer.rememberedValue()
            if (remeasureSlot === empty) {
                remeasureSlot = mutableStateOf(false)
                composer.updateRememberedValue(remeasureSlot)
            }
            composer.endReplaceGroup()
            // Returns the measure policy and a callback the content invokes when constraint
            // helpers change; both are built from the shared scope, remeasure flag and measurer.
            val pair = G.c_2.Y(constraintScope, remeasureSlot as MutableState<Any?>, measurer, composer)
            val measurePolicy = pair.first as MeasurePolicy
            val onHelpersChanged = pair.second as Function0<*>
            // Exposes the measurer through semantics as the design info provider, without merging
            // descendants.
            val layoutModifier = rootModifier.semantics(false) { designInfoProvider = measurer }
            // The content lambda receives every value it reads or writes, including the width map
            // and the indicator state, so the content can update both as it measures.
            val content = unnamed.e_2(
                constraintScope, onHelpersChanged, labels, width, indicatorSize, guideline, selectedIndex, dirty,
                composer, padding, density, onSelect, tabWidths, indicatorWidth
            )
            multiMeasureLayout(layoutModifier, composableLambda(composer, -819894182, true, content), measurePolicy, composer, 48)
            composer.endReplaceGroup()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // Registered after the group ends so a recomposition can restart this function alone;
            // bit 0 in changed marks the call as a restart.
            scope.updateScope { c: Composer, _: Int -> AnimatedSegmentSelector(selectedIndex, onSelect, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Renders a fixed-height footer with a divider and, through a remembered effect, calls
     * onLoadMore based on listState. The effect body is ze.r_2, built with both inputs.
     */
    fun LoadMoreFooter(listState: Ae.r_2, onLoadMore: () -> Unit, parentComposer: Composer, changed: Int) {
        val composer = parentComposer as Composer
        composer.startRestartGroup(-43161273)
        val dirty = (if (composer.changed(listState)) 4 else 2) or changed or (if (composer.changedInstance(onLoadMore)) 32 else 16)
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1450496949)
            // The effect lambda is rebuilt when the caller's bits say onLoadMore changed (0x70
            // bits equal 32) or listState changed (0xe bits equal 4).
            val invalid = (if ((dirty and 0x70) == 32) 1 else 0) or (if ((dirty and 0xe) == 4) 1 else 0)
            var effect = composer.rememberedValue()
            // LaunchedEffect is keyed on Unit, so it starts once when the footer enters
            // composition; a newly remembered lambda does not restart the running effect.
            if (invalid != 0 || effect === Composer.Empty) {
                effect = ze.r_2(listState, onLoadMore, null)
                composer.updateRememberedValue(effect)
            }
            composer.endReplaceGroup()
            (@Composable { LaunchedEffect(Unit, (effect as Function2<*, *, *>) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
            val modifier = Modifier
            // 50 dp tall with 16 dp side padding. The children stack as spacer 20 dp, divider 1 dp
            // and spacer 20 dp, 41 dp in total, inside that height.
            val columnModifier = (modifier.height(50f.dp).padding(horizontal = 16f.dp)).fillMaxWidth(1.0f)
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val hash = composer.compositeKeyHashCode.hashCode()
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(columnModifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val spacing = 20f
            (@Composable { HorizontalDivider(modifier = run { (@Composable { Spacer(modifier.height(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0); modifier.fillMaxWidth(1.0f) }, thickness = 1f.dp, color = Color(composer.consume(LocalContext).getColor(2131100366))) } as (Composer, Int) -> Unit)(composer, 0)
            (@Composable { Spacer(modifier.height(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.endNode()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> LoadMoreFooter(listState, onLoadMore, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Shows a modal bottom sheet with the feedback form only while isVisible is true. The sheet
     * state and a coroutine scope are remembered before the visibility check, so they survive
     * while the sheet is hidden and are reused when it shows again.
     */
    fun FeedbackBottomSheet(
        isVisible: Boolean, isEditing: Boolean, text: String, maxLength: Int, onDismiss: Ee.c_2,
        onTextChange: ye.g_2, onSubmit: Ee.c_2, parentComposer: Composer, changed: Int
    ) {
        val composer = parentComposer as Composer
        composer.startRestartGroup(-1368576923)
        var limit = maxLength
        // 0xc00 is forced into maxLength's bit group instead of comparing its value, so changes to
        // maxLength never by themselves make the body recompose.
        val dirtyBase = changed or (if (composer.changed(isVisible)) 4 else 2) or (if (composer.changed(isEditing)) 32 else 16) or
                (if (composer.changed(text)) 256 else 128) or 0xc00 or (if (composer.changedInstance(onDismiss)) 16384 else 8192) or
                (if (composer.changedInstance(onTextChange)) 131072 else 65536)
        val dirty = (if (composer.changedInstance(onSubmit)) 1048576 else 524288) or dirtyBase
        // With every compared input unchanged, dirty is 2 + 16 + 128 + 3072 + 8192 + 65536 +
        // 524288 = 601234. Masking with 0x2db6db drops the 2048 bit and leaves 599186, so the body
        // is skipped only in that case and only when the composer allows skipping.
        if ((0x2db6db and dirty) == 599186 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // skipPartiallyExpanded makes the sheet open straight to the expanded state, with no
            // half-height stop.
            val sheetState = (@Composable { rememberModalBottomSheetState(skipPartiallyExpanded = true) } as (Composer, Int) -> SheetState)(composer, 0)
            var scopeSlot = composer.rememberedValue()
            if (scopeSlot === Composer.Empty) {
                scopeSlot = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                composer.updateRememberedValue(scopeSlot)
            }
            val coroutineScope = scopeSlot as CoroutineScope
            // The hidden path closes the restart group itself and returns early, still registering
            // a restart lambda so that a later change of isVisible recomposes this function and
            // shows the sheet.
            if (!isVisible) {
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.updateScope { c: Composer, _: Int -> FeedbackBottomSheet(isVisible, isEditing, text, limit, onDismiss, onTextChange, onSubmit, c, updateChangedFlags(changed or 1)) }
                    return
                }
                return
            }
            val containerColor = Color(composer.consume(LocalContext).getColor(2131099738))
            // The sheet body receives the scope and sheet state so it can hide the sheet in a
            // coroutine before calling onDismiss or onSubmit.
            val content = composableLambda(composer, -1795476409, true, J_2(isEditing, text, onTextChange, onSubmit, coroutineScope, sheetState, onDismiss))
            (@Composable { ModalBottomSheet(onDismissRequest = onDismiss as () -> Unit, sheetState = sheetState, containerColor = containerColor, dragHandle = null, content = content as @Composable ColumnScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
            // After the sheet is shown, limit becomes 500, so the restart lambda calls again with
            // maxLength 500 whatever the caller passed. The form enforces its own 500 limit in
            // FeedbackSheetContent.
            limit = 500
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> FeedbackBottomSheet(isVisible, isEditing, text, limit, onDismiss, onTextChange, onSubmit, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Builds the sheet body: a header with a centred title and a close button, a bordered
     * multi-line field with a character counter, and a submit button whose state depends on the
     * trimmed text. Focus is requested once through a remembered effect.
     */
    fun FeedbackSheetContent(
        isEditing: Boolean, text: String, onClose: () -> Unit, onTextChange: (String) -> Unit, onSubmit: () -> Unit,
        parentComposer: Composer, changed: Int
    ) {
        val composer = parentComposer as Composer
        composer.startRestartGroup(36459186)
        // The constant 500 is compared with composer.changed like any parameter; being constant,
        // it always reports unchanged. With all inputs unchanged the sum 2 + 16 + 128 + 1024 +
        // 8192 + 65536 = 74898 equals the skip pattern.
        val dirty = changed or (if (composer.changed(isEditing)) 4 else 2) or (if (composer.changed(text)) 32 else 16) or
                (if (composer.changed(500)) 256 else 128) or (if (composer.changedInstance(onClose)) 2048 else 1024) or
                (if (composer.changedInstance(onTextChange)) 16384 else 8192) or (if (composer.changedInstance(onSubmit)) 131072 else 65536)
        if ((0x5b6db and dirty) == 74898 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1756497671)
            val focusSlot = composer.rememberedValue()
            val empty = Composer.Empty
            // One FocusRequester per position, shared between the field modifier and the focus
            // effect; a new one on every pass would detach the effect from the field.
            val focusRequester = (if (focusSlot === empty) FocusRequester().also { composer.updateRememberedValue(it) } else focusSlot) as FocusRequester
            composer.endReplaceGroup()
            // Submit is enabled only when text.trim() leaves at least one character.
            val hasText = text.trim().toString().length > 0
            // The field shows at most 500 characters
            val visibleText = if (text.length > 500) text.take(500) else text
            // The focus effect K_2 is built once and launched under a Unit key, so it runs when
            // the content first enters composition and not on every keystroke.
            composer.startReplaceGroup(-1756491959)
            var focusEffect = composer.rememberedValue()
            if (focusEffect === empty) {
                focusEffect = K_2(focusRequester, null)
                composer.updateRememberedValue(focusEffect)
            }
            composer.endReplaceGroup()
            (@Composable { LaunchedEffect(Unit, (focusEffect as Function2<*, *, *>) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
            val modifier = Modifier
            // The whole body scrolls vertically, so a tall keyboard or a large font does not hide
            // the submit button.
            val scrollModifier = modifier.fillMaxWidth(1.0f).verticalScroll((@Composable { rememberScrollState() } as (Composer, Int) -> ScrollState)(composer, 0))
            val padding = 18f
            val columnModifier = scrollModifier.padding(horizontal = padding.dp, vertical = 12f.dp)
            val verticalArrangement = Arrangement.Top
            val start = Alignment.Start
            val columnPolicy = ColumnMeasurePolicy(verticalArrangement, start)
            val hash = composer.compositeKeyHashCode.hashCode()
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(columnModifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(locals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(hash, setHash)
            val applyNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composer).init(applyNode)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)
            // Header row: a 40 dp spacer on the left balances the 40 dp close box on the right, so
            // the title, weighted to take the remaining width, stays centred.
            val headerModifier = modifier.fillMaxWidth(1.0f)
            val headerPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
            val headerHash = composer.compositeKeyHashCode.hashCode()
            val headerLocals = composer.currentCompositionLocalMap
            val headerMaterialized = composer.materialize(headerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(headerPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(headerHash, setHash); Updater<ComposeUiNode>(composer).init(applyNode)
            Updater<ComposeUiNode>(composer).set(headerMaterialized, setModifier)
            val iconSize = 40f
            (@Composable { Spacer(modifier.size(iconSize.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // Mirrors the weight precondition of Modifier.weight; with the literal 1.0f it never
            // throws.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            val titleWeight = LayoutWeightElement(1.0f, true)
            // The title switches between two resources on isEditing.
            val title = composer.consume(LocalContext).resources.getString(if (isEditing) 2132083959 else 2132082797)
            val titleStyle = unnamed.TextStyles.tertiary16()
            (@Composable { Text(title, modifier = titleWeight, color = Color(composer.consume(LocalContext).getColor(2131099869)), textAlign = TextAlign.Center, style = titleStyle) } as (Composer, Int) -> Unit)(composer, 0)
            val closeModifier = modifier.size(iconSize.dp)
            composer.startReplaceGroup(433712201)
            // The close handler is rebuilt only when the caller's bits mark onClose as changed.
            val closeChanged = if ((dirty and 0x1c00) == 2048) 1 else 0
            var closeSlot = composer.rememberedValue()
            if (closeChanged != 0 || closeSlot === empty) {
                closeSlot = Ad.b(19, onClose)
                composer.updateRememberedValue(closeSlot)
            }
            composer.endReplaceGroup()
            val closeClickable = ViewExtensions.onClickModifier(closeModifier, closeSlot as () -> Unit)
            val closePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val closeHash = composer.compositeKeyHashCode.hashCode()
            val closeLocals = composer.currentCompositionLocalMap
            val closeMaterialized = composer.materialize(closeClickable)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(closePolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(closeLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(closeHash, setHash); Updater<ComposeUiNode>(composer).init(applyNode)
            Updater<ComposeUiNode>(composer).set(closeMaterialized, setModifier)
            val closeIcon = (@Composable { painterResource(2131232336) } as (Composer, Int) -> Painter)(composer, 0)
            // The close icon reuses padding as its size, 18 dp inside the 40 dp box.
            val closeIconModifier = modifier.size(padding.dp)
            val closeTint = Color(composer.consume(LocalContext).getColor(2131099869))
            (@Composable { Image(closeIcon, "Close", modifier = closeIconModifier, colorFilter = ColorFilter.tint(closeTint)) } as (Composer, Int) -> Unit)(composer, 0)
            composer.endNode()
            composer.endNode()
            val spacing = 16f
            // The spacer emitted in the run block appears above the field container. The container
            // has a 0.5 dp border with 24 dp corners and 18 dp inner padding.
            val fieldContainerModifier = (run { (@Composable { Spacer(modifier.height(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0); modifier.fillMaxWidth(1.0f) }.border(0.5f.dp, Color(composer.consume(LocalContext).getColor(2131099883)), RoundedCornerShape(24f.dp))).padding(padding.dp)
            val fieldPolicy = ColumnMeasurePolicy(verticalArrangement, start)
            val fieldHash = composer.compositeKeyHashCode.hashCode()
            val fieldLocals = composer.currentCompositionLocalMap
            val fieldMaterialized = composer.materialize(fieldContainerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(fieldPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(fieldLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(fieldHash, setHash); Updater<ComposeUiNode>(composer).init(applyNode)
            Updater<ComposeUiNode>(composer).set(fieldMaterialized, setModifier)
            composer.startReplaceGroup(433737582)
            // Rebuilt only when the caller's bits mark onTextChange as changed; otherwise the same
            // Ci.s0_2 wrapper stays, so the field keeps a stable callback.
            val textChanged = if ((dirty and 0xe000) == 16384) 1 else 0
            var changeSlot = composer.rememberedValue()
            if (textChanged != 0 || changeSlot === empty) {
                changeSlot = Ci.s0_2(onTextChange, 3)
                composer.updateRememberedValue(changeSlot)
            }
            composer.endReplaceGroup()
            // The 108 dp minimum height keeps the field several lines tall even when empty; the
            // focus requester attaches here so the focus effect targets this field.
            val fieldModifier = c.a_2.q(modifier.fillMaxWidth(1.0f).defaultMinSize(minHeight = 108f.dp).focusRequester(focusRequester))
            val fieldStyle = unnamed.TextStyles.secondary14().copy(color = Color(composer.consume(LocalContext).getColor(2131099869)))
            val cursorBrush = SolidColor(Color(composer.consume(LocalContext).getColor(2131102785)))
            // The placeholder lambda receives the visible text, so it can decide from it what to
            // show.
            val placeholder = composableLambda(composer, 1236688987, true, Cj.g_2(visibleText, 1))
            app.ui.basicTextField(
                visibleText, changeSlot as Function1<*, *>, fieldModifier, false, fieldStyle, null, null, false, 0, 0,
                null, null, null, cursorBrush, placeholder, composer, 0, 196608, 16344
            )
            val counterModifier =
                run { (@Composable { Spacer(modifier.height(10f.dp)) } as (Composer, Int) -> Unit)(composer, 0); modifier.fillMaxWidth(1.0f) }
            // Counts the visible text only: a 520-character text shows "500/500", and "hello"
            // shows "5/500".
            val counter = visibleText.length.toString() + "/500"
            val counterStyle = unnamed.TextStyles.secondary14()
            (@Composable { Text(counter, modifier = counterModifier, color = Color(composer.consume(LocalContext).getColor(2131102614)), textAlign = TextAlign.End, style = counterStyle) } as (Composer, Int) -> Unit)(composer, 0)
            composer.endNode()
            // hasText is passed with onSubmit; the caller's onSubmit bits are moved into place
            // with shr 6 and 0x1c00.
            ed.M_2.h(
                null, hasText, false, run { (@Composable { Spacer(modifier.height(22f.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132087352) }, null, 0L, null, 0L,
                false, 0, 50f, 0.0f, false, onSubmit, composer, 0, ((dirty shr 6) and 0x1c00) or 6, 7157
            )
            (@Composable { Spacer(modifier.height(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            composer.endNode()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> FeedbackSheetContent(isEditing, text, onClose, onTextChange, onSubmit, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Adds action buttons to a notification row chosen by the enum ordinal of item.b: ordinal 5
     * shows one status-dependent button, ordinal 6 shows a button plus a close icon, and every
     * other ordinal emits nothing. Each branch uses its own replace-group key, so switching types
     * does not mix their remembered slots.
     */
    fun NotificationActions(
        item: Ti.d_2, primaryHandler: Vi.d_2, secondaryHandler: Vi.d_2, parentComposer: Composer, changed: Int
    ) {
        val composer = parentComposer as Composer
        composer.startRestartGroup(-412136433)
        val ordinal = item.b.ordinal
        val empty = Composer.Empty
        val modifier = Modifier
        if (ordinal != 5) {
            if (ordinal != 6) {
                composer.startReplaceGroup(-617962691)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-619182789)
                val rowPolicy = RowMeasurePolicy(Arrangement.spacedBy(4f.dp), Alignment.CenterVertically)
                val hash = composer.compositeKeyHashCode.hashCode()
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val buttonHeight = 32f
                val buttonModifier = modifier.height(buttonHeight.dp)
                val label = composer.consume(LocalContext).resources.getString(2132087650)
                val labelStyle = unnamed.TextStyles.primary14()
                val labelColor = Color(composer.consume(LocalContext).getColor(2131102793))
                val buttonColor = Color(composer.consume(LocalContext).getColor(2131102781))
                val minWidth = 44f
                val horizontalPadding = 16f
                val verticalPadding = 6f
                val contentPadding = PaddingValues(horizontalPadding.dp, verticalPadding.dp, horizontalPadding.dp, verticalPadding.dp)
                composer.startReplaceGroup(1512989892)
                // Decides whether to rebuild the handler from the caller's bits for this
                // parameter. The xor sends 0x00 (uncertain) and 0x40 to an actual composer.changed
                // check, and the second test treats 0x20 as changed. Example: bits 0x10 give 0x10
                // xor 0x30 = 0x20, not above 32, and 0x10 and 0x30 is not 32, so the remembered
                // handler is kept.
                val primaryChanged = if (((changed and 0x70) xor 0x30) > 32 && composer.changed(primaryHandler) ||
                    (changed and 0x30) == 32
                ) 1 else 0
                var primarySlot = composer.rememberedValue()
                if (primaryChanged != 0 || primarySlot === empty) {
                    // Each call site passes a different integer with the handler (2 here, 1 and 0
                    // elsewhere), and Si.a_2 receives it with the handler.
                    primarySlot = Si.a_2(primaryHandler, 2)
                    composer.updateRememberedValue(primarySlot)
                }
                composer.endReplaceGroup()
                C7.d_2.w(
                    label, primarySlot as Function0<*>, null, buttonModifier, null, null, null, labelStyle, null,
                    labelColor, false, minWidth, 0L, contentPadding, buttonColor, 0L, 0L, composer, 3072, 3120, 103796
                )
                val closeIcon = (@Composable { painterResource(2131232336) } as (Composer, Int) -> Painter)(composer, 0)
                val iconSize = 14f
                val closeTint = Color(composer.consume(LocalContext).getColor(2131099869))
                composer.startReplaceGroup(1513013061)
                // Same decision as for the primary handler, applied to the secondary handler's
                // bits at 0x380 and 0x180.
                val secondaryChanged = if (((changed and 0x380) xor 0x180) > 256 && composer.changed(secondaryHandler) ||
                    (changed and 0x180) == 256
                ) 1 else 0
                var secondarySlot = composer.rememberedValue()
                if (secondaryChanged != 0 || secondarySlot === empty) {
                    secondarySlot = Si.b(secondaryHandler, 1)
                    composer.updateRememberedValue(secondarySlot)
                }
                composer.endReplaceGroup()
                ed.M_2.q(
                    closeIcon, "Close", null, buttonHeight, null, 0L, 0L, null, iconSize, closeTint, 0L, 0L, false,
                    secondarySlot as Function0<*>, composer, 100666424, 0, 7412
                )
                composer.endNode()
                composer.endReplaceGroup()
            }
        } else {
            composer.startReplaceGroup(-620667379)
            val profile = item.c
            val status = profile?.i
            // Accepted wins over pending: status.b true or an ACCEPTED value counts as accepted,
            // and PENDING counts only when not accepted. A null profile or status leaves both
            // false and shows the default label and colours.
            val isAccepted = status != null && status.b || status?.a == Yj.a_2.ACCEPTED
            val isPending = status?.a == Yj.a_2.PENDING && !isAccepted
            val buttonModifier = modifier.height(32f.dp)
            val labelGroup: Int
            val labelRes: Int
            if (isAccepted) {
                labelGroup = 1504011173
                labelRes = 2132084533
            } else if (isPending) {
                labelGroup = 1504013349
                labelRes = 2132087264
            } else {
                labelGroup = 1504015367
                labelRes = 2132084530
            }
            // Each label choice sits in its own replace group, so switching state replaces that
            // group's slots cleanly.
            val label = composer.run { startReplaceGroup(labelGroup); val s = composer.consume(LocalContext).resources.getString(labelRes); endReplaceGroup(); s }
            val labelStyle = unnamed.TextStyles.primary14()
            val minWidth = 44f
            val horizontalPadding = 14f
            val verticalPadding = 6f
            val contentPadding = PaddingValues(horizontalPadding.dp, verticalPadding.dp, horizontalPadding.dp, verticalPadding.dp)
            val labelColor = if (isAccepted) {
                composer.run { startReplaceGroup(1504027974); val c = Color(composer.consume(LocalContext).getColor(2131099869)); endReplaceGroup(); c }
            } else if (!isPending) {
                composer.run { startReplaceGroup(1504032242); val c = Color(composer.consume(LocalContext).getColor(2131102793)); endReplaceGroup(); c }
            } else {
                composer.run { startReplaceGroup(1504030182); val c = Color(composer.consume(LocalContext).getColor(2131099869)); endReplaceGroup(); c }
            }
            // Accepted and pending share the default resource 2131100667, and only the default
            // state overrides it.
            var buttonColorRes = 2131100667
            val buttonColorGroup: Int
            if (isAccepted) {
                buttonColorGroup = 1504036750
            } else if (isPending) {
                buttonColorGroup = 1504039214
            } else {
                buttonColorGroup = 1504041522
                buttonColorRes = 2131102781
            }
            val buttonColor = composer.run { startReplaceGroup(buttonColorGroup); val c = Color(composer.consume(LocalContext).getColor(buttonColorRes)); endReplaceGroup(); c }
            composer.startReplaceGroup(1504020125)
            val primaryChanged = if (((changed and 0x70) xor 0x30) > 32 && composer.changed(primaryHandler) ||
                (changed and 0x30) == 32
            ) 1 else 0
            var primarySlot = composer.rememberedValue()
            if (primaryChanged != 0 || primarySlot === empty) {
                primarySlot = Si.a_2(primaryHandler, 1)
                composer.updateRememberedValue(primarySlot)
            }
            composer.endReplaceGroup()
            C7.d_2.w(
                label, primarySlot as Function0<*>, null, buttonModifier, null, null, null, labelStyle, null, labelColor,
                false, minWidth, 0L, contentPadding, buttonColor, 0L, 0L, composer, 3072, 3120, 103796
            )
            composer.endReplaceGroup()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> NotificationActions(item, primaryHandler, secondaryHandler, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Builds the notification text as one annotated string, profile link first, then type-specific
     * wording, then a small date, limited to two lines. Group requests and invites add accept and
     * decline buttons below, and accepted or deleted invites add a status line. The outer column
     * spaces children by 8 dp.
     */
    fun NotificationMessage(
        modifier: Modifier, item: Ti.d_2, profileHandler: Vf.m_2, primaryHandler: Vi.d_2, secondaryHandler: Vi.d_2,
        parentComposer: Composer, changed: Int
    ) {
        val composer = parentComposer as Composer
        composer.startRestartGroup(229005604)
        val context = composer.consume(LocalContext) as Context
        val spacing = 8f
        val columnPolicy = ColumnMeasurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.Start)
        val hash = composer.compositeKeyHashCode.hashCode()
        val locals = composer.currentCompositionLocalMap
        val materialized = composer.materialize(modifier)
        val factory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setPolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(locals, setLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composer).set(hash, setHash)
        val applyNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        Updater<ComposeUiNode>(composer).init(applyNode)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(materialized, setModifier)
        // Each pushed span is popped in a finally block, so an exception while appending cannot
        // leave the builder's style stack unbalanced.
        val builder = AnnotatedString.Builder()
        val profile = item.c
        if (profile != null) {
            val profileLinkListener = Lf.d_2(profileHandler, 14)
            val linkStyles = TextLinkStyles(
                SpanStyle(fontFamily = unnamed.TextStyles.secondary), null, null, null
            )
            // Tags the name with the "PROFILE" link; clicks go to the Lf.d_2 listener built from
            // profileHandler. A trailing space separates the name from the message.
            val linkIndex = builder.pushLink(LinkAnnotation.Clickable("PROFILE", linkStyles, profileLinkListener))
            try {
                builder.append(profile.c + " ")
            } finally {
                builder.pop(linkIndex)
            }
        }
        val type = item.b
        val ordinal = type.ordinal
        val group = item.f
        val challenge = item.d
        // Every ordinal from 0 to 15 is handled; ordinal 0 adds no wording. Any ordinal outside
        // that set throws NoWhenBranchMatchedException, so adding enum constants requires a branch
        // here.
        when (ordinal) {
            15 -> builder.append(context.getString(2132087746) + ".")
            0 -> {}
            1, 2, 4 -> {
                val string = context.getString(
                    when (ordinal) {
                        1 -> 2132087743
                        2 -> 2132087755
                        else -> 2132087751
                    }
                )
                builder.append(string)
                builder.append(": ")
                if (group != null) {
                    val highlightIndex = builder.pushStyle(
                        SpanStyle(color = Color(context.getColor(2131099869)))
                    )
                    try {
                        val groupName = group.c
                        // The text budget is 50 minus the name length; a 12-character name leaves
                        // 38 for I_2.F. The profile!! means this branch requires a profile
                        // whenever a group is present.
                        builder.append(I_2.F(50 - profile!!.c.length, groupName))
                    } finally {
                        builder.pop(highlightIndex)
                    }
                }
            }
            3 -> {
                val string = context.getString(2132087752)
                builder.append(string)
                builder.append(": ")
                val comment = item.e
                if (comment != null) {
                    val highlightIndex = builder.pushStyle(
                        SpanStyle(color = Color(context.getColor(2131099869)))
                    )
                    try {
                        val commentText = comment.b
                        // Same 50-character budget as the group name, applied to the comment text;
                        // a comment here also requires a profile.
                        builder.append(I_2.F(50 - profile!!.c.length, commentText))
                    } finally {
                        builder.pop(highlightIndex)
                    }
                }
            }
            5 -> builder.append(context.getString(2132087744))
            6 -> builder.append(context.getString(2132087745))
            // Ordinals 9, 10 and 11 share one resource. The challenge name follows in a styled
            // span with a closing period.
            7, 8, 9, 10, 11, 12 -> {
                val string = context.getString(
                    when (ordinal) {
                        7 -> 2132087748
                        8 -> 2132087750
                        12 -> 2132087747
                        else -> 2132087749
                    }
                )
                builder.append(string)
                if (challenge != null) {
                    val boldIndex = builder.pushStyle(
                        SpanStyle(fontFamily = unnamed.TextStyles.secondary)
                    )
                    try {
                        builder.append(" " + challenge.d + ".")
                    } finally {
                        builder.pop(boldIndex)
                    }
                }
            }
            13 -> builder.append(context.getString(2132087753) + ".")
            14 -> builder.append(context.getString(2132087754) + ".")
            else -> throw NoWhenBranchMatchedException()
        }
        // The date is always appended last, 12 sp in its own colour, so even an ordinal with no
        // wording shows name and date.
        val dateIndex = builder.pushStyle(
            SpanStyle(color = Color(context.getColor(2131100682)), fontSize = 12.sp)
        )
        try {
            builder.append(" " + extensions.formatPostDate(item.g, context))
        } finally {
            builder.pop(dateIndex)
        }
        val message = builder.toAnnotatedString()
        val messageStyle = unnamed.TextStyles.secondary14()
        (@Composable { Text(message, color = Color(composer.consume(LocalContext).getColor(2131099869)), maxLines = 2, style = messageStyle) } as (Composer, Int) -> Unit)(composer, 0)
        composer.startReplaceGroup(577994814)
        // Both buttons use weight 1, so they split the row evenly with 8 dp between them.
        if (type == Ti.c_2.GROUP_REQUEST || type == Ti.c_2.GROUP_INVITE) {
            val baseModifier = Modifier
            val rowModifier = baseModifier.fillMaxWidth(1.0f)
            val rowPolicy = RowMeasurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.CenterVertically)
            val rowHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(rowHash, setHash); Updater<ComposeUiNode>(composer).init(applyNode)
            Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
            val buttonHeight = 32f
            val acceptModifier = with(RowScopeInstance) { baseModifier.weight(1.0f) }.height(buttonHeight.dp)
            val joinedGroup = Ti.c_2.JOINED_GROUP
            val acceptGroup: Int
            val acceptRes: Int
            if (type == joinedGroup) {
                acceptGroup = -158280838
                acceptRes = 2132085146
            } else {
                acceptGroup = -158278941
                acceptRes = 2132087650
            }
            val acceptLabel = composer.run { startReplaceGroup(acceptGroup); val s = composer.consume(LocalContext).resources.getString(acceptRes); endReplaceGroup(); s }
            val acceptStyle = unnamed.TextStyles.primary14()
            val acceptColor = Color(composer.consume(LocalContext).getColor(2131102793))
            val acceptBackground = Color(composer.consume(LocalContext).getColor(2131102781))
            val horizontalPadding = 16f
            val verticalPadding = 6f
            val acceptPadding = PaddingValues(horizontalPadding.dp, verticalPadding.dp, horizontalPadding.dp, verticalPadding.dp)
            composer.startReplaceGroup(-158269057)
            // Same rebuild rule as in NotificationActions, using the bits of this function's
            // fourth parameter at 0x1c00; a value of 0xc00 gives zero after the xor and keeps the
            // remembered handler.
            val primaryChanged = if (((changed and 0x1c00) xor 0xc00) > 2048 && composer.changed(primaryHandler) ||
                (changed and 0xc00) == 2048
            ) 1 else 0
            var primarySlot = composer.rememberedValue()
            val empty = Composer.Empty
            if (primaryChanged != 0 || primarySlot === empty) {
                primarySlot = Si.a_2(primaryHandler, 0)
                composer.updateRememberedValue(primarySlot)
            }
            composer.endReplaceGroup()
            C7.d_2.w(
                acceptLabel, primarySlot as Function0<*>, null, acceptModifier, null, null, null, acceptStyle, null,
                acceptColor, false, 0.0f, 0L, acceptPadding, acceptBackground, 0L, 0L, composer, 0, 3072, 105844
            )
            val declineModifier = with(RowScopeInstance) { baseModifier.weight(1.0f) }.height(buttonHeight.dp)
            val declineGroup: Int
            val declineRes: Int
            if (type == joinedGroup) {
                declineGroup = -158258276
                declineRes = 2132083824
            } else {
                declineGroup = -158256323
                declineRes = 2132083815
            }
            val declineLabel = composer.run { startReplaceGroup(declineGroup); val s = composer.consume(LocalContext).resources.getString(declineRes); endReplaceGroup(); s }
            val declineStyle = unnamed.TextStyles.primary14()
            val declineColor = Color(composer.consume(LocalContext).getColor(2131099869))
            val declinePadding = PaddingValues(horizontalPadding.dp, verticalPadding.dp, horizontalPadding.dp, verticalPadding.dp)
            val declineBackground = Color(composer.consume(LocalContext).getColor(2131100667))
            composer.startReplaceGroup(-158249792)
            val secondaryChanged = if (((changed and 0xe000) xor 0x6000) > 16384 && composer.changed(secondaryHandler) ||
                (changed and 0x6000) == 16384
            ) 1 else 0
            var secondarySlot = composer.rememberedValue()
            if (secondaryChanged != 0 || secondarySlot === empty) {
                secondarySlot = Si.b(secondaryHandler, 0)
                composer.updateRememberedValue(secondarySlot)
            }
            composer.endReplaceGroup()
            C7.d_2.w(
                declineLabel, secondarySlot as Function0<*>, null, declineModifier, null, null, null, declineStyle, null,
                declineColor, false, 0.0f, 0L, declinePadding, declineBackground, 0L, 0L, composer, 0, 3072, 105844
            )
            composer.endNode()
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(578047097)
        val inviteAccepted = Ti.c_2.GROUP_INVITE_ACCEPTED
        // A text-only status line; its two resources are chosen by type in their own replace
        // groups.
        if (type == inviteAccepted || type == Ti.c_2.GROUP_INVITE_DELETED) {
            val statusGroup: Int
            val statusRes: Int
            if (type == inviteAccepted) {
                statusGroup = 578051219
                statusRes = 2132087721
            } else {
                statusGroup = 578053746
                statusRes = 2132087724
            }
            val status = composer.run { startReplaceGroup(statusGroup); val s = composer.consume(LocalContext).resources.getString(statusRes); endReplaceGroup(); s }
            val statusStyle = unnamed.TextStyles.secondary14()
            (@Composable { Text(status, color = Color(composer.consume(LocalContext).getColor(2131099869)), style = statusStyle) } as (Composer, Int) -> Unit)(composer, 0)
        }
        // The returned scope receives the restart lambda, so recomposition calls this function
        // again with bit 0 of changed set.
        val scope = app.paywall4.UiHelpers.rememberBooleanPair(composer, false, true)
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> NotificationMessage(modifier, item, profileHandler, primaryHandler, secondaryHandler, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Draws the avatar column: with a profile, a clickable 60 by 48 dp box holding the circular
     * profile image and a small type badge; with no profile and type POST_REMOVED, a shield in a
     * tinted circle; otherwise nothing.
     */
    fun NotificationAvatar(item: Ti.d_2, profileHandler: Vf.m_2, parentComposer: Composer, changed: Int) {
        val composer = parentComposer as Composer
        composer.startRestartGroup(-221306187)
        val context = composer.consume(LocalContext) as Context
        val center = Alignment.Center
        val type = item.b
        val modifier = Modifier
        val profile = item.c
        if (profile != null) {
            composer.startReplaceGroup(1809261750)
            val widthModifier = modifier.width(60f.dp)
            val avatarSize = 48f
            val avatarModifier = widthModifier.height(avatarSize.dp)
            composer.startReplaceGroup(1998029464)
            // The click handler is rebuilt when the caller's bits mark profileHandler as changed,
            // or when uncertain bits and composer.changed agree it changed.
            val handlerChanged = if (((0x30 xor (changed and 0x70)) > 32 && composer.changed(profileHandler)) ||
                (changed and 0x30) == 32
            ) 1 else 0
            var clickSlot = composer.rememberedValue()
            if (handlerChanged != 0 || clickSlot === Composer.Empty) {
                clickSlot = Qb.H_2(profileHandler, 17)
                composer.updateRememberedValue(clickSlot)
            }
            composer.endReplaceGroup()
            val clickable = ViewExtensions.onClickModifier(avatarModifier, clickSlot as () -> Unit)
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val hash = composer.compositeKeyHashCode.hashCode()
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(clickable)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(locals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(hash, setHash)
            val applyNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composer).init(applyNode)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)
            val boxScope: BoxScope = BoxScopeInstance
            // One drawable serves as error, placeholder and fallback, so a missing or failing URL
            // still shows the same default avatar; crossfade animates the swap to the loaded
            // image.
            val requestBuilder = coil.request.ImageRequest.Builder(context)
            requestBuilder.data(profile.e)
            requestBuilder.error(2131233662)
            requestBuilder.placeholder(2131233662)
            requestBuilder.fallback(2131233662)
            requestBuilder.crossfade(true)
            val imageRequest = requestBuilder.build()
            val imageModifier = modifier.size(avatarSize.dp)
            val circle = CircleShape
            AsyncImages.asyncImage(imageRequest, "Notification Icon", imageModifier.clip(circle), ContentScale.Crop, null, composer, 1572920, 4024)
            // 24 dp badge at the bottom end: an outer circle in one colour, 2 dp padding, then an
            // inner circle, which draws as a ring around the type icon.
            val badgeModifier = (((with(boxScope) { modifier.align(Alignment.BottomEnd) }.size(24f.dp)).background(Color(composer.consume(LocalContext).getColor(2131102751)), circle)).padding(2f.dp)).background(Color(composer.consume(LocalContext).getColor(2131102455)), circle)
            val badgePolicy = maybeCachedBoxMeasurePolicy(center, false)
            val badgeHash = composer.compositeKeyHashCode.hashCode()
            val badgeLocals = composer.currentCompositionLocalMap
            val badgeMaterialized = composer.materialize(badgeModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(badgePolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(badgeLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(badgeHash, setHash); Updater<ComposeUiNode>(composer).init(applyNode)
            Updater<ComposeUiNode>(composer).set(badgeMaterialized, setModifier)
            // Icon by ordinal group: 1 and 2 share one icon, 3 and 4 another, 5 and 6 a third, 7
            // to 12 a fourth, and every other ordinal uses the drawable also used for the close
            // icons in this object.
            val typeIconRes = when (type.ordinal) {
                1, 2 -> 2131232307
                3, 4 -> 2131232536
                5, 6 -> 2131232679
                7, 8, 9, 10, 11, 12 -> 2131232499
                else -> 2131232336
            }
            val typeIcon = (@Composable { painterResource(typeIconRes) } as (Composer, Int) -> Painter)(composer, 0)
            val typeTint = ColorFilter.tint(Color(composer.consume(LocalContext).getColor(2131102750)))
            (@Composable { Image(typeIcon, "Notification Type icon", modifier = modifier.size(12f.dp), colorFilter = typeTint) } as (Composer, Int) -> Unit)(composer, 0)
            composer.endNode(); composer.endNode(); composer.endReplaceGroup()
        } else if (type == Ti.c_2.POST_REMOVED) {
            composer.startReplaceGroup(1811017032)
            val shieldModifier = modifier.size(48f.dp).background(Color(composer.consume(LocalContext).getColor(2131102445)), CircleShape)
            val boxPolicy = maybeCachedBoxMeasurePolicy(center, false)
            val hash = composer.compositeKeyHashCode.hashCode()
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(shieldModifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            (@Composable { Image((@Composable { painterResource(2131232847) } as (Composer, Int) -> Painter)(composer, 0), "Report Shield Icon", modifier = modifier.size(30f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            composer.endNode()
            composer.endReplaceGroup()
        } else {
            // An empty group keeps the slot structure consistent when the type shows no avatar.
            composer.startReplaceGroup(1811532717)
            composer.endReplaceGroup()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> NotificationAvatar(item, profileHandler, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Lays out one notification as a clickable row: avatar, the message taking the remaining
     * width, and the action buttons, spaced 12 dp apart. Each child receives the bits of this
     * row's dirty value that match its own parameter positions.
     */
    fun NotificationRow(
        item: Ti.d_2, profileHandler: Vf.m_2, onItemClick: Gh.t1_2, primaryHandler: Vi.d_2, secondaryHandler: Vi.d_2,
        parentComposer: Composer, changed: Int
    ) {
        val composer = parentComposer as Composer
        composer.startRestartGroup(-187093505)
        val dirty = changed or (if (composer.changedInstance(profileHandler)) 32 else 16) or (if (composer.changedInstance(onItemClick)) 256 else 128) or
                (if (composer.changedInstance(primaryHandler)) 2048 else 1024) or (if (composer.changedInstance(secondaryHandler)) 16384 else 8192)
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        }
        composer.endDefaults()
        val rowModifier = Modifier.fillMaxWidth(1.0f)
        val verticalPadding = 12f
        val paddedModifier = rowModifier.padding(horizontal = 18f.dp, vertical = verticalPadding.dp)
        composer.startReplaceGroup(2013407106)
        // The row click handler is rebuilt when the onItemClick bits at 0x380 equal 256.
        val clickChanged = if ((dirty and 0x380) == 256) 1 else 0
        var clickSlot = composer.rememberedValue()
        if (clickChanged != 0 || clickSlot === Composer.Empty) {
            clickSlot = Qb.H_2(onItemClick, 16)
            composer.updateRememberedValue(clickSlot)
        }
        composer.endReplaceGroup()
        val clickable = ViewExtensions.onClickModifier(paddedModifier, clickSlot as () -> Unit)
        val rowPolicy = RowMeasurePolicy(Arrangement.spacedBy(verticalPadding.dp), Alignment.CenterVertically)
        val hash = composer.compositeKeyHashCode.hashCode()
        val locals = composer.currentCompositionLocalMap
        val materialized = composer.materialize(clickable)
        val factory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        // profileHandler is the second parameter in both functions, so its 0x70 bits pass through
        // unchanged.
        NotificationAvatar(item, profileHandler, composer, (dirty and 0x70) or 8)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        // Shifting dirty left by 3 moves profileHandler's bits from 0x70 to 0x380, its position in
        // NotificationMessage. The primary (0x1c00) and secondary (0xe000) bits are already in the
        // right positions and are kept.
        NotificationMessage(
            LayoutWeightElement(1.0f, true), item, profileHandler, primaryHandler, secondaryHandler, composer,
            (0xe000 and dirty) or (((dirty shl 3) and 0x380) or 0x40 or (dirty and 0x1c00))
        )
        // Shifting right by 6 moves primaryHandler from 0x1c00 to 0x70 and secondaryHandler from
        // 0xe000 to 0x380, matching NotificationActions' second and third parameters.
        val shifted = dirty shr 6
        NotificationActions(item, primaryHandler, secondaryHandler, composer, (shifted and 0x380) or ((shifted and 0x70) or 8))
        composer.endNode()
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> NotificationRow(item, profileHandler, onItemClick, primaryHandler, secondaryHandler, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Renders a rounded payment-failure card: a plural message for count and a pill button on the
     * left, a glowing image on the right, and a close control at the top end. Card width stays
     * between 300 and 500 dp.
     */
    fun PaymentFailedBanner(
        count: Int, modifier: Modifier, onClick: () -> Unit, onClose: () -> Unit, parentComposer: Composer, changed: Int
    ) {
        val composer = parentComposer as Composer
        composer.startRestartGroup(-1358794524)
        // 0x30 is forced into the modifier's bit group, so changes to the modifier never by
        // themselves trigger recomposition.
        val dirty = changed or (if (composer.changed(count)) 4 else 2) or 0x30 or (if (composer.changedInstance(onClick)) 256 else 128) or
                (if (composer.changedInstance(onClose)) 2048 else 1024)
        val resolvedModifier: Modifier
        // With all inputs unchanged the sum 2 + 48 + 128 + 1024 = 1202 and the mask 0x16db drops
        // the 32 bit, giving 1170.
        if ((dirty and 0x16db) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
            resolvedModifier = modifier
        } else {
            val baseModifier = Modifier
            // Dark theme gets fainter alphas: 0.6 for the close control and 0.3 for the glow,
            // against 0.8 and 0.4 in light theme.
            val closeAlpha = if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0)) 0.6f else 0.8f
            val glowAlpha = if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0)) 0.3f else 0.4f
            val sizeModifier = baseModifier.widthIn(300f.dp, 500f.dp).fillMaxWidth(1.0f)
            val horizontalPadding = xg.a_2.a
            // Clipping before the background makes the fill follow the 24 dp rounded corners; the
            // graphicsLayer block U_2(19) is applied last, over the clipped card.
            val cardModifier = ((sizeModifier.padding(start = horizontalPadding.dp, top = xg.a_2.k.dp, end = horizontalPadding.dp).clip(RoundedCornerShape(24f.dp))).background(Color(composer.consume(LocalContext).getColor(2131101822)), RectangleShape)).graphicsLayer(U_2(19))
            val cardPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val hash = composer.compositeKeyHashCode.hashCode()
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(cardModifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(cardPolicy, setPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(locals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(hash, setHash)
            val applyNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composer).init(applyNode)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)
            val boxScope: BoxScope = BoxScopeInstance
            val contentPadding = 16f
            val columnModifier = baseModifier.padding(start = 18f.dp, top = contentPadding.dp, end = 20f.dp, bottom = contentPadding.dp)
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val columnHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(columnHash, setHash); Updater<ComposeUiNode>(composer).init(applyNode)
            Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
            // pluralStringResource picks the form by count and also formats count into the text,
            // so "1" and "3" can read differently.
            val message = (@Composable { pluralStringResource(2131951626, count, count) } as (Composer, Int) -> String)(composer, 0)
            val messageStyle = unnamed.TextStyles.tertiary16()
            val messageSize = NotificationUtils.toScaledSize(composer, 16)
            (@Composable { Text(message, color = Color(composer.consume(LocalContext).getColor(2131101830)), fontSize = messageSize, style = messageStyle) } as (Composer, Int) -> Unit)(composer, 0)
            com.dalrivo.technologies.Draleto.refactor.core.bases.l_2.v(baseModifier, 10f, composer, -2045284185)
            // The click wrapper is rebuilt when onClick's bits at 0x380 equal 256.
            val clickChanged = if ((dirty and 0x380) == 256) 1 else 0
            var clickSlot = composer.rememberedValue()
            val empty = Composer.Empty
            if (clickChanged != 0 || clickSlot === empty) {
                clickSlot = Zh.f_2(26, onClick)
                composer.updateRememberedValue(clickSlot)
            }
            composer.endReplaceGroup()
            val buttonModifier = (ViewExtensions.onClickModifier(baseModifier, clickSlot as () -> Unit).background(Color(composer.consume(LocalContext).getColor(2131101824)), RoundedCornerShape(100f.dp))).padding(horizontal = contentPadding.dp, vertical = 7f.dp)
            val buttonPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val buttonHash = composer.compositeKeyHashCode.hashCode()
            val buttonLocals = composer.currentCompositionLocalMap
            val buttonMaterialized = composer.materialize(buttonModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(buttonPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(buttonLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(buttonHash, setHash); Updater<ComposeUiNode>(composer).init(applyNode)
            Updater<ComposeUiNode>(composer).set(buttonMaterialized, setModifier)
            val buttonLabel = composer.consume(LocalContext).resources.getString(2132088545)
            val buttonStyle = unnamed.TextStyles.primary14()
            val buttonTextSize = NotificationUtils.toScaledSize(composer, 14)
            (@Composable { Text(buttonLabel, color = Color(composer.consume(LocalContext).getColor(2131102750)), fontSize = buttonTextSize, style = buttonStyle) } as (Composer, Int) -> Unit)(composer, 0)
            composer.endNode()
            composer.endNode()
            // matchParentSize lets the image box fill the card without taking part in its size, so
            // the text column alone decides the card height.
            val imageBoxModifier = with(boxScope) { baseModifier.matchParentSize() }
            val imageBoxPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterEnd, false)
            val imageBoxHash = composer.compositeKeyHashCode.hashCode()
            val imageBoxLocals = composer.currentCompositionLocalMap
            val imageBoxMaterialized = composer.materialize(imageBoxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(imageBoxPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(imageBoxLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(imageBoxHash, setHash); Updater<ComposeUiNode>(composer).init(applyNode)
            Updater<ComposeUiNode>(composer).set(imageBoxMaterialized, setModifier)
            // A 156 dp circle shifted 32 dp right, behind the same-sized image, forms the glow,
            // partly pushed past the card edge.
            val imageSize = 156f
            (@Composable { Box(((baseModifier.size(imageSize.dp).aspectRatio(1.0f)).offset(x = 32f.dp)).background((Color(composer.consume(LocalContext).getColor(2131101828))).copy(alpha = glowAlpha), CircleShape)) } as (Composer, Int) -> Unit)(composer, 0)
            val imageModifier = baseModifier.size(imageSize.dp)
            (@Composable { Image((@Composable { painterResource(2131231268) } as (Composer, Int) -> Painter)(composer, 0), "Payment Failed Banner Image", modifier = imageModifier) } as (Composer, Int) -> Unit)(composer, 0)
            composer.endNode()
            val closeModifier = with(boxScope) { baseModifier.align(Alignment.TopEnd) }.padding(4f.dp)
            composer.startReplaceGroup(1997773628)
            val closeChanged = if ((dirty and 0x1c00) == 2048) 1 else 0
            var closeSlot = composer.rememberedValue()
            if (closeChanged != 0 || closeSlot === empty) {
                closeSlot = Zh.f_2(27, onClose)
                composer.updateRememberedValue(closeSlot)
            }
            composer.endReplaceGroup()
            G.c_2.b(closeModifier, closeAlpha, closeSlot as Function0<*>, composer, 0)
            composer.endNode()
            // The card is built from a fresh Modifier, and that plain Modifier is what the restart
            // lambda receives after a full pass; on a skipped pass the caller's modifier is kept.
            resolvedModifier = baseModifier
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> PaymentFailedBanner(count, resolvedModifier, onClick, onClose, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Renders a bordered, clickable card for a profile that reports its measured size and keeps
     * its own expanded state, seeded from initiallyExpanded. The surface content g4_2 receives the
     * profile, the selection flag, the expanded state and onExpandChange.
     */
    fun ProfileCard(
        isSelected: Boolean, modifier: Modifier, width: Float, minHeight: Float, profile: Yj.d_2,
        initiallyExpanded: Boolean, onMeasured: Function1<*, *>, onExpandChange: Function1<*, *>, onClick: () -> Unit,
        parentComposer: Composer, changed: Int
    ) {
        val composer = parentComposer as Composer
        composer.startRestartGroup(-838321547)
        var cardWidth = width
        // 0x180 is forced into the width slot, so width changes alone never trigger recomposition.
        var dirty = changed or (if (composer.changed(isSelected)) 4 else 2) or (if (composer.changed(modifier)) 32 else 16) or 0x180 or
                (if (composer.changed(minHeight)) 2048 else 1024) or (if (composer.changed(profile)) 16384 else 8192) or
                (if (composer.changed(initiallyExpanded)) 131072 else 65536)
        // onExpandChange and onClick are compared only when the caller's bits for them are zero,
        // that is, uncertain; otherwise the caller's bits are used as given.
        if ((changed and 0x1c00000) == 0) {
            dirty = dirty or (if (composer.changedInstance(onExpandChange)) 8388608 else 4194304)
        }
        if ((changed and 0xe000000) == 0) {
            dirty = dirty or (if (composer.changedInstance(onClick)) 67108864 else 33554432)
        }
        // The pattern 38347922 includes the 524288 same-bit of the onMeasured slot. No composer
        // check here fills that slot, so skipping is possible only when the caller's changed value
        // carries that bit.
        if ((0xb6db6db and dirty) == 38347922 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startDefaults()
            // Unless this is a restart (bit 0) with valid defaults, cardWidth is set to 146, so
            // the width argument is replaced on normal calls.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
            } else {
                cardWidth = 146f
            }
            composer.endDefaults()
            val density = composer.consume(LocalDensity) as Density
            composer.startReplaceGroup(-2073270697)
            // The expanded state is recreated when initiallyExpanded changes, which drops any
            // toggling the user did in the meantime.
            val expandedChanged = if ((0x70000 and dirty) == 131072) 1 else 0
            val expandedSlot = composer.rememberedValue()
            val empty = Composer.Empty
            val expandedState = (if (expandedChanged != 0 || expandedSlot === empty) {
                mutableStateOf(initiallyExpanded).also { composer.updateRememberedValue(it) }
            } else {
                expandedSlot
            }) as MutableState<Any?>
            composer.endReplaceGroup()
            val sizeModifier = modifier.width(cardWidth.dp).heightIn(min = minHeight.dp)
            val borderColor = Color(composer.consume(LocalContext).getColor(2131102490))
            val corner = 24f
            val borderModifier = sizeModifier.border(0.5f.dp, borderColor, RoundedCornerShape(corner.dp))
            composer.startReplaceGroup(-2073259701)
            // The size callback is rebuilt when density changes, since converting pixels to dp
            // depends on it.
            val densityChanged = composer.changed(density)
            var measureSlot = composer.rememberedValue()
            if (densityChanged || measureSlot === empty) {
                measureSlot = d0_2(onMeasured, density, 3)
                composer.updateRememberedValue(measureSlot)
            }
            composer.endReplaceGroup()
            val measuredModifier = borderModifier.onSizeChanged((measureSlot as Function1<*, *>) as (IntSize) -> Unit)
            composer.startReplaceGroup(-2073255691)
            val clickChanged = if ((dirty and 0xe000000) != 67108864) 0 else 1
            var clickSlot = composer.rememberedValue()
            if (clickChanged != 0 || clickSlot === empty) {
                clickSlot = fg.O_2(16, onClick)
                composer.updateRememberedValue(clickSlot)
            }
            composer.endReplaceGroup()
            surface(
                ViewExtensions.onClickModifier(measuredModifier, clickSlot as () -> Unit), RoundedCornerShape(corner.dp), Color(composer.consume(LocalContext).getColor(2131102486)), 0L,
                0.0f, 0.0f, null,
                composableLambda(composer, 781055056, true, g4_2(profile, isSelected, expandedState, onExpandChange)), composer,
                12582912, 120
            )
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // Uses profileCardRestart so the restart lambda captures cardWidth as it was after the
            // defaults step.
            scope.updateScope(profileCardRestart(
                isSelected, modifier, cardWidth, minHeight, profile, initiallyExpanded, onMeasured, onExpandChange,
                onClick, changed
            ))
        }
    }

    /** Restart lambda of [ProfileCard]: recomposes it with the captured arguments. */
    private fun profileCardRestart(
        isSelected: Boolean, modifier: Modifier, width: Float, minHeight: Float, profile: Yj.d_2,
        initiallyExpanded: Boolean, onMeasured: Function1<*, *>, onExpandChange: Function1<*, *>, onClick: () -> Unit, changed: Int
    ): (Composer, Int) -> Unit = { c: Composer, _: Int ->
        ProfileCard(
            isSelected, modifier, width, minHeight, profile, initiallyExpanded, onMeasured, onExpandChange, onClick, c,
            updateChangedFlags(changed or 1)
        )
    }

    /**
     * Builds the prompt sheet: an image, a title and body text, a primary and a secondary button,
     * and bottom padding for the navigation bar. The column is at least 40 percent of the screen
     * height.
     */
    fun PromptSheetContent(
        menuSharedViewModel: h1_2, draletoAnalyticManager: S1_2, sheetHandler: oi.s_2, parentComposer: Composer,
        changed: Int
    ) {
        val composer = parentComposer as Composer
        composer.startRestartGroup(-1308820509)
        val context = composer.consume(LocalContext) as Context
        // screenHeightDp is in dp, so a screen 800 dp tall gives a minimum of 320 dp.
        val maxHeight = (composer.consume(LocalConfiguration) as Configuration).screenHeightDp * 0.4
        // The launcher is created here and passed into the primary button's Gh.t1_2 handler
        // together with the view model, sheet handler and analytics manager.
        val launcher = Zb.u_2.O(androidx.fragment.app.Y_2(8), Wi.o(17), composer, 56)
        val modifier = Modifier
        val heightModifier = modifier.heightIn(min = maxHeight.toFloat().dp)
        val padding = 20f
        val columnModifier = heightModifier.padding(horizontal = padding.dp)
        val centerHorizontally = Alignment.CenterHorizontally
        val top = Arrangement.Top
        val columnPolicy = ColumnMeasurePolicy(top, centerHorizontally)
        val hash = composer.compositeKeyHashCode.hashCode()
        val locals = composer.currentCompositionLocalMap
        val materialized = composer.materialize(columnModifier)
        val factory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setPolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(locals, setLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composer).set(hash, setHash)
        val applyNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        Updater<ComposeUiNode>(composer).init(applyNode)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(materialized, setModifier)
        L7.f_2.i(null, composer, 0, 1)
        val gap = 40f
        (@Composable { Spacer(modifier.height(gap.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val imageModifier = modifier.size(70f.dp)
        (@Composable { Image((@Composable { painterResource(2131232925) } as (Composer, Int) -> Painter)(composer, 0), "", modifier = imageModifier) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Spacer(modifier.height(padding.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val textColumnModifier = modifier.padding(horizontal = gap.dp)
        val textColumnPolicy = ColumnMeasurePolicy(top, Alignment.Start)
        val textHash = composer.compositeKeyHashCode.hashCode()
        val textLocals = composer.currentCompositionLocalMap
        val textMaterialized = composer.materialize(textColumnModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(textColumnPolicy, setPolicy)
        Updater<ComposeUiNode>(composer).set(textLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(textHash, setHash); Updater<ComposeUiNode>(composer).init(applyNode)
        Updater<ComposeUiNode>(composer).set(textMaterialized, setModifier)
        val title = composer.consume(LocalContext).resources.getString(2132088536)
        val titleSize = 22.sp
        (@Composable { Text(title, color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = titleSize, fontFamily = FontFamily(Font(2131296271)), textAlign = TextAlign.Center) } as (Composer, Int) -> Unit)(composer, 0)
        val smallGap = 10f
        val body = run { (@Composable { Spacer(modifier.height(smallGap.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132088535) }
        val bodySize = 15.sp
        (@Composable { Text(body, color = Color(composer.consume(LocalContext).getColor(2131102679)), fontSize = bodySize, textAlign = TextAlign.Center) } as (Composer, Int) -> Unit)(composer, 0)
        composer.endNode()
        // The primary button's handler gets everything it needs as arguments; the 50 dp spacer in
        // the label block separates it from the text column.
        ed.M_2.h(
            null, false, false, run { (@Composable { Spacer(modifier.height(50f.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132088533) }, FontFamily(Font(2131296269)),
            0L, pd.o(15.sp, 16.sp), 0L, false, 0, 0.0f, 0.0f,
            false, Gh.t1_2(menuSharedViewModel, sheetHandler, draletoAnalyticManager, context, launcher), composer, 0, 0, 8103
        )
        val secondaryLabel = run { (@Composable { Spacer(modifier.height(smallGap.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132088534) }
        val buttonFont = FontFamily(Font(2131296269))
        val buttonTextSizes = pd.o(15.sp, 16.sp)
        // The secondary handler receives only the analytics manager and sheet handler.
        ed.M_2.h(
            null, false, false, secondaryLabel, buttonFont, Color(composer.consume(LocalContext).getColor(2131102351)), buttonTextSizes, 0L, false,
            2131099993, 0.0f, 0.0f, false, Vf.m_2(16, draletoAnalyticManager, sheetHandler), composer, 0, 0, 7559
        )
        (@Composable { Spacer(modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + smallGap.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        composer.endNode()
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> PromptSheetContent(menuSharedViewModel, draletoAnalyticManager, sheetHandler, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Builds a selection from two anchors for the layout's start and end boundaries. Whether the
     * layout reports CROSSED decides both the stored flag and which half of each adjusted range is
     * used.
     */
    fun selectionFromLayout(layout: r7.l_2, adjustment: P0.h_2): y_2 {
        val isCrossed = layout.B() == P0.i_2.CROSSED
        val info = layout.d as Ec.a_2
        return y_2(
            anchorForBoundary(info, isCrossed, true, adjustment),
            anchorForBoundary(info, isCrossed, false, adjustment),
            isCrossed
        )
    }

    /**
     * Loads a composition through the same task as compositionTask, suspending until the task
     * reports. Cancelling the caller cancels the wait.
     */
    suspend fun loadLottieComposition(
        context: Context, spec: r_2?, imageAssetsFolder: String?, fontAssetsFolder: String?,
        fontFileExtension: String?, cacheKey: String?
    ): I6.j_2 {
        val task = compositionTask(context, spec, cacheKey)
        // Both listeners resume the same continuation through M6.s_2 with different integers; the
        // first call to resume it decides the outcome.
        val composition = suspendCancellableCoroutine<Any?> { continuation ->
            task.b(M6.s_2(continuation, 0))
            task.a(M6.s_2(continuation, 1))
        } as I6.j_2
        // The step given imageAssetsFolder runs only when composition.d has entries, and the font
        // step only when composition.f has entries. Each runs on Dispatchers.IO.
        if (!composition.d.isEmpty()) {
            withContext(
                Dispatchers.IO,
                M6.u_2(composition, context, imageAssetsFolder, null) as suspend CoroutineScope.() -> Unit
            )
        }
        if (!composition.f.isEmpty()) {
            withContext(
                Dispatchers.IO,
                M6.t_2(composition, context, fontAssetsFolder, fontFileExtension, null) as suspend CoroutineScope.() -> Unit
            )
        }
        return composition
    }

    /**
     * Decides where the moving handle's anchor goes. A lazily built alternative anchor
     * (updatedAnchor) is taken when the previous anchor is in another selectable, when the handle
     * changed line, or in some word-edge cases; otherwise the plain anchor at the offset, the
     * previous anchor, is kept.
     */
    fun adjustAnchor(layout: r7.l_2, info: Ec.a_2, previous: P0.x_2): P0.x_2 {
        val isStartHandle = layout.b_2
        val end = info.c
        val start = info.b
        val offset = if (isStartHandle) start else end
        // NONE mode computes each lazy at most once without locking, and only on the paths that
        // read it; the whole call runs on a single thread.
        val mode = LazyThreadSafetyMode.NONE
        val offsetLine = lazy(mode, Bf.m_2(info, offset, 3))
        val otherOffset = if (isStartHandle) end else start
        val updatedAnchor = lazy(mode, A_2(info, offset, otherOffset, layout, offsetLine))
        // 1L is compared with previous.c, the same field anchorWithOffset copies as the selectable
        // id, so a previous anchor from any other selectable goes straight to the updated anchor.
        if (1L != previous.c) {
            return updatedAnchor.value as P0.x_2
        }
        val rawOffset = info.d
        // No movement relative to the raw offset in info.d keeps the previous anchor exactly.
        if (offset == rawOffset) {
            return previous
        }
        val layoutResult = info.e as TextLayoutResult
        val rawLine = layoutResult.getLineForOffset(rawOffset)
        // A line change skips the word checks and uses the updated anchor.
        if ((offsetLine.value as Number).toInt() != rawLine) {
            return updatedAnchor.value as P0.x_2
        }
        val previousOffset = previous.b
        // Packs the word around the previous offset as start << 32 | end. A word from 4 to 9
        // becomes (4 << 32) | 9, and the two halves are read back below.
        val wordRange = layoutResult.getWordBoundary(previousOffset).let { (it.start.toLong() shl 32) or it.end.toLong() }
        val status = if (start < end) {
            P0.i_2.NOT_CROSSED
        } else if (start > end) {
            P0.i_2.CROSSED
        } else {
            P0.i_2.COLLAPSED
        }
        // A raw offset of -1, or a handle moving in the direction set by isStartHandle xor
        // crossed, runs the word-edge check. Example: a start handle on an uncrossed selection
        // uses offset < rawOffset.
        if (rawOffset == -1 || offset != rawOffset &&
            (if (isStartHandle xor (status == P0.i_2.CROSSED)) offset < rawOffset else offset > rawOffset)
        ) {
            // A previous offset strictly inside its word gives a plain anchor at the offset; one
            // at either word edge takes the updated anchor.
            if (previousOffset != (wordRange shr 32).toInt() && previousOffset != (0xffffffffL and wordRange).toInt()) {
                return info.c(offset)
            }
            return updatedAnchor.value as P0.x_2
        }
        return info.c(offset)
    }

    /**
     * Gets a packed range for the boundary's offset from the adjustment, then takes one half. Not
     * crossed: the start boundary takes the high half (start) and the end boundary the low half
     * (end). Crossed swaps them.
     */
    fun anchorForBoundary(info: Ec.a_2, isCrossed: Boolean, isStart: Boolean, adjustment: P0.h_2): P0.x_2 {
        val range = adjustment.a(info, if (isStart) info.b else info.c)
        val offset = if (isCrossed xor isStart) {
            range shr 32
        } else {
            0xffffffffL and range
        }
        return info.c(offset.toInt())
    }

    /**
     * Keeps the anchor's selectable id and replaces its offset, reading the text direction at the
     * new offset from the layout.
     */
    fun anchorWithOffset(anchor: P0.x_2, info: Ec.a_2, offset: Int): P0.x_2 {
        val direction = (info.e as TextLayoutResult).getBidiRunDirection(offset)
        val selectableId = anchor.c
        return P0.x_2(direction, offset, selectableId)
    }

    /**
     * A null message becomes the text "null", since toString on a null String? returns that.
     */
    fun checkArgumentWithMessage(message: String?, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(message.toString())
        }
    }

    fun checkArgumentSimple(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Both ends are inclusive: with range [0, 10], 10 passes and 11 fails as too high. If start is
     * greater than end, every value fails one of the two checks.
     */
    fun checkInRange(
        name: String,
        value: Int,
        start: Int,
        end: Int
    ) {
        if (value < start) {
            throw IllegalArgumentException("$name is out of range of [$start, $end] (too low)")
        }
        if (value > end) {
            throw IllegalArgumentException("$name is out of range of [$start, $end] (too high)")
        }
    }

    fun checkNonNegative(value: Int) {
        if (value < 0) {
            throw IllegalArgumentException()
        }
    }

    fun checkMainThread() {
        checkState("Not in application's main thread", isMainThread())
    }

    /**
     * A null message becomes the text "null". checkNotNull below passes the message unchanged, so
     * its exception can carry a null message.
     */
    fun requireNonNullWithMessage(any: Any?, message: String?) {
        if (any == null) {
            val value = message.toString()
            throw NullPointerException(value)
        }
    }

    @Throws(NullPointerException::class)
    fun checkNotNull(any: Any?, message: String?) {
        if (any == null) {
            val value = message
            throw NullPointerException(value)
        }
    }

    /**
     * Throws IllegalStateException with the given message when the condition is false;
     * runOnMainThread and checkMainThread use it.
     */
    fun checkState(errorMessage: String, condition: Boolean) {
        if (!condition) {
            throw IllegalStateException(errorMessage)
        }
    }

    /**
     * Joins the chunks into one array of totalLength. An empty deque gives an empty array, and a
     * first chunk that is exactly totalLength is returned as it is, without copying.
     */
    fun combineBytes(
        byteDeque: ArrayDeque<ByteArray?>,
        totalLength: Int
    ): ByteArray {
        if (byteDeque.isEmpty()) {
            return ByteArray(0)
        }
        val removedFirst = byteDeque.remove() as ByteArray
        if (removedFirst.size == totalLength) {
            return removedFirst
        }
        var remainingLength = totalLength - removedFirst.size
        // Arrays.copyOf truncates or zero-pads to totalLength. With total 0 and a 128-byte first
        // chunk this gives an empty array and a negative remainder, so the loop never runs.
        val bytes: ByteArray = java.util.Arrays.copyOf(removedFirst, totalLength)
        var currentLength = removedFirst.size
        // Later chunks are copied in order until the remaining count reaches zero. Example: chunks
        // of 128 and 512 with total 300 copy 128 from the first and 172 from the second.
        while (remainingLength > 0) {
            val moreBytes = byteDeque.remove() as ByteArray
            val lengthToCopy: Int = Math.min(remainingLength, moreBytes.size)
            System.arraycopy(
                moreBytes,
                0,
                bytes,
                currentLength,
                lengthToCopy
            )
            remainingLength -= lengthToCopy
            currentLength += lengthToCopy
        }
        return bytes
    }

    /**
     * Both edges are inclusive: x must lie between rect.a and rect.c and y between rect.b and
     * rect.d, so a point exactly on a border counts as inside.
     */
    fun isPointInBounds(rect: Rect, x: Float, y: Float): Boolean {
        return x <= rect.c && rect.a <= x && y <= rect.d && rect.b <= y
    }
}
