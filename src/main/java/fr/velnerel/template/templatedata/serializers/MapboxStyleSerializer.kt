/*
 * Maps MapboxStyle to and from a single string for kotlinx.serialization. serialize writes the
 * valueName of a value, and deserialize passes the decoded string to fromName, so a round trip
 * only works while those two extensions agree.
 */
package fr.velnerel.template.templatedata.serializers

import fr.velnerel.template.templatedata.enums.MapboxStyle
import fr.velnerel.template.templatedata.ext.fromName
import fr.velnerel.template.templatedata.ext.valueName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("SpellCheckingInspection")
internal object MapboxStyleSerializer : KSerializer<MapboxStyle?> {
    /**
     * Describes the value as a STRING primitive named after the enum's simple class name, or an
     * empty name if that name is null.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(MapboxStyle::class.simpleName.orEmpty(), PrimitiveKind.STRING)

    /**
     * The value must not be null, because the !! operator throws on null.
     */
    override fun serialize(encoder: Encoder, value: MapboxStyle?) {
        return encoder.encodeString(value!!.valueName)
    }

    override fun deserialize(decoder: Decoder): MapboxStyle? {
        return MapboxStyle.fromName(decoder.decodeString())
    }
}
