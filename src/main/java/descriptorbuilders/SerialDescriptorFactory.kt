package descriptorbuilders

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** kotlinx.serialization's `SerialDescriptorsKt.buildSerialDescriptor` as its compiled callers call it (type parameters as an array, no builder block). */
object SerialDescriptorFactory {
    @OptIn(InternalSerializationApi::class)
    fun buildSerialDescriptor(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>): SerialDescriptor =
        buildSerialDescriptor(serialName, kind, *typeParameters)
}
