package app.serializers

import androidx.navigation3.runtime.NavKey
import androidx.savedstate.compose.serialization.serializers.SnapshotStateListSerializer
import app.navigation.BackStack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a [BackStack] as its list of keys (each through [elementSerializer]) and reads it back
 * into a new back stack with the same keys in the same order.
 */
class BackStackSerializer<T : NavKey>(private val elementSerializer: KSerializer<T>) : KSerializer<BackStack<T>> {
    private val delegate = SnapshotStateListSerializer(elementSerializer)

    override val descriptor: SerialDescriptor = SerialDescriptor("app.navigation.BackStack", delegate.descriptor)

    override fun serialize(encoder: Encoder, value: BackStack<T>) {
        encoder.encodeSerializableValue(delegate, value.list)
    }

    override fun deserialize(decoder: Decoder): BackStack<T> = BackStack(decoder.decodeSerializableValue(delegate))
}
