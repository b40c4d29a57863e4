/*
 * One function class whose behavior depends on kind. The companion exposes it as five shared
 * single-argument instances, one for each kind from 0 to 4. Each branch casts its untyped argument
 * first, so a wrong argument type throws ClassCastException instead of falling through to a
 * default.
 */
package metadata.lookup

import collections.ListUtils2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId

class DescriptorPredicate(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? =
        when (kind) {
            0 -> {
                // Kind 0 only checks that the argument is a ClassId and then yields 0 for every
                // id.
                it as ClassId
                0
            }

            1 -> (it as PackageFragmentDescriptor).e()

            2 -> {
                // Returns a Boolean that is true only when the declaration is also a
                // CallableDescriptor.
                it as DeclarationDescriptor
                it is CallableDescriptor
            }

            // The cast binds before !is: the argument is cast to DeclarationDescriptor, and the
            // result is true unless it is a constructor.
            3 -> it as DeclarationDescriptor !is ConstructorDescriptor

            else -> {
                // Any kind other than 0 to 3 ends here. The argument must also be a
                // CallableDescriptor, and its type parameters go through ListUtils2.fromIterable.
                it as DeclarationDescriptor
                ListUtils2.fromIterable((it as CallableDescriptor).getTypeParameters())
            }
        }

    companion object {
        /**
         * Each instance passes arity 1, which matches the single-argument invoke.
         */
        @JvmField
        val classIdToZero = DescriptorPredicate(1, 0)
        @JvmField
        val packageFragmentMapper = DescriptorPredicate(1, 1)
        @JvmField
        val callableFilter = DescriptorPredicate(1, 2)
        @JvmField
        val nonConstructorFilter = DescriptorPredicate(1, 3)
        @JvmField
        val typeParameterCheck = DescriptorPredicate(1, 4)
    }
}
