/*
 * Encodes a nullable ComponentName as a string for kotlinx.serialization. The constant is written
 * as its valueName, and decoding looks the text up again through fromName.
 */
package fr.velnerel.template.templatedata.serializers

import fr.velnerel.template.templatedata.enums.ComponentName
import fr.velnerel.template.templatedata.ext.fromName
import fr.velnerel.template.templatedata.ext.valueName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes ComponentName as its valueName string; fromName turns it back into the constant.
 */
internal object ComponentNameSerializer : KSerializer<ComponentName?> {
    /**
     * Describes the value to the format as a STRING primitive named after the enum.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(ComponentName::class.simpleName.orEmpty(), PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ComponentName?) {
        // Because of !!, a null value throws NullPointerException instead of being written.
        return encoder.encodeString(value!!.valueName)
    }

    override fun deserialize(decoder: Decoder): ComponentName? {
        // Passes fromName's result through unchanged, so the handling of unknown text depends on
        // that function.
        return ComponentName.fromName(decoder.decodeString())
    }
}
