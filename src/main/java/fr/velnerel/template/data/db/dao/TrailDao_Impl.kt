/*
 * Reads and writes trail data in a Room SQLite database: users, trails, and the media, comments,
 * custom fields and favorite rows attached to trails by id. Each insert goes through an adapter
 * built once in init, which holds an INSERT OR REPLACE statement and a bind routine, and runs on a
 * writable connection inside a transaction. The Rest* inserts run the TrailDao interface's own
 * bodies inside one transaction. Trail reads follow one pattern. They select trail rows, seed four
 * maps keyed by trail id, rewind the statement, fill the maps with one IN query per related table
 * (batched above 999 keys), and then walk the rows again to build TrailWithDetails. The watch
 * methods wrap the same queries in Flows that run again whenever a table they list changes.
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
import fr.velnerel.template.data.rest.model.RestTrail
import fr.velnerel.template.data.rest.model.RestUser
import fr.velnerel.template.data.vo.Comment
import fr.velnerel.template.data.vo.CommentWithUser
import fr.velnerel.template.data.vo.CustomField
import fr.velnerel.template.data.vo.Favorite
import fr.velnerel.template.data.vo.Media
import fr.velnerel.template.data.vo.Trail
import fr.velnerel.template.data.vo.TrailComment
import fr.velnerel.template.data.vo.TrailCustomField
import fr.velnerel.template.data.vo.TrailMedia
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.User
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements TrailDao on the RoomDatabase passed in. Every method reaches SQLite through __db, and
 * the converter and the five insert adapters are created once per instance and shared by all
 * calls.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_ELSE_IN_WHEN")
class TrailDao_Impl(
    __db: RoomDatabase,
) : TrailDao {
    /**
     * Database handed to performSuspending, performInTransactionSuspending and createFlow on every
     * call. It is assigned in init from the constructor parameter of the same name.
     */
    private val __db: RoomDatabase

    /**
     * Single converter instance used both by the Trail insert adapter and by every trail reader.
     * It turns the typesId list into one text column and back, so writes and reads agree on the
     * stored format.
     */
    private val __stringListConverter: StringListConverter = StringListConverter()

    /**
     * Reused by insertUser and insertUsers. The adapter prepares its createQuery text on the given
     * connection, binds each entity and steps the statement.
     */
    private val __insertAdapterOfUser: EntityInsertAdapter<User>

    /**
     * Used by insertTrail and insertTrails. It is the only adapter that needs conversions: a
     * Boolean goes to an integer, and a list goes to text through __stringListConverter.
     */
    private val __insertAdapterOfTrail: EntityInsertAdapter<Trail>

    /**
     * Used by insertMedias. The rows it writes are read back by the TrailMedia relation helper,
     * which matches their parentId against trail ids.
     */
    private val __insertAdapterOfTrailMedia: EntityInsertAdapter<TrailMedia>

    /**
     * Used by insertComments. The userId it stores is what the comment relation helper later uses
     * to attach a User to each comment.
     */
    private val __insertAdapterOfTrailComment: EntityInsertAdapter<TrailComment>

    /**
     * Used by insertCustomFields. Its five columns are read back, in the same order, by the custom
     * field relation helper.
     */
    private val __insertAdapterOfTrailCustomField: EntityInsertAdapter<TrailCustomField>

    init {
        // The constructor parameter shadows the field, so this. is what stores the database in the
        // field.
        this.__db = __db
        // The statement lists ten columns. bind fills placeholders 1 to 10 in that same order, so
        // adding or moving a column means changing both the column list and the bind indices
        // together.
        this.__insertAdapterOfUser = object : EntityInsertAdapter<User>() {
            // With OR REPLACE, SQLite deletes any row that conflicts on the primary key or a
            // unique index and then inserts the new one. Re-inserting a known user therefore
            // overwrites every column, and fields that are null in the new object become NULL.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `User` (`id`,`username`,`email`,`applicationId`,`picture`,`createdAt`,`updatedAt`,`deletedAt`,`lastname`,`firstname`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            // Placeholder indices are 1-based. The non-null id is bound directly, and each
            // nullable field is bound as SQL NULL when absent, so the row never holds a
            // placeholder value in place of a missing one.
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
                // Timestamps are nullable Longs. A null value binds NULL, not 0, so readers can
                // tell a missing time from the epoch.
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
        // Trail adapter with eleven columns. Positions 1 to 9 bind directly. Position 10
        // (isFavorite) and position 11 (typesId) are converted before binding.
        this.__insertAdapterOfTrail = object : EntityInsertAdapter<Trail>() {
            // The same REPLACE policy as for users applies here, so a stored trail with the same
            // key is replaced wholesale. Its child rows live in other tables and this statement
            // does not write them.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `Trail` (`id`,`gpx`,`kml`,`geojson`,`name`,`description`,`createdAt`,`updatedAt`,`deletedAt`,`isFavorite`,`typesId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: Trail) {
                // id is non-null and always bound as text. It is also the key that the readers
                // later use to seed the relation maps.
                statement.bindText(1, entity.id)
                val _tmpGpx: String? = entity.gpx
                if (_tmpGpx == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpGpx)
                }
                val _tmpKml: String? = entity.kml
                if (_tmpKml == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpKml)
                }
                val _tmpGeojson: String? = entity.geojson
                if (_tmpGeojson == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpGeojson)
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
                // isFavorite is stored as an integer: true becomes 1, false becomes 0 and null
                // becomes NULL. The readers map it back with != 0, so only 0 reads back as false.
                val _tmp: Boolean? = entity.isFavorite
                val _tmp_1: Int?
                if (_tmp != null) {
                    _tmp_1 = if (_tmp) 1 else 0
                } else {
                    _tmp_1 = null
                }
                // A null Boolean reaches here as a null Int and becomes SQL NULL, keeping three
                // states (true, false, unknown) in the column.
                if (_tmp_1 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmp_1.toLong())
                }
                val _tmpTypesId: List<String>? = entity.typesId
                // The list is handed to the shared converter, and whatever text listToJson returns
                // is stored. A null result binds NULL. The readers feed the stored text back
                // through jsonToList.
                val _tmp_2: String? = __stringListConverter.listToJson(_tmpTypesId)
                if (_tmp_2 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmp_2)
                }
            }
        }
        // Media adapter. id and parentId are non-null and bound directly. parentId is the column
        // the media relation helper filters on, so a media row appears under a trail only when
        // parentId equals that trail's id.
        this.__insertAdapterOfTrailMedia = object : EntityInsertAdapter<TrailMedia>() {
            // Note the backquoted `order`. ORDER is an SQL keyword, and the quoting lets it serve
            // as a column name here and in the media SELECT.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `TrailMedia` (`id`,`parentId`,`link`,`createdAt`,`updatedAt`,`deletedAt`,`name`,`mimeType`,`order`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: TrailMedia) {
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
                // order widens from Int to Long for binding. The media reader narrows it back with
                // toInt(), so values written from an Int round-trip unchanged.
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
        // Comment adapter. parentId ties the comment to a trail, and the nullable userId ties it
        // to a User row that the readers look up separately.
        this.__insertAdapterOfTrailComment = object : EntityInsertAdapter<TrailComment>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `TrailComment` (`id`,`parentId`,`comment`,`createdAt`,`updatedAt`,`deletedAt`,`userId`,`note`) VALUES (?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: TrailComment) {
                statement.bindText(1, entity.id)
                // parentId is non-null and bound directly. The comment relation helper groups
                // comments under trails by this value.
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
                // note is a Float widened to Double for bindDouble. Every Float is exactly
                // representable as a Double, so 4.5f is stored as 4.5 and reads back as 4.5f.
                val _tmpNote: Float? = entity.note
                if (_tmpNote == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindDouble(8, _tmpNote.toDouble())
                }
            }
        }
        // Custom field adapter with five columns. Only id and parentId are required, and parentId
        // links the field to its trail.
        this.__insertAdapterOfTrailCustomField = object : EntityInsertAdapter<TrailCustomField>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `TrailCustomField` (`id`,`parentId`,`value`,`tag`,`title`) VALUES (?,?,?,?,?)"

            // Bind order matches the column list: 1 id, 2 parentId, 3 value, 4 tag, 5 title. The
            // custom field reader uses the same positions, counted from 0.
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
    }

    /**
     * The flags passed are false (not read-only) and true (in a transaction). A key conflict
     * replaces the stored row instead of failing, and an exception rolls the transaction back.
     */
    public override suspend fun insertUser(user: User): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfUser.insert(_connection, user)
    }

    /**
     * The whole list is written in one transaction, so an exception part-way rolls back the rows
     * already inserted by this call. An empty list writes nothing.
     */
    public override suspend fun insertUsers(users: List<User>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfUser.insert(_connection, users)
    }

    /**
     * Single trail write. Watchers of the Trail table, which include all three trail Flows, run
     * their queries again after it commits.
     */
    public override suspend fun insertTrail(trail: Trail): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTrail.insert(_connection, trail)
    }

    /**
     * Batch form of insertTrail. All trails commit together or not at all.
     */
    public override suspend fun insertTrails(trails: List<Trail>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTrail.insert(_connection, trails)
    }

    /**
     * Media rows are written with whatever parentId they carry. The trail Flows observe
     * TrailMedia, so they emit again after this commits.
     */
    public override suspend fun insertMedias(medias: List<TrailMedia>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTrailMedia.insert(_connection, medias)
    }

    /**
     * Comments are written as given. Comment authors are not written here; users go through
     * insertUser or insertUsers.
     */
    public override suspend fun insertComments(comments: List<TrailComment>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTrailComment.insert(_connection, comments)
    }

    /**
     * Custom fields batch. The trail Flows observe TrailCustomField, so a committed batch makes
     * them emit again.
     */
    public override suspend fun insertCustomFields(customFields: List<TrailCustomField>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTrailCustomField.insert(_connection, customFields)
    }

    /**
     * Runs the TrailDao interface's own body for this method, reached through super@TrailDao_Impl,
     * inside a single transaction. An exception thrown part-way rolls back the writes that body
     * has already made.
     */
    public override suspend fun insertRestUser(restUser: RestUser): Unit = performInTransactionSuspending(__db) {
        super@TrailDao_Impl.insertRestUser(restUser)
    }

    /**
     * Same transactional wrapper around the interface's own body, here for a connected user.
     */
    public override suspend fun insertRestConnectedUser(restConnectedUser: RestConnectedUser): Unit = performInTransactionSuspending(__db) {
        super@TrailDao_Impl.insertRestConnectedUser(restConnectedUser)
    }

    /**
     * Transactional wrapper for the list form of the interface's REST user insert.
     */
    public override suspend fun insertRestUsers(restUsers: List<RestUser>): Unit = performInTransactionSuspending(__db) {
        super@TrailDao_Impl.insertRestUsers(restUsers)
    }

    /**
     * restTrail may be null. It is passed unchanged to the interface body, which decides what a
     * null means.
     */
    public override suspend fun insertRestTrail(restTrail: RestTrail?): Unit = performInTransactionSuspending(__db) {
        super@TrailDao_Impl.insertRestTrail(restTrail)
    }

    /**
     * The nullable list is passed through unchanged. All writes made by the interface body share
     * one transaction.
     */
    public override suspend fun insertRestTrails(restTrails: List<RestTrail>?): Unit = performInTransactionSuspending(__db) {
        super@TrailDao_Impl.insertRestTrails(restTrails)
    }

    /**
     * Uses a read-only connection with no transaction (true, false). A single SELECT has no second
     * query that must see the same state.
     */
    public override suspend fun getUser(id: String): User? {
        // LIMIT 1 together with a single step() means at most one row is read. No matching row
        // gives null.
        val _sql: String = "SELECT * FROM User WHERE id == ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // SELECT * makes column positions depend on the table definition, so each index is
                // looked up by name. A missing column throws before any row is read.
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
                // Assigned exactly once on each branch of the step() check below.
                val _result: User?
                if (_stmt.step()) {
                    val _tmpId: String
                    // id is read with no null check because User takes it as a non-null String.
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
                    // Nullable numbers are tested with isNull first. getLong on a NULL column
                    // would return 0, which could not be told apart from a stored 0.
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
                    // Constructor arguments follow User's parameter order, which matches the
                    // column order of the insert adapter.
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
     * Same query and row mapping as getUser, but returned as a Flow. createFlow runs the block
     * when the Flow is collected and again after each committed change to the User table, emitting
     * null while no row has this id.
     */
    public override fun watchUser(id: String): Flow<User?> {
        val _sql: String = "SELECT * FROM User WHERE id == ? LIMIT 1"
        // false means no transaction, since there is one statement per run. Only User is observed,
        // so writes to trails or comments do not re-run this.
        return createFlow(__db, false, arrayOf("User")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Each run prepares a fresh statement, so the captured id is bound again every
                // time the query repeats.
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
     * Emits every User row as a list when collected and again after each change to User. An empty
     * table gives an empty list, never null.
     */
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
                // The list starts empty and grows by one User per row, in the order SQLite returns
                // the rows. The query has no ORDER BY.
                val _result: MutableList<User> = mutableListOf()
                // step() advances one row per call. The loop ends when it returns false, which
                // also covers an empty table.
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
     * Loads every trail with its media, comments (with authors), custom fields and favorite. It is
     * read-only but transactional (true, true), so the trail query and all relation queries see
     * the same database state. Without that, a write between them could pair a trail with children
     * from another moment.
     */
    public override suspend fun getTrails(): List<TrailWithDetails> {
        val _sql: String = "SELECT * FROM Trail"
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column indices are resolved once, before stepping. Both passes below reuse them.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfGpx: Int = getColumnIndexOrThrow(_stmt, "gpx")
                val _columnIndexOfKml: Int = getColumnIndexOrThrow(_stmt, "kml")
                val _columnIndexOfGeojson: Int = getColumnIndexOrThrow(_stmt, "geojson")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfTypesId: Int = getColumnIndexOrThrow(_stmt, "typesId")
                // One map per relation, all keyed by trail id. The list maps start each key with
                // an empty list, so a trail without children ends up with an empty list rather
                // than a missing entry. The favorite map starts every key at null.
                val _collectionMedias: ArrayMap<String, MutableList<Media>> = ArrayMap<String, MutableList<Media>>()
                val _collectionComments: ArrayMap<String, MutableList<CommentWithUser>> = ArrayMap<String, MutableList<CommentWithUser>>()
                val _collectionFields: ArrayMap<String, MutableList<CustomField>> = ArrayMap<String, MutableList<CustomField>>()
                val _collectionFavorite: ArrayMap<String, Favorite?> = ArrayMap<String, Favorite?>()
                // First pass reads only the id column, to seed the maps. No Trail objects are
                // built yet.
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    // The containsKey guard keeps an existing list if the same id shows up on a
                    // second row, so a duplicate cannot swap in a fresh empty list.
                    if (!_collectionMedias.containsKey(_tmpKey)) {
                        _collectionMedias.put(_tmpKey, mutableListOf())
                    }
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionComments.containsKey(_tmpKey_1)) {
                        _collectionComments.put(_tmpKey_1, mutableListOf())
                    }
                    val _tmpKey_2: String
                    _tmpKey_2 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionFields.containsKey(_tmpKey_2)) {
                        _collectionFields.put(_tmpKey_2, mutableListOf())
                    }
                    val _tmpKey_3: String
                    _tmpKey_3 = _stmt.getText(_columnIndexOfId)
                    // No guard is needed here: putting null over null changes nothing.
                    _collectionFavorite.put(_tmpKey_3, null)
                }
                // reset() rewinds the statement so the second loop steps through the same rows
                // again with the same bindings. The relation helpers must run in between, because
                // the second loop reads the maps they fill.
                _stmt.reset()
                // Each helper fills its own map in place on this same connection. The comment
                // helper also loads each comment's User itself, so no separate user map is needed
                // here.
                __fetchRelationshipTrailMediaAsfrVelnerelTemplateDataVoMedia(_connection, _collectionMedias)
                __fetchRelationshipTrailCommentAsfrVelnerelTemplateDataVoCommentWithUser(_connection, _collectionComments)
                __fetchRelationshipTrailCustomFieldAsfrVelnerelTemplateDataVoCustomField(_connection, _collectionFields)
                __fetchRelationshipFavoriteAsfrVelnerelTemplateDataVoFavorite(_connection, _collectionFavorite)
                // Built in row order, one TrailWithDetails per trail row.
                val _result: MutableList<TrailWithDetails> = mutableListOf()
                // Second pass. It builds a Trail from each row and attaches the related values
                // found under that row's id.
                while (_stmt.step()) {
                    val _item: TrailWithDetails
                    val _tmpTrail: Trail
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpGpx: String?
                    if (_stmt.isNull(_columnIndexOfGpx)) {
                        _tmpGpx = null
                    } else {
                        _tmpGpx = _stmt.getText(_columnIndexOfGpx)
                    }
                    val _tmpKml: String?
                    if (_stmt.isNull(_columnIndexOfKml)) {
                        _tmpKml = null
                    } else {
                        _tmpKml = _stmt.getText(_columnIndexOfKml)
                    }
                    val _tmpGeojson: String?
                    if (_stmt.isNull(_columnIndexOfGeojson)) {
                        _tmpGeojson = null
                    } else {
                        _tmpGeojson = _stmt.getText(_columnIndexOfGeojson)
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
                    // The stored integer maps to a Boolean: 0 becomes false, any other value
                    // becomes true (1 or 2 both give true), and NULL becomes null.
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFavorite)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    }
                    val _tmpIsFavorite: Boolean?
                    if (_tmp != null) {
                        _tmpIsFavorite = _tmp != 0
                    } else {
                        _tmpIsFavorite = null
                    }
                    val _tmpTypesId: List<String>?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfTypesId)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfTypesId)
                    }
                    // The stored text, or null, goes back through the same converter that wrote
                    // it. What comes out for null or unreadable text is decided by jsonToList.
                    _tmpTypesId = __stringListConverter.jsonToList(_tmp_1)
                    _tmpTrail = Trail(_tmpId,_tmpGpx,_tmpKml,_tmpGeojson,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpIsFavorite,_tmpTypesId)
                    val _tmpMediasCollection: List<Media>
                    val _tmpKey_4: String
                    _tmpKey_4 = _stmt.getText(_columnIndexOfId)
                    // getValue throws when a key is absent. Every id read in this pass was put in
                    // the map during the first pass over the same rows, so the key is present.
                    _tmpMediasCollection = _collectionMedias.getValue(_tmpKey_4)
                    val _tmpCommentsCollection: List<CommentWithUser>
                    val _tmpKey_5: String
                    _tmpKey_5 = _stmt.getText(_columnIndexOfId)
                    _tmpCommentsCollection = _collectionComments.getValue(_tmpKey_5)
                    val _tmpCustomFieldsCollection: List<CustomField>
                    val _tmpKey_6: String
                    _tmpKey_6 = _stmt.getText(_columnIndexOfId)
                    _tmpCustomFieldsCollection = _collectionFields.getValue(_tmpKey_6)
                    val _tmpFavoriteCollection: Favorite?
                    val _tmpKey_7: String
                    _tmpKey_7 = _stmt.getText(_columnIndexOfId)
                    // get() returns null when no Favorite row had this trail's id, because the
                    // seeded null was never replaced. TrailWithDetails then receives null.
                    _tmpFavoriteCollection = _collectionFavorite.get(_tmpKey_7)
                    // The four related values are the objects filled by the helpers. The lists are
                    // the same instances that were seeded for this id.
                    _item = TrailWithDetails(_tmpTrail,_tmpMediasCollection,_tmpCommentsCollection,_tmpCustomFieldsCollection,_tmpFavoriteCollection)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Flow of one trail with its details. It runs again when any of the six listed tables changes.
     * User is listed because comment authors are loaded through it, so an edit to an author's row
     * makes the trail emit again.
     */
    public override fun watchTrail(id: String): Flow<TrailWithDetails?> {
        // There is no LIMIT here. Every matching row seeds the maps, but only the first row after
        // reset() becomes the result.
        val _sql: String = "SELECT * FROM Trail WHERE id == ?"
        // true runs each re-query inside a transaction, for the same consistency reason as
        // getTrails.
        return createFlow(__db, true, arrayOf("TrailMedia","User","TrailComment","TrailCustomField","Favorite","Trail")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfGpx: Int = getColumnIndexOrThrow(_stmt, "gpx")
                val _columnIndexOfKml: Int = getColumnIndexOrThrow(_stmt, "kml")
                val _columnIndexOfGeojson: Int = getColumnIndexOrThrow(_stmt, "geojson")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfTypesId: Int = getColumnIndexOrThrow(_stmt, "typesId")
                val _collectionMedias: ArrayMap<String, MutableList<Media>> = ArrayMap<String, MutableList<Media>>()
                val _collectionComments: ArrayMap<String, MutableList<CommentWithUser>> = ArrayMap<String, MutableList<CommentWithUser>>()
                val _collectionFields: ArrayMap<String, MutableList<CustomField>> = ArrayMap<String, MutableList<CustomField>>()
                val _collectionFavorite: ArrayMap<String, Favorite?> = ArrayMap<String, Favorite?>()
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionMedias.containsKey(_tmpKey)) {
                        _collectionMedias.put(_tmpKey, mutableListOf())
                    }
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionComments.containsKey(_tmpKey_1)) {
                        _collectionComments.put(_tmpKey_1, mutableListOf())
                    }
                    val _tmpKey_2: String
                    _tmpKey_2 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionFields.containsKey(_tmpKey_2)) {
                        _collectionFields.put(_tmpKey_2, mutableListOf())
                    }
                    val _tmpKey_3: String
                    _tmpKey_3 = _stmt.getText(_columnIndexOfId)
                    _collectionFavorite.put(_tmpKey_3, null)
                }
                // Rewinds to the first matching row before the relation queries, as in getTrails,
                // so the mapping below can step to it again.
                _stmt.reset()
                __fetchRelationshipTrailMediaAsfrVelnerelTemplateDataVoMedia(_connection, _collectionMedias)
                __fetchRelationshipTrailCommentAsfrVelnerelTemplateDataVoCommentWithUser(_connection, _collectionComments)
                __fetchRelationshipTrailCustomFieldAsfrVelnerelTemplateDataVoCustomField(_connection, _collectionFields)
                __fetchRelationshipFavoriteAsfrVelnerelTemplateDataVoFavorite(_connection, _collectionFavorite)
                // Assigned once on each branch, like getUser's result.
                val _result: TrailWithDetails?
                if (_stmt.step()) {
                    val _tmpTrail: Trail
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpGpx: String?
                    if (_stmt.isNull(_columnIndexOfGpx)) {
                        _tmpGpx = null
                    } else {
                        _tmpGpx = _stmt.getText(_columnIndexOfGpx)
                    }
                    val _tmpKml: String?
                    if (_stmt.isNull(_columnIndexOfKml)) {
                        _tmpKml = null
                    } else {
                        _tmpKml = _stmt.getText(_columnIndexOfKml)
                    }
                    val _tmpGeojson: String?
                    if (_stmt.isNull(_columnIndexOfGeojson)) {
                        _tmpGeojson = null
                    } else {
                        _tmpGeojson = _stmt.getText(_columnIndexOfGeojson)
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
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFavorite)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    }
                    val _tmpIsFavorite: Boolean?
                    if (_tmp != null) {
                        _tmpIsFavorite = _tmp != 0
                    } else {
                        _tmpIsFavorite = null
                    }
                    val _tmpTypesId: List<String>?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfTypesId)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfTypesId)
                    }
                    _tmpTypesId = __stringListConverter.jsonToList(_tmp_1)
                    _tmpTrail = Trail(_tmpId,_tmpGpx,_tmpKml,_tmpGeojson,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpIsFavorite,_tmpTypesId)
                    val _tmpMediasCollection: List<Media>
                    val _tmpKey_4: String
                    _tmpKey_4 = _stmt.getText(_columnIndexOfId)
                    _tmpMediasCollection = _collectionMedias.getValue(_tmpKey_4)
                    val _tmpCommentsCollection: List<CommentWithUser>
                    val _tmpKey_5: String
                    _tmpKey_5 = _stmt.getText(_columnIndexOfId)
                    _tmpCommentsCollection = _collectionComments.getValue(_tmpKey_5)
                    val _tmpCustomFieldsCollection: List<CustomField>
                    val _tmpKey_6: String
                    _tmpKey_6 = _stmt.getText(_columnIndexOfId)
                    _tmpCustomFieldsCollection = _collectionFields.getValue(_tmpKey_6)
                    val _tmpFavoriteCollection: Favorite?
                    val _tmpKey_7: String
                    _tmpKey_7 = _stmt.getText(_columnIndexOfId)
                    _tmpFavoriteCollection = _collectionFavorite.get(_tmpKey_7)
                    _result = TrailWithDetails(_tmpTrail,_tmpMediasCollection,_tmpCommentsCollection,_tmpCustomFieldsCollection,_tmpFavoriteCollection)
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
     * Flow over the trails whose ids are listed. The result has one entry per matching trail row,
     * not one per requested id, so unknown ids simply produce no entry.
     */
    public override fun watchTrails(ids: List<String>): Flow<List<TrailWithDetails>> {
        // The SQL is built once, outside the Flow, with one ? per id. For example, three ids give
        // "SELECT * FROM Trail WHERE id IN (?,?,?)". Every later run reuses this string.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM Trail WHERE id IN (")
        val _inputSize: Int = ids.size
        // The placeholder count is fixed here from ids.size. The binding loop inside the Flow must
        // bind exactly that many values.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Observes the same six tables as watchTrail, so changes to media, comments, authors,
        // fields or favorites of any trail re-run the query.
        return createFlow(__db, true, arrayOf("TrailMedia","User","TrailComment","TrailCustomField","Favorite","Trail")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Positions start at 1 and advance once per id, matching the placeholders. A
                // repeated id binds twice but still matches each row only once.
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfGpx: Int = getColumnIndexOrThrow(_stmt, "gpx")
                val _columnIndexOfKml: Int = getColumnIndexOrThrow(_stmt, "kml")
                val _columnIndexOfGeojson: Int = getColumnIndexOrThrow(_stmt, "geojson")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfTypesId: Int = getColumnIndexOrThrow(_stmt, "typesId")
                val _collectionMedias: ArrayMap<String, MutableList<Media>> = ArrayMap<String, MutableList<Media>>()
                val _collectionComments: ArrayMap<String, MutableList<CommentWithUser>> = ArrayMap<String, MutableList<CommentWithUser>>()
                val _collectionFields: ArrayMap<String, MutableList<CustomField>> = ArrayMap<String, MutableList<CustomField>>()
                val _collectionFavorite: ArrayMap<String, Favorite?> = ArrayMap<String, Favorite?>()
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionMedias.containsKey(_tmpKey)) {
                        _collectionMedias.put(_tmpKey, mutableListOf())
                    }
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionComments.containsKey(_tmpKey_1)) {
                        _collectionComments.put(_tmpKey_1, mutableListOf())
                    }
                    val _tmpKey_2: String
                    _tmpKey_2 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionFields.containsKey(_tmpKey_2)) {
                        _collectionFields.put(_tmpKey_2, mutableListOf())
                    }
                    val _tmpKey_3: String
                    _tmpKey_3 = _stmt.getText(_columnIndexOfId)
                    _collectionFavorite.put(_tmpKey_3, null)
                }
                // Same rewind-then-fill step as in getTrails. The maps hold only the ids that
                // actually matched.
                _stmt.reset()
                __fetchRelationshipTrailMediaAsfrVelnerelTemplateDataVoMedia(_connection, _collectionMedias)
                __fetchRelationshipTrailCommentAsfrVelnerelTemplateDataVoCommentWithUser(_connection, _collectionComments)
                __fetchRelationshipTrailCustomFieldAsfrVelnerelTemplateDataVoCustomField(_connection, _collectionFields)
                __fetchRelationshipFavoriteAsfrVelnerelTemplateDataVoFavorite(_connection, _collectionFavorite)
                val _result: MutableList<TrailWithDetails> = mutableListOf()
                // Result order follows the rows SQLite returns, not the order of ids, since there
                // is no ORDER BY.
                while (_stmt.step()) {
                    val _item_1: TrailWithDetails
                    val _tmpTrail: Trail
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpGpx: String?
                    if (_stmt.isNull(_columnIndexOfGpx)) {
                        _tmpGpx = null
                    } else {
                        _tmpGpx = _stmt.getText(_columnIndexOfGpx)
                    }
                    val _tmpKml: String?
                    if (_stmt.isNull(_columnIndexOfKml)) {
                        _tmpKml = null
                    } else {
                        _tmpKml = _stmt.getText(_columnIndexOfKml)
                    }
                    val _tmpGeojson: String?
                    if (_stmt.isNull(_columnIndexOfGeojson)) {
                        _tmpGeojson = null
                    } else {
                        _tmpGeojson = _stmt.getText(_columnIndexOfGeojson)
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
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFavorite)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    }
                    val _tmpIsFavorite: Boolean?
                    if (_tmp != null) {
                        _tmpIsFavorite = _tmp != 0
                    } else {
                        _tmpIsFavorite = null
                    }
                    val _tmpTypesId: List<String>?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfTypesId)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfTypesId)
                    }
                    _tmpTypesId = __stringListConverter.jsonToList(_tmp_1)
                    _tmpTrail = Trail(_tmpId,_tmpGpx,_tmpKml,_tmpGeojson,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpIsFavorite,_tmpTypesId)
                    val _tmpMediasCollection: List<Media>
                    val _tmpKey_4: String
                    _tmpKey_4 = _stmt.getText(_columnIndexOfId)
                    _tmpMediasCollection = _collectionMedias.getValue(_tmpKey_4)
                    val _tmpCommentsCollection: List<CommentWithUser>
                    val _tmpKey_5: String
                    _tmpKey_5 = _stmt.getText(_columnIndexOfId)
                    _tmpCommentsCollection = _collectionComments.getValue(_tmpKey_5)
                    val _tmpCustomFieldsCollection: List<CustomField>
                    val _tmpKey_6: String
                    _tmpKey_6 = _stmt.getText(_columnIndexOfId)
                    _tmpCustomFieldsCollection = _collectionFields.getValue(_tmpKey_6)
                    val _tmpFavoriteCollection: Favorite?
                    val _tmpKey_7: String
                    _tmpKey_7 = _stmt.getText(_columnIndexOfId)
                    _tmpFavoriteCollection = _collectionFavorite.get(_tmpKey_7)
                    _item_1 = TrailWithDetails(_tmpTrail,_tmpMediasCollection,_tmpCommentsCollection,_tmpCustomFieldsCollection,_tmpFavoriteCollection)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same two-pass assembly as getTrails over every trail, emitted as a Flow after each change to
     * any of the six tables. It returns an empty list when there are no trails.
     */
    public override fun watchTrails(): Flow<List<TrailWithDetails>> {
        val _sql: String = "SELECT * FROM Trail"
        // true makes each re-run a single transaction, so the five queries of one emission agree
        // with each other.
        return createFlow(__db, true, arrayOf("TrailMedia","User","TrailComment","TrailCustomField","Favorite","Trail")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfGpx: Int = getColumnIndexOrThrow(_stmt, "gpx")
                val _columnIndexOfKml: Int = getColumnIndexOrThrow(_stmt, "kml")
                val _columnIndexOfGeojson: Int = getColumnIndexOrThrow(_stmt, "geojson")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfTypesId: Int = getColumnIndexOrThrow(_stmt, "typesId")
                val _collectionMedias: ArrayMap<String, MutableList<Media>> = ArrayMap<String, MutableList<Media>>()
                val _collectionComments: ArrayMap<String, MutableList<CommentWithUser>> = ArrayMap<String, MutableList<CommentWithUser>>()
                val _collectionFields: ArrayMap<String, MutableList<CustomField>> = ArrayMap<String, MutableList<CustomField>>()
                val _collectionFavorite: ArrayMap<String, Favorite?> = ArrayMap<String, Favorite?>()
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionMedias.containsKey(_tmpKey)) {
                        _collectionMedias.put(_tmpKey, mutableListOf())
                    }
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionComments.containsKey(_tmpKey_1)) {
                        _collectionComments.put(_tmpKey_1, mutableListOf())
                    }
                    val _tmpKey_2: String
                    _tmpKey_2 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionFields.containsKey(_tmpKey_2)) {
                        _collectionFields.put(_tmpKey_2, mutableListOf())
                    }
                    val _tmpKey_3: String
                    _tmpKey_3 = _stmt.getText(_columnIndexOfId)
                    _collectionFavorite.put(_tmpKey_3, null)
                }
                _stmt.reset()
                __fetchRelationshipTrailMediaAsfrVelnerelTemplateDataVoMedia(_connection, _collectionMedias)
                __fetchRelationshipTrailCommentAsfrVelnerelTemplateDataVoCommentWithUser(_connection, _collectionComments)
                __fetchRelationshipTrailCustomFieldAsfrVelnerelTemplateDataVoCustomField(_connection, _collectionFields)
                __fetchRelationshipFavoriteAsfrVelnerelTemplateDataVoFavorite(_connection, _collectionFavorite)
                val _result: MutableList<TrailWithDetails> = mutableListOf()
                // Mirrors getTrails' second pass. Every key looked up below was seeded in the
                // first pass.
                while (_stmt.step()) {
                    val _item: TrailWithDetails
                    val _tmpTrail: Trail
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpGpx: String?
                    if (_stmt.isNull(_columnIndexOfGpx)) {
                        _tmpGpx = null
                    } else {
                        _tmpGpx = _stmt.getText(_columnIndexOfGpx)
                    }
                    val _tmpKml: String?
                    if (_stmt.isNull(_columnIndexOfKml)) {
                        _tmpKml = null
                    } else {
                        _tmpKml = _stmt.getText(_columnIndexOfKml)
                    }
                    val _tmpGeojson: String?
                    if (_stmt.isNull(_columnIndexOfGeojson)) {
                        _tmpGeojson = null
                    } else {
                        _tmpGeojson = _stmt.getText(_columnIndexOfGeojson)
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
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsFavorite)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    }
                    val _tmpIsFavorite: Boolean?
                    if (_tmp != null) {
                        _tmpIsFavorite = _tmp != 0
                    } else {
                        _tmpIsFavorite = null
                    }
                    val _tmpTypesId: List<String>?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfTypesId)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfTypesId)
                    }
                    _tmpTypesId = __stringListConverter.jsonToList(_tmp_1)
                    _tmpTrail = Trail(_tmpId,_tmpGpx,_tmpKml,_tmpGeojson,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpIsFavorite,_tmpTypesId)
                    val _tmpMediasCollection: List<Media>
                    val _tmpKey_4: String
                    _tmpKey_4 = _stmt.getText(_columnIndexOfId)
                    _tmpMediasCollection = _collectionMedias.getValue(_tmpKey_4)
                    val _tmpCommentsCollection: List<CommentWithUser>
                    val _tmpKey_5: String
                    _tmpKey_5 = _stmt.getText(_columnIndexOfId)
                    _tmpCommentsCollection = _collectionComments.getValue(_tmpKey_5)
                    val _tmpCustomFieldsCollection: List<CustomField>
                    val _tmpKey_6: String
                    _tmpKey_6 = _stmt.getText(_columnIndexOfId)
                    _tmpCustomFieldsCollection = _collectionFields.getValue(_tmpKey_6)
                    val _tmpFavoriteCollection: Favorite?
                    val _tmpKey_7: String
                    _tmpKey_7 = _stmt.getText(_columnIndexOfId)
                    _tmpFavoriteCollection = _collectionFavorite.get(_tmpKey_7)
                    _item = TrailWithDetails(_tmpTrail,_tmpMediasCollection,_tmpCommentsCollection,_tmpCustomFieldsCollection,_tmpFavoriteCollection)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes each trail whose id is not in exceptIdsList. For example, with trails a, b and c and
     * the list [a], rows b and c are deleted. This statement names only the Trail table.
     */
    public override suspend fun deleteTrails(exceptIdsList: List<String>): Unit {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM Trail WHERE id NOT IN (")
        val _inputSize: Int = exceptIdsList.size
        // One placeholder per kept id. The loop below binds the same count in list order.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Writable and transactional (false, true), so the delete is applied entirely or not at
        // all.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in exceptIdsList) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // A single step() executes the DELETE. Its Boolean result is not used.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes the comment row or rows whose id equals id. An unknown id deletes nothing and raises
     * no error. The trail Flows observe TrailComment and run again after the commit.
     */
    public override suspend fun deleteComment(id: String): Unit {
        val _sql: String = "DELETE FROM TrailComment WHERE id = ?"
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

    /**
     * Fills each list in _map with the TrailMedia rows whose parentId equals that key. The lists
     * are changed in place, which is how the results reach the caller's maps.
     */
    private fun __fetchRelationshipTrailMediaAsfrVelnerelTemplateDataVoMedia(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<Media>>) {
        val _mapKeySet: Set<String> = _map.keys
        // With no keys, no query is built or run.
        if (_mapKeySet.isEmpty()) {
            return
        }
        // 999 is SQLite's long-standing default limit on bound parameters per statement. Larger
        // maps are split by recursiveFetchArrayMap into batches of at most 999 keys, and this
        // method runs once per batch. For example, 2500 keys run as batches of 999, 999 and 502.
        // true tells the helper that the values are lists.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { _tmpMap ->
                __fetchRelationshipTrailMediaAsfrVelnerelTemplateDataVoMedia(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // The columns are listed explicitly rather than with *, so their positions are known and
        // fixed below without name lookups.
        _stringBuilder.append("SELECT `id`,`parentId`,`link`,`createdAt`,`updatedAt`,`deletedAt`,`name`,`mimeType`,`order`,`tag` FROM `TrailMedia` WHERE `parentId` IN (")
        val _inputSize: Int = _mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Prepared on the caller's connection, so it runs inside whatever transaction the caller
        // opened.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // One bound value per map key, in key-set order, matching the placeholder count appended
        // above.
        for (_item: String in _mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The grouping column is found by name. If it were absent, the method would return and
            // every list would stay empty.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed positions follow the SELECT's column list: id is 0, parentId is 1, and so on
            // up to tag at 9. Reordering that list requires renumbering these.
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
            // Each row is one media item. Its parentId decides which trail's list it joins.
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // A row whose parentId is not a key of _map finds no list and is skipped.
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
                        // The stored integer is narrowed to Int, so values beyond Int's range
                        // wrap. For example, 4294967297 becomes 1.
                        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    }
                    val _tmpTag: String?
                    if (_stmt.isNull(_columnIndexOfTag)) {
                        _tmpTag = null
                    } else {
                        _tmpTag = _stmt.getText(_columnIndexOfTag)
                    }
                    _item_1 = Media(_tmpId,_tmpParentId,_tmpLink,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpName,_tmpMimeType,_tmpOrder,_tmpTag)
                    // There is no ORDER BY, so media inside one trail's list keep the order SQLite
                    // returns, not the order of their order field.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Replaces the null seeded for each user id in _map with the User row that has that id. Ids
     * with no User row keep null. false tells the batching helper that each key holds a single
     * object, not a list.
     */
    private fun __fetchRelationshipUserAsfrVelnerelTemplateDataVoUser(_connection: SQLiteConnection, _map: ArrayMap<String, User?>) {
        val _mapKeySet: Set<String> = _map.keys
        if (_mapKeySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap ->
                __fetchRelationshipUserAsfrVelnerelTemplateDataVoUser(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Selects the same ten columns the User adapter writes, in the same order, so the fixed
        // indices below match.
        _stringBuilder.append("SELECT `id`,`username`,`email`,`applicationId`,`picture`,`createdAt`,`updatedAt`,`deletedAt`,`lastname`,`firstname` FROM `User` WHERE `id` IN (")
        val _inputSize: Int = _mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The key here is the User's own id, not a parent column.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed positions follow the SELECT's column list, from id at 0 to firstname at 9.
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
                // Uses containsKey instead of a null check because every seeded value is null.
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
                    _item_1 = User(_tmpId,_tmpUsername,_tmpEmail,_tmpApplicationId,_tmpPicture,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpLastname,_tmpFirstname)
                    // Overwrites the seeded null for this id. A duplicate row for the same id
                    // would overwrite it again with the later row.
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each trail's list with its TrailComment rows, each paired with the User named by its
     * userId. It walks its own statement twice, with a nested User fetch between the passes, the
     * same shape as the trail readers.
     */
    private fun __fetchRelationshipTrailCommentAsfrVelnerelTemplateDataVoCommentWithUser(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<CommentWithUser>>) {
        val _mapKeySet: Set<String> = _map.keys
        if (_mapKeySet.isEmpty()) {
            return
        }
        // Batching as in the media helper. Each batch gathers and resolves its own authors.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { _tmpMap ->
                __fetchRelationshipTrailCommentAsfrVelnerelTemplateDataVoCommentWithUser(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Reads the same eight columns the comment adapter writes, in the same order.
        _stringBuilder.append("SELECT `id`,`parentId`,`comment`,`createdAt`,`updatedAt`,`deletedAt`,`userId`,`note` FROM `TrailComment` WHERE `parentId` IN (")
        val _inputSize: Int = _mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed positions follow the column list above: id at 0 through note at 7.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfParentId: Int = 1
            val _columnIndexOfComment: Int = 2
            val _columnIndexOfCreatedAt: Int = 3
            val _columnIndexOfUpdatedAt: Int = 4
            val _columnIndexOfDeletedAt: Int = 5
            val _columnIndexOfUserId: Int = 6
            val _columnIndexOfNote: Int = 7
            // Author ids collected from every returned comment. Duplicate authors collapse to one
            // key, so each User is queried once.
            val _collectionUser: ArrayMap<String, User?> = ArrayMap<String, User?>()
            while (_stmt.step()) {
                // A NULL userId is not collected. Such a comment skips the lookup below and gets a
                // null user.
                if (!_stmt.isNull(_columnIndexOfUserId)) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfUserId)
                    _collectionUser.put(_tmpKey, null)
                }
            }
            // Rewinds so the second loop can read the same comment rows after the authors are
            // loaded.
            _stmt.reset()
            // Runs on the same connection, so when the caller holds a transaction the User query
            // sees the same state as the comment query.
            __fetchRelationshipUserAsfrVelnerelTemplateDataVoUser(_connection, _collectionUser)
            // Second pass. It builds each comment and attaches its author from _collectionUser.
            while (_stmt.step()) {
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_itemKeyIndex)
                // Comments whose parentId is not a key of _map are skipped, but their authors were
                // still fetched in the first pass.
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
                        // The stored REAL is read as a Double and narrowed to Float. Values
                        // written from a Float come back unchanged.
                        _tmpNote = _stmt.getDouble(_columnIndexOfNote).toFloat()
                    }
                    // Arguments follow Comment's parameter order. Comment carries its own userId
                    // as well as the separately attached User.
                    _tmpComment = Comment(_tmpId,_tmpParentId,_tmpComment_1,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpUserId,_tmpNote)
                    val _tmpUser: User?
                    val _tmpKey_2: String?
                    _tmpKey_2 = if (!(_stmt.isNull(_columnIndexOfUserId))) {
                        _stmt.getText(_columnIndexOfUserId)
                    } else {
                        null
                    }
                    if (_tmpKey_2 != null) {
                        _tmpUser = _collectionUser.get(_tmpKey_2)
                    } else {
                        _tmpUser = null
                    }
                    _item_1 = CommentWithUser(_tmpComment,_tmpUser)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each trail's list with its TrailCustomField rows. It uses the same single-pass pattern
     * as the media helper and needs no nested lookup.
     */
    private fun __fetchRelationshipTrailCustomFieldAsfrVelnerelTemplateDataVoCustomField(_connection: SQLiteConnection,
            _map: ArrayMap<String, MutableList<CustomField>>) {
        val _mapKeySet: Set<String> = _map.keys
        if (_mapKeySet.isEmpty()) {
            return
        }
        // Batches of at most 999 keys. true marks list values, as for media and comments.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { _tmpMap ->
                __fetchRelationshipTrailCustomFieldAsfrVelnerelTemplateDataVoCustomField(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Column order here matches the custom field adapter, and the fixed indices below depend
        // on it.
        _stringBuilder.append("SELECT `id`,`parentId`,`value`,`tag`,`title` FROM `TrailCustomField` WHERE `parentId` IN (")
        val _inputSize: Int = _mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // Groups by parentId. If that column were missing, the method would return and the
            // lists would stay empty.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed positions follow the SELECT's column list, from id at 0 to title at 4.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfParentId: Int = 1
            val _columnIndexOfValue: Int = 2
            val _columnIndexOfTag: Int = 3
            val _columnIndexOfTitle: Int = 4
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // A row whose parentId is not a key of _map is skipped.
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
                    _item_1 = CustomField(_tmpId,_tmpParentId,_tmpValue,_tmpTag,_tmpTitle)
                    // Appended in the order SQLite returns the rows. No sorting is applied.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Matches Favorite rows on their own id against the trail ids in _map and replaces the seeded
     * null. Trails with no Favorite row keep null. Only id and favoriteType are read.
     */
    private fun __fetchRelationshipFavoriteAsfrVelnerelTemplateDataVoFavorite(_connection: SQLiteConnection, _map: ArrayMap<String, Favorite?>) {
        val _mapKeySet: Set<String> = _map.keys
        if (_mapKeySet.isEmpty()) {
            return
        }
        // false because each trail maps to at most one Favorite, not a list.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap ->
                __fetchRelationshipFavoriteAsfrVelnerelTemplateDataVoFavorite(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`favoriteType` FROM `Favorite` WHERE `id` IN (")
        val _inputSize: Int = _mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The match column here is Favorite's id, which is compared directly with trail ids.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed positions follow the two-column SELECT: id is 0 and favoriteType is 1.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfFavoriteType: Int = 1
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // Uses containsKey because every seeded value is null, so a null check could not
                // tell a seeded key from a missing one.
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
                    _item_1 = Favorite(_tmpId,_tmpFavoriteType)
                    // Replaces the null placeholder for this trail id with the loaded Favorite.
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Exposes the converter classes this DAO expects from outside.
     */
    public companion object {
        /**
         * Returns an empty list. StringListConverter is created directly by this class in the
         * __stringListConverter field.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
