/*
 * Room entity for a page with title, content, tag, timestamps and display order; only id and
 * hasBeenPushed lack defaults, so callers must always pass both.
 */
package fr.velnerel.template.data.vo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Page")
class Page(
        @PrimaryKey
        val id: String,
        val title: String? = null,
        val content: String? = null,
        val tag: String? = null,
        val createdAt: Long? = null,
        val updatedAt: Long? = null,
        val deletedAt: Long? = null,
        val hasBeenPushed: Boolean,
        val displayOrder: Int? = null
)
