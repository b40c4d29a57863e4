package descriptors

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** kotlinx.serialization's [ClassSerialDescriptorBuilder] (the `buildClassSerialDescriptor` builder) under its renamed name. */
typealias SerialDescriptorBuilder = ClassSerialDescriptorBuilder
