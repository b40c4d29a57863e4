/*
 * Packs many unrelated one-argument bodies into one function type, with the body chosen by the
 * integer given at construction. Each call casts its argument to the type its case expects and
 * returns that case's value. The empty cases return Unit. Cases 27 and 28 build slide transitions
 * from other such function objects. Case 28 relies on this class's own fallback branch through
 * kind 29.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flows

import androidx.compose.ui.platform.LocalContext
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.ContentTransform as NavTransition
import app.coach2.CoachLambda
import app.compose.LocalAccessScope
import app.compose.readLocal
import app.dispatch3.BookmarkActions
import app.dispatch3.BookmarkKeys
import app.dispatch3.FieldEditor
import app.functions.ActionFunction
import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.modules.PolymorphicModuleBuilder as SubclassRegistry
import androidx.savedstate.serialization.SavedStateConfiguration.Builder as SavedStateConfigBuilder
import kotlinx.serialization.modules.SerializersModuleBuilder as ScrollState
import app.social.routes.AdminsRolesRoute
import app.social.routes.ManageGroupMainRoute
import app.social.routes.ManageGroupMembersRoute
import app.social.routes.PendingRequestsRoute
import app.state.Listeners
import app.ui.density.LocalDensityProvider
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood

/**
 * Single-argument function whose body is selected by [kind]; each case is an
 * independent small lambda body.
 */
class SequenceTransform(val kind: Int) : (Any?) -> Any? {
    /**
     * A cast in any case throws when the argument is null or of another type, so each kind must
     * only be called with the argument its case expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> run { }
        1 -> run { }
        2 -> run {
            val scope = it as LocalAccessScope
            val context = scope.readLocal(LocalContext)
            val density = scope.readLocal(LocalDensityProvider.key)
            val plan = scope.readLocal(PriveRiaLocals.state)
            // Yields null when PriveRiaLocals provides no state, so no node is built; otherwise
            // the node combines the context and density read above with the state's view model and
            // prefs.
            plan?.let { ComposeUiNode(context = context, density = density, appViewModel = it.appViewModel, prefs = it.prefs) }
        }
        3 -> run {
            (it as FieldEditor).set(BookmarkKeys.action, BookmarkActions.primary)
        }
        4 -> run {
            NutrientFields(it as Int)
        }
        5 -> run {
            PlannerFood.fromServing(it as Serving)
        }
        6 -> run {
            PlannerFood.mapServing(it as Serving)
        }
        7 -> run {
            // Every registered listener is called with the same argument while the lock is held,
            // so anything else that takes this lock waits until the loop ends; the case returns
            // Unit.
            synchronized(Listeners.lock) {
                val items = Listeners.items
                for (index in 0 until items.size) {
                    (items[index] as (Any?) -> Any?)(it)
                }
            }
        }
        8 -> run {
    }
        9 -> run {
            (it as DailyRecord).mealProgress.meals
        }
        10 -> run {
            (it as Meal).foodsPlannerFoodsAndIngredientes
        }
        11 -> run {
}
        12 -> run {
}
        13 -> run {
}
        14 -> run {
}
        15 -> run {
        }
        16 -> run {
    }
        17 -> run {
    }
        18 -> run {
    // True only for that exact string, so null or any non-String gives false; cases 19 to 22
    // compare the same way.
    it == "601"
}
        19 -> run {
    it == "601"
}
        20 -> run {
    it == "601"
}
        21 -> run {
    it == "601"
}
        22 -> run {
    it == "601"
}
        23 -> run {
        }
        24 -> run {
            // A null argument gives the string "null" rather than throwing.
            it.toString()
        }
        25 -> run {
            it.toString()
        }
        // Replaces the builder's serializers module with one whose polymorphic NavKey
        // registrations cover the route classes below.
        26 -> run {
            (it as SavedStateConfigBuilder).serializersModule = ScrollState().apply {
                SubclassRegistry(NavKey::class).apply {
                    add(ManageGroupMainRoute::class, ManageGroupMainRoute.serializer())
                    add(AdminsRolesRoute::class, AdminsRolesRoute.INSTANCE.serializer() as kotlinx.serialization.KSerializer<AdminsRolesRoute>)
                    add(ManageGroupMembersRoute::class, ManageGroupMembersRoute.serializer())
                    // The built module can decode only these four NavKey subclasses, so a new
                    // route needs its own line here.
                    add(PendingRequestsRoute::class, PendingRequestsRoute.serializer())
                }.install(this)
            }.build()
        }
        27 -> run {
            NavTransition(slideInHorizontally(initialOffsetX = CoachLambda(20) as (Int) -> Int), slideOutHorizontally(targetOffsetX = ActionFunction(0) as (Int) -> Int))
        }
        28 -> run {
            // SequenceTransform(29) reaches the negating branch, so for a full width of 300 the
            // entering content starts at -300, beyond the left edge.
            NavTransition(slideInHorizontally(initialOffsetX = SequenceTransform(29) as (Int) -> Int), slideOutHorizontally(targetOffsetX = CoachLambda(20) as (Int) -> Int))
        }
        else -> -(it as Int)
    }
}
