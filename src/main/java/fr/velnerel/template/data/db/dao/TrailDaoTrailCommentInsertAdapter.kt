/*
 * Writes one TrailComment row per entity. createQuery supplies an INSERT OR REPLACE statement with
 * eight positional placeholders, and bind fills them from the entity in the same column order. A
 * stored row with the same primary key is therefore replaced, and changing a column means editing
 * both the query and bind together.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import fr.velnerel.template.data.vo.TrailComment

public class TrailDaoTrailCommentInsertAdapter() : EntityInsertAdapter<TrailComment>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `TrailComment` (`id`,`parentId`,`comment`,`createdAt`,`updatedAt`,`deletedAt`,`userId`,`note`) VALUES (?,?,?,?,?,?,?,?)"

  /**
   * id and parentId are bound directly as text. Each nullable field after them is bound as SQL
   * NULL when absent and otherwise by its type.
   */
  protected override fun bind(statement: SQLiteStatement, entity: TrailComment) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.parentId)
    val _tmpComment: String? = entity.comment
    if (_tmpComment == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpComment)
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
    val _tmpUserId: String? = entity.userId
    if (_tmpUserId == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpUserId)
    }
    val _tmpNote: Float? = entity.note
    if (_tmpNote == null) {
      statement.bindNull(8)
    } else {
      // The Float note is widened to Double. For example, 4.5f binds as 4.5, while 0.1f binds as
      // its float approximation 0.10000000149011612.
      statement.bindDouble(8, _tmpNote.toDouble())
    }
  }
}
