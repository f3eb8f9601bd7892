/*
 * Turns ScrollType values into strings and back for kotlinx.serialization. serialize uses
 * valueName and deserialize uses fromName on the decoded string, so the format is whatever those
 * two extensions share.
 */
package fr.velnerel.template.templatedata.serializers

import fr.velnerel.template.templatedata.enums.ScrollType
import fr.velnerel.template.templatedata.ext.fromName
import fr.velnerel.template.templatedata.ext.valueName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("SpellCheckingInspection")
internal object ScrollTypeSerializer : KSerializer<ScrollType?> {
    /**
     * The descriptor is a STRING primitive named after ScrollType's simple class name, with an
     * empty-name fallback.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(ScrollType::class.simpleName.orEmpty(), PrimitiveKind.STRING)

    /**
     * The value must be non-null: !! throws when it is null.
     */
    override fun serialize(encoder: Encoder, value: ScrollType?) {
        return encoder.encodeString(value!!.valueName)
    }

    override fun deserialize(decoder: Decoder): ScrollType? {
        return ScrollType.fromName(decoder.decodeString())
    }
}
