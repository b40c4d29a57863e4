/*
 * An object implementing Function1 whose invoke passes each descriptor to g_3 and returns its
 * result.
 */
package reflect.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

internal object DescriptorMapper : Function1<DeclarationDescriptor, Any?> {
    override fun invoke(descriptor: DeclarationDescriptor): Any? = descriptor.g_3()
}
