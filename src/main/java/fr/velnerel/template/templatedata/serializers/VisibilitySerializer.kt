/*
 * Converts Visibility to and from one string for kotlinx.serialization. serialize encodes the
 * valueName extension's result, and deserialize returns fromName applied to the decoded string, so
 * the two extensions together fix the wire format.
 */
package fr.velnerel.template.templatedata.serializers

import fr.velnerel.template.templatedata.enums.Visibility
import fr.velnerel.template.templatedata.ext.fromName
import fr.velnerel.template.templatedata.ext.valueName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("SpellCheckingInspection")
internal object VisibilitySerializer : KSerializer<Visibility?> {
    /**
     * Formats treat this as a STRING primitive named by Visibility's simple class name, or empty
     * if that is null.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(Visibility::class.simpleName.orEmpty(), PrimitiveKind.STRING)

    /**
     * The value must not be null, because the !! operator throws on null.
     */
    override fun serialize(encoder: Encoder, value: Visibility?) {
        return encoder.encodeString(value!!.valueName)
    }

    override fun deserialize(decoder: Decoder): Visibility? {
        return Visibility.fromName(decoder.decodeString())
    }
}
