/*
 * Reads and writes SectionMode as a single string for kotlinx.serialization. Writing uses the
 * valueName extension, and reading resolves the decoded text with fromName, so a round trip
 * depends on both extensions staying consistent.
 */
package fr.velnerel.template.templatedata.serializers

import fr.velnerel.template.templatedata.enums.SectionMode
import fr.velnerel.template.templatedata.ext.fromName
import fr.velnerel.template.templatedata.ext.valueName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("SpellCheckingInspection")
internal object SectionModeSerializer : KSerializer<SectionMode?> {
    /**
     * A STRING primitive descriptor, named by SectionMode's simple class name or an empty string
     * if that is null.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(SectionMode::class.simpleName.orEmpty(), PrimitiveKind.STRING)

    /**
     * Only non-null modes are accepted here, because !! throws on null.
     */
    override fun serialize(encoder: Encoder, value: SectionMode?) {
        return encoder.encodeString(value!!.valueName)
    }

    override fun deserialize(decoder: Decoder): SectionMode? {
        return SectionMode.fromName(decoder.decodeString())
    }
}
