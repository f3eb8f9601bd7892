/*
 * Turns a nullable ComplementaryInfoMode into a plain JSON string and back for
 * kotlinx.serialization. valueName gives the written text, and fromName maps decoded text back to
 * a constant.
 */
package fr.velnerel.template.templatedata.serializers

import fr.velnerel.template.templatedata.enums.ComplementaryInfoMode
import fr.velnerel.template.templatedata.ext.fromName
import fr.velnerel.template.templatedata.ext.valueName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes ComplementaryInfoMode as its valueName string; fromName turns it back into the constant.
 */
internal object ComplementaryInfoModeSerializer : KSerializer<ComplementaryInfoMode?> {
    /**
     * The descriptor declares a STRING primitive named after the enum.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(ComplementaryInfoMode::class.simpleName.orEmpty(), PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ComplementaryInfoMode?) {
        // A null value throws NullPointerException here through !!, so the mode written must be
        // non-null.
        return encoder.encodeString(value!!.valueName)
    }

    override fun deserialize(decoder: Decoder): ComplementaryInfoMode? {
        // The result of fromName is returned as it is, so a name it does not know gives whatever
        // that function gives.
        return ComplementaryInfoMode.fromName(decoder.decodeString())
    }
}
