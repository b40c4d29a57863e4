/*
 * Holds many single-argument bodies behind one Function1 class, with the Int kind fixed at
 * construction choosing which body runs on each invoke. Most kinds take a
 * SemanticsPropertyReceiver and either set one property, call a V1.A_2 helper, or only cast it and
 * return Unit. Other kinds build a value from a list, test RecipeFragmentConstants entries,
 * configure an app.support.N_2, or run a drawing step that creates a kind-10 instance of this same
 * class. Every branch casts value first, so an argument of another type throws ClassCastException.
 */
package app.flow

import app.flow.letters.a
import app.flow.letters.e
import app.meal.RecipeFragmentConstants
import app.flow.Surface2
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.text.TextLayoutResult

// Merged single-argument lambda; `kind` selects the body.
class DispatchLambda(
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Any kind above 28 or below 0 falls to the else branch. Branches that return Unit still cast
     * first, so they act as type checks with no other effect.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val scope = value as N1.Q_2
            // The upper 32 bits of the packed Long become the Int argument; for 0x0000006400000032
            // the shift gives 100.
            scope.c(S0.m_2.b_2, (scope.b().b() shr 32).toInt())
            scope.c(S0.m_2.a, 0.0f)
            Unit
        }

        1 -> {
            V1.A_2.k(value as SemanticsPropertyReceiver, 0)
            Unit
        }

        2 -> {
            value as SemanticsPropertyReceiver
            Unit
        }

        3 -> {
            V1.A_2.e(value as SemanticsPropertyReceiver)
            Unit
        }

        4 -> {
            V1.A_2.e(value as SemanticsPropertyReceiver)
            Unit
        }

        // Returns the argument unchanged as an Int, and a non-Int value throws.
        5 -> value as Int

        6 -> {
            value as SemanticsPropertyReceiver
            Unit
        }

        // Sets one semantics property to a range built with the same S0.D_2(4) value for both
        // bounds and false as the third argument.
        7 -> {
            (value as SemanticsPropertyReceiver).set(
                V1.x_2.u,
                ScrollAxisRange(S0.D_2(4), S0.D_2(4), false),
            )
            Unit
        }

        8 -> {
            value as SemanticsPropertyReceiver
            Unit
        }

        9 -> {
            val event = value as r1.e_2
            val delegateLazyImpl = event.d
            val drawScope = (delegateLazyImpl!!.invoke() as u1.y_2).c()
            // A kind-10 instance is passed into r1.d_2 along with the canvas and event, and kind
            // 10 calls b() on the argument it later receives.
            val self = DispatchLambda(10)
            val layoutDirection = event.a.layoutDirection
            val size = com.facebook.appevents.i_2.l0(event.a.e())
            val canvas = event.c
            // Both event.d and event.c must be non-null here; a null throws NullPointerException.
            canvas!!
            val canvasDrawScope = canvas.a
            val density = canvasDrawScope.b.e()
            val direction = canvasDrawScope.b.i()
            canvas.o(size, r1.d_2(self, canvas, event, layoutDirection, density, direction), drawScope)
            // The branch's result is whatever event.b returns for the wrapped draw scope.
            event.b(DrawScope(drawScope, 8))
        }

        10 -> {
            (value as w1.c_2 as N1.N_2).b()
            Unit
        }

        11 -> {
            value as SemanticsPropertyReceiver
            Unit
        }

        // Always answers true after the cast.
        12 -> {
            value as S0.c3_2
            true
        }

        13 -> {
            V1.A_2.m(value as SemanticsPropertyReceiver)
            Unit
        }

        14 -> {
            (value as SemanticsPropertyReceiver).set(V1.x_2.x, Unit)
            Unit
        }

        15 -> {
            value as SemanticsPropertyReceiver
            Unit
        }

        16 -> {
            val config = value as app.support.N_2
            // config.a is set to 6000, matching the last pair below. Eight pairs follow in
            // ascending first value, and the second value climbs 90, 180, 270, 360 with each value
            // appearing twice so it holds between the two calls. The first call's result also gets
            // b set to W0.x_2.b.
            config.a = 6000
            config.a(300, 90.0f).b = W0.x_2.b
            config.a(1500, 90.0f)
            config.a(1800, 180.0f)
            config.a(3000, 180.0f)
            config.a(3300, 270.0f)
            config.a(4500, 270.0f)
            config.a(4800, 360.0f)
            config.a(6000, 360.0f)
            Unit
        }

        17 -> {
            V1.A_2.e(value as SemanticsPropertyReceiver)
            Unit
        }

        18 -> {
            value as androidx.compose.material3.SwipeToDismissBoxValue
            Unit
        }

        19 -> {
            value as androidx.compose.ui.layout.Placeable.PlacementScope
            Unit
        }

        20 -> {
            value as TextLayoutResult
            Unit
        }

        21 -> {
            // Needs a list of at least three Numbers, because fewer elements make the indexing
            // throw IndexOutOfBoundsException. For [1, 2.5, 3L] the constructor gets 1.0f, 2.5f
            // and 3.0f.
            val f = value as List<*>
            S0.L4_2((f[0] as Number).toFloat(), (f[1] as Number).toFloat(), (f[2] as Number).toFloat())
        }

        22 -> {
            value as SemanticsPropertyReceiver
            Unit
        }

        23 -> {
            value as SemanticsPropertyReceiver
            Unit
        }

        24 -> {
            value as SemanticsPropertyReceiver
            Unit
        }

        25 -> {
            val composeNode = value as N1.H0_2 as T0.m0_2
            // r0 is cleared before the node is passed to N1.n_2.j, and the branch then answers
            // false.
            composeNode.r0 = false
            N1.n_2.j(composeNode)
            false
        }

        26 -> {
            val entry = value as RecipeFragmentConstants
            // True for type 15 or for any entry whose index is -1; kind 27 applies the same test
            // with type 16.
            entry.type == 15 || entry.index == -1
        }

        27 -> {
            val entry = value as RecipeFragmentConstants
            entry.type == 16 || entry.index == -1
        }

        28 -> {
            value as ShareMenuFunctionalities
            Unit
        }

        else -> Surface2.nutrientsProgressOf(value as DailyRecordImmutableProgressTracker, "record")?.phosphorus
    }
}
