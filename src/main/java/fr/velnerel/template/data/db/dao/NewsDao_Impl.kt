/*
 * Implements NewsDao against a RoomDatabase. Per-entity insert adapters bind User, News and child
 * rows into INSERT OR REPLACE statements, and the Rest* methods run the interface's own default
 * bodies inside one suspending transaction. getUser reads once, while the watch methods return
 * Flows that re-run their query whenever a listed table changes. The News readers step their
 * statement twice: the first pass collects News ids into ArrayMaps, the private fetch helpers fill
 * those maps with batched IN queries, and the second pass builds NewsWithDetails from them.
 * Statements prepared here are closed in finally blocks.
 */
package fr.velnerel.template.data.db.dao

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fr.velnerel.template.data.db.converters.StringListConverter
import fr.velnerel.template.data.rest.model.RestConnectedUser
import fr.velnerel.template.data.rest.model.RestNews
import fr.velnerel.template.data.rest.model.RestUser
import fr.velnerel.template.data.vo.Comment
import fr.velnerel.template.data.vo.CommentWithUser
import fr.velnerel.template.data.vo.CustomField
import fr.velnerel.template.data.vo.Favorite
import fr.velnerel.template.data.vo.Media
import fr.velnerel.template.data.vo.News
import fr.velnerel.template.data.vo.NewsComment
import fr.velnerel.template.data.vo.NewsCustomField
import fr.velnerel.template.data.vo.NewsMedia
import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.User
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Keeps only the RoomDatabase it is given. Each method borrows a connection through
 * performSuspending, createFlow or performInTransactionSuspending for the length of one call, so
 * no connection or statement outlives a call.
 */
@Suppress("ktlint:standard:filename", "ktlint:standard:argument-list-wrapping", "ktlint:standard:parameter-list-wrapping")
class NewsDao_Impl(
    private val __db: RoomDatabase,
) : NewsDao {
    /**
     * One converter instance is shared by two sides. The News insert adapter turns typesId into
     * text with listToJson, and the three watchNews readers turn the stored text back into a list
     * with jsonToList.
     */
    private val __stringListConverter = StringListConverter()

    /**
     * Writes User rows. INSERT OR REPLACE makes a row that collides with an existing one on a
     * unique key replace it instead of failing, so writing a user whose key already exists leaves
     * only the newer values. bind fills the ten ? placeholders in the column order of the query
     * string: position 1 is id and position 10 is firstname.
     */
    private val __insertAdapterOfUser: EntityInsertAdapter<User> =
        object : EntityInsertAdapter<User>() {
            override fun createQuery(): String = "INSERT OR REPLACE INTO `User` (`id`,`username`,`email`,`applicationId`,`picture`,`createdAt`,`updatedAt`,`deletedAt`,`lastname`,`firstname`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: User,
            ) {
                // id is non-null, so it is bound directly. Every other column is nullable and goes
                // through a null check that binds SQL NULL instead of a value. Reordering the
                // column list in createQuery requires renumbering these positions to match.
                statement.bindText(1, entity.id)
                val _tmpUsername = entity.username
                if (_tmpUsername == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpUsername)
                }
                val _tmpEmail = entity.email
                if (_tmpEmail == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpEmail)
                }
                val _tmpApplicationId = entity.applicationId
                if (_tmpApplicationId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpApplicationId)
                }
                val _tmpPicture = entity.picture
                if (_tmpPicture == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpPicture)
                }
                // Timestamps are nullable Longs stored as INTEGER via bindLong. getUser and the
                // other readers decode them with getLong, so the value round-trips unchanged.
                val _tmpCreatedAt = entity.createdAt
                if (_tmpCreatedAt == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpCreatedAt)
                }
                val _tmpUpdatedAt = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpUpdatedAt)
                }
                val _tmpDeletedAt = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpDeletedAt)
                }
                val _tmpLastname = entity.lastname
                if (_tmpLastname == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpLastname)
                }
                val _tmpFirstname = entity.firstname
                if (_tmpFirstname == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpFirstname)
                }
            }
        }

    /**
     * Writes News rows with the same replace-on-conflict rule. Two columns need conversion before
     * binding: the nullable Booleans isFavorite and hasBeenPushed become 1, 0 or NULL, and the
     * typesId list becomes text through the shared converter.
     */
    private val __insertAdapterOfNews: EntityInsertAdapter<News> =
        object : EntityInsertAdapter<News>() {
            override fun createQuery(): String = "INSERT OR REPLACE INTO `News` (`id`,`title`,`excerpt`,`content`,`createdAt`,`updatedAt`,`deletedAt`,`isFavorite`,`hasBeenPushed`,`typesId`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: News,
            ) {
                statement.bindText(1, entity.id)
                val _tmpTitle = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpTitle)
                }
                val _tmpExcerpt = entity.excerpt
                if (_tmpExcerpt == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpExcerpt)
                }
                val _tmpContent = entity.content
                if (_tmpContent == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpContent)
                }
                val _tmpCreatedAt = entity.createdAt
                if (_tmpCreatedAt == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpCreatedAt)
                }
                val _tmpUpdatedAt = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpUpdatedAt)
                }
                val _tmpDeletedAt = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpDeletedAt)
                }
                // Converts a nullable Boolean to a nullable Int: true binds 1, false binds 0 and
                // null binds NULL. The readers reverse this with it != 0, so 1 reads back as true,
                // 0 as false, and a NULL column as null rather than false.
                val _tmp = entity.isFavorite
                val _tmp_1: Int? =
                    if (_tmp != null) {
                        (if (_tmp) 1 else 0)
                    } else {
                        null
                    }
                if (_tmp_1 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmp_1.toLong())
                }
                val _tmp_2 = entity.hasBeenPushed
                val _tmp_3: Int? =
                    if (_tmp_2 != null) {
                        (if (_tmp_2) 1 else 0)
                    } else {
                        null
                    }
                if (_tmp_3 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmp_3.toLong())
                }
                val _tmpTypesId = entity.typesId
                // listToJson decides the stored text, and a null result writes the column as NULL.
                // The readers then pass that null into jsonToList, which must still return a
                // non-null List<String>, because the readers assign its result to a List<String>
                // for News.typesId.
                val _tmp_4 = __stringListConverter.listToJson(_tmpTypesId)
                if (_tmp_4 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmp_4)
                }
            }
        }

    /**
     * Writes NewsMedia rows. parentId is non-null and is the column the media fetch helper matches
     * against News ids, so a media row only appears in NewsWithDetails.medias when its parentId
     * equals a News id.
     */
    private val __insertAdapterOfNewsMedia: EntityInsertAdapter<NewsMedia> =
        object : EntityInsertAdapter<NewsMedia>() {
            override fun createQuery(): String = "INSERT OR REPLACE INTO `NewsMedia` (`id`,`parentId`,`link`,`createdAt`,`updatedAt`,`deletedAt`,`name`,`mimeType`,`order`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: NewsMedia,
            ) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.parentId)
                val _tmpLink = entity.link
                if (_tmpLink == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpLink)
                }
                val _tmpCreatedAt = entity.createdAt
                if (_tmpCreatedAt == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpCreatedAt)
                }
                val _tmpUpdatedAt = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpUpdatedAt)
                }
                val _tmpDeletedAt = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpDeletedAt)
                }
                val _tmpName = entity.name
                if (_tmpName == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpName)
                }
                val _tmpMimeType = entity.mimeType
                if (_tmpMimeType == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpMimeType)
                }
                // order is an Int widened to Long for binding, and the media fetch helper narrows
                // it back with toInt(). A value written as 3 reads back as 3. A stored value
                // outside the Int range keeps only its low 32 bits, so 4294967297 reads back as 1.
                val _tmpOrder = entity.order
                if (_tmpOrder == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpOrder.toLong())
                }
                val _tmpTag = entity.tag
                if (_tmpTag == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpTag)
                }
            }
        }

    /**
     * Writes NewsComment rows. parentId ties a comment to a News id, and the nullable userId ties
     * it to a User id. The comment fetch helper uses both to build CommentWithUser.
     */
    private val __insertAdapterOfNewsComment: EntityInsertAdapter<NewsComment> =
        object : EntityInsertAdapter<NewsComment>() {
            override fun createQuery(): String = "INSERT OR REPLACE INTO `NewsComment` (`id`,`parentId`,`comment`,`createdAt`,`updatedAt`,`deletedAt`,`userId`,`note`) VALUES (?,?,?,?,?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: NewsComment,
            ) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.parentId)
                val _tmpComment = entity.comment
                if (_tmpComment == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpComment)
                }
                val _tmpCreatedAt = entity.createdAt
                if (_tmpCreatedAt == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpCreatedAt)
                }
                val _tmpUpdatedAt = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpUpdatedAt)
                }
                val _tmpDeletedAt = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpDeletedAt)
                }
                val _tmpUserId = entity.userId
                if (_tmpUserId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpUserId)
                }
                val _tmpNote = entity.note
                if (_tmpNote == null) {
                    statement.bindNull(8)
                } else {
                    // note is a Float stored as REAL through bindDouble, and the reader calls
                    // getDouble().toFloat(). Widening a Float to Double never loses precision, so
                    // a value such as 4.5 round-trips exactly.
                    statement.bindDouble(8, _tmpNote.toDouble())
                }
            }
        }

    /**
     * Writes NewsCustomField rows. id and parentId are non-null, and parentId is matched against
     * News ids by the custom field fetch helper. value, tag and title bind NULL when absent.
     */
    private val __insertAdapterOfNewsCustomField: EntityInsertAdapter<NewsCustomField> =
        object : EntityInsertAdapter<NewsCustomField>() {
            override fun createQuery(): String = "INSERT OR REPLACE INTO `NewsCustomField` (`id`,`parentId`,`value`,`tag`,`title`) VALUES (?,?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: NewsCustomField,
            ) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.parentId)
                val _tmpValue = entity.value
                if (_tmpValue == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpValue)
                }
                val _tmpTag = entity.tag
                if (_tmpTag == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpTag)
                }
                val _tmpTitle = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpTitle)
                }
            }
        }

    /**
     * performSuspending is called with read-only false and in-transaction true, so the single
     * insert runs as a write inside its own transaction on a connection borrowed for the call.
     */
    override suspend fun insertUser(user: User) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfUser.insert(_connection, user)
        }
    }

    /**
     * The whole list is written inside one transaction, so an exception part way rolls it back and
     * none of the list stays written. An empty list writes nothing.
     */
    override suspend fun insertUsers(users: List<User>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfUser.insert(_connection, users)
        }
    }

    /**
     * Overloaded with the list version below. Kotlin picks by argument type, so passing a
     * List<News> always goes to the batch insert.
     */
    override suspend fun insertNews(news: News) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfNews.insert(_connection, news)
        }
    }

    /**
     * Batch form of insertNews, in which all rows commit together. A News whose key already exists
     * is replaced, so every column takes the incoming values, including isFavorite and
     * hasBeenPushed.
     */
    override suspend fun insertNews(news: List<News>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfNews.insert(_connection, news)
        }
    }

    /**
     * Child rows are attached to a News only by parentId, which the fetch helpers below match when
     * a News reader runs.
     */
    override suspend fun insertMedias(medias: List<NewsMedia>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfNewsMedia.insert(_connection, medias)
        }
    }

    /**
     * Comments are stored without their User. The User row is written separately through
     * insertUser or insertUsers and joined back by userId when comments are read.
     */
    override suspend fun insertComments(comments: List<NewsComment>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfNewsComment.insert(_connection, comments)
        }
    }

    /**
     * Custom fields use the same write-in-one-transaction path as the other list inserts.
     */
    override suspend fun insertCustomFields(customFields: List<NewsCustomField>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfNewsCustomField.insert(_connection, customFields)
        }
    }

    /**
     * The Rest* methods run the default body from the NewsDao interface, reached through
     * super@NewsDao_Impl, inside performInTransactionSuspending. The insert calls that body makes
     * therefore commit or roll back together, so a failure midway leaves none of that call's
     * writes in the database.
     */
    override suspend fun insertRestUser(restUser: RestUser) = performInTransactionSuspending(__db) { super@NewsDao_Impl.insertRestUser(restUser) }

    /**
     * Same wrapping for a connected user. The interface body decides which rows are written, and
     * this override only adds the transaction around it.
     */
    override suspend fun insertRestConnectedUser(restConnectedUser: RestConnectedUser) = performInTransactionSuspending(__db) { super@NewsDao_Impl.insertRestConnectedUser(restConnectedUser) }

    /**
     * Converting and writing a whole list of users happens in one transaction, however many
     * separate insert calls the interface body makes.
     */
    override suspend fun insertRestUsers(restUsers: List<RestUser>) = performInTransactionSuspending(__db) { super@NewsDao_Impl.insertRestUsers(restUsers) }

    /**
     * restNews is nullable and is handed to the interface body unchanged. What a null does is
     * decided there, inside the same transaction.
     */
    override suspend fun insertRestNews(restNews: RestNews?) = performInTransactionSuspending(__db) { super@NewsDao_Impl.insertRestNews(restNews) }

    /**
     * The list form wraps the interface body once. Every News in restNewsList, and whatever the
     * body writes for it, is committed as one unit rather than in one transaction per item.
     */
    override suspend fun insertRestNewsList(restNewsList: List<RestNews>) = performInTransactionSuspending(__db) { super@NewsDao_Impl.insertRestNewsList(restNewsList) }

    /**
     * One-shot lookup of a User by id. Returns null when no row matches.
     */
    override suspend fun getUser(id: String): User? {
        val _sql = "SELECT * FROM User WHERE id == ? LIMIT 1"
        // Runs read-only and outside a transaction, which is enough for a single SELECT. The
        // lambda's last expression, _result, becomes the method's return value.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, id)
                // Column positions are looked up by name because SELECT * decides their order.
                // getColumnIndexOrThrow throws if the table lacks a column, so renaming a User
                // column without changing these names fails at read time.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUsername = getColumnIndexOrThrow(_stmt, "username")
                val _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfApplicationId = getColumnIndexOrThrow(_stmt, "applicationId")
                val _columnIndexOfPicture = getColumnIndexOrThrow(_stmt, "picture")
                val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfLastname = getColumnIndexOrThrow(_stmt, "lastname")
                val _columnIndexOfFirstname = getColumnIndexOrThrow(_stmt, "firstname")
                val _result: User?
                if (_stmt.step()) {
                    val _tmpId: String
                    // id is read without an isNull check because User.id is a non-null String.
                    // Every other column is checked first, so a NULL maps to Kotlin null.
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
                    _result =
                        User(
                            id = _tmpId,
                            username = _tmpUsername,
                            email = _tmpEmail,
                            applicationId = _tmpApplicationId,
                            picture = _tmpPicture,
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                            deletedAt = _tmpDeletedAt,
                            lastname = _tmpLastname,
                            firstname = _tmpFirstname,
                        )
                } else {
                    // When no row matches the id, the method returns null instead of throwing.
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or read
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Observes a single User by id. createFlow re-runs the lambda whenever the User table is
     * reported changed, so the Flow can emit again after a write to any User row, not only this
     * id. It emits null while the id has no row.
     */
    override fun watchUser(id: String): Flow<User?> {
        val _sql = "SELECT * FROM User WHERE id == ? LIMIT 1"
        // The second argument is false, so each re-query runs outside a transaction. A single
        // SELECT needs no second pass over the data.
        return createFlow(
            __db,
            false,
            arrayOf("User"),
        ) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                // The captured id is bound afresh on every re-run, because each run prepares a new
                // statement.
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUsername = getColumnIndexOrThrow(_stmt, "username")
                val _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfApplicationId = getColumnIndexOrThrow(_stmt, "applicationId")
                val _columnIndexOfPicture = getColumnIndexOrThrow(_stmt, "picture")
                val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfLastname = getColumnIndexOrThrow(_stmt, "lastname")
                val _columnIndexOfFirstname = getColumnIndexOrThrow(_stmt, "firstname")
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
                    _result =
                        User(
                            id = _tmpId,
                            username = _tmpUsername,
                            email = _tmpEmail,
                            applicationId = _tmpApplicationId,
                            picture = _tmpPicture,
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                            deletedAt = _tmpDeletedAt,
                            lastname = _tmpLastname,
                            firstname = _tmpFirstname,
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits the full User table as a list, re-queried on every change to User. No ORDER BY is
     * given, so the list follows SQLite's row order. An empty table emits an empty list, never
     * null.
     */
    override fun watchUsers(): Flow<List<User>> {
        val _sql = "SELECT * FROM User"
        return createFlow(
            __db,
            false,
            arrayOf("User"),
        ) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUsername = getColumnIndexOrThrow(_stmt, "username")
                val _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfApplicationId = getColumnIndexOrThrow(_stmt, "applicationId")
                val _columnIndexOfPicture = getColumnIndexOrThrow(_stmt, "picture")
                val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfLastname = getColumnIndexOrThrow(_stmt, "lastname")
                val _columnIndexOfFirstname = getColumnIndexOrThrow(_stmt, "firstname")
                val _result = mutableListOf<User>()
                // Each step decodes one row into a User. The loop ends when step() returns false
                // after the last row.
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
                    _item =
                        User(
                            id = _tmpId,
                            username = _tmpUsername,
                            email = _tmpEmail,
                            applicationId = _tmpApplicationId,
                            picture = _tmpPicture,
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                            deletedAt = _tmpDeletedAt,
                            lastname = _tmpLastname,
                            firstname = _tmpFirstname,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits every News together with its medias, its comments with their users, its custom fields
     * and its Favorite. The read spans several tables, so createFlow runs it in a transaction. The
     * Flow re-queries when any of the six listed tables changes.
     */
    override fun watchNews(): Flow<List<NewsWithDetails>> {
        val _sql = "SELECT * FROM News"
        return createFlow(
            __db,
            true,
            arrayOf("NewsMedia", "User", "NewsComment", "NewsCustomField", "Favorite", "News"),
        ) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfExcerpt = getColumnIndexOrThrow(_stmt, "excerpt")
                val _columnIndexOfContent = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfHasBeenPushed = getColumnIndexOrThrow(_stmt, "hasBeenPushed")
                val _columnIndexOfTypesId = getColumnIndexOrThrow(_stmt, "typesId")
                // Four maps keyed by News id. The three list maps start each id with an empty
                // list, so a News with no children still gets an empty list. The Favorite map
                // starts each id at null, and that value is overwritten only when a Favorite row
                // with that id exists.
                val _collectionMedias = ArrayMap<String, MutableList<Media>>()
                val _collectionComments = ArrayMap<String, MutableList<CommentWithUser>>()
                val _collectionCustomFields = ArrayMap<String, MutableList<CustomField>>()
                val _collectionFavorite = ArrayMap<String, Favorite?>()
                // First pass: only the id column is read, to register keys. This lets the relation
                // helpers query all children in one batch per table instead of one query per News.
                while (_stmt.step()) {
                    val _key: String
                    _key = _stmt.getText(_columnIndexOfId)
                    // The containsKey check keeps an existing list if an id repeats, so two rows
                    // with the same id would share one list rather than each getting a fresh one.
                    if (!_collectionMedias.containsKey(_key)) {
                        _collectionMedias.put(_key, mutableListOf<Media>())
                    }
                    val _key_1: String
                    _key_1 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionComments.containsKey(_key_1)) {
                        _collectionComments.put(_key_1, mutableListOf<CommentWithUser>())
                    }
                    val _key_2: String
                    _key_2 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionCustomFields.containsKey(_key_2)) {
                        _collectionCustomFields.put(_key_2, mutableListOf<CustomField>())
                    }
                    val _key_3: String
                    _key_3 = _stmt.getText(_columnIndexOfId)
                    // No containsKey check is needed here, because putting null again for a
                    // repeated id changes nothing before the fetch.
                    _collectionFavorite.put(_key_3, null)
                }
                // reset() rewinds the statement to before its first row so the second pass can
                // step the same result again. In SQLite a reset keeps the bound parameters, which
                // the filtered watchNews overloads rely on.
                _stmt.reset()
                // All four fetches must finish before the second pass, which only reads the filled
                // maps. The comment fetch runs its own nested User fetch, which is why User is
                // among the observed tables.
                __fetchRelationshipNewsMediaAsfrVelnerelTemplateDataVoMedia(
                    _connection,
                    _collectionMedias,
                )
                __fetchRelationshipNewsCommentAsfrVelnerelTemplateDataVoCommentWithUser(
                    _connection,
                    _collectionComments,
                )
                __fetchRelationshipNewsCustomFieldAsfrVelnerelTemplateDataVoCustomField(
                    _connection,
                    _collectionCustomFields,
                )
                __fetchRelationshipFavoriteAsfrVelnerelTemplateDataVoFavorite(
                    _connection,
                    _collectionFavorite,
                )
                val _result = mutableListOf<NewsWithDetails>()
                // Second pass: decodes every column of each News row and pairs the row with the
                // lists and the Favorite gathered for its id.
                while (_stmt.step()) {
                    val _item: NewsWithDetails
                    val _tmpNews: News
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpExcerpt: String?
                    if (_stmt.isNull(_columnIndexOfExcerpt)) {
                        _tmpExcerpt = null
                    } else {
                        _tmpExcerpt = _stmt.getText(_columnIndexOfExcerpt)
                    }
                    val _tmpContent: String?
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent)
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
                    val _tmpIsFavorite: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFavorite)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    }
                    // A non-zero stored value becomes true: 1 gives true and 0 gives false. A NULL
                    // column stays null.
                    _tmpIsFavorite =
                        _tmp?.let {
                            it != 0
                        }
                    val _tmpHasBeenPushed: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfHasBeenPushed)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfHasBeenPushed).toInt()
                    }
                    _tmpHasBeenPushed =
                        _tmp_1?.let {
                            it != 0
                        }
                    val _tmpTypesId: List<String>
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfTypesId)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfTypesId)
                    }
                    // jsonToList receives null when typesId is NULL, and its result is assigned to
                    // a non-null List<String>. The converter therefore decides what an absent
                    // column turns into.
                    _tmpTypesId = __stringListConverter.jsonToList(_tmp_2)
                    _tmpNews =
                        News(
                            id = _tmpId,
                            title = _tmpTitle,
                            excerpt = _tmpExcerpt,
                            content = _tmpContent,
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                            deletedAt = _tmpDeletedAt,
                            isFavorite = _tmpIsFavorite,
                            hasBeenPushed = _tmpHasBeenPushed,
                            typesId = _tmpTypesId,
                        )
                    val _tmpMediasCollection: MutableList<Media>
                    val _key_4: String
                    _key_4 = _stmt.getText(_columnIndexOfId)
                    // getValue throws if the key is missing. Each id this pass reads was put into
                    // all three list maps by the first pass over the same statement, so the lookup
                    // finds a list.
                    _tmpMediasCollection = _collectionMedias.getValue(_key_4)
                    val _tmpCommentsCollection: MutableList<CommentWithUser>
                    val _key_5: String
                    _key_5 = _stmt.getText(_columnIndexOfId)
                    _tmpCommentsCollection = _collectionComments.getValue(_key_5)
                    val _tmpCustomFieldsCollection: MutableList<CustomField>
                    val _key_6: String
                    _key_6 = _stmt.getText(_columnIndexOfId)
                    _tmpCustomFieldsCollection = _collectionCustomFields.getValue(_key_6)
                    val _tmpNews_1: Favorite?
                    val _key_7: String
                    _key_7 = _stmt.getText(_columnIndexOfId)
                    // Indexing with [] returns null when no Favorite row had this News id, so
                    // NewsWithDetails gets a null Favorite instead of an exception.
                    _tmpNews_1 = _collectionFavorite[_key_7]
                    // The Favorite is passed positionally as the fifth argument, after the named
                    // ones, so it has to stay in that position.
                    _item =
                        NewsWithDetails(
                            news = _tmpNews,
                            medias = _tmpMediasCollection,
                            comments = _tmpCommentsCollection,
                            customFields = _tmpCustomFieldsCollection,
                            _tmpNews_1,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Observes one News by id, with the same two-pass relation loading as watchNews(). The query
     * has no LIMIT, so the first pass registers every matching row. The second pass builds only
     * from the first one, and the Flow emits null when none match.
     */
    override fun watchNews(id: String): Flow<NewsWithDetails?> {
        val _sql = "SELECT * FROM News WHERE id == ?"
        return createFlow(
            __db,
            true,
            arrayOf("NewsMedia", "User", "NewsComment", "NewsCustomField", "Favorite", "News"),
        ) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                // The id is bound once, before the first pass. The reset before the second pass
                // leaves this binding in place, so both passes filter on the same id.
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfExcerpt = getColumnIndexOrThrow(_stmt, "excerpt")
                val _columnIndexOfContent = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfHasBeenPushed = getColumnIndexOrThrow(_stmt, "hasBeenPushed")
                val _columnIndexOfTypesId = getColumnIndexOrThrow(_stmt, "typesId")
                val _collectionMedias = ArrayMap<String, MutableList<Media>>()
                val _collectionComments = ArrayMap<String, MutableList<CommentWithUser>>()
                val _collectionCustomFields = ArrayMap<String, MutableList<CustomField>>()
                val _collectionFavorite = ArrayMap<String, Favorite?>()
                while (_stmt.step()) {
                    val _key: String
                    _key = _stmt.getText(_columnIndexOfId)
                    if (!_collectionMedias.containsKey(_key)) {
                        _collectionMedias.put(_key, mutableListOf<Media>())
                    }
                    val _key_1: String
                    _key_1 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionComments.containsKey(_key_1)) {
                        _collectionComments.put(_key_1, mutableListOf<CommentWithUser>())
                    }
                    val _key_2: String
                    _key_2 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionCustomFields.containsKey(_key_2)) {
                        _collectionCustomFields.put(_key_2, mutableListOf<CustomField>())
                    }
                    val _key_3: String
                    _key_3 = _stmt.getText(_columnIndexOfId)
                    _collectionFavorite.put(_key_3, null)
                }
                // Same rewind as in watchNews(): the step() below restarts from the first matching
                // row.
                _stmt.reset()
                __fetchRelationshipNewsMediaAsfrVelnerelTemplateDataVoMedia(
                    _connection,
                    _collectionMedias,
                )
                __fetchRelationshipNewsCommentAsfrVelnerelTemplateDataVoCommentWithUser(
                    _connection,
                    _collectionComments,
                )
                __fetchRelationshipNewsCustomFieldAsfrVelnerelTemplateDataVoCustomField(
                    _connection,
                    _collectionCustomFields,
                )
                __fetchRelationshipFavoriteAsfrVelnerelTemplateDataVoFavorite(
                    _connection,
                    _collectionFavorite,
                )
                val _result: NewsWithDetails?
                val _tmpNews: NewsWithDetails?
                if (_stmt.step()) {
                    val _tmpNews_1: News
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpExcerpt: String?
                    if (_stmt.isNull(_columnIndexOfExcerpt)) {
                        _tmpExcerpt = null
                    } else {
                        _tmpExcerpt = _stmt.getText(_columnIndexOfExcerpt)
                    }
                    val _tmpContent: String?
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent)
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
                    val _tmpIsFavorite: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFavorite)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    }
                    _tmpIsFavorite =
                        _tmp?.let {
                            it != 0
                        }
                    val _tmpHasBeenPushed: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfHasBeenPushed)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfHasBeenPushed).toInt()
                    }
                    _tmpHasBeenPushed =
                        _tmp_1?.let {
                            it != 0
                        }
                    val _tmpTypesId: List<String>
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfTypesId)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfTypesId)
                    }
                    _tmpTypesId = __stringListConverter.jsonToList(_tmp_2)
                    _tmpNews_1 =
                        News(
                            id = _tmpId,
                            title = _tmpTitle,
                            excerpt = _tmpExcerpt,
                            content = _tmpContent,
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                            deletedAt = _tmpDeletedAt,
                            isFavorite = _tmpIsFavorite,
                            hasBeenPushed = _tmpHasBeenPushed,
                            typesId = _tmpTypesId,
                        )
                    val _tmpNews_2: MutableList<Media>
                    val _key_4: String
                    _key_4 = _stmt.getText(_columnIndexOfId)
                    _tmpNews_2 = _collectionMedias.getValue(_key_4)
                    val _tmpNews_3: MutableList<CommentWithUser>
                    val _key_5: String
                    _key_5 = _stmt.getText(_columnIndexOfId)
                    _tmpNews_3 = _collectionComments.getValue(_key_5)
                    val _tmpNews_4: MutableList<CustomField>
                    val _key_6: String
                    _key_6 = _stmt.getText(_columnIndexOfId)
                    _tmpNews_4 = _collectionCustomFields.getValue(_key_6)
                    val _tmpNews_5: Favorite?
                    val _key_7: String
                    _key_7 = _stmt.getText(_columnIndexOfId)
                    _tmpNews_5 = _collectionFavorite[_key_7]
                    _tmpNews =
                        NewsWithDetails(
                            news = _tmpNews_1,
                            medias = _tmpNews_2,
                            comments = _tmpNews_3,
                            customFields = _tmpNews_4,
                            _tmpNews_5,
                        )
                } else {
                    // When no row has the id, the Flow emits null. The relation fetches above ran
                    // with empty maps, so they issued no queries.
                    _tmpNews = null
                }
                _result = _tmpNews
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Observes the News rows whose ids are in ids. The SQL is built once per call, outside the
     * Flow: for ids = [a, b, c], appendPlaceholders adds three comma-separated ? marks, giving
     * SELECT * FROM News WHERE id IN (?,?,?). Results come back in SQLite's row order, not the
     * order of ids, and ids with no row are simply absent.
     */
    override fun watchNews(ids: List<String>): Flow<List<NewsWithDetails>> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM News WHERE id IN (")
        val _inputSize = ids.size
        // An empty ids list gives IN (), which SQLite accepts and treats as matching no row, so
        // the Flow emits an empty list.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        return createFlow(
            __db,
            true,
            arrayOf("NewsMedia", "User", "NewsComment", "NewsCustomField", "Favorite", "News"),
        ) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                // Placeholders are bound in list order starting at 1. Their count matches
                // _inputSize because the same ids list built the SQL.
                for (_item in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfExcerpt = getColumnIndexOrThrow(_stmt, "excerpt")
                val _columnIndexOfContent = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfHasBeenPushed = getColumnIndexOrThrow(_stmt, "hasBeenPushed")
                val _columnIndexOfTypesId = getColumnIndexOrThrow(_stmt, "typesId")
                val _collectionMedias = ArrayMap<String, MutableList<Media>>()
                val _collectionComments = ArrayMap<String, MutableList<CommentWithUser>>()
                val _collectionCustomFields = ArrayMap<String, MutableList<CustomField>>()
                val _collectionFavorite = ArrayMap<String, Favorite?>()
                // Same first pass as watchNews(): each returned id is registered in the four maps
                // before any child row is read.
                while (_stmt.step()) {
                    val _key: String
                    _key = _stmt.getText(_columnIndexOfId)
                    if (!_collectionMedias.containsKey(_key)) {
                        _collectionMedias.put(_key, mutableListOf<Media>())
                    }
                    val _key_1: String
                    _key_1 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionComments.containsKey(_key_1)) {
                        _collectionComments.put(_key_1, mutableListOf<CommentWithUser>())
                    }
                    val _key_2: String
                    _key_2 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionCustomFields.containsKey(_key_2)) {
                        _collectionCustomFields.put(_key_2, mutableListOf<CustomField>())
                    }
                    val _key_3: String
                    _key_3 = _stmt.getText(_columnIndexOfId)
                    _collectionFavorite.put(_key_3, null)
                }
                _stmt.reset()
                __fetchRelationshipNewsMediaAsfrVelnerelTemplateDataVoMedia(
                    _connection,
                    _collectionMedias,
                )
                __fetchRelationshipNewsCommentAsfrVelnerelTemplateDataVoCommentWithUser(
                    _connection,
                    _collectionComments,
                )
                __fetchRelationshipNewsCustomFieldAsfrVelnerelTemplateDataVoCustomField(
                    _connection,
                    _collectionCustomFields,
                )
                __fetchRelationshipFavoriteAsfrVelnerelTemplateDataVoFavorite(
                    _connection,
                    _collectionFavorite,
                )
                // Second pass over the reset statement. The ids bound above stay bound after the
                // reset.
                val _result = mutableListOf<NewsWithDetails>()
                while (_stmt.step()) {
                    val _item_1: NewsWithDetails
                    val _tmpNews: News
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpExcerpt: String?
                    if (_stmt.isNull(_columnIndexOfExcerpt)) {
                        _tmpExcerpt = null
                    } else {
                        _tmpExcerpt = _stmt.getText(_columnIndexOfExcerpt)
                    }
                    val _tmpContent: String?
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent)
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
                    val _tmpIsFavorite: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFavorite)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    }
                    _tmpIsFavorite =
                        _tmp?.let {
                            it != 0
                        }
                    val _tmpHasBeenPushed: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfHasBeenPushed)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfHasBeenPushed).toInt()
                    }
                    _tmpHasBeenPushed =
                        _tmp_1?.let {
                            it != 0
                        }
                    val _tmpTypesId: List<String>
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfTypesId)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfTypesId)
                    }
                    _tmpTypesId = __stringListConverter.jsonToList(_tmp_2)
                    _tmpNews =
                        News(
                            id = _tmpId,
                            title = _tmpTitle,
                            excerpt = _tmpExcerpt,
                            content = _tmpContent,
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                            deletedAt = _tmpDeletedAt,
                            isFavorite = _tmpIsFavorite,
                            hasBeenPushed = _tmpHasBeenPushed,
                            typesId = _tmpTypesId,
                        )
                    val _tmpMediasCollection: MutableList<Media>
                    val _key_4: String
                    _key_4 = _stmt.getText(_columnIndexOfId)
                    // Same getValue rule as in watchNews(): the first pass added every id this
                    // pass reads.
                    _tmpMediasCollection = _collectionMedias.getValue(_key_4)
                    val _tmpCommentsCollection: MutableList<CommentWithUser>
                    val _key_5: String
                    _key_5 = _stmt.getText(_columnIndexOfId)
                    _tmpCommentsCollection = _collectionComments.getValue(_key_5)
                    val _tmpCustomFieldsCollection: MutableList<CustomField>
                    val _key_6: String
                    _key_6 = _stmt.getText(_columnIndexOfId)
                    _tmpCustomFieldsCollection = _collectionCustomFields.getValue(_key_6)
                    val _tmpNews_1: Favorite?
                    val _key_7: String
                    _key_7 = _stmt.getText(_columnIndexOfId)
                    _tmpNews_1 = _collectionFavorite[_key_7]
                    _item_1 =
                        NewsWithDetails(
                            news = _tmpNews,
                            medias = _tmpMediasCollection,
                            comments = _tmpCommentsCollection,
                            customFields = _tmpCustomFieldsCollection,
                            _tmpNews_1,
                        )
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every News whose id is not in exceptIdsList, keeping only the listed ones. For
     * exceptIdsList = [a, b] the SQL is DELETE FROM News WHERE id NOT IN (?,?). An empty list
     * gives NOT IN (), which SQLite evaluates as true for each row, so every News row is deleted.
     */
    override suspend fun deleteNews(exceptIdsList: List<String>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM News WHERE id NOT IN (")
        val _inputSize = exceptIdsList.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        // Runs as a write in its own transaction. The statement names only the News table.
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item in exceptIdsList) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // A DELETE returns no rows, so one step() executes it. The result is not checked,
                // and matching nothing is not an error.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes one comment by its id. An id with no row deletes nothing and returns normally.
     */
    override suspend fun deleteComment(id: String) {
        val _sql = "DELETE FROM NewsComment WHERE id = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Fills each list in _map with the NewsMedia rows whose parentId equals that key. The caller
     * owns the lists, so adding to them here is how results reach NewsWithDetails, and nothing is
     * returned.
     */
    private fun __fetchRelationshipNewsMediaAsfrVelnerelTemplateDataVoMedia(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<Media>>,
    ) {
        val __mapKeySet = _map.keys
        // No keys means there were no News rows, so the method returns before building an empty IN
        // () query.
        if (__mapKeySet.isEmpty()) {
            return
        }
        // Maps with more than 999 keys are handed to recursiveFetchArrayMap, which calls this
        // method again through the lambda on smaller sub-maps. The true flag is used for these
        // list-valued maps. Each recursive call then takes the path below.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { map ->
                __fetchRelationshipNewsMediaAsfrVelnerelTemplateDataVoMedia(_connection, map)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        // Columns are listed explicitly rather than with *, so their positions are fixed and the
        // indices set below can be constants.
        _stringBuilder.append("SELECT `id`,`parentId`,`link`,`createdAt`,`updatedAt`,`deletedAt`,`name`,`mimeType`,`order`,`tag` FROM `NewsMedia` WHERE `parentId` IN (")
        val _inputSize = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = _connection.prepare(_sql)
        var _argIndex = 1
        // Keys are bound from position 1 in key-set order. For keys {n1, n2} the query ends IN
        // (?,?), and the order does not affect which rows an IN list matches.
        for (_item in __mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // getColumnIndex returns -1 when parentId is not a result column. The method then
            // returns without adding anything, and finally still closes the statement.
            val _itemKeyIndex = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            // These constants must follow the SELECT list order above: id is 0, parentId is 1, and
            // so on through tag at 9.
            val _columnIndexOfId = 0
            val _columnIndexOfParentId = 1
            val _columnIndexOfLink = 2
            val _columnIndexOfCreatedAt = 3
            val _columnIndexOfUpdatedAt = 4
            val _columnIndexOfDeletedAt = 5
            val _columnIndexOfName = 6
            val _columnIndexOfMimeType = 7
            val _columnIndexOfOrder = 8
            val _columnIndexOfTag = 9
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // The IN filter only returns parentIds that were bound as keys, so the null check
                // here only guards the lookup and skips a row without a list.
                val _tmpRelation = _map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: Media
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpParentId: String
                    _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                    val _tmpLink: String?
                    if (_stmt.isNull(_columnIndexOfLink)) {
                        _tmpLink = null
                    } else {
                        _tmpLink = _stmt.getText(_columnIndexOfLink)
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
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpMimeType: String?
                    if (_stmt.isNull(_columnIndexOfMimeType)) {
                        _tmpMimeType = null
                    } else {
                        _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                    }
                    val _tmpOrder: Int?
                    if (_stmt.isNull(_columnIndexOfOrder)) {
                        _tmpOrder = null
                    } else {
                        // Narrows the stored INTEGER back to Int, the reverse of the insert
                        // adapter's toLong().
                        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    }
                    val _tmpTag: String?
                    if (_stmt.isNull(_columnIndexOfTag)) {
                        _tmpTag = null
                    } else {
                        _tmpTag = _stmt.getText(_columnIndexOfTag)
                    }
                    _item_1 =
                        Media(
                            id = _tmpId,
                            parentId = _tmpParentId,
                            link = _tmpLink,
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                            deletedAt = _tmpDeletedAt,
                            name = _tmpName,
                            mimeType = _tmpMimeType,
                            order = _tmpOrder,
                            tag = _tmpTag,
                        )
                    // Appends to the caller's list in the order SQLite returns rows. The query has
                    // no ORDER BY, so the list is not sorted by the order field.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Resolves comment userIds to User rows. Each value starts as null and is overwritten only
     * when a User with that id exists, so an id with no User row stays null.
     */
    private fun __fetchRelationshipUserAsfrVelnerelTemplateDataVoUser(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, User?>,
    ) {
        val __mapKeySet = _map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            // The false flag is used for maps with single-value entries, as for the User and
            // Favorite maps.
            recursiveFetchArrayMap(_map, false) { map ->
                __fetchRelationshipUserAsfrVelnerelTemplateDataVoUser(_connection, map)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`username`,`email`,`applicationId`,`picture`,`createdAt`,`updatedAt`,`deletedAt`,`lastname`,`firstname` FROM `User` WHERE `id` IN (")
        val _inputSize = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = _connection.prepare(_sql)
        var _argIndex = 1
        for (_item in __mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The match key is the User id column itself, since the map's keys are user ids.
            val _itemKeyIndex = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId = 0
            val _columnIndexOfUsername = 1
            val _columnIndexOfEmail = 2
            val _columnIndexOfApplicationId = 3
            val _columnIndexOfPicture = 4
            val _columnIndexOfCreatedAt = 5
            val _columnIndexOfUpdatedAt = 6
            val _columnIndexOfDeletedAt = 7
            val _columnIndexOfLastname = 8
            val _columnIndexOfFirstname = 9
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // containsKey is needed instead of a null check because every value is still null
                // at this point. A null lookup could not tell a present key from an absent one.
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: User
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
                    _item_1 =
                        User(
                            id = _tmpId,
                            username = _tmpUsername,
                            email = _tmpEmail,
                            applicationId = _tmpApplicationId,
                            picture = _tmpPicture,
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                            deletedAt = _tmpDeletedAt,
                            lastname = _tmpLastname,
                            firstname = _tmpFirstname,
                        )
                    // Writes the User over the null starting value, so the comment fetch can read
                    // it from _collectionUser by userId.
                    _map[_tmpKey] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each News id's list with its comments, each paired with the User named by its userId.
     * It steps its own statement twice, mirroring the News readers one level down: collect user
     * ids, fetch those users, then build CommentWithUser entries.
     */
    private fun __fetchRelationshipNewsCommentAsfrVelnerelTemplateDataVoCommentWithUser(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<CommentWithUser>>,
    ) {
        val __mapKeySet = _map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { map ->
                __fetchRelationshipNewsCommentAsfrVelnerelTemplateDataVoCommentWithUser(_connection, map)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        // The SELECT list fixes userId at index 6 and note at index 7, matching the constants
        // below.
        _stringBuilder.append("SELECT `id`,`parentId`,`comment`,`createdAt`,`updatedAt`,`deletedAt`,`userId`,`note` FROM `NewsComment` WHERE `parentId` IN (")
        val _inputSize = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = _connection.prepare(_sql)
        var _argIndex = 1
        for (_item in __mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId = 0
            val _columnIndexOfParentId = 1
            val _columnIndexOfComment = 2
            val _columnIndexOfCreatedAt = 3
            val _columnIndexOfUpdatedAt = 4
            val _columnIndexOfDeletedAt = 5
            val _columnIndexOfUserId = 6
            val _columnIndexOfNote = 7
            // Keyed by userId and shared across all comments, so comments by the same user get the
            // same User instance.
            val _collectionUser = ArrayMap<String, User?>()
            while (_stmt.step()) {
                val _tmpKey: String?
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getText(_columnIndexOfUserId)
                }
                if (_tmpKey != null) {
                    _collectionUser.put(_tmpKey, null)
                }
            }
            // Rewinds so the second loop sees the same comment rows after the User fetch. The
            // bound parentIds survive the reset.
            _stmt.reset()
            // Runs between the two passes, on the same connection. An empty _collectionUser
            // returns at once without a query.
            __fetchRelationshipUserAsfrVelnerelTemplateDataVoUser(
                _connection,
                _collectionUser,
            )
            // Second pass: builds one Comment per row and attaches it to the list for its
            // parentId.
            while (_stmt.step()) {
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_itemKeyIndex)
                val _tmpRelation = _map[_tmpKey_1]
                if (_tmpRelation != null) {
                    val _item_1: CommentWithUser
                    val _tmpComment: Comment
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpParentId: String
                    _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                    val _tmpComment_1: String?
                    if (_stmt.isNull(_columnIndexOfComment)) {
                        _tmpComment_1 = null
                    } else {
                        _tmpComment_1 = _stmt.getText(_columnIndexOfComment)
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
                    val _tmpUserId: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    }
                    val _tmpNote: Float?
                    if (_stmt.isNull(_columnIndexOfNote)) {
                        _tmpNote = null
                    } else {
                        // The REAL column is read as a Double and narrowed to Float, the reverse
                        // of the insert adapter's widening.
                        _tmpNote = _stmt.getDouble(_columnIndexOfNote).toFloat()
                    }
                    _tmpComment =
                        Comment(
                            id = _tmpId,
                            parentId = _tmpParentId,
                            comment = _tmpComment_1,
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                            deletedAt = _tmpDeletedAt,
                            userId = _tmpUserId,
                            note = _tmpNote,
                        )
                    val _tmpUser: User?
                    val _tmpKey_2: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _stmt.getText(_columnIndexOfUserId)
                    }
                    if (_tmpKey_2 != null) {
                        _tmpUser = _collectionUser[_tmpKey_2]
                    } else {
                        _tmpUser = null
                    }
                    _item_1 =
                        CommentWithUser(
                            comment = _tmpComment,
                            user = _tmpUser,
                        )
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each News id's list with its NewsCustomField rows, read as CustomField. It follows the
     * same batch, split and skip rules as the media fetch.
     */
    private fun __fetchRelationshipNewsCustomFieldAsfrVelnerelTemplateDataVoCustomField(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<CustomField>>,
    ) {
        val __mapKeySet = _map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { map ->
                __fetchRelationshipNewsCustomFieldAsfrVelnerelTemplateDataVoCustomField(_connection, map)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`parentId`,`value`,`tag`,`title` FROM `NewsCustomField` WHERE `parentId` IN (")
        val _inputSize = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = _connection.prepare(_sql)
        var _argIndex = 1
        for (_item in __mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            // The constant indices follow the five-column SELECT list: id, parentId, value, tag,
            // title.
            val _columnIndexOfId = 0
            val _columnIndexOfParentId = 1
            val _columnIndexOfValue = 2
            val _columnIndexOfTag = 3
            val _columnIndexOfTitle = 4
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                val _tmpRelation = _map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: CustomField
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpParentId: String
                    _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                    val _tmpValue: String?
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpValue = null
                    } else {
                        _tmpValue = _stmt.getText(_columnIndexOfValue)
                    }
                    val _tmpTag: String?
                    if (_stmt.isNull(_columnIndexOfTag)) {
                        _tmpTag = null
                    } else {
                        _tmpTag = _stmt.getText(_columnIndexOfTag)
                    }
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    _item_1 =
                        CustomField(
                            id = _tmpId,
                            parentId = _tmpParentId,
                            value = _tmpValue,
                            tag = _tmpTag,
                            title = _tmpTitle,
                        )
                    // Rows are appended in SQLite's return order, with no ordering applied.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Looks up the Favorite row whose id equals each News id. A key keeps its null value when no
     * Favorite shares that id, so watchNews reports such a News with no Favorite.
     */
    private fun __fetchRelationshipFavoriteAsfrVelnerelTemplateDataVoFavorite(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, Favorite?>,
    ) {
        val __mapKeySet = _map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { map ->
                __fetchRelationshipFavoriteAsfrVelnerelTemplateDataVoFavorite(_connection, map)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        // Only two columns are read: id at index 0 and favoriteType at index 1.
        _stringBuilder.append("SELECT `id`,`favoriteType` FROM `Favorite` WHERE `id` IN (")
        val _inputSize = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = _connection.prepare(_sql)
        var _argIndex = 1
        for (_item in __mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId = 0
            val _columnIndexOfFavoriteType = 1
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // As with users, containsKey rather than a null check decides a match, because
                // every value is null until this loop sets it.
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: Favorite
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpFavoriteType: String?
                    if (_stmt.isNull(_columnIndexOfFavoriteType)) {
                        _tmpFavoriteType = null
                    } else {
                        _tmpFavoriteType = _stmt.getText(_columnIndexOfFavoriteType)
                    }
                    _item_1 =
                        Favorite(
                            id = _tmpId,
                            favoriteType = _tmpFavoriteType,
                        )
                    // Replaces the null starting value. A Favorite whose favoriteType is NULL is
                    // still stored, with a null type.
                    _map[_tmpKey] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * getRequiredConverters reports no converter classes to supply from outside.
     * StringListConverter is instead built directly by this class with its no-argument
     * constructor.
     */
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
