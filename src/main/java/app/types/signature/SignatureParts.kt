/*
 * Supplies the Java type-enhancement machinery in AbstractSignatureParts with descriptor-based
 * answers. Annotations, default type qualifiers and the qualifier resolver come from the lazy Java
 * resolver context and its components. The classic type system serves as the type context. Each
 * type marker passed in is cast to KotlinType, so only classic descriptor types can be handled.
 */
package app.types.signature

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorNonRoot
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.getEnhancement
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker

/**
 * Signature parts used for Java type enhancement, resolved against a lazy Java resolver context.
 */
internal class SignatureParts(
    private val containingDeclaration: DeclarationDescriptorNonRoot?,
    private val isReadOnly: Boolean,
    private val containerContext: LazyJavaResolverContext,
    private val applicabilityType: AnnotationQualifierApplicabilityType?,
    private val isNullableEnhanced: Boolean
) : AbstractSignatureParts<AnnotationDescriptor>() {

    /**
     * Read through defaultQualifierResolver on each access, so both return the resolver owned by
     * the shared components.
     */
    override val annotationTypeQualifierResolver: AnnotationTypeQualifierResolver
        get() = defaultQualifierResolver()

    override val KotlinTypeMarker.annotations: Annotations
        get() = (this as KotlinType).annotations

    override val containerDefaultTypeQualifiers: JavaTypeQualifiersByElementType?
        get() = containerContext.defaultTypeQualifiers

    /**
     * getEnhancement yields the enhanced type recorded on the type, or null when there is none.
     */
    override val KotlinTypeMarker.enhancedForWarnings: KotlinType?
        get() = (this as KotlinType).getEnhancement()

    /**
     * Raw type arguments are skipped exactly when the constructor was told the type is being
     * nullable-enhanced.
     */
    override val skipRawTypeArguments: Boolean
        get() = isNullableEnhanced

    override val typeSystem: SimpleClassicTypeSystemContext
        get() = SimpleClassicTypeSystemContext.INSTANCE

    fun defaultQualifierResolver(): AnnotationTypeQualifierResolver {
        return containerContext.components.annotationTypeQualifierResolver
    }

    /**
     * Only type parameters declared by lazy Java descriptors count as coming from Java.
     */
    override val TypeParameterMarker.isFromJava: Boolean
        get() = this is LazyJavaTypeParameterDescriptor

    /**
     * Returns null when the type's constructor has no declaration or declares something other than
     * a class, such as a type parameter; otherwise returns the class's fully qualified name.
     */
    fun getClassFqName(type: SimpleTypeMarker): FqNameUnsafe? {
        val kotlinType = type as KotlinType
        return kotlinType.constructor.declarationDescriptor?.let { (it as? ClassDescriptor)?.let { DescriptorUtils.getFqName(it) } }
    }
}
