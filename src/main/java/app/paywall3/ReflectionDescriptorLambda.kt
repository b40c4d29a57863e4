/*
 * Acts as a no-argument function whose result depends on kind, with target cast to the type that
 * kind expects. Kinds 0, 4, 5 and 7 call another function object and cast its result to
 * ViewModelStoreOwner. Kinds 3 and 6 return target cast to a fragment type, and kind 1 chains
 * calls on an annotation descriptor. Kind 2 builds type alias constructor descriptors from the
 * constructors of a class, and every other kind turns Jsr305Settings into a string array. A target
 * whose type does not match its kind throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.paywall3

import androidx.lifecycle.ViewModelStoreOwner
import app.subscription.cancel.ExclusiveOfferOwnerProvider
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.CancelationFormLinkFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.ShowBenefitsLostFragment
import kotlin.collections.EmptyList
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.ValueDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ReceiverParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeAliasConstructorDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.NameUtils
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ContextClassReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitContextReceiver
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.b
import kotlin.reflect.jvm.internal.impl.types.c

class ReflectionDescriptorLambda(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // This only succeeds when the wrapped PayWallViewModelLambda returns an owner, as its
        // fallback branch does by returning the fragment. A store, extras or factory result fails
        // the cast.
        0 -> (target as PayWallViewModelLambda).invoke() as ViewModelStoreOwner
        1 -> {
            val descriptor = target as BuiltInAnnotationDescriptor
            descriptor.a.i(descriptor.b).t()
        }
        2 -> {
            val descriptor = target as AbstractTypeAliasDescriptor
            val descriptor1 = descriptor as DeserializedTypeAliasDescriptor
            val descriptor2: ClassDescriptor? = descriptor1.s()
            // When s() gives no class there are no constructors to map, so an empty list is
            // returned.
            if (descriptor2 == null) {
                EmptyList
            } else {
                // Maps each constructor of the expanded class to a type alias constructor
                val list = ArrayList<TypeAliasConstructorDescriptorImpl>()
                for (descriptor3: ClassConstructorDescriptor in descriptor2.m()) {
                    val e = descriptor.e
                    // s() is checked again for every constructor. When it is null, no substitutor
                    // is built, impl stays null and this constructor is left out.
                    val substitutor = if (descriptor1.s() == null) null else TypeSubstitutor.d(descriptor1.U())
                    var impl: TypeAliasConstructorDescriptorImpl? = null
                    if (substitutor != null) {
                        val descriptor4 = descriptor3.c(substitutor)
                        // A null at any step here (the substitutor, the result of c, or the result
                        // of M0 below) skips the constructor instead of failing the whole call.
                        if (descriptor4 != null) {
                            val annotations: Annotations = descriptor3.annotations
                            val kindOfMember: CallableMemberDescriptor.Kind = descriptor3.h()
                            val element: SourceElement = descriptor.j()
                            val created = TypeAliasConstructorDescriptorImpl(e, descriptor, descriptor4, null, annotations, kindOfMember, element)
                            val list2 = FunctionDescriptorImpl.M0(created, descriptor3.i(), substitutor, false, false, null)
                            if (list2 != null) {
                                val type: SimpleType = c(b(descriptor4.returnType.P0()), descriptor1.t())
                                val descriptor5: ValueDescriptor? = descriptor3.d0()
                                // impl1 stays null when the constructor's d0() is null. Otherwise
                                // its type is mapped through the same substitutor with INVARIANT
                                // variance.
                                val impl1 = if (descriptor5 != null) {
                                    val type1: KotlinType = substitutor.h(descriptor5.a(), Variance.INVARIANT)
                                    DescriptorFactory.h(created, type1, Annotations.Companion.b)
                                } else {
                                    null
                                }
                                val descriptor6 = descriptor1.s()
                                val list3 = if (descriptor6 != null) {
                                    // Builds one receiver parameter per p0() element, naming each
                                    // with an index suffix. The first gets NameUtils.b followed by
                                    // "_0", the second "_1", and so on.
                                    descriptor3.p0().mapIndexed { i, o ->
                                        val descriptor7 = o as ReceiverParameterDescriptor
                                        val type1: KotlinType = substitutor.h(descriptor7.a(), Variance.INVARIANT)
                                        // Every element's value must be an
                                        // ImplicitContextReceiver, or this cast throws.
                                        val name = (descriptor7.value as ImplicitContextReceiver).h()
                                        val receiver = ContextClassReceiver(descriptor6, type1, name)
                                        ReceiverParameterDescriptorImpl(descriptor6, receiver, Annotations.Companion.b, Name.f(NameUtils.b + "_" + i))
                                    }
                                } else {
                                    EmptyList
                                }
                                // N0 completes created with the parts built above and FINAL
                                // modality, and only then is it kept as the result for this
                                // constructor.
                                created.N0(impl1, null, list3, descriptor.u(), list2, type, Modality.FINAL, descriptor.f)
                                impl = created
                            }
                        }
                    }
                    // Skipped constructors leave no entry, so the list can be shorter than m() or
                    // empty.
                    if (impl != null) {
                        list.add(impl)
                    }
                }
                list
            }
        }
        3 -> target as CancelationFormLinkFragment
        // Delegates to another instance of this class, for example one of kind 3 or 6, whose
        // result must be a ViewModelStoreOwner or the cast throws.
        4 -> (target as ReflectionDescriptorLambda).invoke() as ViewModelStoreOwner
        5 -> (target as ExclusiveOfferOwnerProvider).invoke() as ViewModelStoreOwner
        6 -> target as ShowBenefitsLostFragment
        // Behaves like kind 4.
        7 -> (target as ReflectionDescriptorLambda).invoke() as ViewModelStoreOwner
        else -> {
            // Kind 8, every kind above it and any negative kind land here.
            val settings = target as Jsr305Settings
            buildList {
                // Element order is fixed: settings.a.a comes first, then the optional migration
                // entry, then one entry per map pair in the map's iteration order.
                add(settings.a.a)
                // This entry is added only when b is non-null, and its value is prefixed with
                // "under-migration:".
                settings.b?.let { add("under-migration:" + it.a) }
                for ((key, value) in settings.c.entries) {
                    // For example, a pair with key K and a value whose a is V gives "@K:V".
                    add("@" + key + ":" + value.a)
                }
            }.toTypedArray()
        }
    }
}
