package fr.velnerel.template.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fr.velnerel.template.data.rest.model.RestConnectedUser
import fr.velnerel.template.data.rest.model.RestUser
import fr.velnerel.template.data.vo.User
import kotlinx.coroutines.flow.Flow

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress("UNCHECKED_CAST")
public class UserDao_Impl(
    __db: RoomDatabase,
) : UserDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfUser: EntityInsertAdapter<User>

    init {
        this.__db = __db
        this.__insertAdapterOfUser = object : EntityInsertAdapter<User>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `User` (`id`,`username`,`email`,`applicationId`,`picture`,`createdAt`,`updatedAt`,`deletedAt`,`lastname`,`firstname`) VALUES (?,?,?,?,?,?,?,?,?,?)"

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
    }

    public override suspend fun insertUser(user: User) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfUser.insert(_connection, user)
        }
    }

    public override suspend fun insertUsers(users: List<User>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfUser.insert(_connection, users)
        }
    }

    public override suspend fun insertRestUser(restUser: RestUser) {
        performInTransactionSuspending(__db) {
            super@UserDao_Impl.insertRestUser(restUser)
        }
    }

    public override suspend fun insertRestConnectedUser(restConnectedUser: RestConnectedUser) {
        performInTransactionSuspending(__db) {
            super@UserDao_Impl.insertRestConnectedUser(restConnectedUser)
        }
    }

    public override suspend fun insertRestUsers(restUsers: List<RestUser>) {
        performInTransactionSuspending(__db) {
            super@UserDao_Impl.insertRestUsers(restUsers)
        }
    }

    public override suspend fun getUser(id: String): User? {
        val _sql: String = "SELECT * FROM User WHERE id == ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfApplicationId: Int = getColumnIndexOrThrow(_stmt, "applicationId")
                val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfLastname: Int = getColumnIndexOrThrow(_stmt, "lastname")
                val _columnIndexOfFirstname: Int = getColumnIndexOrThrow(_stmt, "firstname")
                val _result: User?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpUsername: String?
                    if (_stmt.isNull(_columnIndexOfUsername)) {
                        _tmpUsername = null
                    } else {
                        _tmpUsername = _stmt.getText(_columnIndexOfUsername)
                    }
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpApplicationId: String?
                    if (_stmt.isNull(_columnIndexOfApplicationId)) {
                        _tmpApplicationId = null
                    } else {
                        _tmpApplicationId = _stmt.getText(_columnIndexOfApplicationId)
                    }
                    val _tmpPicture: String?
                    if (_stmt.isNull(_columnIndexOfPicture)) {
                        _tmpPicture = null
                    } else {
                        _tmpPicture = _stmt.getText(_columnIndexOfPicture)
                    }
                    val _tmpCreatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    }
                    val _tmpUpdatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpDeletedAt: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmpDeletedAt = null
                    } else {
                        _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpLastname: String?
                    if (_stmt.isNull(_columnIndexOfLastname)) {
                        _tmpLastname = null
                    } else {
                        _tmpLastname = _stmt.getText(_columnIndexOfLastname)
                    }
                    val _tmpFirstname: String?
                    if (_stmt.isNull(_columnIndexOfFirstname)) {
                        _tmpFirstname = null
                    } else {
                        _tmpFirstname = _stmt.getText(_columnIndexOfFirstname)
                    }
                    _result = User(_tmpId,_tmpUsername,_tmpEmail,_tmpApplicationId,_tmpPicture,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpLastname,_tmpFirstname)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun watchUser(id: String): Flow<User?> {
        val _sql: String = "SELECT * FROM User WHERE id == ? LIMIT 1"
        return createFlow(__db, false, arrayOf("User")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfApplicationId: Int = getColumnIndexOrThrow(_stmt, "applicationId")
                val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfLastname: Int = getColumnIndexOrThrow(_stmt, "lastname")
                val _columnIndexOfFirstname: Int = getColumnIndexOrThrow(_stmt, "firstname")
                val _result: User?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpUsername: String?
                    if (_stmt.isNull(_columnIndexOfUsername)) {
                        _tmpUsername = null
                    } else {
                        _tmpUsername = _stmt.getText(_columnIndexOfUsername)
                    }
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpApplicationId: String?
                    if (_stmt.isNull(_columnIndexOfApplicationId)) {
                        _tmpApplicationId = null
                    } else {
                        _tmpApplicationId = _stmt.getText(_columnIndexOfApplicationId)
                    }
                    val _tmpPicture: String?
                    if (_stmt.isNull(_columnIndexOfPicture)) {
                        _tmpPicture = null
                    } else {
                        _tmpPicture = _stmt.getText(_columnIndexOfPicture)
                    }
                    val _tmpCreatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    }
                    val _tmpUpdatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpDeletedAt: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmpDeletedAt = null
                    } else {
                        _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpLastname: String?
                    if (_stmt.isNull(_columnIndexOfLastname)) {
                        _tmpLastname = null
                    } else {
                        _tmpLastname = _stmt.getText(_columnIndexOfLastname)
                    }
                    val _tmpFirstname: String?
                    if (_stmt.isNull(_columnIndexOfFirstname)) {
                        _tmpFirstname = null
                    } else {
                        _tmpFirstname = _stmt.getText(_columnIndexOfFirstname)
                    }
                    _result = User(_tmpId,_tmpUsername,_tmpEmail,_tmpApplicationId,_tmpPicture,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpLastname,_tmpFirstname)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun watchUsers(): Flow<List<User>> {
        val _sql: String = "SELECT * FROM User"
        return createFlow(__db, false, arrayOf("User")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfApplicationId: Int = getColumnIndexOrThrow(_stmt, "applicationId")
                val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfLastname: Int = getColumnIndexOrThrow(_stmt, "lastname")
                val _columnIndexOfFirstname: Int = getColumnIndexOrThrow(_stmt, "firstname")
                val _result: MutableList<User> = mutableListOf()
                while (_stmt.step()) {
                    val _item: User
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpUsername: String?
                    if (_stmt.isNull(_columnIndexOfUsername)) {
                        _tmpUsername = null
                    } else {
                        _tmpUsername = _stmt.getText(_columnIndexOfUsername)
                    }
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpApplicationId: String?
                    if (_stmt.isNull(_columnIndexOfApplicationId)) {
                        _tmpApplicationId = null
                    } else {
                        _tmpApplicationId = _stmt.getText(_columnIndexOfApplicationId)
                    }
                    val _tmpPicture: String?
                    if (_stmt.isNull(_columnIndexOfPicture)) {
                        _tmpPicture = null
                    } else {
                        _tmpPicture = _stmt.getText(_columnIndexOfPicture)
                    }
                    val _tmpCreatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    }
                    val _tmpUpdatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpDeletedAt: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmpDeletedAt = null
                    } else {
                        _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpLastname: String?
                    if (_stmt.isNull(_columnIndexOfLastname)) {
                        _tmpLastname = null
                    } else {
                        _tmpLastname = _stmt.getText(_columnIndexOfLastname)
                    }
                    val _tmpFirstname: String?
                    if (_stmt.isNull(_columnIndexOfFirstname)) {
                        _tmpFirstname = null
                    } else {
                        _tmpFirstname = _stmt.getText(_columnIndexOfFirstname)
                    }
                    _item = User(_tmpId,_tmpUsername,_tmpEmail,_tmpApplicationId,_tmpPicture,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpLastname,_tmpFirstname)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
