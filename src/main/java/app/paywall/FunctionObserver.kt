/*
 * Wraps a one-argument function in a LiveData Observer, so each value that LiveData emits goes
 * straight to that function. The integer kind chooses which function type the wrapped object is
 * cast to, both when a value arrives and when the delegate is read. Equality and hashing use the
 * FunctionAdapter delegate rather than the wrapper instance, so two wrappers around the same
 * function count as the same observer. This lets LiveData match an observer passed to
 * removeObserver, or passed to observe again, against one it already holds, even when a new
 * wrapper was built. kind must agree with the real type of function, because every path casts.
 */
package app.paywall

import androidx.lifecycle.Observer
import app.callbacks.SwitchLambda
import app.database.coroutines.FunctionDispatcher
import app.list.ActionLambda
import app.meal.ui.MultiActionCallback
import app.onboarding3.LoadingFragmentResultHandler
import app.onboarding3.OnboardingDataClickHandler
import app.onboarding3.OnboardingObserverLambda
import app.search.location.DisplayLambda
import app.support.CallbackDispatch
import app.ui.DispatchLambda
import app.ui.lambdas.ActionDispatcher
import app.ui.lambdas.ActionDispatcher2
import checkin.compare.CheckInCompareImagesCallback
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ModelsViewObserverLambda
import createfood.CreateFoodObserverLambda
import kotlin.jvm.internal.FunctionAdapter

/**
 * function is stored as an untyped Function1 and is only cast when used. kind is fixed at
 * construction and selects the cast: 0 through 28 are named, and any other value is handled like
 * 25.
 */
class FunctionObserver(
    private val function: Function1<*, *>,
    private val kind: Int,
) : Observer<Any?>,
    FunctionAdapter {
    /**
     * Casts the wrapped function by kind and passes it value, which may be null. For example, kind
     * 14 casts to CreateFoodObserverLambda and invokes it with the emitted value. If kind does not
     * match the type of function, the cast throws ClassCastException on the first emission.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (function as ExpiredTrialActions).invoke(value)
            1 -> (function as ActionDispatcher2).invoke(value)
            // Kinds 2, 3, 4, 6 and 7 all cast to ActionDispatcher, so among those values the
            // choice of kind does not change what runs.
            2 -> (function as ActionDispatcher).invoke(value)
            3 -> (function as ActionDispatcher).invoke(value)
            4 -> (function as ActionDispatcher).invoke(value)
            5 -> (function as DispatchLambda).invoke(value)
            6 -> (function as ActionDispatcher).invoke(value)
            7 -> (function as ActionDispatcher).invoke(value)
            8 -> (function as DisplayLambda).invoke(value)
            9 -> (function as ActionLambda).invoke(value)
            10 -> (function as DisplayLambda).invoke(value)
            11 -> (function as FunctionDispatcher).invoke(value)
            12 -> (function as ActionLambda).invoke(value)
            13 -> (function as ActionLambda).invoke(value)
            14 -> (function as CreateFoodObserverLambda).invoke(value)
            15 -> (function as CreateFoodObserverLambda).invoke(value)
            16 -> (function as CreateFoodObserverLambda).invoke(value)
            17 -> (function as CheckInCompareImagesCallback).invoke(value)
            18 -> (function as MultiActionCallback).invoke(value)
            19 -> (function as ModelsViewObserverLambda).invoke(value)
            20 -> (function as MultiActionCallback).invoke(value)
            21 -> (function as OnboardingDataClickHandler).invoke(value)
            22 -> (function as LoadingFragmentResultHandler).invoke(value)
            23 -> (function as OnboardingObserverLambda).invoke(value)
            // Kinds 24, 26, 27 and 28 share SwitchLambda, and kind 25 shares CallbackDispatch with
            // every value above 28.
            24 -> (function as SwitchLambda).invoke(value)
            25 -> (function as CallbackDispatch).invoke(value)
            26 -> (function as SwitchLambda).invoke(value)
            27 -> (function as SwitchLambda).invoke(value)
            28 -> (function as SwitchLambda).invoke(value)
            else -> (function as CallbackDispatch).invoke(value)
        }
    }

    /**
     * Accepts any object that is both an Observer and a FunctionAdapter, not only another
     * FunctionObserver, and compares the two function delegates using the delegates' own equals.
     * The delegate is read through getFunctionDelegate, so a kind that does not fit function
     * throws here instead of returning false.
     */
    override fun equals(other: Any?): Boolean {
        // Si other no es un Observer o no es un FunctionAdapter, no es igual
        if (other !is Observer<*> || other !is FunctionAdapter) return false

        // Every branch runs the same comparison, so kind affects the result only through the cast
        // inside getFunctionDelegate.
        return when (kind) {
            0 -> this.functionDelegate == other.functionDelegate
            1 -> this.functionDelegate == other.functionDelegate
            2 -> this.functionDelegate == other.functionDelegate
            3 -> this.functionDelegate == other.functionDelegate
            4 -> this.functionDelegate == other.functionDelegate
            5 -> this.functionDelegate == other.functionDelegate
            6 -> this.functionDelegate == other.functionDelegate
            7 -> this.functionDelegate == other.functionDelegate
            8 -> this.functionDelegate == other.functionDelegate
            9 -> this.functionDelegate == other.functionDelegate
            10 -> this.functionDelegate == other.functionDelegate
            11 -> this.functionDelegate == other.functionDelegate
            12 -> this.functionDelegate == other.functionDelegate
            13 -> this.functionDelegate == other.functionDelegate
            14 -> this.functionDelegate == other.functionDelegate
            15 -> this.functionDelegate == other.functionDelegate
            16 -> this.functionDelegate == other.functionDelegate
            17 -> this.functionDelegate == other.functionDelegate
            18 -> this.functionDelegate == other.functionDelegate
            19 -> this.functionDelegate == other.functionDelegate
            20 -> this.functionDelegate == other.functionDelegate
            21 -> this.functionDelegate == other.functionDelegate
            22 -> this.functionDelegate == other.functionDelegate
            23 -> this.functionDelegate == other.functionDelegate
            24 -> this.functionDelegate == other.functionDelegate
            25 -> this.functionDelegate == other.functionDelegate
            26 -> this.functionDelegate == other.functionDelegate
            27 -> this.functionDelegate == other.functionDelegate
            28 -> this.functionDelegate == other.functionDelegate
            else -> this.functionDelegate == other.functionDelegate
        }
    }

    /**
     * Returns function itself under the static type that kind picks; the cast does not change the
     * value. Two wrappers around one lambda with different kinds therefore give the same delegate
     * object, as long as both casts succeed.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> function as ExpiredTrialActions
        1 -> function as ActionDispatcher2
        2 -> function as ActionDispatcher
        3 -> function as ActionDispatcher
        4 -> function as ActionDispatcher
        5 -> function as DispatchLambda
        6 -> function as ActionDispatcher
        7 -> function as ActionDispatcher
        8 -> function as DisplayLambda
        9 -> function as ActionLambda
        10 -> function as DisplayLambda
        11 -> function as FunctionDispatcher
        12 -> function as ActionLambda
        13 -> function as ActionLambda
        14 -> function as CreateFoodObserverLambda
        15 -> function as CreateFoodObserverLambda
        16 -> function as CreateFoodObserverLambda
        17 -> function as CheckInCompareImagesCallback
        18 -> function as MultiActionCallback
        19 -> function as ModelsViewObserverLambda
        20 -> function as MultiActionCallback
        21 -> function as OnboardingDataClickHandler
        22 -> function as LoadingFragmentResultHandler
        23 -> function as OnboardingObserverLambda
        24 -> function as SwitchLambda
        25 -> function as CallbackDispatch
        26 -> function as SwitchLambda
        27 -> function as SwitchLambda
        28 -> function as SwitchLambda
        else -> function as CallbackDispatch
    }

    /**
     * Hashes the delegate rather than the wrapper, to match equals. Two FunctionObserver objects
     * built over the same function, say both with kind 24, give equal hash codes and compare
     * equal. Every branch computes the same value.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> functionDelegate.hashCode()
            1 -> functionDelegate.hashCode()
            2 -> functionDelegate.hashCode()
            3 -> functionDelegate.hashCode()
            4 -> functionDelegate.hashCode()
            5 -> functionDelegate.hashCode()
            6 -> functionDelegate.hashCode()
            7 -> functionDelegate.hashCode()
            8 -> functionDelegate.hashCode()
            9 -> functionDelegate.hashCode()
            10 -> functionDelegate.hashCode()
            11 -> functionDelegate.hashCode()
            12 -> functionDelegate.hashCode()
            13 -> functionDelegate.hashCode()
            14 -> functionDelegate.hashCode()
            15 -> functionDelegate.hashCode()
            16 -> functionDelegate.hashCode()
            17 -> functionDelegate.hashCode()
            18 -> functionDelegate.hashCode()
            19 -> functionDelegate.hashCode()
            20 -> functionDelegate.hashCode()
            21 -> functionDelegate.hashCode()
            22 -> functionDelegate.hashCode()
            23 -> functionDelegate.hashCode()
            24 -> functionDelegate.hashCode()
            25 -> functionDelegate.hashCode()
            26 -> functionDelegate.hashCode()
            27 -> functionDelegate.hashCode()
            28 -> functionDelegate.hashCode()
            else -> functionDelegate.hashCode()
        }
    }
}
