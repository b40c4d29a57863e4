/*
 * Encodes and decodes ProcessData as a two-element structure, with pid at index 0 and uuid at
 * index 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.session2

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.StringSerializer

internal object ProcessDataSerializer : GeneratedSerializer<ProcessData> {

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(IntSerializer, StringSerializer)
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.google.firebase.sessions.ProcessData", this, 2).apply {
            addElement("pid", false)
            addElement("uuid", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun deserialize(decoder: Decoder): ProcessData {
        val inputAdapter: CompositeDecoder = decoder.beginStructure(descriptor)
        var flags: Int
        var isFishing = true

        // pid stays 0 and uuid stays null until their elements are read.
        var pid = 0
        var pidBitset = 0

        var uuid: String? = null
        // Reads element indexes until -1 marks the end. Each field sets its own bit, 0x1 for pid
        // and 0x2 for uuid, so the input order does not matter.
        while (isFishing) {
            flags = inputAdapter.decodeElementIndex(descriptor)

            if (flags == -1) {
                isFishing = false
                continue
            }

            if (flags == 0) {
                pid = inputAdapter.decodeIntElement(descriptor, 0)
                pidBitset = pidBitset or 0x1
            } else if (flags == 1) {
                uuid = inputAdapter.decodeStringElement(descriptor, 1)
                pidBitset = pidBitset or 0x2
            } else {
                // Any index other than 0, 1 or -1 is rejected.
                throw UnknownFieldException(flags)
            }
        }
        inputAdapter.endStructure(descriptor)

        // Both fields are required.
        if (0x3 != (pidBitset and 0x3)) {
            // For example, input holding only pid leaves the bits at 0x1, and 0x3 and 0x1 gives
            // 0x1, so the missing-field exception is thrown.
            throwMissingFieldException(pidBitset, 0x3, descriptor)
        }
        // uuid is non-null here because bit 0x2 is set only after uuid is assigned.
        return ProcessData(pid, uuid!!)
    }

    override fun serialize(encoder: Encoder, value: ProcessData) {
        val inputJson = encoder.beginStructure(descriptor)
        // Elements are written in index order, matching the descriptor built above.
        inputJson.encodeIntElement(descriptor, 0, value.pid)
        inputJson.encodeStringElement(descriptor, 1, value.uuid)
        inputJson.endStructure(descriptor)
    }
}
