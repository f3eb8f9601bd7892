/*
 * A kotlinx.serialization adapter that stores a NavigationStyle as one string. On writing it emits
 * valueName, and on reading it resolves the decoded string through fromName, so those two
 * extensions define the wire format between them.
 */
package fr.velnerel.template.templatedata.serializers

import fr.velnerel.template.templatedata.enums.NavigationStyle
import fr.velnerel.template.templatedata.ext.fromName
import fr.velnerel.template.templatedata.ext.valueName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("SpellCheckingInspection")
internal object NavigationStyleSerializer : KSerializer<NavigationStyle?> {
    /**
     * Formats see a plain string whose descriptor name is NavigationStyle's simple class name, or
     * empty if that is null.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(NavigationStyle::class.simpleName.orEmpty(), PrimitiveKind.STRING)

    /**
     * A null value throws here through !!, so only non-null styles may reach this method.
     */
    override fun serialize(encoder: Encoder, value: NavigationStyle?) {
        return encoder.encodeString(value!!.valueName)
    }

    override fun deserialize(decoder: Decoder): NavigationStyle? {
        return NavigationStyle.fromName(decoder.decodeString())
    }
}
