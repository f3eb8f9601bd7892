/*
 * Implements PointDao on a Room database: it writes users, points and the media, comment and
 * custom-field rows of a point with INSERT OR REPLACE, reads users and points, and deletes points
 * and comments. Every point read runs the Point query twice on one statement: the first pass
 * collects point ids as keys of four maps, four private relation fetchers fill those maps, and the
 * second pass builds a PointWithDetails from each row plus its map entries. Suspend methods run
 * their SQL through performSuspending or performInTransactionSuspending. The watch methods return
 * Flows that run the same block again when any table they list changes. The only shared state is
 * the database handle, one list converter and five insert adapters, all set up once when the
 * object is built.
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
import fr.velnerel.template.data.rest.model.RestPoint
import fr.velnerel.template.data.rest.model.RestUser
import fr.velnerel.template.data.vo.Comment
import fr.velnerel.template.data.vo.CommentWithUser
import fr.velnerel.template.data.vo.CustomField
import fr.velnerel.template.data.vo.Favorite
import fr.velnerel.template.data.vo.Media
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.PointComment
import fr.velnerel.template.data.vo.PointCustomField
import fr.velnerel.template.data.vo.PointMedia
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.User
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room implementation of PointDao. Every method borrows a connection from the database through a
 * Room helper and never keeps it. Each read maps columns back into the value classes field by
 * field, in the same order their constructors take them. Each write binds entity fields to
 * numbered placeholders. None of the private relation fetchers open a connection of their own:
 * each one runs on the connection it is handed, so it stays inside the caller's transaction.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "CAST_NEVER_SUCCEEDS")
public class PointDao_Impl(
    __db: RoomDatabase,
) : PointDao {
    /**
     * The database every performSuspending, performInTransactionSuspending and createFlow call
     * runs against. It is assigned once in init and never replaced.
     */
    private val db: RoomDatabase

    /**
     * The only type converter this class uses. It turns Point.typesId into one text value when a
     * point is written, and turns that value back into a list when a point is read. The class
     * builds it itself instead of asking the database for it.
     */
    private val __stringListConverter: StringListConverter = StringListConverter()

    /**
     * Writes User rows. insertUser and insertUsers use it directly. The interface's default
     * insertRest methods reach it through those two calls.
     */
    private val __insertAdapterOfUser: EntityInsertAdapter<User>

    /**
     * Writes Point rows with all ten columns, typesId included after conversion through
     * __stringListConverter.
     */
    private val __insertAdapterOfPoint: EntityInsertAdapter<Point>

    /**
     * Writes PointMedia rows. __fetchRelationshipPointMedia later reads them back by parentId.
     */
    private val __insertAdapterOfPointMedia: EntityInsertAdapter<PointMedia>

    /**
     * Writes PointComment rows. __fetchRelationshipPointComment reads them back by parentId and
     * joins each one to its User through userId.
     */
    private val __insertAdapterOfPointComment: EntityInsertAdapter<PointComment>

    /**
     * Writes PointCustomField rows. __fetchRelationshipPointCustomField later reads them back by
     * parentId.
     */
    private val __insertAdapterOfPointCustomField: EntityInsertAdapter<PointCustomField>

    /**
     * Stores the database and builds the five adapters before any method can run. Every insert
     * method depends on these fields being set, so nothing in init may be moved after first use.
     */
    init {
        this.db = __db
        // Each adapter pairs one SQL text with one bind method. The position of a column in the
        // column list must equal the index its bind call uses. Here id is 1 and firstname is 10,
        // so adding a column means updating both the SQL and the bind indexes.
        this.__insertAdapterOfUser = object : EntityInsertAdapter<User>() {
            // With OR REPLACE, inserting a User whose id conflicts with an existing row deletes
            // that row and inserts the new one. Writing the same user twice therefore leaves one
            // row holding the latest values instead of failing.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `User` (`id`,`username`,`email`,`applicationId`,`picture`,`createdAt`,`updatedAt`,`deletedAt`,`lastname`,`firstname`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            // Binds the ten fields in column order. id is non-null and is bound directly. Every
            // nullable field binds SQL NULL when absent, so a null username is stored as NULL
            // rather than as text.
            override fun bind(statement: SQLiteStatement, entity: User) {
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
                // The three Long fields are bound as SQLite integers. A null Long becomes NULL,
                // not 0, so reads can tell the two cases apart.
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
        // Same upsert pattern as the User adapter, for the Point table. typesId is column 10 and
        // holds the converter's text form of the list.
        this.__insertAdapterOfPoint = object : EntityInsertAdapter<Point>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `Point` (`id`,`latitude`,`longitude`,`isFavorite`,`name`,`description`,`createdAt`,`updatedAt`,`deletedAt`,`typesId`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            // Binds a Point: id at index 1, coordinates as REAL, the Boolean as an integer, and
            // the remaining optional fields as text or integers.
            override fun bind(statement: SQLiteStatement, entity: Point) {
                statement.bindText(1, entity.id)
                // Latitude and longitude are bound as doubles, so the values read back are the
                // same Double values that were written.
                val _tmpLatitude: Double? = entity.latitude
                if (_tmpLatitude == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindDouble(2, _tmpLatitude)
                }
                val _tmpLongitude: Double? = entity.longitude
                if (_tmpLongitude == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindDouble(3, _tmpLongitude)
                }
                // Booleans have no SQLite type, so isFavorite is stored as an integer. For
                // example, true binds 1 and false binds 0. A read turns any non-zero value back
                // into true.
                val _tmp: Int? = entity.isFavorite?.let {
                    val _tmp_1: Int = if (it) 1 else 0
                    _tmp_1
                }
                // A null isFavorite binds NULL. NULL is a third state, distinct from 0, and reads
                // it back as null rather than false.
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp.toLong())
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
                val _tmpCreatedAt: Long? = entity.createdAt
                if (_tmpCreatedAt == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpCreatedAt)
                }
                val _tmpUpdatedAt: Long? = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpUpdatedAt)
                }
                val _tmpDeletedAt: Long? = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpDeletedAt)
                }
                // The typesId list goes through listToJson and is stored as one text column.
                // Whatever the converter returns is bound as is, and a null return binds NULL.
                val _tmp_2: List<String>? = entity.typesId
                val _tmp_3: String? = __stringListConverter.listToJson(_tmp_2)
                if (_tmp_3 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmp_3)
                }
            }
        }
        // Upsert for PointMedia. The column `order` must stay in backticks because ORDER is an SQL
        // keyword and would not parse as a bare column name.
        this.__insertAdapterOfPointMedia = object : EntityInsertAdapter<PointMedia>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `PointMedia` (`id`,`parentId`,`link`,`createdAt`,`updatedAt`,`deletedAt`,`name`,`mimeType`,`order`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            // id and parentId are bound without null checks. parentId holds the id of the owning
            // Point, and the media fetcher groups rows under that id.
            override fun bind(statement: SQLiteStatement, entity: PointMedia) {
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
                // The Int order is widened to Long for bindLong. The media read narrows it back
                // with toInt.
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
        // Upsert for PointComment with eight columns. userId links a comment to a User row, and
        // note holds a floating-point value.
        this.__insertAdapterOfPointComment = object : EntityInsertAdapter<PointComment>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `PointComment` (`id`,`parentId`,`comment`,`createdAt`,`updatedAt`,`deletedAt`,`userId`,`note`) VALUES (?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: PointComment) {
                statement.bindText(1, entity.id)
                // parentId is the Point id that __fetchRelationshipPointComment matches against
                // when it groups comments.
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
                // userId may be null. On read, a comment with a null userId gets a null User
                // instead of a lookup.
                val _tmpUserId: String? = entity.userId
                if (_tmpUserId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpUserId)
                }
                // The Float note is widened to Double for bindDouble. Widening a Float to Double
                // and narrowing it back with toFloat returns the same Float, so a note such as
                // 4.5f reads back unchanged.
                val _tmpNote: Float? = entity.note
                if (_tmpNote == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindDouble(8, _tmpNote.toDouble())
                }
            }
        }
        // Upsert for PointCustomField with five columns: id, parentId and three optional text
        // fields.
        this.__insertAdapterOfPointCustomField = object : EntityInsertAdapter<PointCustomField>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `PointCustomField` (`id`,`parentId`,`value`,`tag`,`title`) VALUES (?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: PointCustomField) {
                statement.bindText(1, entity.id)
                // parentId is the Point id the custom-field fetcher groups on.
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
    }

    /**
     * The two flags mean not read-only and inside a transaction. The single upsert commits as one
     * write.
     */
    public override suspend fun insertUser(user: User) {
        performSuspending(db, false, true) { _connection ->
            __insertAdapterOfUser.insert(_connection, user)
        }
    }

    /**
     * The whole list is written inside one transaction, so if one row fails, none of the list is
     * kept. An empty list writes nothing.
     */
    public override suspend fun insertUsers(users: List<User>) {
        performSuspending(db, false, true) { _connection ->
            __insertAdapterOfUser.insert(_connection, users)
        }
    }

    /**
     * Single Point upsert, writable and transactional like insertUser.
     */
    public override suspend fun insertPoint(point: Point) {
        performSuspending(db, false, true) { _connection ->
            __insertAdapterOfPoint.insert(_connection, point)
        }
    }

    /**
     * Upserts every Point in the list in one transaction. A later duplicate id in the same list
     * replaces the earlier one.
     */
    public override suspend fun insertPoints(points: List<Point>) {
        performSuspending(db, false, true) { _connection ->
            __insertAdapterOfPoint.insert(_connection, points)
        }
    }

    /**
     * Media rows are written without checking that their parentId exists in Point. Any that match
     * no selected Point id are never picked up by the relation fetcher.
     */
    public override suspend fun insertMedias(medias: List<PointMedia>) {
        performSuspending(db, false, true) { _connection ->
            __insertAdapterOfPointMedia.insert(_connection, medias)
        }
    }

    /**
     * Upserts comments in one transaction. Their userId is resolved against User only when points
     * are read, so the order in which users and comments are written does not matter for the join.
     */
    public override suspend fun insertComments(comments: List<PointComment>) {
        performSuspending(db, false, true) { _connection ->
            __insertAdapterOfPointComment.insert(_connection, comments)
        }
    }

    /**
     * Upserts custom fields in one transaction, keyed by their own id.
     */
    public override suspend fun insertCustomFields(customFields: List<PointCustomField>) {
        performSuspending(db, false, true) { _connection ->
            __insertAdapterOfPointCustomField.insert(_connection, customFields)
        }
    }

    // The default implementations of the interface run inside a single transaction.
    public override suspend fun insertRestUser(restUser: RestUser) {
        // Calls the interface's default body inside performInTransactionSuspending, so the several
        // inserts that body may make share one transaction. If it throws, none of those writes is
        // committed.
        performInTransactionSuspending(db) {
            super@PointDao_Impl.insertRestUser(restUser)
        }
    }

    public override suspend fun insertRestConnectedUser(restConnectedUser: RestConnectedUser) {
        // Same wrapping as insertRestUser: the interface's default body runs inside one
        // transaction.
        performInTransactionSuspending(db) {
            super@PointDao_Impl.insertRestConnectedUser(restConnectedUser)
        }
    }

    public override suspend fun insertRestUsers(restUsers: List<RestUser>) {
        // The default body for a list of users runs inside one transaction, so the list is stored
        // all together or not at all.
        performInTransactionSuspending(db) {
            super@PointDao_Impl.insertRestUsers(restUsers)
        }
    }

    public override suspend fun insertRestPoint(restPoint: RestPoint?) {
        // The nullable argument is passed to the default body unchanged. Any handling of null
        // happens there, inside the transaction.
        performInTransactionSuspending(db) {
            super@PointDao_Impl.insertRestPoint(restPoint)
        }
    }

    public override suspend fun insertRestPoints(restPoints: List<RestPoint>) {
        // A list of RestPoint is stored by the default body inside one transaction, so a failure
        // partway leaves no partial batch.
        performInTransactionSuspending(db) {
            super@PointDao_Impl.insertRestPoints(restPoints)
        }
    }

    /**
     * Reads one User by id. It returns null when no row matches, and never throws for a missing
     * id.
     */
    public override suspend fun getUser(id: String): User? {
        // LIMIT 1 caps the result at one row, so only one step is needed below.
        val _sql: String = "SELECT * FROM User WHERE id == ? LIMIT 1"
        // The flags mean read-only and no transaction. One SELECT needs no transaction to stay
        // consistent.
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally block below closes the statement whether mapping succeeds or throws, so
            // the prepared statement is not leaked.
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // The column indexes are looked up by name because SELECT * does not fix the
                // column order in this code. getColumnIndexOrThrow throws if the table lacks a
                // column the User constructor needs.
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
                    // id is read without a NULL check because the insert adapter always binds it.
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
                    // The constructor arguments must follow User's parameter order. Swapping two
                    // String columns here would compile but put the values in the wrong fields.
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

    /**
     * A Flow version of getUser. It emits the user, or null, and emits again whenever the User
     * table is written, including after deletes.
     */
    public override fun watchUser(id: String): Flow<User?> {
        val _sql: String = "SELECT * FROM User WHERE id == ? LIMIT 1"
        // false means the single query needs no transaction. Only User is listed, so writes to
        // other tables do not re-run this query.
        return createFlow(db, false, arrayOf("User")) { _connection ->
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

    /**
     * Emits every User row, and a new list after each change to User. An empty table gives an
     * empty list rather than null.
     */
    public override fun watchUsers(): Flow<List<User>> {
        val _sql: String = "SELECT * FROM User"
        return createFlow(db, false, arrayOf("User")) { _connection ->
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
                // A fresh list is built on every run of the query, so earlier emissions are not
                // changed afterwards.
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

    /**
     * Watches one point with its media, comments with users, custom fields and favorite. It emits
     * null when the id matches no Point row.
     */
    public override fun watchPoint(id: String): Flow<PointWithDetails?> {
        // There is no LIMIT here. The first pass below visits every matching row, but only the
        // first one becomes the result.
        val _sql: String = "SELECT * FROM Point WHERE id == ?"
        // All six tables are listed because the result draws from each of them. The transaction
        // flag true makes the Point query and the four relation queries read one consistent state.
        return createFlow(db, true, arrayOf("PointMedia", "User", "PointComment",
                "PointCustomField", "Favorite", "Point")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfTypesId: Int = getColumnIndexOrThrow(_stmt, "typesId")
                // The four maps are keyed by point id. The three list maps start each key with an
                // empty list and the favorite map starts with null, so a point without children
                // still gets an entry.
                val _collectionMediaList: ArrayMap<String, MutableList<Media>> = ArrayMap()
                val _collectionCommentsList: ArrayMap<String, MutableList<CommentWithUser>> =
                    ArrayMap()
                val _collectionCustomFields: ArrayMap<String, MutableList<CustomField>> =
                    ArrayMap()
                val _collectionFavorite: ArrayMap<String, Favorite?> = ArrayMap()
                // First pass: only the id column is read, to collect the keys for the relation
                // fetchers. No Point objects are built yet.
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    // containsKey keeps one list per id. If the same id came back twice, both rows
                    // would share that one list.
                    if (!_collectionMediaList.containsKey(_tmpKey)) {
                        _collectionMediaList.put(_tmpKey, mutableListOf())
                    }
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionCommentsList.containsKey(_tmpKey_1)) {
                        _collectionCommentsList.put(_tmpKey_1, mutableListOf())
                    }
                    val _tmpKey_2: String
                    _tmpKey_2 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionCustomFields.containsKey(_tmpKey_2)) {
                        _collectionCustomFields.put(_tmpKey_2, mutableListOf())
                    }
                    val _tmpKey_3: String
                    _tmpKey_3 = _stmt.getText(_columnIndexOfId)
                    // put(null) marks the id as wanted. __fetchRelationshipFavorite replaces the
                    // null only when a Favorite row has this id.
                    _collectionFavorite.put(_tmpKey_3, null)
                }
                // reset() rewinds the statement and keeps the bound id, so the second pass reads
                // the same rows again without binding again.
                _stmt.reset()
                // The fetchers run on the same connection and transaction as the Point query. Each
                // one fills its map in place, and these maps are what the second pass reads.
                __fetchRelationshipPointMedia(_connection, _collectionMediaList)
                __fetchRelationshipPointComment(_connection, _collectionCommentsList)
                __fetchRelationshipPointCustomField(_connection, _collectionCustomFields)
                __fetchRelationshipFavorite(_connection, _collectionFavorite)
                // For example, with one row of id A and two media rows whose parentId is A, the
                // media map holds A with both Media, and the single step below turns row A into
                // one PointWithDetails.
                val _result: PointWithDetails?
                if (_stmt.step()) {
                    val _tmpPoint: Point
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpLatitude: Double?
                    if (_stmt.isNull(_columnIndexOfLatitude)) {
                        _tmpLatitude = null
                    } else {
                        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    }
                    val _tmpLongitude: Double?
                    if (_stmt.isNull(_columnIndexOfLongitude)) {
                        _tmpLongitude = null
                    } else {
                        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    }
                    val _tmpIsFavorite: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFavorite)) {
                        _tmp = null
                    } else {
                        // isFavorite is read as a Long and narrowed to Int. A NULL column stays
                        // null instead of becoming 0.
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    }
                    // Any non-zero value counts as true. For example, 1 or 2 becomes true, 0
                    // becomes false, and NULL stays null.
                    _tmpIsFavorite = _tmp?.let { it != 0 }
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
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfTypesId)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfTypesId)
                    }
                    // jsonToList turns the stored typesId text back into a list. It is handed null
                    // when the column is NULL.
                    val _tmpTypesId: List<String>? = __stringListConverter.jsonToList(_tmp_1)
                    // The Point fields are read from the current row in constructor order,
                    // matching the Point insert adapter's column list.
                    _tmpPoint = Point(_tmpId,_tmpLatitude,_tmpLongitude,_tmpIsFavorite,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpTypesId)
                    val _tmpMediaListCollection: MutableList<Media>
                    val _tmpKey_4: String
                    _tmpKey_4 = _stmt.getText(_columnIndexOfId)
                    // getValue never throws here, because the first pass created an entry for
                    // every id that the second pass can see.
                    _tmpMediaListCollection = _collectionMediaList.getValue(_tmpKey_4)
                    val _tmpCommentsListCollection: MutableList<CommentWithUser>
                    val _tmpKey_5: String
                    _tmpKey_5 = _stmt.getText(_columnIndexOfId)
                    _tmpCommentsListCollection = _collectionCommentsList.getValue(_tmpKey_5)
                    val _tmpCustomFieldCollection: MutableList<CustomField>
                    val _tmpKey_6: String
                    _tmpKey_6 = _stmt.getText(_columnIndexOfId)
                    _tmpCustomFieldCollection = _collectionCustomFields.getValue(_tmpKey_6)
                    val _tmpFavoriteCollection: Favorite?
                    val _tmpKey_7: String
                    _tmpKey_7 = _stmt.getText(_columnIndexOfId)
                    // get, not getValue, because a point with no Favorite row legitimately keeps
                    // the null it was given.
                    _tmpFavoriteCollection = _collectionFavorite.get(_tmpKey_7)
                    // The isFavorite column and the Favorite relation are separate inputs. Each
                    // reaches the result as read, and neither is derived from the other.
                    _result = PointWithDetails(_tmpPoint,_tmpMediaListCollection,_tmpCommentsListCollection,_tmpCustomFieldCollection,_tmpFavoriteCollection)
                } else {
                    // With no rows, the first pass leaves the maps empty, each fetcher returns at
                    // once, and the Flow emits null.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Every Point with its related rows, as a list. It is emitted again on changes to any of the
     * six listed tables.
     */
    public override fun watchPoints(): Flow<List<PointWithDetails>> {
        val _sql: String = "SELECT * FROM Point"
        // The same table list and the same transaction flag as watchPoint, for the same reasons.
        return createFlow(db, true, arrayOf("PointMedia", "User", "PointComment", "PointCustomField",
                "Favorite", "Point")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfTypesId: Int = getColumnIndexOrThrow(_stmt, "typesId")
                val _collectionMediaList: ArrayMap<String, MutableList<Media>> = ArrayMap()
                val _collectionCommentsList: ArrayMap<String, MutableList<CommentWithUser>> =
                    ArrayMap()
                val _collectionCustomFields: ArrayMap<String, MutableList<CustomField>> =
                    ArrayMap()
                val _collectionFavorite: ArrayMap<String, Favorite?> = ArrayMap()
                // First pass over all points to gather ids. With 1000 points, each fetcher
                // receives 1000 keys and splits them into batches.
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionMediaList.containsKey(_tmpKey)) {
                        _collectionMediaList.put(_tmpKey, mutableListOf())
                    }
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionCommentsList.containsKey(_tmpKey_1)) {
                        _collectionCommentsList.put(_tmpKey_1, mutableListOf())
                    }
                    val _tmpKey_2: String
                    _tmpKey_2 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionCustomFields.containsKey(_tmpKey_2)) {
                        _collectionCustomFields.put(_tmpKey_2, mutableListOf())
                    }
                    val _tmpKey_3: String
                    _tmpKey_3 = _stmt.getText(_columnIndexOfId)
                    _collectionFavorite.put(_tmpKey_3, null)
                }
                // Rewinds the statement for the second pass. This query has no bound arguments to
                // keep.
                _stmt.reset()
                __fetchRelationshipPointMedia(_connection, _collectionMediaList)
                __fetchRelationshipPointComment(_connection, _collectionCommentsList)
                __fetchRelationshipPointCustomField(_connection, _collectionCustomFields)
                __fetchRelationshipFavorite(_connection, _collectionFavorite)
                // There is no ORDER BY, so the list follows the order of rows SQLite returns.
                val _result: MutableList<PointWithDetails> = mutableListOf()
                // Second pass: one PointWithDetails per row, with the lists taken from the maps
                // filled above.
                while (_stmt.step()) {
                    val _item: PointWithDetails
                    val _tmpPoint: Point
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpLatitude: Double?
                    if (_stmt.isNull(_columnIndexOfLatitude)) {
                        _tmpLatitude = null
                    } else {
                        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    }
                    val _tmpLongitude: Double?
                    if (_stmt.isNull(_columnIndexOfLongitude)) {
                        _tmpLongitude = null
                    } else {
                        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    }
                    val _tmpIsFavorite: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFavorite)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    }
                    _tmpIsFavorite = _tmp?.let { it != 0 }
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
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfTypesId)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfTypesId)
                    }
                    val _tmpTypesId: List<String>? = __stringListConverter.jsonToList(_tmp_1)
                    _tmpPoint = Point(_tmpId,_tmpLatitude,_tmpLongitude,_tmpIsFavorite,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpTypesId)
                    val _tmpMediaListCollection: MutableList<Media>
                    val _tmpKey_4: String
                    _tmpKey_4 = _stmt.getText(_columnIndexOfId)
                    _tmpMediaListCollection = _collectionMediaList.getValue(_tmpKey_4)
                    val _tmpCommentsListCollection: MutableList<CommentWithUser>
                    val _tmpKey_5: String
                    _tmpKey_5 = _stmt.getText(_columnIndexOfId)
                    _tmpCommentsListCollection = _collectionCommentsList.getValue(_tmpKey_5)
                    val _tmpCustomFieldCollection: MutableList<CustomField>
                    val _tmpKey_6: String
                    _tmpKey_6 = _stmt.getText(_columnIndexOfId)
                    _tmpCustomFieldCollection = _collectionCustomFields.getValue(_tmpKey_6)
                    val _tmpFavoriteCollection: Favorite?
                    val _tmpKey_7: String
                    _tmpKey_7 = _stmt.getText(_columnIndexOfId)
                    _tmpFavoriteCollection = _collectionFavorite.get(_tmpKey_7)
                    _item = PointWithDetails(_tmpPoint,_tmpMediaListCollection,_tmpCommentsListCollection,_tmpCustomFieldCollection,_tmpFavoriteCollection)
                    // An empty Point table gives an empty list, not null.
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Watches just the points whose ids are in the list. Ids with no matching row are absent from
     * the result rather than present as nulls.
     */
    public override fun watchPoints(ids: List<String>): Flow<List<PointWithDetails>> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM Point WHERE id IN (")
        // The placeholder count is fixed when the Flow is created. ids is read again later for
        // binding, so it must not change size between the two.
        val _inputSize: Int = ids.size
        // Adds one ? per id, separated by commas. For example, three ids give "IN (?,?,?)".
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The six tables are listed so that a change to any child table re-runs the whole query
        // and its relation fetches.
        return createFlow(db, true, arrayOf("PointMedia", "User", "PointComment", "PointCustomField",
                "Favorite", "Point")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binds each id in list order, starting at index 1. A duplicate id is bound twice
                // but still matches each row only once.
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfTypesId: Int = getColumnIndexOrThrow(_stmt, "typesId")
                val _collectionMediaList: ArrayMap<String, MutableList<Media>> = ArrayMap()
                val _collectionCommentsList: ArrayMap<String, MutableList<CommentWithUser>> =
                    ArrayMap()
                val _collectionCustomFields: ArrayMap<String, MutableList<CustomField>> =
                    ArrayMap()
                val _collectionFavorite: ArrayMap<String, Favorite?> = ArrayMap()
                // From here on the body matches watchPoints(): gather ids, fetch the relations,
                // build the items.
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionMediaList.containsKey(_tmpKey)) {
                        _collectionMediaList.put(_tmpKey, mutableListOf())
                    }
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionCommentsList.containsKey(_tmpKey_1)) {
                        _collectionCommentsList.put(_tmpKey_1, mutableListOf())
                    }
                    val _tmpKey_2: String
                    _tmpKey_2 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionCustomFields.containsKey(_tmpKey_2)) {
                        _collectionCustomFields.put(_tmpKey_2, mutableListOf())
                    }
                    val _tmpKey_3: String
                    _tmpKey_3 = _stmt.getText(_columnIndexOfId)
                    _collectionFavorite.put(_tmpKey_3, null)
                }
                _stmt.reset()
                __fetchRelationshipPointMedia(_connection, _collectionMediaList)
                __fetchRelationshipPointComment(_connection, _collectionCommentsList)
                __fetchRelationshipPointCustomField(_connection, _collectionCustomFields)
                __fetchRelationshipFavorite(_connection, _collectionFavorite)
                val _result: MutableList<PointWithDetails> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: PointWithDetails
                    val _tmpPoint: Point
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpLatitude: Double?
                    if (_stmt.isNull(_columnIndexOfLatitude)) {
                        _tmpLatitude = null
                    } else {
                        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    }
                    val _tmpLongitude: Double?
                    if (_stmt.isNull(_columnIndexOfLongitude)) {
                        _tmpLongitude = null
                    } else {
                        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    }
                    val _tmpIsFavorite: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFavorite)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    }
                    _tmpIsFavorite = _tmp?.let { it != 0 }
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
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfTypesId)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfTypesId)
                    }
                    val _tmpTypesId: List<String>? = __stringListConverter.jsonToList(_tmp_1)
                    _tmpPoint = Point(_tmpId,_tmpLatitude,_tmpLongitude,_tmpIsFavorite,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpTypesId)
                    val _tmpMediaListCollection: MutableList<Media>
                    val _tmpKey_4: String
                    _tmpKey_4 = _stmt.getText(_columnIndexOfId)
                    _tmpMediaListCollection = _collectionMediaList.getValue(_tmpKey_4)
                    val _tmpCommentsListCollection: MutableList<CommentWithUser>
                    val _tmpKey_5: String
                    _tmpKey_5 = _stmt.getText(_columnIndexOfId)
                    _tmpCommentsListCollection = _collectionCommentsList.getValue(_tmpKey_5)
                    val _tmpCustomFieldCollection: MutableList<CustomField>
                    val _tmpKey_6: String
                    _tmpKey_6 = _stmt.getText(_columnIndexOfId)
                    _tmpCustomFieldCollection = _collectionCustomFields.getValue(_tmpKey_6)
                    val _tmpFavoriteCollection: Favorite?
                    val _tmpKey_7: String
                    _tmpKey_7 = _stmt.getText(_columnIndexOfId)
                    _tmpFavoriteCollection = _collectionFavorite.get(_tmpKey_7)
                    _item_1 = PointWithDetails(_tmpPoint,_tmpMediaListCollection,_tmpCommentsListCollection,_tmpCustomFieldCollection,_tmpFavoriteCollection)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A one-shot version of watchPoints(ids). The flags mean read-only and inside a transaction,
     * so the Point query and its four relation queries see one state.
     */
    public override suspend fun getPoints(ids: List<String>): List<PointWithDetails> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM Point WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The transaction is what keeps the points and their children consistent. Without it, a
        // write between the Point query and a fetcher could pair a point with stale or missing
        // children.
        return performSuspending(db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfTypesId: Int = getColumnIndexOrThrow(_stmt, "typesId")
                val _collectionMediaList: ArrayMap<String, MutableList<Media>> = ArrayMap()
                val _collectionCommentsList: ArrayMap<String, MutableList<CommentWithUser>> =
                    ArrayMap()
                val _collectionCustomFields: ArrayMap<String, MutableList<CustomField>> =
                    ArrayMap()
                val _collectionFavorite: ArrayMap<String, Favorite?> = ArrayMap()
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionMediaList.containsKey(_tmpKey)) {
                        _collectionMediaList.put(_tmpKey, mutableListOf())
                    }
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionCommentsList.containsKey(_tmpKey_1)) {
                        _collectionCommentsList.put(_tmpKey_1, mutableListOf())
                    }
                    val _tmpKey_2: String
                    _tmpKey_2 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionCustomFields.containsKey(_tmpKey_2)) {
                        _collectionCustomFields.put(_tmpKey_2, mutableListOf())
                    }
                    val _tmpKey_3: String
                    _tmpKey_3 = _stmt.getText(_columnIndexOfId)
                    _collectionFavorite.put(_tmpKey_3, null)
                }
                _stmt.reset()
                __fetchRelationshipPointMedia(_connection, _collectionMediaList)
                __fetchRelationshipPointComment(_connection, _collectionCommentsList)
                __fetchRelationshipPointCustomField(_connection, _collectionCustomFields)
                __fetchRelationshipFavorite(_connection, _collectionFavorite)
                val _result: MutableList<PointWithDetails> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: PointWithDetails
                    val _tmpPoint: Point
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpLatitude: Double?
                    if (_stmt.isNull(_columnIndexOfLatitude)) {
                        _tmpLatitude = null
                    } else {
                        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    }
                    val _tmpLongitude: Double?
                    if (_stmt.isNull(_columnIndexOfLongitude)) {
                        _tmpLongitude = null
                    } else {
                        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    }
                    val _tmpIsFavorite: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFavorite)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    }
                    _tmpIsFavorite = _tmp?.let { it != 0 }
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
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfTypesId)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfTypesId)
                    }
                    val _tmpTypesId: List<String>? = __stringListConverter.jsonToList(_tmp_1)
                    _tmpPoint = Point(_tmpId,_tmpLatitude,_tmpLongitude,_tmpIsFavorite,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpTypesId)
                    val _tmpMediaListCollection: MutableList<Media>
                    val _tmpKey_4: String
                    _tmpKey_4 = _stmt.getText(_columnIndexOfId)
                    _tmpMediaListCollection = _collectionMediaList.getValue(_tmpKey_4)
                    val _tmpCommentsListCollection: MutableList<CommentWithUser>
                    val _tmpKey_5: String
                    _tmpKey_5 = _stmt.getText(_columnIndexOfId)
                    _tmpCommentsListCollection = _collectionCommentsList.getValue(_tmpKey_5)
                    val _tmpCustomFieldCollection: MutableList<CustomField>
                    val _tmpKey_6: String
                    _tmpKey_6 = _stmt.getText(_columnIndexOfId)
                    _tmpCustomFieldCollection = _collectionCustomFields.getValue(_tmpKey_6)
                    val _tmpFavoriteCollection: Favorite?
                    val _tmpKey_7: String
                    _tmpKey_7 = _stmt.getText(_columnIndexOfId)
                    _tmpFavoriteCollection = _collectionFavorite.get(_tmpKey_7)
                    _item_1 = PointWithDetails(_tmpPoint,_tmpMediaListCollection,_tmpCommentsListCollection,_tmpCustomFieldCollection,_tmpFavoriteCollection)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every Point whose id is not in exceptIdsList. Ids that are in the list keep their
     * rows.
     */
    public override suspend fun deletePoints(exceptIdsList: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        // The statement names only the Point table. PointMedia, PointComment and PointCustomField
        // are not in this DELETE.
        _stringBuilder.append("DELETE FROM Point WHERE id NOT IN (")
        val _inputSize: Int = exceptIdsList.size
        // SQLite accepts an empty IN list. So an empty exceptIdsList gives "NOT IN ()", which is
        // true for every row, and every Point is deleted.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Writable and transactional, so the delete commits as one unit.
        performSuspending(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in exceptIdsList) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // One step runs the DELETE. It returns no rows, so its result is ignored.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes one comment by its id. If no row has this id, nothing changes and no error is
     * raised.
     */
    public override suspend fun deleteComment(id: String) {
        val _sql: String = "DELETE FROM PointComment WHERE id = ?"
        performSuspending(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // Like deletePoints, one step runs the DELETE. Any affected row count is not
                // reported to the caller.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Fills each list in the map with the Media rows whose parentId is that list's key. The map is
     * the one built by a point read's first pass.
     */
    private fun __fetchRelationshipPointMedia(_connection: SQLiteConnection,
            _map: ArrayMap<String, MutableList<Media>>) {
        // The keys are the point ids. Their iteration order fixes the binding order below, but the
        // results are matched by key, not by position.
        val _keySet: Set<String> = _map.keys
        // An empty map means there are no points, so no query is run.
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches to stay under the bound-argument limit.
        if (_map.size > 999) {
            // For example, 1000 keys exceed 999, so the helper calls this method again on smaller
            // maps. true marks the values as lists that each call appends to.
            recursiveFetchArrayMap(_map, isRelationCollection = true) { _tmpMap ->
                __fetchRelationshipPointMedia(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // The columns are listed explicitly, so their positions are fixed: id is 0 and tag is 9.
        // The hard-coded indexes below depend on this order.
        _stringBuilder.append("SELECT `id`,`parentId`,`link`,`createdAt`,`updatedAt`,`deletedAt`,`name`,`mimeType`,`order`,`tag` FROM `PointMedia` WHERE `parentId` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The statement is prepared and bound with one parameter per key before the try block.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // getColumnIndex returns -1 when parentId is not in the result. The method then
            // returns with every list left empty, and the finally block still closes the
            // statement.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            // The indexes are constants because the SELECT above fixes the column order.
            // Reordering that list means updating these numbers.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfParentId: Int = 1
            val _columnIndexOfLink: Int = 2
            val _columnIndexOfCreatedAt: Int = 3
            val _columnIndexOfUpdatedAt: Int = 4
            val _columnIndexOfDeletedAt: Int = 5
            val _columnIndexOfName: Int = 6
            val _columnIndexOfMimeType: Int = 7
            val _columnIndexOfOrder: Int = 8
            val _columnIndexOfTag: Int = 9
            // One pass over the media rows. Each row is appended to the list of its parentId.
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // A parentId missing from the map gives null and the row is skipped. The IN filter
                // normally makes every parentId a key.
                val _tmpRelation: MutableList<Media>? = _map[_tmpKey]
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
                        // order is read as a Long and narrowed with toInt. A stored value outside
                        // the Int range would keep only its low 32 bits.
                        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    }
                    val _tmpTag: String?
                    if (_stmt.isNull(_columnIndexOfTag)) {
                        _tmpTag = null
                    } else {
                        _tmpTag = _stmt.getText(_columnIndexOfTag)
                    }
                    _item_1 =
                            Media(_tmpId,_tmpParentId,_tmpLink,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpName,_tmpMimeType,_tmpOrder,_tmpTag)
                    // Media are appended in the order SQLite returns them. Nothing here sorts by
                    // the order column.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Replaces each null value in the map with the User whose id equals the key. Keys with no User
     * row keep their null.
     */
    private fun __fetchRelationshipUser(_connection: SQLiteConnection,
            _map: ArrayMap<String, User?>) {
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches to stay under the bound-argument limit.
        if (_map.size > 999) {
            // false marks the values as single nullable Users, not lists, so the helper handles
            // the results of each batch as values to place back in the map.
            recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
                __fetchRelationshipUser(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`username`,`email`,`applicationId`,`picture`,`createdAt`,`updatedAt`,`deletedAt`,`lastname`,`firstname` FROM `User` WHERE `id` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The key column is id here, because the map holds user ids rather than point ids.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfUsername: Int = 1
            val _columnIndexOfEmail: Int = 2
            val _columnIndexOfApplicationId: Int = 3
            val _columnIndexOfPicture: Int = 4
            val _columnIndexOfCreatedAt: Int = 5
            val _columnIndexOfUpdatedAt: Int = 6
            val _columnIndexOfDeletedAt: Int = 7
            val _columnIndexOfLastname: Int = 8
            val _columnIndexOfFirstname: Int = 9
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // Only users requested through the map are kept. The IN filter makes this check
                // hold for every returned row.
                if (_map.containsKey(_tmpKey)) {
                    val _tmpUser: User?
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
                    _tmpUser = User(_tmpId,_tmpUsername,_tmpEmail,_tmpApplicationId,_tmpPicture,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpLastname,_tmpFirstname)
                    // put overwrites the null placeholder with the User that was read.
                    _map.put(_tmpKey, _tmpUser)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each point's list with CommentWithUser items. It does this in two passes over the
     * comment rows so that all users can be fetched in one call between them.
     */
    private fun __fetchRelationshipPointComment(_connection: SQLiteConnection,
            _map: ArrayMap<String, MutableList<CommentWithUser>>) {
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches to stay under the bound-argument limit.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, isRelationCollection = true) { _tmpMap ->
                __fetchRelationshipPointComment(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Columns are in fixed positions 0 to 7. userId at 6 feeds the user lookup and note at 7
        // is read as a float.
        _stringBuilder.append("SELECT `id`,`parentId`,`comment`,`createdAt`,`updatedAt`,`deletedAt`,`userId`,`note` FROM `PointComment` WHERE `parentId` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // If there is no parentId column, the method returns before any user is fetched and
            // every comment list stays empty.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfParentId: Int = 1
            val _columnIndexOfComment: Int = 2
            val _columnIndexOfCreatedAt: Int = 3
            val _columnIndexOfUpdatedAt: Int = 4
            val _columnIndexOfDeletedAt: Int = 5
            val _columnIndexOfUserId: Int = 6
            val _columnIndexOfNote: Int = 7
            // Maps each userId found in the comments to its User, filled later by
            // __fetchRelationshipUser. Repeated userIds collapse into one key.
            val _collectionUser: ArrayMap<String, User?> = ArrayMap()
            // The first pass reads only userId, to gather the users to fetch.
            while (_stmt.step()) {
                val _tmpKey: String?
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getText(_columnIndexOfUserId)
                }
                // A comment with a null userId adds no key, so the user fetch skips it.
                if (_tmpKey != null) {
                    _collectionUser.put(_tmpKey, null)
                }
            }
            // Rewinds the comment query so the second pass reads the same rows with the same bound
            // parent ids.
            _stmt.reset()
            // The user fetch runs between the two passes. For example, comments by users U1, U1
            // and U2 fetch two users with one query.
            __fetchRelationshipUser(_connection, _collectionUser)
            // Second pass: builds each Comment and pairs it with the User fetched above.
            while (_stmt.step()) {
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_itemKeyIndex)
                // The parentId picks the point's list, and the row is skipped if there is no list
                // for it.
                val _tmpRelation: MutableList<CommentWithUser>? = _map[_tmpKey_1]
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
                        // The note is read as a Double and narrowed to Float, the reverse of how
                        // the insert adapter widened it.
                        _tmpNote = _stmt.getDouble(_columnIndexOfNote).toFloat()
                    }
                    _tmpComment =
                            Comment(_tmpId,_tmpParentId,_tmpComment_1,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpUserId,_tmpNote)
                    // userId is read again for the join. The value copied into Comment does not
                    // take part in the lookup.
                    val _tmpUserId_1: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId_1 = null
                    } else {
                        _tmpUserId_1 = _stmt.getText(_columnIndexOfUserId)
                    }
                    // With a null userId no lookup happens. A userId with no User row also ends as
                    // null, because its placeholder was never replaced.
                    val _tmpUserCollection: User? = if (_tmpUserId_1 != null) {
                        _collectionUser.get(_tmpUserId_1)
                    } else {
                        null
                    }
                    // The CommentWithUser keeps the comment even when its user is null.
                    _item_1 = CommentWithUser(_tmpComment,_tmpUserCollection)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each point's list with the CustomField rows whose parentId matches. It follows the
     * same single-pass pattern as the media fetcher.
     */
    private fun __fetchRelationshipPointCustomField(_connection: SQLiteConnection,
            _map: ArrayMap<String, MutableList<CustomField>>) {
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches to stay under the bound-argument limit.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, isRelationCollection = true) { _tmpMap ->
                __fetchRelationshipPointCustomField(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Five fixed columns, id through title, at positions 0 to 4. The indexes below match them.
        _stringBuilder.append("SELECT `id`,`parentId`,`value`,`tag`,`title` FROM `PointCustomField` WHERE `parentId` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfParentId: Int = 1
            val _columnIndexOfValue: Int = 2
            val _columnIndexOfTag: Int = 3
            val _columnIndexOfTitle: Int = 4
            // Each row is appended to its point's list, in the order returned. Rows whose parentId
            // has no list are skipped.
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<CustomField>? = _map[_tmpKey]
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
                    // The arguments follow the SELECT order: id, parentId, value, tag, title.
                    _item_1 = CustomField(_tmpId,_tmpParentId,_tmpValue,_tmpTag,_tmpTitle)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Sets the Favorite for each point id in the map, matching Favorite.id to the point id. Ids
     * with no Favorite row keep null.
     */
    private fun __fetchRelationshipFavorite(_connection: SQLiteConnection,
            _map: ArrayMap<String, Favorite?>) {
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches to stay under the bound-argument limit.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
                __fetchRelationshipFavorite(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Reads only id and favoriteType, at positions 0 and 1.
        _stringBuilder.append("SELECT `id`,`favoriteType` FROM `Favorite` WHERE `id` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The Favorite's own id is both the join key and the first column.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfFavoriteType: Int = 1
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // A wanted key is filled with at most one Favorite. If several rows shared an id,
                // the last one read would win.
                if (_map.containsKey(_tmpKey)) {
                    val _tmpRelation: Favorite?
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpFavoriteType: String?
                    if (_stmt.isNull(_columnIndexOfFavoriteType)) {
                        _tmpFavoriteType = null
                    } else {
                        _tmpFavoriteType = _stmt.getText(_columnIndexOfFavoriteType)
                    }
                    // favoriteType may be null. The Favorite object is still created, so a null
                    // favoriteType still gives a non-null Favorite.
                    _tmpRelation = Favorite(_tmpId,_tmpFavoriteType)
                    // Replacing the null placeholder is what the point read later detects with
                    // get.
                    _map.put(_tmpKey, _tmpRelation)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Static information the database asks for about this DAO's converters.
     */
    public companion object {
        /**
         * Returns an empty list because the class constructs its StringListConverter itself. The
         * database does not need to supply any converter instance.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
