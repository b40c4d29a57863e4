/*
 * Finds a class descriptor through the mapper's `c` key in a scope taken from the module for a
 * fixed standard name, and returns that class's type, or an UNMAPPED_ANNOTATION_TARGET_TYPE error
 * type if the lookup fails.
 */
package app.assistant

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

/** Looks up the annotation target type in a module, or returns an error type when it is missing. */
object ModuleAnnotationTargetLambda : Lambda<KotlinType>(1), Function1<ModuleDescriptor, KotlinType> {
    override fun invoke(module: ModuleDescriptor): KotlinType {
        // A null descriptor or a null from `a()` both fall back to the error type, so the result
        // is never null.
        return DescriptorResolverUtils.b(JavaAnnotationMapper.c, module.o().i(StandardNames.FqNames.u))?.a()
            ?: ErrorUtils.c(ErrorTypeKind.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }
}
