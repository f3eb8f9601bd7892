/*
 * Lets kotlinx.serialization store TabStyle as a string. serialize writes valueName, and
 * deserialize maps the decoded string back with fromName, which must accept every name that
 * valueName can produce.
 */
package fr.velnerel.template.templatedata.serializers

import fr.velnerel.template.templatedata.enums.TabStyle
import fr.velnerel.template.templatedata.ext.fromName
import fr.velnerel.template.templatedata.ext.valueName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("SpellCheckingInspection")
internal object TabStyleSerializer : KSerializer<TabStyle?> {
    /**
     * A STRING primitive descriptor named after TabStyle's simple class name, falling back to an
     * empty name.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(TabStyle::class.simpleName.orEmpty(), PrimitiveKind.STRING)

    /**
     * Only a non-null style may be passed, because !! throws on null.
     */
    override fun serialize(encoder: Encoder, value: TabStyle?) {
        return encoder.encodeString(value!!.valueName)
    }

    override fun deserialize(decoder: Decoder): TabStyle? {
        return TabStyle.fromName(decoder.decodeString())
    }
}
