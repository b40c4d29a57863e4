/*
 * Converts a three-field time value of milliseconds, microseconds and seconds to and from any
 * kotlinx.serialization format. When writing, it drops the two derived fields if they match what
 * follows from the milliseconds. When reading, it accepts fields in any order and records which
 * ones appeared in a bitmask passed to the constructor. Element order is fixed by the descriptor
 * and must match both methods and the child serializer list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.session2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TimeSerializer : GeneratedSerializer<Time> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.google.firebase.sessions.Time", this, 3)
            .apply {
                // The second argument marks optionality: ms is required, while us and seconds may
                // be absent from the input.
                addElement("ms", false)
                addElement("us", true)
                addElement("seconds", true)
            }

    override fun serialize(encoder: Encoder, value: Time) {
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, 0, value.ms)
        // us and seconds are only written when they differ from the values derived from ms
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.us != 1_000 * value.ms) {
            output.encodeLongElement(descriptor, 1, value.us)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.seconds != value.ms / 1_000) {
            output.encodeLongElement(descriptor, 2, value.seconds)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Time {
        var ms: Long = 0
        var us: Long = 0
        var seconds: Long = 0
        // Bit 0x1 marks ms, 0x2 marks us and 0x4 marks seconds, so input with only ms and seconds
        // gives 5.
        var seen = 0

        decoder.beginStructure(descriptor).let { dec ->
            var complete = false
            while (!complete) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> complete = true
                    0 -> {
                        ms = dec.decodeLongElement(descriptor, 0)
                        seen = seen or 0x1
                    }
                    1 -> {
                        us = dec.decodeLongElement(descriptor, 1)
                        seen = seen or 0x2
                    }
                    2 -> {
                        seconds = dec.decodeLongElement(descriptor, 2)
                        seen = seen or 0x4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            dec.endStructure(descriptor)
        }
        // Fields that were not read are passed as 0, and the mask tells the constructor which
        // values came from the input.
        return Time(seen, ms, us, seconds)
    }

    /**
     * One LongSerializer per element, in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            LongSerializer,
            LongSerializer,
            LongSerializer,
        )
}
