/*
 * Writes User rows with INSERT OR REPLACE. bind fills ten placeholders in the column order of
 * createQuery, binding id as text and every other field as text, integer or SQL NULL. Because
 * REPLACE writes the whole row, inserting a user with fewer fields set erases the fields the
 * stored row had.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import fr.velnerel.template.data.vo.User

public class TrailDaoUserInsertAdapter() : EntityInsertAdapter<User>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `User` (`id`,`username`,`email`,`applicationId`,`picture`,`createdAt`,`updatedAt`,`deletedAt`,`lastname`,`firstname`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  /**
   * Only id is bound without a null check, and every other field maps null to SQL NULL.
   */
  protected override fun bind(statement: SQLiteStatement, entity: User) {
    statement.bindText(1, entity.id)
    val _tmpUsername: String? = entity.username
    if (_tmpUsername == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpUsername)
    }
    val _tmpEmail: String? = entity.email
    if (_tmpEmail == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpEmail)
    }
    val _tmpApplicationId: String? = entity.applicationId
    if (_tmpApplicationId == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpApplicationId)
    }
    val _tmpPicture: String? = entity.picture
    if (_tmpPicture == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpPicture)
    }
    // The three Long timestamps are bound as INTEGER values, and a null deletedAt stays NULL in
    // the stored row.
    val _tmpCreatedAt: Long? = entity.createdAt
    if (_tmpCreatedAt == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, _tmpCreatedAt)
    }
    val _tmpUpdatedAt: Long? = entity.updatedAt
    if (_tmpUpdatedAt == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpUpdatedAt)
    }
    val _tmpDeletedAt: Long? = entity.deletedAt
    if (_tmpDeletedAt == null) {
      statement.bindNull(8)
    } else {
      statement.bindLong(8, _tmpDeletedAt)
    }
    val _tmpLastname: String? = entity.lastname
    if (_tmpLastname == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpLastname)
    }
    val _tmpFirstname: String? = entity.firstname
    if (_tmpFirstname == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpFirstname)
    }
  }
}
