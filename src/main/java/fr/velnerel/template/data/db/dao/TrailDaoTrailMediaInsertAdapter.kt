/*
 * Writes TrailMedia rows with INSERT OR REPLACE. The ten placeholders are bound from the entity in
 * the exact order of the column list, so adding or moving a column needs the same change in both
 * the query and bind.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import fr.velnerel.template.data.vo.TrailMedia

public class TrailDaoTrailMediaInsertAdapter() : EntityInsertAdapter<TrailMedia>() {
  /**
   * Backticks around every column name let the order column, an SQL keyword, be used as a name.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `TrailMedia` (`id`,`parentId`,`link`,`createdAt`,`updatedAt`,`deletedAt`,`name`,`mimeType`,`order`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  /**
   * A null field is bound as SQL NULL rather than skipped. Since REPLACE writes the whole row, a
   * replacing row clears values that the old row had.
   */
  protected override fun bind(statement: SQLiteStatement, entity: TrailMedia) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.parentId)
    val _tmpLink: String? = entity.link
    if (_tmpLink == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpLink)
    }
    val _tmpCreatedAt: Long? = entity.createdAt
    if (_tmpCreatedAt == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpCreatedAt)
    }
    val _tmpUpdatedAt: Long? = entity.updatedAt
    if (_tmpUpdatedAt == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmpUpdatedAt)
    }
    val _tmpDeletedAt: Long? = entity.deletedAt
    if (_tmpDeletedAt == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, _tmpDeletedAt)
    }
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpName)
    }
    val _tmpMimeType: String? = entity.mimeType
    if (_tmpMimeType == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpMimeType)
    }
    // The Int order is widened to Long for bindLong without changing its value, so 3 binds as 3.
    val _tmpOrder: Int? = entity.order
    if (_tmpOrder == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, _tmpOrder.toLong())
    }
    val _tmpTag: String? = entity.tag
    if (_tmpTag == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpTag)
    }
  }
}
