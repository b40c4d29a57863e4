/*
 * Packs many unrelated single-argument lambdas into one Function1 class, and the kind integer
 * fixed at construction picks which body runs. invoke casts its argument to the type its branch
 * expects, so an argument of the wrong type throws ClassCastException. Kinds 23 and 24 build slide
 * transitions whose offset lambdas are new ActionFunction instances of kinds 25 and 26, so the
 * class refers back to itself.
 */
package app.functions

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.chat.coach.ReplyPayload
import app.events.UiAction
import app.navigation.Route
import app.planner.Banner
import app.planner.BannerTypeA
import app.planner.BannerTypeD
import app.planner.BannerTypeE
import app.planner.BannerTypeF
import app.planner.BannerTypeU
import app.planner.BannerTypeV
import app.planner.BannerTypeW
import app.planner.BannerTypeX
import app.planner.BannerTypeY
import app.coach2.CoachLambda as OffsetFunction
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse
import profilemodel.Profile
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.AnimatedContentTransitionScope

// Each kind value stands for a separate single-argument lambda.
class ActionFunction(
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The result type depends on kind: a negated Int, a String, a Boolean, Unit, a
     * ContentTransform or a Profile id. Any kind outside 0 to 28 falls through to the Profile
     * branch.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The cast smart-casts p1 to Int, so this returns its negation. For example, 5 gives
            // -5, and Int.MIN_VALUE negates to itself by overflow.
            1 -> ((p1 as Int).let { p1.unaryMinus() })
            0 -> ((p1 as Int).let { p1.unaryMinus() })
            // simpleName is null for anonymous or local classes, and only then is Unknown
            // returned.
            2 -> (p1 as Route).let { it::class.simpleName ?: "Unknown" }
            3 -> ReplyResponse.fromPayload(p1 as ReplyPayload)
            // Branches like this one only check the argument's type and then return Unit.
            4 -> (p1 as ShareMenuFunctionalities).let { }
            5 -> (p1 as String).isEmpty()
            // Turns off clipping on the graphics layer, and the result is Unit.
            6 -> (p1 as GraphicsLayerScope).run { clip = false }
            7 -> (p1 as UiAction).let { }
            // Kinds 8 to 17 each return whether the banner is one particular subtype, and kinds 15
            // and 17 test the same subtype.
            8 -> (p1 as Banner) is BannerTypeY
            9 -> (p1 as Banner) is BannerTypeU
            10 -> (p1 as Banner) is BannerTypeD
            11 -> (p1 as Banner) is BannerTypeA
            12 -> (p1 as Banner) is BannerTypeW
            13 -> (p1 as Banner) is BannerTypeX
            14 -> (p1 as Banner) is BannerTypeV
            15 -> (p1 as Banner) is BannerTypeF
            16 -> (p1 as Banner) is BannerTypeE
            17 -> (p1 as Banner) is BannerTypeF
            18 -> (p1 as UiAction).let { }
            19 -> (p1 as GraphicsLayerScope).run { clip = false }
            20 -> (p1 as UiAction).let { }
            21 -> (p1 as UiAction).let { }
            22 -> (p1 as MealItem).let { }
            23 -> (p1 as AnimatedContentTransitionScope<*>).let {
                // Both halves use a 650 ms tween, and the outgoing offset is ActionFunction(26),
                // so at a width of 1080 the old content ends at -1080.
                ContentTransform(slideInHorizontally(tween(durationMillis = 650), initialOffsetX = OffsetFunction(20) as (Int) -> Int), slideOutHorizontally(tween(durationMillis = 650), targetOffsetX = ActionFunction(26) as (Int) -> Int))
            }
            24 -> (p1 as AnimatedContentTransitionScope<*>).let {
                // Here the incoming offset is ActionFunction(25), so at a width of 1080 the new
                // content starts at -1080 and slides to 0 over 650 ms.
                ContentTransform(slideInHorizontally(tween(durationMillis = 650), initialOffsetX = ActionFunction(25) as (Int) -> Int), slideOutHorizontally(tween(durationMillis = 650), targetOffsetX = OffsetFunction(20) as (Int) -> Int))
            }
            25 -> ((p1 as Int).let { p1.unaryMinus() })
            26 -> ((p1 as Int).let { p1.unaryMinus() })
            27 -> ((p1 as Int).let { p1.unaryMinus() })
            28 -> (p1 as String).let { }
            else -> (p1 as Profile).id
        }
    }
}
