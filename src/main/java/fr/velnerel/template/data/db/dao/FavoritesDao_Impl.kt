package fr.velnerel.template.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import fr.velnerel.template.data.vo.Favorite

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
class FavoritesDao_Impl(
    __db: RoomDatabase,
) : FavoritesDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfFavorite: EntityInsertAdapter<Favorite>
    init {
        this.__db = __db
        this.__insertAdapterOfFavorite = object : EntityInsertAdapter<Favorite>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Favorite` (`id`,`favoriteType`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: Favorite) {
                statement.bindText(1, entity.id)
                val _tmpFavoriteType: String? = entity.favoriteType
                if (_tmpFavoriteType == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpFavoriteType)
                }
            }
        }
    }

    public override suspend fun insertFavorite(favorite: Favorite) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfFavorite.insert(_connection, favorite)
        }
    }

    public override fun watchFavorite(id: String): Flow<Favorite?> {
        val _sql: String = "SELECT * FROM Favorite WHERE id = ? LIMIT 1"
        return createFlow(__db, false, arrayOf("Favorite")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfFavoriteType: Int = getColumnIndexOrThrow(_stmt, "favoriteType")
                val _result: Favorite?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpFavoriteType: String?
                    if (_stmt.isNull(_columnIndexOfFavoriteType)) {
                        _tmpFavoriteType = null
                    } else {
                        _tmpFavoriteType = _stmt.getText(_columnIndexOfFavoriteType)
                    }
                    _result = Favorite(_tmpId,_tmpFavoriteType)
                } else {
                    _result = null
                }
                return@createFlow _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun watchFavorite(): Flow<List<Favorite>> {
        val _sql: String = "SELECT * FROM Favorite"
        return createFlow(__db, false, arrayOf("Favorite")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfFavoriteType: Int = getColumnIndexOrThrow(_stmt, "favoriteType")
                val _result: MutableList<Favorite> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Favorite
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpFavoriteType: String?
                    if (_stmt.isNull(_columnIndexOfFavoriteType)) {
                        _tmpFavoriteType = null
                    } else {
                        _tmpFavoriteType = _stmt.getText(_columnIndexOfFavoriteType)
                    }
                    _item = Favorite(_tmpId,_tmpFavoriteType)
                    _result.add(_item)
                }
                return@createFlow _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteFavorite(id: String) {
        val _sql: String = "DELETE FROM Favorite WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteFavorites(exceptIdsList: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM Favorite WHERE id NOT IN (")
        val _inputSize: Int = exceptIdsList.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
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
