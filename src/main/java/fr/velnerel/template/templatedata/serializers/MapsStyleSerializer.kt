/*
 * Encodes MapsStyle values as their valueName string and decodes them by handing the read string
 * to fromName. Whatever valueName produces must be a name that fromName accepts, or serialized
 * data will not read back.
 */
package fr.velnerel.template.templatedata.serializers

import fr.velnerel.template.templatedata.enums.MapsStyle
import fr.velnerel.template.templatedata.ext.fromName
import fr.velnerel.template.templatedata.ext.valueName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("SpellCheckingInspection")
internal object MapsStyleSerializer : KSerializer<MapsStyle?> {
    /**
     * The primitive kind is STRING, and the name comes from MapsStyle's simple class name, falling
     * back to empty.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(MapsStyle::class.simpleName.orEmpty(), PrimitiveKind.STRING)

    /**
     * Callers must pass a non-null style, because !! throws on null.
     */
    override fun serialize(encoder: Encoder, value: MapsStyle?) {
        return encoder.encodeString(value!!.valueName)
    }

    override fun deserialize(decoder: Decoder): MapsStyle? {
        return MapsStyle.fromName(decoder.decodeString())
    }
}
