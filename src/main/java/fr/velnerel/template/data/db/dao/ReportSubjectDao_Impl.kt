package fr.velnerel.template.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fr.velnerel.template.data.db.converters.StringListConverter
import fr.velnerel.template.data.rest.model.RestReportSubject
import fr.velnerel.template.data.vo.ReportSubject
import kotlinx.coroutines.flow.Flow

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress("UNCHECKED_CAST")
public class ReportSubjectDao_Impl(
    __db: RoomDatabase,
) : ReportSubjectDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfReportSubject: EntityInsertAdapter<ReportSubject>

    private val __stringListConverter: StringListConverter = StringListConverter()

    init {
        this.__db = __db
        this.__insertAdapterOfReportSubject = object : EntityInsertAdapter<ReportSubject>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ReportSubject` (`id`,`name`,`picture`,`pictureWidth`,`pictureHeight`,`displayOrder`,`color`,`createdAt`,`updatedAt`,`deletedAt`,`otherTranslations`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: ReportSubject) {
                statement.bindText(1, entity.id)
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpName)
                }
                val _tmpPicture: String? = entity.picture
                if (_tmpPicture == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpPicture)
                }
                val _tmpPictureWidth: Int? = entity.pictureWidth
                if (_tmpPictureWidth == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpPictureWidth.toLong())
                }
                val _tmpPictureHeight: Int? = entity.pictureHeight
                if (_tmpPictureHeight == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpPictureHeight.toLong())
                }
                val _tmpDisplayOrder: Int? = entity.displayOrder
                if (_tmpDisplayOrder == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpDisplayOrder.toLong())
                }
                val _tmpColor: String? = entity.color
                if (_tmpColor == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpColor)
                }
                val _tmpCreatedAt: Int? = entity.createdAt
                if (_tmpCreatedAt == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpCreatedAt.toLong())
                }
                val _tmpUpdatedAt: Int? = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpUpdatedAt.toLong())
                }
                val _tmpDeletedAt: Int? = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpDeletedAt.toLong())
                }
                val _tmpOtherTranslations: List<String>? = entity.otherTranslations
                val _tmp: String? = __stringListConverter.listToJson(_tmpOtherTranslations)
                if (_tmp == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmp)
                }
            }
        }
    }

    public override suspend fun insertReportSubjects(subjects: List<ReportSubject>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfReportSubject.insert(_connection, subjects)
        }
    }

    public override suspend fun insertRestReportSubjects(restReportSubjects: List<RestReportSubject>) {
        performInTransactionSuspending(__db) {
            super@ReportSubjectDao_Impl.insertRestReportSubjects(restReportSubjects)
        }
    }

    public override fun watchReportSubjects(): Flow<List<ReportSubject>> {
        val _sql: String = "SELECT * FROM ReportSubject"
        return createFlow(__db, false, arrayOf("ReportSubject")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
                val _columnIndexOfPictureWidth: Int = getColumnIndexOrThrow(_stmt, "pictureWidth")
                val _columnIndexOfPictureHeight: Int = getColumnIndexOrThrow(_stmt, "pictureHeight")
                val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "displayOrder")
                val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfOtherTranslations: Int = getColumnIndexOrThrow(_stmt, "otherTranslations")
                val _result: MutableList<ReportSubject> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ReportSubject
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpPicture: String?
                    if (_stmt.isNull(_columnIndexOfPicture)) {
                        _tmpPicture = null
                    } else {
                        _tmpPicture = _stmt.getText(_columnIndexOfPicture)
                    }
                    val _tmpPictureWidth: Int?
                    if (_stmt.isNull(_columnIndexOfPictureWidth)) {
                        _tmpPictureWidth = null
                    } else {
                        _tmpPictureWidth = _stmt.getLong(_columnIndexOfPictureWidth).toInt()
                    }
                    val _tmpPictureHeight: Int?
                    if (_stmt.isNull(_columnIndexOfPictureHeight)) {
                        _tmpPictureHeight = null
                    } else {
                        _tmpPictureHeight = _stmt.getLong(_columnIndexOfPictureHeight).toInt()
                    }
                    val _tmpDisplayOrder: Int?
                    if (_stmt.isNull(_columnIndexOfDisplayOrder)) {
                        _tmpDisplayOrder = null
                    } else {
                        _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
                    }
                    val _tmpColor: String?
                    if (_stmt.isNull(_columnIndexOfColor)) {
                        _tmpColor = null
                    } else {
                        _tmpColor = _stmt.getText(_columnIndexOfColor)
                    }
                    val _tmpCreatedAt: Int?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt).toInt()
                    }
                    val _tmpUpdatedAt: Int?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt).toInt()
                    }
                    val _tmpDeletedAt: Int?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmpDeletedAt = null
                    } else {
                        _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt).toInt()
                    }
                    val _tmpOtherTranslations: List<String>?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfOtherTranslations)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfOtherTranslations)
                    }
                    _tmpOtherTranslations = __stringListConverter.jsonToList(_tmp)
                    _item = ReportSubject(_tmpId,_tmpName,_tmpPicture,_tmpPictureWidth,_tmpPictureHeight,_tmpDisplayOrder,_tmpColor,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpOtherTranslations)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteReportsSubjects(exceptIdsList: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM ReportSubject WHERE id NOT IN (")
        val _inputSize: Int = exceptIdsList.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in exceptIdsList) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
