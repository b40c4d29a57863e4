/*
 * Serializes ImageDetail2 as a two-element structure: index 0 is the contact, written through
 * ProfileSerializer, and index 1 is the image, written through ImageDetailSerializer. deserialize
 * reads elements in whatever order the decoder yields them and records each one in a bitmask. It
 * then passes the mask and both values to ImageDetail2's seen constructor, which throws when
 * either element is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.social.routes

import app.social.chat.ImageDetail
import app.social.chat.ImageDetailSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import profilemodel.Profile
import profilemodel.ProfileSerializer

@OptIn(InternalSerializationApi::class)
object ImageDetailSerializer2 : GeneratedSerializer<ImageDetail2> {
  /**
   * The serial name is a fixed string, not taken from the class name, so renaming or moving the
   * class leaves the descriptor's name unchanged.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.Messages.ImageDetail",
      this,
      2
  ).apply {
      // Both elements are declared non-optional, and this order fixes the indices 0 and 1 used in
      // serialize and deserialize.
      addElement("contact", false)
      addElement("image", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      ProfileSerializer,
      ImageDetailSerializer,
  )

  override fun deserialize(decoder: Decoder): ImageDetail2 {
      val descriptor = descriptor
      val compositeDecoder = decoder.beginStructure(descriptor)
      var bitMask0: Int = 0
      var field1: Profile? = null
      var field2: ImageDetail? = null
      var decoding: Boolean = true
      while(decoding) {
        val index = compositeDecoder.decodeElementIndex(descriptor)
        if (index == CompositeDecoder.DECODE_DONE) {
          decoding = false
          continue
        }
        when(index) {
          0 -> {
            // The value read so far is handed to the decoder as the previous value in case the
            // element appears again.
            field1 = compositeDecoder.decodeSerializableElement(descriptor, 0, ProfileSerializer, field1)
            // Contact sets 0b1 and image sets 0b10, so a complete input ends with a mask of 3.
            bitMask0 = bitMask0 or 0b1
          }
          1 -> {
            field2 = compositeDecoder.decodeSerializableElement(descriptor, 1, ImageDetailSerializer, field2)
            bitMask0 = bitMask0 or 0b10
          }
          else -> throw UnknownFieldException(index)
        }
      }
      compositeDecoder.endStructure(descriptor)
      return ImageDetail2(
          bitMask0,
          field1,
          field2,
      )
  }

  override fun serialize(encoder: Encoder, `value`: ImageDetail2) {
      val descriptor = descriptor
      val compositeEncoder = encoder.beginStructure(descriptor)
      compositeEncoder.encodeSerializableElement(descriptor, 0, ProfileSerializer, `value`.contact)
      compositeEncoder.encodeSerializableElement(descriptor, 1, ImageDetailSerializer, `value`.image)
      compositeEncoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
