/*
 * Implements ReportDao on a Room database, moving User, Report and ReportItem value objects in and
 * out of SQLite tables. Writes go through three insert adapters that bind entities into INSERT OR
 * REPLACE statements inside a write transaction. Reads prepare a statement, map each row column by
 * column, and close the statement in a finally block; the watch variants wrap the same work in
 * createFlow so it runs again when listed tables change. Report reads work in two passes: they
 * collect related keys, load items, subjects and users with batched IN queries through the private
 * fetch helpers, then assemble ReportWithDetailsAndSubject objects from the filled maps.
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
import fr.velnerel.template.data.rest.model.RestReport
import fr.velnerel.template.data.rest.model.RestReportItem
import fr.velnerel.template.data.rest.model.RestUser
import fr.velnerel.template.data.vo.Report
import fr.velnerel.template.data.vo.ReportItem
import fr.velnerel.template.data.vo.ReportItemWithDetails
import fr.velnerel.template.data.vo.ReportSubject
import fr.velnerel.template.data.vo.ReportWithDetailsAndSubject
import fr.velnerel.template.data.vo.User
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Every method works on a connection borrowed from the RoomDatabase given to the constructor, and
 * the query methods close the statements they prepare in finally blocks. The suppression covers
 * the unchecked casts and the underscore-prefixed local names used throughout.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ReportDao_Impl(
    __db: RoomDatabase,
) : ReportDao {
    /**
     * Database that every insert, query and flow below runs against; it is assigned once in init
     * and never replaced.
     */
    private val __db: RoomDatabase

    /**
     * Single converter instance, used only when a ReportSubject row is read, to turn the stored
     * otherTranslations text into a List<String>. It is created directly as a field rather than
     * supplied through the database.
     */
    private val __stringListConverter: StringListConverter = StringListConverter()

    /**
     * Adapter for User rows. Because the statement uses OR REPLACE, inserting a user that
     * conflicts with an existing row on a unique or primary key replaces that row instead of
     * raising a constraint error.
     */
    private val __insertAdapterOfUser: EntityInsertAdapter<User>

    /**
     * Adapter for Report rows, with the same replace-on-conflict rule as the User adapter; it
     * binds fifteen columns, including coordinates as doubles and Int fields widened to Long.
     */
    private val __insertAdapterOfReport: EntityInsertAdapter<Report>

    /**
     * Adapter for ReportItem rows; parentId is written unconditionally, and it is the column the
     * item relation fetch later matches against Report ids.
     */
    private val __insertAdapterOfReportItem: EntityInsertAdapter<ReportItem>
    /**
     * The adapters are built once per DAO instance. Each one supplies only its SQL text and a bind
     * routine; the connection is handed to it on every insert call.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfUser = object : EntityInsertAdapter<User>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `User` (`id`,`username`,`email`,`applicationId`,`picture`,`createdAt`,`updatedAt`,`deletedAt`,`lastname`,`firstname`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            // Placeholders are 1-based and follow the column list in the query text: id takes
            // index 1 and firstname index 10. Adding or reordering a column means changing both
            // the query string and every index in this method.
            protected override fun bind(statement: SQLiteStatement, entity: User) {
                // id is bound with no null branch because User.id is non-null. Every other column
                // is nullable, and bindNull stores SQL NULL, not an empty string or zero.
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
                // User timestamps are Long and go in through bindLong unchanged. Report and
                // ReportSubject declare the same timestamp columns as Int instead.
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
        this.__insertAdapterOfReport = object : EntityInsertAdapter<Report>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Report` (`id`,`subjectId`,`latitude`,`longitude`,`userId`,`title`,`address`,`state`,`description`,`picture`,`pictureWidth`,`pictureHeight`,`createdAt`,`updatedAt`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Indexes mirror the Report column list: subjectId at 2, userId at 5, deletedAt at 15.
            // The subjectId and userId written here are the keys that the report reads later
            // collect to load the subject and user.
            protected override fun bind(statement: SQLiteStatement, entity: Report) {
                statement.bindText(1, entity.id)
                val _tmpSubjectId: String? = entity.subjectId
                if (_tmpSubjectId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpSubjectId)
                }
                // Coordinates are Double? and use bindDouble, so SQLite stores them as REAL. A
                // missing coordinate becomes NULL rather than 0.0, and reads turn that NULL back
                // into null.
                val _tmpLatitude: Double? = entity.latitude
                if (_tmpLatitude == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindDouble(3, _tmpLatitude)
                }
                val _tmpLongitude: Double? = entity.longitude
                if (_tmpLongitude == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindDouble(4, _tmpLongitude)
                }
                val _tmpUserId: String? = entity.userId
                if (_tmpUserId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpUserId)
                }
                val _tmpTitle: String? = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpTitle)
                }
                val _tmpAddress: String? = entity.address
                if (_tmpAddress == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpAddress)
                }
                val _tmpState: String? = entity.state
                if (_tmpState == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpState)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpDescription)
                }
                val _tmpPicture: String? = entity.picture
                if (_tmpPicture == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpPicture)
                }
                // SQLiteStatement binds integers only as 64-bit values, so Int fields are widened
                // with toLong; a width of 1080, for example, is stored as the integer 1080.
                val _tmpPictureWidth: Int? = entity.pictureWidth
                if (_tmpPictureWidth == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpPictureWidth.toLong())
                }
                val _tmpPictureHeight: Int? = entity.pictureHeight
                if (_tmpPictureHeight == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpPictureHeight.toLong())
                }
                // Report timestamps are Int here and are widened the same way; the report reads
                // narrow them back with toInt after getLong.
                val _tmpCreatedAt: Int? = entity.createdAt
                if (_tmpCreatedAt == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpCreatedAt.toLong())
                }
                val _tmpUpdatedAt: Int? = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpUpdatedAt.toLong())
                }
                val _tmpDeletedAt: Int? = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpDeletedAt.toLong())
                }
            }
        }
        this.__insertAdapterOfReportItem = object : EntityInsertAdapter<ReportItem>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ReportItem` (`id`,`parentId`,`response`,`picture`,`pictureWidth`,`pictureHeight`,`userId`,`adminId`,`type`,`createdAt`,`updatedAt`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            // Binding order follows the ReportItem column list. id and parentId come first and are
            // bound without null checks; the remaining ten fields each get their own null branch.
            protected override fun bind(statement: SQLiteStatement, entity: ReportItem) {
                statement.bindText(1, entity.id)
                // parentId ties the item to a report. The item fetch selects items with parentId
                // IN the requested report ids and adds each item to that report's list.
                statement.bindText(2, entity.parentId)
                val _tmpResponse: String? = entity.response
                if (_tmpResponse == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpResponse)
                }
                val _tmpPicture: String? = entity.picture
                if (_tmpPicture == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpPicture)
                }
                val _tmpPictureWidth: Int? = entity.pictureWidth
                if (_tmpPictureWidth == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpPictureWidth.toLong())
                }
                val _tmpPictureHeight: Int? = entity.pictureHeight
                if (_tmpPictureHeight == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpPictureHeight.toLong())
                }
                // userId is the key that the item fetch collects in order to attach a User to each
                // item. A NULL here leaves the item's user null on read.
                val _tmpUserId: String? = entity.userId
                if (_tmpUserId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpUserId)
                }
                val _tmpAdminId: String? = entity.adminId
                if (_tmpAdminId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpAdminId)
                }
                val _tmpType: String? = entity.type
                if (_tmpType == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpType)
                }
                // ReportItem timestamps are Long, as on User, so they are bound with no
                // conversion.
                val _tmpCreatedAt: Long? = entity.createdAt
                if (_tmpCreatedAt == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpCreatedAt)
                }
                val _tmpUpdatedAt: Long? = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpUpdatedAt)
                }
                val _tmpDeletedAt: Long? = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpDeletedAt)
                }
            }
        }
    }

    /**
     * performSuspending with false and true asks for a writable connection and wraps the insert in
     * a transaction. The adapter prepares its INSERT OR REPLACE, binds this user and executes it
     * once.
     */
    public override suspend fun insertUser(user: User) {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfUser.insert(_connection, user)
        }
    }

    /**
     * The list overload writes every element inside the one transaction opened by
     * performSuspending. If any row throws, the rows already written in this call are rolled back
     * with it. An empty list writes nothing.
     */
    public override suspend fun insertUsers(users: List<User>) {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfUser.insert(_connection, users)
        }
    }

    /**
     * Single-report write; an existing Report row that conflicts on a key is replaced in full, so
     * any field left null on the new object becomes NULL in the table.
     */
    public override suspend fun insertReport(report: Report) {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfReport.insert(_connection, report)
        }
    }

    /**
     * All reports in the list share one write transaction, so the batch is stored entirely or,
     * when an element fails, not at all.
     */
    public override suspend fun insertReports(report: List<Report>) {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfReport.insert(_connection, report)
        }
    }

    /**
     * Stores one item under its parentId. Nothing here checks that a Report with that id exists.
     */
    public override suspend fun insertReportItem(reportItem: ReportItem) {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfReportItem.insert(_connection, reportItem)
        }
    }

    /**
     * Batch item write in one transaction, with the same OR REPLACE rule applied to each element
     * in list order.
     */
    public override suspend fun insertReportItems(reportItems: List<ReportItem>) {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfReportItem.insert(_connection, reportItems)
        }
    }

    /**
     * Runs the ReportDao interface's own insertRestUser body inside
     * performInTransactionSuspending. Everything that body does on the database therefore happens
     * in one transaction, which is rolled back if the body throws.
     */
    public override suspend fun insertRestUser(restUser: RestUser) {
        return performInTransactionSuspending(__db) {
            super@ReportDao_Impl.insertRestUser(restUser)
        }
    }

    /**
     * Same wrapping for the connected-user variant: the interface's default body runs inside a
     * single database transaction.
     */
    public override suspend fun insertRestConnectedUser(restConnectedUser: RestConnectedUser) {
        return performInTransactionSuspending(__db) {
            super@ReportDao_Impl.insertRestConnectedUser(restConnectedUser)
        }
    }

    /**
     * The whole list conversion and insert done by the interface's insertRestUsers runs in one
     * transaction rather than one per user.
     */
    public override suspend fun insertRestUsers(restUsers: List<RestUser>) {
        return performInTransactionSuspending(__db) {
            super@ReportDao_Impl.insertRestUsers(restUsers)
        }
    }

    /**
     * parentId is passed through unchanged to the interface's insertRestReportItem, which runs
     * inside one transaction.
     */
    public override suspend fun insertRestReportItem(restReportItem: RestReportItem, parentId: String) {
        return performInTransactionSuspending(__db) {
            super@ReportDao_Impl.insertRestReportItem(restReportItem, parentId)
        }
    }

    /**
     * Wraps the interface's insertRestReport in a transaction, so the writes it makes for one
     * report commit together.
     */
    public override suspend fun insertRestReport(restReport: RestReport) {
        return performInTransactionSuspending(__db) {
            super@ReportDao_Impl.insertRestReport(restReport)
        }
    }

    /**
     * Wraps the interface's insertRestReports in one transaction; a failure partway through the
     * list rolls back the reports already written in this call.
     */
    public override suspend fun insertRestReports(restReports: List<RestReport>) {
        return performInTransactionSuspending(__db) {
            super@ReportDao_Impl.insertRestReports(restReports)
        }
    }

    /**
     * Reads at most one User by id. performSuspending with true and false uses a read-only
     * connection with no transaction, since only one query runs. Returns null when no row matches.
     */
    public override suspend fun getUser(id: String): User? {
        // In SQLite '==' means the same as '='; LIMIT 1 stops the scan at the first match.
        val _sql: String = "SELECT * FROM User WHERE id == ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The statement's only placeholder takes index 1 and receives the id.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // Columns are resolved by name against SELECT *, so their order in the table does
                // not matter; if a column is missing from the result, getColumnIndexOrThrow throws
                // instead of reading a wrong position.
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
                    // A true result from step() means one row is current. id is read without a
                    // null check because the User constructor takes a non-null id.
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
                    // isNull is checked before getLong because getLong on a NULL column returns 0,
                    // which could not be told apart from a stored timestamp of 0.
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
                    // The constructor takes its arguments by position, so their order must match
                    // User's parameter list exactly.
                    _result = User(_tmpId,_tmpUsername,_tmpEmail,_tmpApplicationId,_tmpPicture,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpLastname,_tmpFirstname)
                } else {
                    // With no matching row, step() returns false and the method returns null
                    // instead of throwing.
                    _result = null
                }
                _result
            } finally {
                // The statement is closed in finally, so it is released even when a column lookup
                // or a read throws.
                _stmt.close()
            }
        }
    }

    /**
     * Same single-row query as getUser, wrapped in createFlow over the User table without a
     * transaction. The flow emits the row or null when collected and queries again after any write
     * to User, including writes to other users, so it can emit an unchanged value.
     */
    public override fun watchUser(id: String): Flow<User?> {
        // The SQL is built outside the lambda, so each re-run of the flow prepares the same text
        // again on a fresh connection.
        val _sql: String = "SELECT * FROM User WHERE id == ? LIMIT 1"
        return createFlow(__db, false, arrayOf("User")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The id is captured when watchUser is called; each re-run binds that same id.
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
                // The result is nullable, so a user deleted while the flow is collected is emitted
                // as null rather than ending the flow.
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
                    // Mapping is the same as in getUser; a change to User's columns has to be made
                    // in both places.
                    _result = User(_tmpId,_tmpUsername,_tmpEmail,_tmpApplicationId,_tmpPicture,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpLastname,_tmpFirstname)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Each run closes its own statement; nothing is kept between emissions.
                _stmt.close()
            }
        }
    }

    /**
     * Emits every User row as a list and runs again after each write to the User table. An empty
     * table gives an empty list, not null. No ORDER BY is given, so row order is whatever SQLite
     * returns.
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
                val _result: MutableList<User> = mutableListOf()
                // step() advances one row per iteration and returns false after the last, which
                // ends the loop; each pass builds a new User from the current row.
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
                // The mutable list is returned as the emission, so each run produces a new list.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns every report with its items, subject and user. performSuspending with true and true
     * uses a read connection inside a transaction, so the Report scan and the three relation
     * queries that follow read the same database state.
     */
    public override suspend fun getReports(): List<ReportWithDetailsAndSubject> {
        val _sql: String = "SELECT * FROM Report"
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfSubjectId: Int = getColumnIndexOrThrow(_stmt, "subjectId")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
                val _columnIndexOfPictureWidth: Int = getColumnIndexOrThrow(_stmt, "pictureWidth")
                val _columnIndexOfPictureHeight: Int = getColumnIndexOrThrow(_stmt, "pictureHeight")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                // The first pass fills three maps: report id to an empty item list, subjectId to
                // null, and userId to null. ArrayMap keys are unique, so a subject or user shared
                // by many reports is requested once.
                val _collectionReportItem: ArrayMap<String, MutableList<ReportItemWithDetails>> = ArrayMap()
                val _collectionSubject: ArrayMap<String, ReportSubject?> = ArrayMap()
                val _collectionUser: ArrayMap<String, User?> = ArrayMap()
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    // The guard keeps the list already created for an id. Without it, a repeated
                    // id would replace a list with a new empty one.
                    if (!_collectionReportItem.containsKey(_tmpKey)) {
                        _collectionReportItem.put(_tmpKey, mutableListOf())
                    }
                    val _tmpKey_1: String?
                    if (_stmt.isNull(_columnIndexOfSubjectId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getText(_columnIndexOfSubjectId)
                    }
                    // A report with NULL subjectId adds no key; in the second pass it gets a null
                    // subject with no lookup.
                    if (_tmpKey_1 != null) {
                        _collectionSubject.put(_tmpKey_1, null)
                    }
                    val _tmpKey_2: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _stmt.getText(_columnIndexOfUserId)
                    }
                    // The same rule applies to userId: only non-null values become keys of the
                    // user map.
                    if (_tmpKey_2 != null) {
                        _collectionUser.put(_tmpKey_2, null)
                    }
                }
                // reset() rewinds the statement to before its first row, so the second loop scans
                // the same Report rows from the start after the relation queries have run.
                _stmt.reset()
                // The relation maps are filled between the two passes. Example: R1 with subject S1
                // and user U1, R2 with S1 and no user. Keys are then {R1:[],R2:[]}, {S1:null} and
                // {U1:null}; after these calls S1 and U1 hold the loaded objects if their rows
                // exist, and the item lists hold each report's items.
                __fetchRelationshipReportItemAsfrVelnerelTemplateDataVoReportItemWithDetails(_connection, _collectionReportItem)
                __fetchRelationshipReportSubjectAsfrVelnerelTemplateDataVoReportSubject(_connection, _collectionSubject)
                __fetchRelationshipUserAsfrVelnerelTemplateDataVoUser(_connection, _collectionUser)
                // The second pass builds one output entry per Report row, in the order the rows
                // come back.
                val _result: MutableList<ReportWithDetailsAndSubject> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ReportWithDetailsAndSubject
                    val _tmpReport: Report
                    val _tmpId_1: String
                    // Column values are read again from the row instead of being kept from the
                    // first pass, which stored only the keys.
                    _tmpId_1 = _stmt.getText(_columnIndexOfId)
                    val _tmpSubjectId: String?
                    if (_stmt.isNull(_columnIndexOfSubjectId)) {
                        _tmpSubjectId = null
                    } else {
                        _tmpSubjectId = _stmt.getText(_columnIndexOfSubjectId)
                    }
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
                    val _tmpUserId: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    }
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    val _tmpState: String?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmpState = null
                    } else {
                        _tmpState = _stmt.getText(_columnIndexOfState)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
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
                        // Integer columns come back as Long and are narrowed with toInt to fit
                        // Report's Int fields.
                        _tmpPictureWidth = _stmt.getLong(_columnIndexOfPictureWidth).toInt()
                    }
                    val _tmpPictureHeight: Int?
                    if (_stmt.isNull(_columnIndexOfPictureHeight)) {
                        _tmpPictureHeight = null
                    } else {
                        _tmpPictureHeight = _stmt.getLong(_columnIndexOfPictureHeight).toInt()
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
                    _tmpReport = Report(_tmpId_1,_tmpSubjectId,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpTitle,_tmpAddress,_tmpState,_tmpDescription,_tmpPicture,_tmpPictureWidth,_tmpPictureHeight,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt)
                    val _tmpReportItemWithDetailsCollection: MutableList<ReportItemWithDetails>
                    val _tmpKey_3: String
                    _tmpKey_3 = _stmt.getText(_columnIndexOfId)
                    // getValue cannot miss here, because the first pass put every report id into
                    // the map. A report with no items keeps its empty list, never null.
                    _tmpReportItemWithDetailsCollection = _collectionReportItem.getValue(_tmpKey_3)
                    val _tmpSubject: ReportSubject?
                    val _tmpKey_4: String?
                    if (_stmt.isNull(_columnIndexOfSubjectId)) {
                        _tmpKey_4 = null
                    } else {
                        _tmpKey_4 = _stmt.getText(_columnIndexOfSubjectId)
                    }
                    if (_tmpKey_4 != null) {
                        // get returns the loaded subject, or null when the subjectId matched no
                        // ReportSubject row, because the placeholder null was never overwritten.
                        _tmpSubject = _collectionSubject.get(_tmpKey_4)
                    } else {
                        _tmpSubject = null
                    }
                    val _tmpUser: User?
                    val _tmpKey_5: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpKey_5 = null
                    } else {
                        _tmpKey_5 = _stmt.getText(_columnIndexOfUserId)
                    }
                    if (_tmpKey_5 != null) {
                        // Same lookup for the author: a userId with no User row still maps to
                        // null.
                        _tmpUser = _collectionUser.get(_tmpKey_5)
                    } else {
                        _tmpUser = null
                    }
                    // The item list passed in is the list object stored in the map and filled by
                    // the item fetch.
                    _item = ReportWithDetailsAndSubject(_tmpReport,_tmpReportItemWithDetailsCollection,_tmpSubject,_tmpUser)
                    _result.add(_item)
                }
                // With no Report rows, both loops run zero times, the relation helpers return at
                // once on their empty maps, and the result is an empty list.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Observes one report with its relations. createFlow runs in a transaction and watches User,
     * ReportItem, ReportSubject and Report, so a write to any of those tables, such as a new item
     * for another report, runs the whole assembly again and emits a new object.
     */
    public override fun watchReport(id: String): Flow<ReportWithDetailsAndSubject> {
        val _sql: String = "SELECT * FROM Report WHERE id = ?"
        return createFlow(__db, true, arrayOf("User","ReportItem","ReportSubject","Report")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The id is bound once. reset() keeps bindings, so the second pass still matches
                // the same row.
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfSubjectId: Int = getColumnIndexOrThrow(_stmt, "subjectId")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
                val _columnIndexOfPictureWidth: Int = getColumnIndexOrThrow(_stmt, "pictureWidth")
                val _columnIndexOfPictureHeight: Int = getColumnIndexOrThrow(_stmt, "pictureHeight")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _collectionReportItem: ArrayMap<String, MutableList<ReportItemWithDetails>> = ArrayMap()
                val _collectionSubject: ArrayMap<String, ReportSubject?> = ArrayMap()
                val _collectionUser: ArrayMap<String, User?> = ArrayMap()
                // The first pass works as in getReports but sees at most the rows with this id, so
                // each relation map holds only a few keys.
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionReportItem.containsKey(_tmpKey)) {
                        _collectionReportItem.put(_tmpKey, mutableListOf())
                    }
                    val _tmpKey_1: String?
                    if (_stmt.isNull(_columnIndexOfSubjectId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getText(_columnIndexOfSubjectId)
                    }
                    if (_tmpKey_1 != null) {
                        _collectionSubject.put(_tmpKey_1, null)
                    }
                    val _tmpKey_2: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _stmt.getText(_columnIndexOfUserId)
                    }
                    if (_tmpKey_2 != null) {
                        _collectionUser.put(_tmpKey_2, null)
                    }
                }
                // Rewinds to the first matching row with the bound id still in place, after which
                // the relation maps are filled.
                _stmt.reset()
                __fetchRelationshipReportItemAsfrVelnerelTemplateDataVoReportItemWithDetails(_connection, _collectionReportItem)
                __fetchRelationshipReportSubjectAsfrVelnerelTemplateDataVoReportSubject(_connection, _collectionSubject)
                __fetchRelationshipUserAsfrVelnerelTemplateDataVoUser(_connection, _collectionUser)
                val _result: ReportWithDetailsAndSubject
                // Only the first matching row is read; any further matching rows are ignored.
                if (_stmt.step()) {
                    val _tmpReport: Report
                    val _tmpId_1: String
                    _tmpId_1 = _stmt.getText(_columnIndexOfId)
                    val _tmpSubjectId: String?
                    if (_stmt.isNull(_columnIndexOfSubjectId)) {
                        _tmpSubjectId = null
                    } else {
                        _tmpSubjectId = _stmt.getText(_columnIndexOfSubjectId)
                    }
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
                    val _tmpUserId: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    }
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    val _tmpState: String?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmpState = null
                    } else {
                        _tmpState = _stmt.getText(_columnIndexOfState)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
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
                    // The Report is built from the same positional argument order as in getReports
                    // and watchReports.
                    _tmpReport = Report(_tmpId_1,_tmpSubjectId,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpTitle,_tmpAddress,_tmpState,_tmpDescription,_tmpPicture,_tmpPictureWidth,_tmpPictureHeight,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt)
                    val _tmpReportItemWithDetailsCollection: MutableList<ReportItemWithDetails>
                    val _tmpKey_3: String
                    _tmpKey_3 = _stmt.getText(_columnIndexOfId)
                    // The item list for this id exists because the first pass added it before the
                    // relation fetch.
                    _tmpReportItemWithDetailsCollection = _collectionReportItem.getValue(_tmpKey_3)
                    val _tmpSubject: ReportSubject?
                    val _tmpKey_4: String?
                    if (_stmt.isNull(_columnIndexOfSubjectId)) {
                        _tmpKey_4 = null
                    } else {
                        _tmpKey_4 = _stmt.getText(_columnIndexOfSubjectId)
                    }
                    if (_tmpKey_4 != null) {
                        _tmpSubject = _collectionSubject.get(_tmpKey_4)
                    } else {
                        _tmpSubject = null
                    }
                    val _tmpUser: User?
                    val _tmpKey_5: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpKey_5 = null
                    } else {
                        _tmpKey_5 = _stmt.getText(_columnIndexOfUserId)
                    }
                    if (_tmpKey_5 != null) {
                        _tmpUser = _collectionUser.get(_tmpKey_5)
                    } else {
                        _tmpUser = null
                    }
                    _result = ReportWithDetailsAndSubject(_tmpReport,_tmpReportItemWithDetailsCollection,_tmpSubject,_tmpUser)
                } else {
                    // When no row matches, error() throws IllegalStateException, so the flow ends
                    // with that exception instead of emitting; a collector watching a report that
                    // gets deleted receives it.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <fr.velnerel.template.`data`.vo.ReportWithDetailsAndSubject>.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Flow form of getReports. It uses the same two-pass assembly and runs again whenever any of
     * the four watched tables changes.
     */
    public override fun watchReports(): Flow<List<ReportWithDetailsAndSubject>> {
        val _sql: String = "SELECT * FROM Report"
        return createFlow(__db, true, arrayOf("User","ReportItem","ReportSubject","Report")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfSubjectId: Int = getColumnIndexOrThrow(_stmt, "subjectId")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
                val _columnIndexOfPictureWidth: Int = getColumnIndexOrThrow(_stmt, "pictureWidth")
                val _columnIndexOfPictureHeight: Int = getColumnIndexOrThrow(_stmt, "pictureHeight")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _collectionReportItem: ArrayMap<String, MutableList<ReportItemWithDetails>> = ArrayMap()
                val _collectionSubject: ArrayMap<String, ReportSubject?> = ArrayMap()
                val _collectionUser: ArrayMap<String, User?> = ArrayMap()
                // The first pass collects relation keys for every report in the table.
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionReportItem.containsKey(_tmpKey)) {
                        _collectionReportItem.put(_tmpKey, mutableListOf())
                    }
                    val _tmpKey_1: String?
                    if (_stmt.isNull(_columnIndexOfSubjectId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getText(_columnIndexOfSubjectId)
                    }
                    if (_tmpKey_1 != null) {
                        _collectionSubject.put(_tmpKey_1, null)
                    }
                    val _tmpKey_2: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _stmt.getText(_columnIndexOfUserId)
                    }
                    if (_tmpKey_2 != null) {
                        _collectionUser.put(_tmpKey_2, null)
                    }
                }
                // This rewind is required because the relation fetches have to finish before the
                // second loop reads from the maps.
                _stmt.reset()
                __fetchRelationshipReportItemAsfrVelnerelTemplateDataVoReportItemWithDetails(_connection, _collectionReportItem)
                __fetchRelationshipReportSubjectAsfrVelnerelTemplateDataVoReportSubject(_connection, _collectionSubject)
                __fetchRelationshipUserAsfrVelnerelTemplateDataVoUser(_connection, _collectionUser)
                val _result: MutableList<ReportWithDetailsAndSubject> = mutableListOf()
                // The second pass builds the emitted list; it is empty when Report has no rows.
                while (_stmt.step()) {
                    val _item: ReportWithDetailsAndSubject
                    val _tmpReport: Report
                    val _tmpId_1: String
                    _tmpId_1 = _stmt.getText(_columnIndexOfId)
                    val _tmpSubjectId: String?
                    if (_stmt.isNull(_columnIndexOfSubjectId)) {
                        _tmpSubjectId = null
                    } else {
                        _tmpSubjectId = _stmt.getText(_columnIndexOfSubjectId)
                    }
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
                    val _tmpUserId: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    }
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    val _tmpState: String?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmpState = null
                    } else {
                        _tmpState = _stmt.getText(_columnIndexOfState)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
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
                    _tmpReport = Report(_tmpId_1,_tmpSubjectId,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpTitle,_tmpAddress,_tmpState,_tmpDescription,_tmpPicture,_tmpPictureWidth,_tmpPictureHeight,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt)
                    val _tmpReportItemWithDetailsCollection: MutableList<ReportItemWithDetails>
                    val _tmpKey_3: String
                    _tmpKey_3 = _stmt.getText(_columnIndexOfId)
                    // As in getReports, every id already has a list, so getValue does not throw.
                    _tmpReportItemWithDetailsCollection = _collectionReportItem.getValue(_tmpKey_3)
                    val _tmpSubject: ReportSubject?
                    val _tmpKey_4: String?
                    if (_stmt.isNull(_columnIndexOfSubjectId)) {
                        _tmpKey_4 = null
                    } else {
                        _tmpKey_4 = _stmt.getText(_columnIndexOfSubjectId)
                    }
                    if (_tmpKey_4 != null) {
                        _tmpSubject = _collectionSubject.get(_tmpKey_4)
                    } else {
                        _tmpSubject = null
                    }
                    val _tmpUser: User?
                    val _tmpKey_5: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpKey_5 = null
                    } else {
                        _tmpKey_5 = _stmt.getText(_columnIndexOfUserId)
                    }
                    if (_tmpKey_5 != null) {
                        _tmpUser = _collectionUser.get(_tmpKey_5)
                    } else {
                        _tmpUser = null
                    }
                    // Each emission is a new list of new objects built from this run's maps.
                    _item = ReportWithDetailsAndSubject(_tmpReport,_tmpReportItemWithDetailsCollection,_tmpSubject,_tmpUser)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every Report whose id is not in exceptIdsList, using a write transaction. The
     * statement names only the Report table.
     */
    public override suspend fun deleteReports(exceptIdsList: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM Report WHERE id NOT IN (")
        val _inputSize: Int = exceptIdsList.size
        // appendPlaceholders writes one ? per id, joined by commas: three ids give "DELETE FROM
        // Report WHERE id NOT IN (?,?,?)". With an empty list the text ends in "NOT IN ()", which
        // SQLite treats as an empty set, so every Report row is deleted.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        // The SQL is built before a connection is taken, because its shape depends on the list
        // size.
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Ids are bound in list order at indexes 1 to n, matching the placeholders one for
                // one. A duplicate id simply repeats a value in the set.
                for (_item: String in exceptIdsList) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // One step() executes the DELETE; its return value is not used.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Fills the given map in place. On entry each key is a user id mapped to null; on return each
     * key with a User row maps to that User, and keys with no row stay null. The report reads and
     * the item fetch both call it.
     */
    private fun __fetchRelationshipUserAsfrVelnerelTemplateDataVoUser(_connection: SQLiteConnection, _map: ArrayMap<String, User?>) {
        val _mapKeySet: Set<String> = _map.keys
        // An empty map means no rows referenced a user, so no query is prepared.
        if (_mapKeySet.isEmpty()) {
            return
        }
        // Maps with more than 999 keys are handed to recursiveFetchArrayMap, which splits them
        // into smaller maps and calls this method again for each one. This keeps each IN list
        // within the number of parameters bound per statement; 1500 keys, for example, never reach
        // one query.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap ->
                __fetchRelationshipUserAsfrVelnerelTemplateDataVoUser(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Columns are named explicitly, in a fixed order, which is what lets the index constants
        // below be hard-coded.
        _stringBuilder.append("SELECT `id`,`username`,`email`,`applicationId`,`picture`,`createdAt`,`updatedAt`,`deletedAt`,`lastname`,`firstname` FROM `User` WHERE `id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // Keys are bound in key-set order. IN only tests membership, so bind order does not change
        // which rows come back.
        for (_item: String in _mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // _itemKeyIndex points to 'id'; a missing column ends the fetch instead of throwing
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            // The positions follow the SELECT list. id sits at 0, so _columnIndexOfId and
            // _itemKeyIndex point to the same column for this query.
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
                // Only ids that are keys of this map are written; any other returned row is
                // skipped.
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: User?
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
                    // put replaces this key's null placeholder with the loaded User, which the
                    // caller later reads through get.
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Keys are report ids mapped to lists. Every ReportItem whose parentId matches a key is added
     * to that key's list together with its User, so one query serves all requested reports.
     * recursiveFetchArrayMap gets true here because the values are lists.
     */
    private fun __fetchRelationshipReportItemAsfrVelnerelTemplateDataVoReportItemWithDetails(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<ReportItemWithDetails>>) {
        val _mapKeySet: Set<String> = _map.keys
        if (_mapKeySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { _tmpMap ->
                __fetchRelationshipReportItemAsfrVelnerelTemplateDataVoReportItemWithDetails(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // The query matches on parentId, so a report with three items produces three rows, each
        // added to the same list. No ORDER BY is given, so item order within a list is whatever
        // SQLite returns.
        _stringBuilder.append("SELECT `id`,`parentId`,`response`,`picture`,`pictureWidth`,`pictureHeight`,`userId`,`adminId`,`type`,`createdAt`,`updatedAt`,`deletedAt` FROM `ReportItem` WHERE `parentId` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Binding happens before the try block, on the same pattern as the other fetch helpers.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // _itemKeyIndex points to 'parentId'; a missing column ends the fetch instead of throwing
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            // The fixed positions follow the explicit SELECT list; parentId at 1 is the same
            // column that _itemKeyIndex resolves to.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfParentId: Int = 1
            val _columnIndexOfResponse: Int = 2
            val _columnIndexOfPicture: Int = 3
            val _columnIndexOfPictureWidth: Int = 4
            val _columnIndexOfPictureHeight: Int = 5
            val _columnIndexOfUserId: Int = 6
            val _columnIndexOfAdminId: Int = 7
            val _columnIndexOfType: Int = 8
            val _columnIndexOfCreatedAt: Int = 9
            val _columnIndexOfUpdatedAt: Int = 10
            val _columnIndexOfDeletedAt: Int = 11
            // A nested user map, kept separate from the caller's user map, collects the authors of
            // the fetched items.
            val _collectionUser: ArrayMap<String, User?> = ArrayMap()
            // The first pass over item rows reads only userId; no ReportItem is built yet.
            while (_stmt.step()) {
                val _tmpKey_1: String?
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpKey_1 = null
                } else {
                    _tmpKey_1 = _stmt.getText(_columnIndexOfUserId)
                }
                if (_tmpKey_1 != null) {
                    _collectionUser.put(_tmpKey_1, null)
                }
            }
            _stmt.reset()
            // Users for the items are loaded after the rewind and before the second pass needs
            // them, repeating the outer two-pass pattern one level down.
            __fetchRelationshipUserAsfrVelnerelTemplateDataVoUser(_connection, _collectionUser)
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // _map[...] returns null when the parentId is not a key of this map, and those
                // rows are skipped.
                val _tmpRelation: MutableList<ReportItemWithDetails>? = _map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: ReportItemWithDetails
                    val _tmpReportItem: ReportItem
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpParentId: String
                    // parentId is read without a null check, matching the non-null parentId the
                    // adapter writes.
                    _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                    val _tmpResponse: String?
                    if (_stmt.isNull(_columnIndexOfResponse)) {
                        _tmpResponse = null
                    } else {
                        _tmpResponse = _stmt.getText(_columnIndexOfResponse)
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
                    val _tmpUserId: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    }
                    val _tmpAdminId: String?
                    if (_stmt.isNull(_columnIndexOfAdminId)) {
                        _tmpAdminId = null
                    } else {
                        _tmpAdminId = _stmt.getText(_columnIndexOfAdminId)
                    }
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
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
                    // The arguments are positional and must follow ReportItem's constructor order.
                    _tmpReportItem = ReportItem(_tmpId,_tmpParentId,_tmpResponse,_tmpPicture,_tmpPictureWidth,_tmpPictureHeight,_tmpUserId,_tmpAdminId,_tmpType,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt)
                    val _tmpUser: User?
                    val _tmpKey_2: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _stmt.getText(_columnIndexOfUserId)
                    }
                    if (_tmpKey_2 != null) {
                        // An item whose userId matched no User row gets a null user, from the
                        // placeholder left in the nested map.
                        _tmpUser = _collectionUser.get(_tmpKey_2)
                    } else {
                        _tmpUser = null
                    }
                    _item_1 = ReportItemWithDetails(_tmpReportItem,_tmpUser)
                    // The item is added to the list held in the caller's map, which is how it
                    // reaches the ReportWithDetailsAndSubject built by the report reads.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads ReportSubject rows for the requested subject ids and writes each one over its null
     * placeholder. Ids with no row keep null, which the report reads pass on as a null subject.
     */
    private fun __fetchRelationshipReportSubjectAsfrVelnerelTemplateDataVoReportSubject(_connection: SQLiteConnection, _map: ArrayMap<String, ReportSubject?>) {
        val _mapKeySet: Set<String> = _map.keys
        if (_mapKeySet.isEmpty()) {
            return
        }
        // The same split for more than 999 keys as in the user fetch; false marks the single-value
        // map.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap ->
                __fetchRelationshipReportSubjectAsfrVelnerelTemplateDataVoReportSubject(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Eleven columns are selected in a fixed order, ending with otherTranslations at index 10.
        _stringBuilder.append("SELECT `id`,`name`,`picture`,`pictureWidth`,`pictureHeight`,`displayOrder`,`color`,`createdAt`,`updatedAt`,`deletedAt`,`otherTranslations` FROM `ReportSubject` WHERE `id` IN (")
        val _inputSize: Int = _map.size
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
            // _itemKeyIndex points to 'id'; a missing column ends the fetch instead of throwing
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            // Returning here leaves every key mapped to null, so all reports would get a null
            // subject.
            if (_itemKeyIndex == -1) {
                return
            }
            // The hard-coded positions hold only while this SELECT list keeps its order.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfName: Int = 1
            val _columnIndexOfPicture: Int = 2
            val _columnIndexOfPictureWidth: Int = 3
            val _columnIndexOfPictureHeight: Int = 4
            val _columnIndexOfDisplayOrder: Int = 5
            val _columnIndexOfColor: Int = 6
            val _columnIndexOfCreatedAt: Int = 7
            val _columnIndexOfUpdatedAt: Int = 8
            val _columnIndexOfDeletedAt: Int = 9
            val _columnIndexOfOtherTranslations: Int = 10
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: ReportSubject?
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
                        // displayOrder, like the other integer columns, is read as Long and
                        // narrowed to Int.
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
                    // The target type is a non-null List<String>, so jsonToList has to return a
                    // list even when the column is NULL.
                    val _tmpOtherTranslations: List<String>
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfOtherTranslations)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfOtherTranslations)
                    }
                    // The raw text, or null for a NULL column, is passed straight to the converter
                    // field created with this DAO.
                    _tmpOtherTranslations = __stringListConverter.jsonToList(_tmp_1)
                    _item_1 = ReportSubject(_tmpId,_tmpName,_tmpPicture,_tmpPictureWidth,_tmpPictureHeight,_tmpDisplayOrder,_tmpColor,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpOtherTranslations)
                    // Overwrites this subject id's null placeholder with the built ReportSubject.
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Returns an empty list: the only converter used here is created in the field above, not
         * taken from the database.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
