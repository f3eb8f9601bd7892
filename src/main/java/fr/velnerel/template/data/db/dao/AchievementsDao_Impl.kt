package fr.velnerel.template.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fr.velnerel.template.data.rest.model.RestAchievement
import fr.velnerel.template.data.vo.Achievement
import kotlinx.coroutines.flow.Flow

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress("UNCHECKED_CAST")
public class AchievementsDao_Impl(
    __db: RoomDatabase,
) : AchievementsDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfAchievement: EntityInsertAdapter<Achievement>

    init {
        this.__db = __db
        this.__insertAdapterOfAchievement = object : EntityInsertAdapter<Achievement>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Achievement` (`id`,`picture`,`pictureWidth`,`pictureHeight`,`name`,`description`,`requiredPoints`) VALUES (?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: Achievement) {
                statement.bindText(1, entity.id)
                val _tmpPicture: String? = entity.picture
                if (_tmpPicture == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpPicture)
                }
                val _tmpPictureWidth: Long? = entity.pictureWidth
                if (_tmpPictureWidth == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpPictureWidth)
                }
                val _tmpPictureHeight: Long? = entity.pictureHeight
                if (_tmpPictureHeight == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpPictureHeight)
                }
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpName)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpDescription)
                }
                val _tmpRequiredPoints: Int? = entity.requiredPoints
                if (_tmpRequiredPoints == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpRequiredPoints.toLong())
                }
            }
        }
    }

    public override suspend fun insertAchievements(achievements: List<Achievement>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfAchievement.insert(_connection, achievements)
        }
    }

    public override suspend fun insertRestAchievements(restAchievements: List<RestAchievement>) {
        performInTransactionSuspending(__db) {
            super@AchievementsDao_Impl.insertRestAchievements(restAchievements)
        }
    }

    public override fun watchAchievements(): Flow<List<Achievement>> {
        val _sql: String = "SELECT * FROM Achievement"
        return createFlow(__db, false, arrayOf("Achievement")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
                val _columnIndexOfPictureWidth: Int = getColumnIndexOrThrow(_stmt, "pictureWidth")
                val _columnIndexOfPictureHeight: Int = getColumnIndexOrThrow(_stmt, "pictureHeight")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfRequiredPoints: Int = getColumnIndexOrThrow(_stmt, "requiredPoints")
                val _result: MutableList<Achievement> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Achievement
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpPicture: String?
                    if (_stmt.isNull(_columnIndexOfPicture)) {
                        _tmpPicture = null
                    } else {
                        _tmpPicture = _stmt.getText(_columnIndexOfPicture)
                    }
                    val _tmpPictureWidth: Long?
                    if (_stmt.isNull(_columnIndexOfPictureWidth)) {
                        _tmpPictureWidth = null
                    } else {
                        _tmpPictureWidth = _stmt.getLong(_columnIndexOfPictureWidth)
                    }
                    val _tmpPictureHeight: Long?
                    if (_stmt.isNull(_columnIndexOfPictureHeight)) {
                        _tmpPictureHeight = null
                    } else {
                        _tmpPictureHeight = _stmt.getLong(_columnIndexOfPictureHeight)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpRequiredPoints: Int?
                    if (_stmt.isNull(_columnIndexOfRequiredPoints)) {
                        _tmpRequiredPoints = null
                    } else {
                        _tmpRequiredPoints = _stmt.getLong(_columnIndexOfRequiredPoints).toInt()
                    }
                    _item = Achievement(_tmpId,_tmpPicture,_tmpPictureWidth,_tmpPictureHeight,_tmpName,_tmpDescription,_tmpRequiredPoints)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteAchievements(exceptIdsList: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM Achievement WHERE id NOT IN (")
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
