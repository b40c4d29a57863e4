/*
 * Writes PhotoDetail as a structure of two required strings, photo at index 0 and photoId at index
 * 1, and reads it back. Decoding accepts elements in whatever order the format reports them and
 * records each one it reads in a bitmask. It then passes that mask to PhotoDetail's secondary
 * constructor, which throws if either bit is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.coach.chat

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PhotoDetailSerializer : GeneratedSerializer<PhotoDetail> {
    /**
     * Descriptor with the serial name below and two required elements, added in an order that
     * fixes the indices 0 and 1 used by serialize and deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(

            "com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.chatItems.DraletoCoachDrawerNav.PhotoDetail",

            this,

            2
        ).apply {

            addElement("photo", isOptional = false)

            addElement("photoId", isOptional = false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {

        return EMPTY_SERIALIZER_ARRAY
    }

    /**
     * One String serializer per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {

        return arrayOf(String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): PhotoDetail {

        val descriptor = this.descriptor

        val compositeDecoder = decoder.beginStructure(descriptor)

        var isLoopActive = true

        var tempPhoto: String? = null

        var tempPhotoId: String? = null

        // Bit 1 is set once photo has been read and bit 2 once photoId has; with both read the
        // mask is 3.
        var bitMask = 0

        while (isLoopActive) {

            // Returns -1 once the format has no more elements for this structure, which ends the
            // loop.
            val index = compositeDecoder.decodeElementIndex(descriptor)

            if (index != -1) {

                when (index) {
                    0 -> {

                        tempPhoto = compositeDecoder.decodeStringElement(descriptor, 0)

                        bitMask = bitMask or 1
                    }

                    1 -> {

                        // If a format repeats an element, the last value wins and the bit is
                        // simply set again.
                        tempPhotoId = compositeDecoder.decodeStringElement(descriptor, 1)

                        bitMask = bitMask or 2
                    }

                    else -> {
                        // Any index outside 0 and 1 is rejected, not skipped.
                        throw UnknownFieldException(index)
                    }
                }
            } else {

                isLoopActive = false
            }
        }

        compositeDecoder.endStructure(descriptor)

        // Missing fields arrive here as null with their bit clear; the constructor is where that
        // becomes an error.
        return PhotoDetail(bitMask, tempPhoto, tempPhotoId)
    }

    override fun serialize(encoder: Encoder, value: PhotoDetail) {

        val descriptor = this.descriptor

        val compositeEncoder = encoder.beginStructure(descriptor)

        // Both fields are always written, in index order.
        compositeEncoder.encodeStringElement(descriptor, 0, value.photo)

        compositeEncoder.encodeStringElement(descriptor, 1, value.photoId)

        compositeEncoder.endStructure(descriptor)
    }
}
