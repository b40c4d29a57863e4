package builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** kotlinx.serialization's built-in serializers (the `BuiltinSerializersKt` facade) as its compiled callers call them. */
object BuiltinSerializers {
    fun serializer(companion: String.Companion): KSerializer<String> = companion.serializer()
}
