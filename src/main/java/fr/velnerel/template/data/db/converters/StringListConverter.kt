/*
 * Converts List<String> to and from JSON array text for Room, using the shared json from the data
 * package.
 */
package fr.velnerel.template.data.db.converters

import androidx.room.TypeConverter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import fr.velnerel.template.data.json

/**
 * Stores a list of strings in one TEXT column as a JSON array.
 */
class StringListConverter {

    /**
     * For example, listOf("a", "b") is stored as ["a","b"]. A null list is stored as NULL, which
     * jsonToList returns as an empty list.
     */
    @TypeConverter
    fun listToJson(list: List<String>?): String? = list?.let { json.encodeToString(it) }

    /**
     * A NULL column reads back as an empty list.
     */
    @TypeConverter
    fun jsonToList(value: String?): List<String> = value?.let { json.decodeFromString<List<String>>(it) } ?: emptyList()
}
