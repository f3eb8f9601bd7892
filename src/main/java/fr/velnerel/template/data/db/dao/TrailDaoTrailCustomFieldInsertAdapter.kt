/*
 * Writes TrailCustomField rows with INSERT OR REPLACE. bind fills the five placeholders in the
 * listed column order, so a row with an existing primary key is overwritten.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import fr.velnerel.template.data.vo.TrailCustomField

public class TrailDaoTrailCustomFieldInsertAdapter() : EntityInsertAdapter<TrailCustomField>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `TrailCustomField` (`id`,`parentId`,`value`,`tag`,`title`) VALUES (?,?,?,?,?)"

  /**
   * id and parentId are bound as text without a null check. value, tag and title become SQL NULL
   * when they are null.
   */
  protected override fun bind(statement: SQLiteStatement, entity: TrailCustomField) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.parentId)
    val _tmpValue: String? = entity.value
    if (_tmpValue == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpValue)
    }
    val _tmpTag: String? = entity.tag
    if (_tmpTag == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpTag)
    }
    val _tmpTitle: String? = entity.title
    if (_tmpTitle == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpTitle)
    }
  }
}
