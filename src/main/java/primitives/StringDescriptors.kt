package primitives

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

/** The descriptor of kotlinx.serialization's built-in String serializer (the library's own holder, `StringSerializer`, is internal). */
object StringDescriptors {
    val descriptor: SerialDescriptor = String.serializer().descriptor
}
