/*
 * Serializes SortMode through a single string. serialize emits valueName and deserialize converts
 * the decoded string with fromName, so the two extensions must stay in step for stored values to
 * decode.
 */
package fr.velnerel.template.templatedata.serializers

import fr.velnerel.template.templatedata.enums.SortMode
import fr.velnerel.template.templatedata.ext.fromName
import fr.velnerel.template.templatedata.ext.valueName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("SpellCheckingInspection")
internal object SortModeSerializer : KSerializer<SortMode?> {
    /**
     * The descriptor is a STRING primitive, named by SortMode's simple class name or empty when
     * that is null.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(SortMode::class.simpleName.orEmpty(), PrimitiveKind.STRING)

    /**
     * Precondition: value is non-null, because !! throws on null.
     */
    override fun serialize(encoder: Encoder, value: SortMode?) {
        return encoder.encodeString(value!!.valueName)
    }

    override fun deserialize(decoder: Decoder): SortMode? {
        return SortMode.fromName(decoder.decodeString())
    }
}
