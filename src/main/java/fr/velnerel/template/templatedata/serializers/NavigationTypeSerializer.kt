/*
 * Serializes NavigationType as a string: encoding writes the valueName extension's result, and
 * decoding feeds the read string to fromName. Any change to one extension must be matched in the
 * other to keep stored data readable.
 */
package fr.velnerel.template.templatedata.serializers

import fr.velnerel.template.templatedata.enums.NavigationType
import fr.velnerel.template.templatedata.ext.fromName
import fr.velnerel.template.templatedata.ext.valueName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("SpellCheckingInspection")
internal object NavigationTypeSerializer : KSerializer<NavigationType?> {
    /**
     * Declared as a STRING primitive; its name is NavigationType's simple class name, or empty
     * when that is null.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(NavigationType::class.simpleName.orEmpty(), PrimitiveKind.STRING)

    /**
     * Requires a non-null type, because the !! operator throws on null.
     */
    override fun serialize(encoder: Encoder, value: NavigationType?) {
        return encoder.encodeString(value!!.valueName)
    }

    override fun deserialize(decoder: Decoder): NavigationType? {
        return NavigationType.fromName(decoder.decodeString())
    }
}
