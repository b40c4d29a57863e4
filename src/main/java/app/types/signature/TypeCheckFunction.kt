package app.types.signature

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.fqNameOrNull
import kotlin.reflect.jvm.internal.impl.types.RawType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

/**
 * Each entry casts its argument, so passing the wrong kind of object throws ClassCastException.
 */
internal enum class TypeCheckFunction(val value: Int) : (Any?) -> Any? {
    /** Checks if the type's classifier is the FunctionN class */
    MAPPED_CLASS(0) {
        override fun invoke(type: Any?): Any {
            // A type with no classifier gives false instead of throwing.
            val descriptor = ((type as UnwrappedType).constructor.declarationDescriptor ?: return false)

            // The short-name comparison is the cheaper check and runs before the full FqName is
            // built.
            return descriptor.name == JavaToKotlinClassMap.FUNCTION_N_FQ_NAME.shortName() &&
                        descriptor.fqNameOrNull() == JavaToKotlinClassMap.FUNCTION_N_FQ_NAME
        }
    },

    /** Extracts the type of the extension receiver parameter */
    VALUE_TYPE(1) {
        // Only valid for callables with an extension receiver; otherwise !! throws.
        override fun invoke(descriptor: Any?): Any =
            (descriptor as CallableMemberDescriptor).extensionReceiverParameter!!.type
    },

    /** Extracts the return type of a callable member */
    RETURN_TYPE(2) {
        override fun invoke(descriptor: Any?): Any = (descriptor as CallableMemberDescriptor).returnType!!
    },

    /** Checks if the type is a raw type (erased generics) */
    RAW_TYPE(3) {
        override fun invoke(type: Any?): Any = (type as UnwrappedType) is RawType
    };
}
