/*
 * Gives back either a ViewModelStore or a CreationExtras taken from an owner held behind a Lazy,
 * as a zero-argument function whose invoke() picks the result by the integer variant fixed at
 * construction. Each call reads ownerLazy.value, so the first call makes the lazy produce the
 * owner and later calls reuse that same value. The result is typed Any, so the caller must cast it
 * to the store or extras that matches the variant it passed. Arms 0 through 28 alternate store and
 * extras by parity, and every other number, negative ones included, returns extras.
 */
package progress.units

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

// Even variants yield the owner's ViewModelStore, odd ones its default CreationExtras.
class ViewModelLazyLambda(
    val ownerLazy: Lazy<*>,
    val variant: Int
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Called with no arguments, matching the arity 0 given to Lambda. Nothing is cached in this
     * object, so each call goes back through the owner and returns whatever store or extras the
     * owner exposes at that moment.
     */
    override fun invoke(): Any {
        // Dispatch is by exact value, and the arm chosen decides the runtime type of the result. A
        // caller that casts the result to ViewModelStore must therefore pass an even value from 0
        // to 28.
        when (variant) {
            0 -> {
                // Reading value here initialises the lazy owner if nothing has read it yet. If the
                // lazy holds null or an object that is not a ViewModelStoreOwner, the cast throws
                // and invoke ends with that exception instead of returning.
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                // Returned as the owner exposes it, with no wrapping, so it is the owner's own
                // store that the caller works with.
                val store = owner.viewModelStore
                return store
            }
            1 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                // The if expression turns the optional capability into a nullable reference. An
                // owner that does not implement HasDefaultViewModelProviderFactory yields null
                // here, and that null is what sends control to the fallback below.
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                // The elvis fallback applies only when provider is null. In that case it gives
                // CreationExtras.Empty, so this arm returns a non-null extras object whether or
                // not the owner has a default factory.
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            // Variants 2, 4, 6 and so on up to 28 repeat variant 0 step for step. A change to how
            // the store is obtained has to be made in each of these arms to keep them returning
            // the same thing.
            2 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val store = owner.viewModelStore
                return store
            }
            // Variants 3, 5 and so on up to 27, plus the else arm, repeat variant 1. Editing the
            // cast or the fallback in only one of them would make variants that now behave alike
            // return different extras.
            3 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            4 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val store = owner.viewModelStore
                return store
            }
            5 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            // Each arm reads ownerLazy.value again. After the first read the Lazy hands back the
            // value it already holds, so the owner is not produced a second time and only the cast
            // is repeated.
            6 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val store = owner.viewModelStore
                return store
            }
            7 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            8 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val store = owner.viewModelStore
                return store
            }
            9 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            10 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val store = owner.viewModelStore
                return store
            }
            11 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            // As with every even arm below 29, the result here is the store itself, never extras,
            // however the owner is built.
            12 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val store = owner.viewModelStore
                return store
            }
            13 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            14 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val store = owner.viewModelStore
                return store
            }
            15 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            16 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val store = owner.viewModelStore
                return store
            }
            17 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            18 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val store = owner.viewModelStore
                return store
            }
            19 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            20 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val store = owner.viewModelStore
                return store
            }
            21 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            22 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val store = owner.viewModelStore
                return store
            }
            23 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            24 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val store = owner.viewModelStore
                return store
            }
            25 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            26 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val store = owner.viewModelStore
                return store
            }
            27 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            // 28 is the highest explicit arm. Any larger value skips every arm and is handled by
            // else.
            28 -> {
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val store = owner.viewModelStore
                return store
            }
            else -> {
                // The else arm covers 29 upward and every negative number, even ones included. For
                // example, variant 30 or -2 lands here and returns CreationExtras rather than a
                // store, so parity alone does not pick the result outside 0 to 28.
                val owner = ownerLazy.value as androidx.lifecycle.ViewModelStoreOwner
                val provider = if (owner is HasDefaultViewModelProviderFactory) {
                    owner as HasDefaultViewModelProviderFactory
                } else {
                    null
                }
                // For example, a plain ViewModelStoreOwner with no default factory, passed with
                // variant 29, still returns extras here, just CreationExtras.Empty instead of the
                // owner's defaults.
                return provider?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        }
    }
}
