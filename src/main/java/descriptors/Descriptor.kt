package descriptors

/**
 * `descriptors.Descriptor`, the element type of the type-parameter array handed to a built
 * descriptor (DispatchingLambda's serializer descriptor): kotlinx.serialization's
 * [kotlinx.serialization.descriptors.SerialDescriptor].
 */
typealias Descriptor = kotlinx.serialization.descriptors.SerialDescriptor
