/*
 * Encodes a SortDirection as the string from its valueName extension, and decodes it by looking up
 * the decoded string with fromName. Data written this way reads back only while both extensions
 * map the same names.
 */
package fr.velnerel.template.templatedata.serializers

import fr.velnerel.template.templatedata.enums.SortDirection
import fr.velnerel.template.templatedata.ext.fromName
import fr.velnerel.template.templatedata.ext.valueName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("SpellCheckingInspection")
internal object SortDirectionSerializer : KSerializer<SortDirection?> {
    /**
     * Formats treat this as a STRING primitive, named after SortDirection's simple class name or
     * empty if that name is null.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(SortDirection::class.simpleName.orEmpty(), PrimitiveKind.STRING)

    /**
     * Passing null throws through !!, so the value must be present.
     */
    override fun serialize(encoder: Encoder, value: SortDirection?) {
        return encoder.encodeString(value!!.valueName)
    }

    override fun deserialize(decoder: Decoder): SortDirection? {
        return SortDirection.fromName(decoder.decodeString())
    }
}
