/*
 * An Annotations that answers lookups for exactly one fully qualified name, returning
 * MatchedAnnotation for it and null otherwise, while reporting itself non-empty and iterating
 * nothing.
 */
package app.types.signature

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

internal class FqNameAnnotations(
    private val fqNameToMatch: FqName
) : Annotations {

    override fun isEmpty(): Boolean = false

    override fun iterator(): Iterator<AnnotationDescriptor> =
        emptyList<AnnotationDescriptor>().iterator()

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? =
        if (fqName == fqNameToMatch) MatchedAnnotation else null
}
