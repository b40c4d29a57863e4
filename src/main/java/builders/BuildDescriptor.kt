@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package builders

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** kotlinx.serialization's [buildSerialDescriptor] (a descriptor with no elements) under its renamed name. */
fun buildDescriptor(serialName: String, kind: SerialKind): SerialDescriptor = buildSerialDescriptor(serialName, kind)
