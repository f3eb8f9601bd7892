package fr.velnerel.template.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import fr.velnerel.template.data.db.converters.StringListConverter
import fr.velnerel.template.data.vo.Gamification

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
class GamificationDao_Impl(
    __db: RoomDatabase,
) : GamificationDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfGamification: EntityInsertAdapter<Gamification>

    private val stringListConverter: StringListConverter = StringListConverter()
    init {
        this.__db = __db
        this.__insertAdapterOfGamification = object : EntityInsertAdapter<Gamification>() {
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `Gamification` (`id`,`gamificationPoints`,`wonAchievementIds`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: Gamification) {
                statement.bindLong(1, entity.id.toLong())
                val _tmpGamificationPoints: Int? = entity.gamificationPoints
                if (_tmpGamificationPoints == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpGamificationPoints.toLong())
                }
                val _tmp: String? = stringListConverter.listToJson(entity.wonAchievementIds)
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmp)
                }
            }
        }
    }

    public override suspend fun insertGamification(gamification: Gamification): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfGamification.insert(_connection, gamification)
    }

    public override fun watchGamification(): Flow<Gamification?> {
        val _sql: String = "SELECT * FROM Gamification WHERE id = 0"
        return createFlow(__db, false, arrayOf("Gamification")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfGamificationPoints: Int = getColumnIndexOrThrow(_stmt, "gamificationPoints")
                val _columnIndexOfWonAchievementIds: Int = getColumnIndexOrThrow(_stmt, "wonAchievementIds")
                val _result: Gamification?
                if (_stmt.step()) {
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpGamificationPoints: Int?
                    if (_stmt.isNull(_columnIndexOfGamificationPoints)) {
                        _tmpGamificationPoints = null
                    } else {
                        _tmpGamificationPoints = _stmt.getLong(_columnIndexOfGamificationPoints).toInt()
                    }
                    val _tmpWonAchievementIds: List<String>
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfWonAchievementIds)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfWonAchievementIds)
                    }
                    _tmpWonAchievementIds = stringListConverter.jsonToList(_tmp)
                    _result = Gamification(_tmpId,_tmpGamificationPoints,_tmpWonAchievementIds)
                } else {
                    _result = null
                }
                return@createFlow _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
