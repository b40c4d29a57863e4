package internaldescriptors

/**
 * The descriptor whose element names LambdaTask kind 5 turns into one object descriptor each (an enum's
 * descriptor in compiled form): kotlinx.serialization's [kotlinx.serialization.descriptors.SerialDescriptor].
 */
typealias NamedElementsDescriptor = kotlinx.serialization.descriptors.SerialDescriptor
