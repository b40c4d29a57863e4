/*
 * Bundles many unrelated small bodies behind one Function0, choosing among them with a `when` on
 * `kind`. Each branch casts `receiver` and `argument` to the types it needs, so the caller must
 * pair each kind with matching objects, or invoke throws ClassCastException. Most branches resolve
 * a ViewModel factory. The others serve Java annotation and type resolution, a graphics-layer
 * update, accessibility scroll events, a picker reset and wheel-view setup. No state is kept
 * between calls except what the receiver and argument objects hold.
 */
package app.assistant

import android.content.Context
import kotlinx.coroutines.launch
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.food.FoodDetailDialog
import app.mealplan.MealPlanBuilderDayFragment
import app.wheel.WheelController
import app.wheel.WheelRecyclerView
import app.wheel.WheelScrollListener
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataFlowFragment
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderBlockFiveFragment
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginOptionsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialResumeFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialCreateAccountSignInOptionsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.languageUnits.LanguageUnitsFragment
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Function0 whose [kind] selects one of several small bodies that work on [receiver] and [argument].
 */
class DispatchLambda(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Casts happen only when invoke runs, not at construction, so a wrong pairing surfaces only at
     * the first call; branches with only side effects return Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (receiver as kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext).a.o.d.i(
            (argument as kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor).a
        ).t()
        // Forcing the lazy owner happens here. If it implements
        // HasDefaultViewModelProviderFactory, its factory is used; otherwise the safe cast yields
        // null and the fragment's own factory is returned.
        1 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as LanguageUnitsFragment).defaultViewModelProviderFactory
        // Branches 2 and 3 run the same computation; this one first reads the annotations from a
        // descriptor, while 3 receives them directly.
        2 -> {
            val annotations = (argument as kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor).annotations
            val context = receiver as kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
            // The lazy `d` is read on every call, but Lazy computes its value once, so later calls
            // reuse the first result.
            context.a.q.b((context.d as Lazy<*>).value as JavaTypeQualifiersByElementType?, annotations)
        }
        3 -> {
            val annotations = argument as kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
            val context = receiver as kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
            context.a.q.b((context.d as Lazy<*>).value as JavaTypeQualifiersByElementType?, annotations)
        }
        // A new package fragment is built on every invoke; nothing here caches it.
        4 -> kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment(
            (receiver as kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider).a,
            argument as kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
        )
        5 -> {
            val components = (receiver as kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext).a
            val fqName = (argument as kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope).o.e
            // Nothing is looked up for the package; the result is always null.
            null
        }
        // Unit is returned explicitly so the result does not depend on what `d` returns.
        6 -> { (receiver as H1.d_2).d(argument as n1.q_2); Unit }
        7 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as ImportDataFlowFragment).defaultViewModelProviderFactory
        8 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as MealPlanBuilderBlockFiveFragment).defaultViewModelProviderFactory
        9 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as MealPlanBuilderDayFragment).defaultViewModelProviderFactory
        10 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as MealPlanBuilderFragment).defaultViewModelProviderFactory
        11 -> {
            // Runs the layer block on the shared scope, then applies a changed shape or clip to the node.
            val scope = N1.k0_2.R0
            (receiver as Function1<GraphicsLayerScope, Unit>)(scope)
            val node = argument as N1.k0_2
            val oldShape = node.H0
            val shape = scope.q0
            // Shape is compared by identity, so an equal but distinct shape object still counts as
            // a change; clip is compared by value.
            val shapeChanged = oldShape !== shape
            val oldClip = node.I0
            val clip = scope.r0
            val callDraw = oldClip != clip
            if (shapeChanged || callDraw) {
                node.H0 = shape
                node.I0 = clip
                // On the first call `J0` is still false (it is set only below), so the call is
                // skipped. Later it runs when the clip flag changed, or when clip is on and the
                // shape changed. Example: clip false to false with a new shape gives shapeChanged
                // true and callDraw false, so it is skipped while H0 is still updated.
                if (node.J0 && (callDraw || (clip && shapeChanged))) node.q0.F()
            }
            node.J0 = true
            // Runs on every call, even when neither shape nor clip changed.
            scope.y0 = scope.q0.a(scope.t0, scope.v0, scope.u0)
            Unit
        }
        12 -> {
            // The receiver is passed as the helper's first argument, and the helper's result is
            // returned unchanged.
            O1.w_2.d(receiver as O1.w_2, argument as KeyEvent)
        }
        13 -> {
            O1.w_2.c(receiver as O1.w_2, argument as MotionEvent)
        }
        14 -> {
            // Sends accessibility updates for a changed scroll position, then stores the new positions.
            val snapshot = receiver as O1.O0_2
            val xProvider = snapshot.e
            val yProvider = snapshot.f
            val xBase = snapshot.c
            val yBase = snapshot.d
            // Delta is the provider's current value minus the stored base; a missing provider or
            // base gives 0. Example: base 10f and provider 25 give dx 15f.
            val dx = if (xProvider != null && xBase != null) (xProvider.a.invoke() as Number).toFloat() - xBase else 0f
            val dy = if (yProvider != null && yBase != null) (yProvider.a.invoke() as Number).toFloat() - yBase else 0f
            // With both deltas zero no update is sent, but the bases are still refreshed below. On
            // the first call with null bases this seeds them without sending anything.
            if (dx != 0f || dy != 0f) {
                val nodeId = snapshot.a
                val recycler = argument as O1.C_2
                val simpleNodeId = recycler.r(nodeId)
                val root = recycler.j().b(recycler.x) as V1.u_2?
                if (root != null) {
                    // A bounds failure is swallowed so the invalidate and per-node updates below
                    // still run.
                    try {
                        recycler.G?.let { it.a.setBoundsInScreen(recycler.b(root)) }
                    } catch (e: IllegalStateException) {
                        // Ignore
                    }
                }
                val virtualRoot = recycler.j().b(recycler.y) as V1.u_2?
                if (virtualRoot != null) {
                    try {
                        recycler.X?.let { it.a.setBoundsInScreen(recycler.b(virtualRoot)) }
                    } catch (e: IllegalStateException) {
                        // Ignore
                    }
                }
                recycler.a.invalidate()
                val nodeInfo = recycler.j().b(simpleNodeId) as V1.u_2?
                val metrics = nodeInfo?.a
                val rootCoord = metrics?.c
                // The providers are registered and `n` is called only when the node has metrics
                // with a non-null `c`; otherwise the event is dropped.
                if (rootCoord != null) {
                    if (xProvider != null) recycler.Z.i(simpleNodeId, xProvider)
                    if (yProvider != null) recycler.q0.i(simpleNodeId, yProvider)
                    recycler.n(rootCoord)
                }
            }
            if (xProvider != null) {
                // This is a direct Float cast, unlike the Number conversion above, so the
                // providers must return Float.
                snapshot.c = xProvider.a.invoke() as Float
            }
            if (yProvider != null) {
                snapshot.d = yProvider.a.invoke() as Float
            }
            Unit
        }
        15 -> {
            (receiver as O1.a_2).removeOnAttachStateChangeListener(argument as O1.W0_2)
        }
        16 -> {
            (receiver as Lifecycle).removeObserver(argument as LifecycleObserver)
        }
        17 -> {
            // Uses the provided bounds if there are any; otherwise the node's own bounds while it is attached.
            (receiver as Function0<*>?)
                ?.invoke()
                ?.let { (it as Rect) }
                ?: run {
                    // takeIf yields null when the flag is false, so the branch returns null if
                    // there are no provided bounds and the node flag is off.
                    val node = (argument as N1.k0_2).takeIf { it.e1().Z }
                    node?.let { L7.f_2.u(0L, com.facebook.appevents.i_2.n0(it.c)) }
                }
        }
        18 -> {
            // The wrapped type's computation function is invoked afresh on each call and is not
            // cached here.
            val marker = ((argument as LazyWrappedType).c as Function0<*>).invoke() as KotlinTypeMarker
            (receiver as KotlinTypeRefiner).f(marker)
        }
        19 -> {
            // Resets the item state and launches the follow-up jobs, then runs the callback.
            val pickerState = (receiver as Um.u_2).a
            val scrollTarget = pickerState.d()?.let { l2.j_2(it.a()) }
            val row = pickerState.d()
            if (row?.index != null) {
                // `k` is copied into `s` here because `k` is cleared further down; the follow-up
                // job is launched only when the row has an index.
                pickerState.s.value = pickerState.k.value
                val pickerUsageKey = pickerState.e()
                val scope = pickerState.b_2
                scope.launch(block = Um.K_2(pickerState, pickerUsageKey, null))
            }
            pickerState.m.value = Offset(0L)
            pickerState.k.value = null
            pickerState.n.value = l2.j_2(scrollTarget?.a ?: 0L)
            val scroller = pickerState.f
            scroller.b_2.launch(block = Um.u0_2(scroller, null))
            pickerState.o.value = null
            pickerState.p.value = null
            (argument as Function0<*>).invoke()
            Unit
        }
        20 -> {
            // Uses `==`, so the receiver's equals decides; a null receiver matches only a null
            // value.
            receiver == (argument as Um.L_2).k.getValue()
        }
        21 -> {
            (((receiver as MutableState<Any?>).value as Function0<*>).invoke() as Number).toFloat() /
                (((argument as MutableState<Any?>).value as Number).toFloat() / 1000f)
        }
        22 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as PlanFragment).defaultViewModelProviderFactory
        23 -> {
            // Refines every type of the constructor's list with the given refiner.
            val refiner = argument as KotlinTypeRefiner
            (((receiver as NewCapturedTypeConstructor).e as Lazy<*>).value as List<*>? ?: emptyList<Any?>())
                .map { (it as UnwrappedType).R0(refiner) }
        }
        24 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as LoginOptionsFragment).defaultViewModelProviderFactory
        25 -> {
            // Creates the wheel view, lets it fill the container and wires up its listeners.
            val wheel = WheelRecyclerView(receiver as Context).apply {
                (argument as WheelController).addView(this)
                // Setting these after addView works because ViewGroup.addView without params
                // assigns default layout params first; -1 is MATCH_PARENT.
                layoutParams.width = -1
                layoutParams.height = -1
                setWheelListener(argument)
                j(WheelScrollListener())
            }
            wheel
        }
        26 -> {
            // Clears the flag, then runs the optional callback.
            val wheel = receiver as WheelRecyclerView
            wheel.suppressHaptic = false
            (argument as Function0<*>?)?.let { it() }
            Unit
        }
        27 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as CountCaloriesTutorialResumeFragment).defaultViewModelProviderFactory
        28 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as FoodDetailDialog).defaultViewModelProviderFactory
        else -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (receiver as InitialCreateAccountSignInOptionsFragment).defaultViewModelProviderFactory
    }
}
