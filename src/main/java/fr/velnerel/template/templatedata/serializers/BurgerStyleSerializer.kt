/*
 * Lets kotlinx.serialization read and write a nullable BurgerStyle as a plain string. Writing uses
 * the constant's valueName, and reading hands the decoded text to fromName.
 */
package fr.velnerel.template.templatedata.serializers

import fr.velnerel.template.templatedata.enums.BurgerStyle
import fr.velnerel.template.templatedata.ext.fromName
import fr.velnerel.template.templatedata.ext.valueName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes BurgerStyle as its valueName string; fromName turns it back into the constant.
 */
internal object BurgerStyleSerializer : KSerializer<BurgerStyle?> {
    /**
     * Declared as a STRING primitive named after the enum.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(BurgerStyle::class.simpleName.orEmpty(), PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: BurgerStyle?) {
        // The !! makes a null value throw NullPointerException, so encoding expects a non-null
        // style.
        return encoder.encodeString(value!!.valueName)
    }

    override fun deserialize(decoder: Decoder): BurgerStyle? {
        // Whatever fromName returns for the text is passed through unchanged, so the handling of
        // unknown names depends on that function.
        return BurgerStyle.fromName(decoder.decodeString())
    }
}
