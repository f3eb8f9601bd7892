/*
 * Stores and loads RoadBook rows in a Room-backed SQLite table named RoadBook, implementing
 * RoadBookDao. Writes go through one shared insert adapter that binds all 21 columns in a fixed
 * order with INSERT OR REPLACE. Reads prepare a SELECT, look up each column's index by name and
 * rebuild RoadBook objects field by field. Both list-valued fields travel as JSON text through a
 * single StringListConverter instance, used both when binding and when reading. Every operation
 * runs inside performSuspending or performInTransactionSuspending on the held database, and every
 * prepared statement is closed in a finally block even when stepping throws.
 */
package fr.velnerel.template.`data`.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import fr.velnerel.template.`data`.db.converters.StringListConverter
import fr.velnerel.template.`data`.rest.model.RestRoadBook
import fr.velnerel.template.`data`.vo.RoadBook

import kotlin.reflect.KClass

/**
 * Takes the database in its constructor and keeps it for every call. Its fields are set once in
 * init and never reassigned, so no per-call state is carried between operations.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
class RoadBookDao_Impl(
    __db: RoomDatabase,
) : RoadBookDao {
  /**
   * Database that every operation runs against; it is assigned once in init from the constructor
   * parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insertRoadBook and insertRoadBooks, so both write the same column list and use the
   * same conflict rule.
   */
  private val __insertAdapterOfRoadBook: EntityInsertAdapter<RoadBook>

  /**
   * Converts hostingTypesId and pointTypesId between List<String> and JSON text in both
   * directions. The same instance serves bind and both read methods.
   */
  private val __stringListConverter: StringListConverter = StringListConverter()

  init {
    // The property and the parameter share a name, so this. selects the property. The adapter
    // below is created once here and reused for every insert.
    this.__db = __db
    this.__insertAdapterOfRoadBook = object : EntityInsertAdapter<RoadBook>() {
      // The column list and the 21 placeholders must stay in step with the positions used in bind,
      // so adding a column means adding a name, a ? and a bind call. With OR REPLACE, a row that
      // would break a uniqueness constraint replaces the stored row instead of failing the insert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `RoadBook` (`id`,`name`,`note`,`direction`,`startDate`,`endDate`,`kmPerDay`,`gpx`,`pdf`,`hikingLevel`,`totalPositiveElevation`,`totalNegativeElevation`,`totalDistance`,`trailId`,`startPointLatitude`,`startPointLongitude`,`endPointLatitude`,`endPointLongitude`,`sortCustomFieldId`,`hostingTypesId`,`pointTypesId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds by 1-based position in the column list: id is position 1 and pointTypesId is
      // position 21. Each nullable field binds SQL NULL when absent, and otherwise its text,
      // integer or real value.
      protected override fun bind(statement: SQLiteStatement, entity: RoadBook) {
        // id is bound without a null check because the entity's id is a non-null String.
        statement.bindText(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpNote: String? = entity.note
        if (_tmpNote == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpNote)
        }
        val _tmpDirection: String? = entity.direction
        if (_tmpDirection == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDirection)
        }
        // Start and end dates are stored as plain integers with no conversion, so whatever unit
        // the entity holds is what the column holds.
        val _tmpStartDate: Long? = entity.startDate
        if (_tmpStartDate == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpStartDate)
        }
        val _tmpEndDate: Long? = entity.endDate
        if (_tmpEndDate == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpEndDate)
        }
        val _tmpKmPerDay: Int? = entity.kmPerDay
        if (_tmpKmPerDay == null) {
          statement.bindNull(7)
        } else {
          // Statements bind integers only as 64-bit values, so the Int is widened here. The read
          // methods narrow it back with toInt.
          statement.bindLong(7, _tmpKmPerDay.toLong())
        }
        val _tmpGpx: String? = entity.gpx
        if (_tmpGpx == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpGpx)
        }
        val _tmpPdf: String? = entity.pdf
        if (_tmpPdf == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPdf)
        }
        val _tmpHikingLevel: String? = entity.hikingLevel
        if (_tmpHikingLevel == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpHikingLevel)
        }
        val _tmpTotalPositiveElevation: Double? = entity.totalPositiveElevation
        if (_tmpTotalPositiveElevation == null) {
          statement.bindNull(11)
        } else {
          // Elevation and distance are stored as reals. A null value stays NULL rather than
          // becoming 0.0, so readers can tell a missing value from zero.
          statement.bindDouble(11, _tmpTotalPositiveElevation)
        }
        val _tmpTotalNegativeElevation: Double? = entity.totalNegativeElevation
        if (_tmpTotalNegativeElevation == null) {
          statement.bindNull(12)
        } else {
          statement.bindDouble(12, _tmpTotalNegativeElevation)
        }
        val _tmpTotalDistance: Double? = entity.totalDistance
        if (_tmpTotalDistance == null) {
          statement.bindNull(13)
        } else {
          statement.bindDouble(13, _tmpTotalDistance)
        }
        val _tmpTrailId: String? = entity.trailId
        if (_tmpTrailId == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpTrailId)
        }
        val _tmpStartPointLatitude: Double? = entity.startPointLatitude
        if (_tmpStartPointLatitude == null) {
          statement.bindNull(15)
        } else {
          statement.bindDouble(15, _tmpStartPointLatitude)
        }
        val _tmpStartPointLongitude: Double? = entity.startPointLongitude
        if (_tmpStartPointLongitude == null) {
          statement.bindNull(16)
        } else {
          statement.bindDouble(16, _tmpStartPointLongitude)
        }
        val _tmpEndPointLatitude: Double? = entity.endPointLatitude
        if (_tmpEndPointLatitude == null) {
          statement.bindNull(17)
        } else {
          statement.bindDouble(17, _tmpEndPointLatitude)
        }
        val _tmpEndPointLongitude: Double? = entity.endPointLongitude
        if (_tmpEndPointLongitude == null) {
          statement.bindNull(18)
        } else {
          statement.bindDouble(18, _tmpEndPointLongitude)
        }
        val _tmpSortCustomFieldId: String? = entity.sortCustomFieldId
        if (_tmpSortCustomFieldId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpSortCustomFieldId)
        }
        val _tmpHostingTypesId: List<String>? = entity.hostingTypesId
        // The list is turned into JSON text first. The null check below is on the converter's
        // output, not on the list, so whatever listToJson returns for a null list decides whether
        // NULL is stored.
        val _tmp: String? = __stringListConverter.listToJson(_tmpHostingTypesId)
        if (_tmp == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmp)
        }
        val _tmpPointTypesId: List<String>? = entity.pointTypesId
        // Same conversion for pointTypesId, bound to the last placeholder.
        val _tmp_1: String? = __stringListConverter.listToJson(_tmpPointTypesId)
        if (_tmp_1 == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmp_1)
        }
      }
    }
  }

  /**
   * Passes isReadOnly false and inTransaction true, so the single insert runs on a writer
   * connection inside a transaction.
   */
  public override suspend fun insertRoadBook(roadBook: RoadBook): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoadBook.insert(_connection, roadBook)
  }

  /**
   * All items are written in one transaction, so if one insert throws, the earlier rows from the
   * same call are rolled back too. An empty list writes nothing.
   */
  public override suspend fun insertRoadBooks(roadBooks: List<RoadBook>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoadBook.insert(_connection, roadBooks)
  }

  // Runs the interface's default implementation inside a transaction
  public override suspend fun insertRestRoadBook(restRoadBook: RestRoadBook): Unit = performInTransactionSuspending(__db) {
    // If the default implementation throws, the transaction is rolled back and none of the writes
    // it made in this call remain.
    super@RoadBookDao_Impl.insertRestRoadBook(restRoadBook)
  }

  /**
   * The list variant is wrapped the same way: every write made while handling the whole list
   * commits together or not at all.
   */
  public override suspend fun insertRestRoadBooks(restRoadBooks: List<RestRoadBook>): Unit = performInTransactionSuspending(__db) {
    super@RoadBookDao_Impl.insertRestRoadBooks(restRoadBooks)
  }

  /**
   * Returns the row whose id equals the argument, or null when no row matches. Only the first row
   * produced by the query is read.
   */
  public override suspend fun getRoadBook(id: String): RoadBook? {
    // == is SQLite's equality operator, the same as =. The id is bound as a parameter rather than
    // pasted into the SQL text.
    val _sql: String = "SELECT * FROM RoadBook WHERE id == ?"
    // Read-only with no transaction, so the query runs on a reader connection.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder is position 1; _argIndex starts there because statement parameter
        // indexes are 1-based.
        _stmt.bindText(_argIndex, id)
        // Indexes are looked up by column name rather than taken from the SELECT * order, so the
        // mapping holds whatever order the table's columns have. A missing column throws here,
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfKmPerDay: Int = getColumnIndexOrThrow(_stmt, "kmPerDay")
        val _columnIndexOfGpx: Int = getColumnIndexOrThrow(_stmt, "gpx")
        val _columnIndexOfPdf: Int = getColumnIndexOrThrow(_stmt, "pdf")
        val _columnIndexOfHikingLevel: Int = getColumnIndexOrThrow(_stmt, "hikingLevel")
        val _columnIndexOfTotalPositiveElevation: Int = getColumnIndexOrThrow(_stmt,
            "totalPositiveElevation")
        val _columnIndexOfTotalNegativeElevation: Int = getColumnIndexOrThrow(_stmt,
            "totalNegativeElevation")
        val _columnIndexOfTotalDistance: Int = getColumnIndexOrThrow(_stmt, "totalDistance")
        val _columnIndexOfTrailId: Int = getColumnIndexOrThrow(_stmt, "trailId")
        val _columnIndexOfStartPointLatitude: Int = getColumnIndexOrThrow(_stmt,
            "startPointLatitude")
        val _columnIndexOfStartPointLongitude: Int = getColumnIndexOrThrow(_stmt,
            "startPointLongitude")
        val _columnIndexOfEndPointLatitude: Int = getColumnIndexOrThrow(_stmt, "endPointLatitude")
        val _columnIndexOfEndPointLongitude: Int = getColumnIndexOrThrow(_stmt, "endPointLongitude")
        val _columnIndexOfSortCustomFieldId: Int = getColumnIndexOrThrow(_stmt, "sortCustomFieldId")
        val _columnIndexOfHostingTypesId: Int = getColumnIndexOrThrow(_stmt, "hostingTypesId")
        val _columnIndexOfPointTypesId: Int = getColumnIndexOrThrow(_stmt, "pointTypesId")
        // Stepping once moves to the first result row. If it returns false, the id was not found
        // and the result is null.
        val _result: RoadBook?
        if (_stmt.step()) {
          val _tmpId: String
          // id is read without a null check because the RoadBook constructor takes a non-null
          // String here.
          _tmpId = _stmt.getText(_columnIndexOfId)
          // Each nullable column is checked with isNull first, so SQL NULL maps to Kotlin null
          // rather than to whatever the typed getter would yield.
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpNote: String?
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote)
          }
          val _tmpDirection: String?
          if (_stmt.isNull(_columnIndexOfDirection)) {
            _tmpDirection = null
          } else {
            _tmpDirection = _stmt.getText(_columnIndexOfDirection)
          }
          val _tmpStartDate: Long?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate)
          }
          val _tmpEndDate: Long?
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null
          } else {
            _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
          }
          val _tmpKmPerDay: Int?
          if (_stmt.isNull(_columnIndexOfKmPerDay)) {
            _tmpKmPerDay = null
          } else {
            // The stored integer is narrowed with toInt, which keeps only the low 32 bits. A value
            // written through bind always fits, because it started as an Int.
            _tmpKmPerDay = _stmt.getLong(_columnIndexOfKmPerDay).toInt()
          }
          val _tmpGpx: String?
          if (_stmt.isNull(_columnIndexOfGpx)) {
            _tmpGpx = null
          } else {
            _tmpGpx = _stmt.getText(_columnIndexOfGpx)
          }
          val _tmpPdf: String?
          if (_stmt.isNull(_columnIndexOfPdf)) {
            _tmpPdf = null
          } else {
            _tmpPdf = _stmt.getText(_columnIndexOfPdf)
          }
          val _tmpHikingLevel: String?
          if (_stmt.isNull(_columnIndexOfHikingLevel)) {
            _tmpHikingLevel = null
          } else {
            _tmpHikingLevel = _stmt.getText(_columnIndexOfHikingLevel)
          }
          val _tmpTotalPositiveElevation: Double?
          if (_stmt.isNull(_columnIndexOfTotalPositiveElevation)) {
            _tmpTotalPositiveElevation = null
          } else {
            _tmpTotalPositiveElevation = _stmt.getDouble(_columnIndexOfTotalPositiveElevation)
          }
          val _tmpTotalNegativeElevation: Double?
          if (_stmt.isNull(_columnIndexOfTotalNegativeElevation)) {
            _tmpTotalNegativeElevation = null
          } else {
            _tmpTotalNegativeElevation = _stmt.getDouble(_columnIndexOfTotalNegativeElevation)
          }
          val _tmpTotalDistance: Double?
          if (_stmt.isNull(_columnIndexOfTotalDistance)) {
            _tmpTotalDistance = null
          } else {
            _tmpTotalDistance = _stmt.getDouble(_columnIndexOfTotalDistance)
          }
          val _tmpTrailId: String?
          if (_stmt.isNull(_columnIndexOfTrailId)) {
            _tmpTrailId = null
          } else {
            _tmpTrailId = _stmt.getText(_columnIndexOfTrailId)
          }
          val _tmpStartPointLatitude: Double?
          if (_stmt.isNull(_columnIndexOfStartPointLatitude)) {
            _tmpStartPointLatitude = null
          } else {
            _tmpStartPointLatitude = _stmt.getDouble(_columnIndexOfStartPointLatitude)
          }
          val _tmpStartPointLongitude: Double?
          if (_stmt.isNull(_columnIndexOfStartPointLongitude)) {
            _tmpStartPointLongitude = null
          } else {
            _tmpStartPointLongitude = _stmt.getDouble(_columnIndexOfStartPointLongitude)
          }
          val _tmpEndPointLatitude: Double?
          if (_stmt.isNull(_columnIndexOfEndPointLatitude)) {
            _tmpEndPointLatitude = null
          } else {
            _tmpEndPointLatitude = _stmt.getDouble(_columnIndexOfEndPointLatitude)
          }
          val _tmpEndPointLongitude: Double?
          if (_stmt.isNull(_columnIndexOfEndPointLongitude)) {
            _tmpEndPointLongitude = null
          } else {
            _tmpEndPointLongitude = _stmt.getDouble(_columnIndexOfEndPointLongitude)
          }
          val _tmpSortCustomFieldId: String?
          if (_stmt.isNull(_columnIndexOfSortCustomFieldId)) {
            _tmpSortCustomFieldId = null
          } else {
            _tmpSortCustomFieldId = _stmt.getText(_columnIndexOfSortCustomFieldId)
          }
          // Unlike the other fields, this list is never null. The nullable JSON text, NULL
          // included, is handed to jsonToList, and its non-null List result fills the field.
          val _tmpHostingTypesId: List<String>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfHostingTypesId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfHostingTypesId)
          }
          _tmpHostingTypesId = __stringListConverter.jsonToList(_tmp)
          val _tmpPointTypesId: List<String>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfPointTypesId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPointTypesId)
          }
          _tmpPointTypesId = __stringListConverter.jsonToList(_tmp_1)
          // Arguments are positional and follow the RoadBook constructor order, which is the same
          // as the column order of the insert. Reordering either one without the other would put
          // values in the wrong fields.
          _result = RoadBook(_tmpId,_tmpName,_tmpNote,_tmpDirection,_tmpStartDate,_tmpEndDate,_tmpKmPerDay,_tmpGpx,_tmpPdf,_tmpHikingLevel,_tmpTotalPositiveElevation,_tmpTotalNegativeElevation,_tmpTotalDistance,_tmpTrailId,_tmpStartPointLatitude,_tmpStartPointLongitude,_tmpEndPointLatitude,_tmpEndPointLongitude,_tmpSortCustomFieldId,_tmpHostingTypesId,_tmpPointTypesId)
        } else {
          _result = null
        }
        // Returns from the lambda, not from the method, so the finally block still closes the
        // statement before performSuspending hands the value back.
        return@performSuspending _result
      } finally {
        // Releases the prepared statement on every path, including when a column lookup or the
        // converter throws.
        _stmt.close()
      }
    }
  }

  /**
   * Loads every row. With no ORDER BY, the list order is whatever SQLite returns, and an empty
   * table gives an empty list.
   */
  public override suspend fun getRoadBooks(): List<RoadBook> {
    val _sql: String = "SELECT * FROM RoadBook"
    // Read-only connection with no transaction, as in getRoadBook.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfKmPerDay: Int = getColumnIndexOrThrow(_stmt, "kmPerDay")
        val _columnIndexOfGpx: Int = getColumnIndexOrThrow(_stmt, "gpx")
        val _columnIndexOfPdf: Int = getColumnIndexOrThrow(_stmt, "pdf")
        val _columnIndexOfHikingLevel: Int = getColumnIndexOrThrow(_stmt, "hikingLevel")
        val _columnIndexOfTotalPositiveElevation: Int = getColumnIndexOrThrow(_stmt,
            "totalPositiveElevation")
        val _columnIndexOfTotalNegativeElevation: Int = getColumnIndexOrThrow(_stmt,
            "totalNegativeElevation")
        val _columnIndexOfTotalDistance: Int = getColumnIndexOrThrow(_stmt, "totalDistance")
        val _columnIndexOfTrailId: Int = getColumnIndexOrThrow(_stmt, "trailId")
        val _columnIndexOfStartPointLatitude: Int = getColumnIndexOrThrow(_stmt,
            "startPointLatitude")
        val _columnIndexOfStartPointLongitude: Int = getColumnIndexOrThrow(_stmt,
            "startPointLongitude")
        val _columnIndexOfEndPointLatitude: Int = getColumnIndexOrThrow(_stmt, "endPointLatitude")
        val _columnIndexOfEndPointLongitude: Int = getColumnIndexOrThrow(_stmt, "endPointLongitude")
        val _columnIndexOfSortCustomFieldId: Int = getColumnIndexOrThrow(_stmt, "sortCustomFieldId")
        val _columnIndexOfHostingTypesId: Int = getColumnIndexOrThrow(_stmt, "hostingTypesId")
        val _columnIndexOfPointTypesId: Int = getColumnIndexOrThrow(_stmt, "pointTypesId")
        // Built fresh on each call, so separate callers never share a list.
        val _result: MutableList<RoadBook> = mutableListOf()
        // Each step advances one row until it returns false after the last one. Each row becomes a
        // new RoadBook, appended in the order it was read.
        while (_stmt.step()) {
          val _item: RoadBook
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpNote: String?
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote)
          }
          val _tmpDirection: String?
          if (_stmt.isNull(_columnIndexOfDirection)) {
            _tmpDirection = null
          } else {
            _tmpDirection = _stmt.getText(_columnIndexOfDirection)
          }
          val _tmpStartDate: Long?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate)
          }
          val _tmpEndDate: Long?
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null
          } else {
            _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
          }
          val _tmpKmPerDay: Int?
          if (_stmt.isNull(_columnIndexOfKmPerDay)) {
            _tmpKmPerDay = null
          } else {
            _tmpKmPerDay = _stmt.getLong(_columnIndexOfKmPerDay).toInt()
          }
          val _tmpGpx: String?
          if (_stmt.isNull(_columnIndexOfGpx)) {
            _tmpGpx = null
          } else {
            _tmpGpx = _stmt.getText(_columnIndexOfGpx)
          }
          val _tmpPdf: String?
          if (_stmt.isNull(_columnIndexOfPdf)) {
            _tmpPdf = null
          } else {
            _tmpPdf = _stmt.getText(_columnIndexOfPdf)
          }
          val _tmpHikingLevel: String?
          if (_stmt.isNull(_columnIndexOfHikingLevel)) {
            _tmpHikingLevel = null
          } else {
            _tmpHikingLevel = _stmt.getText(_columnIndexOfHikingLevel)
          }
          val _tmpTotalPositiveElevation: Double?
          if (_stmt.isNull(_columnIndexOfTotalPositiveElevation)) {
            _tmpTotalPositiveElevation = null
          } else {
            _tmpTotalPositiveElevation = _stmt.getDouble(_columnIndexOfTotalPositiveElevation)
          }
          val _tmpTotalNegativeElevation: Double?
          if (_stmt.isNull(_columnIndexOfTotalNegativeElevation)) {
            _tmpTotalNegativeElevation = null
          } else {
            _tmpTotalNegativeElevation = _stmt.getDouble(_columnIndexOfTotalNegativeElevation)
          }
          val _tmpTotalDistance: Double?
          if (_stmt.isNull(_columnIndexOfTotalDistance)) {
            _tmpTotalDistance = null
          } else {
            _tmpTotalDistance = _stmt.getDouble(_columnIndexOfTotalDistance)
          }
          val _tmpTrailId: String?
          if (_stmt.isNull(_columnIndexOfTrailId)) {
            _tmpTrailId = null
          } else {
            _tmpTrailId = _stmt.getText(_columnIndexOfTrailId)
          }
          val _tmpStartPointLatitude: Double?
          if (_stmt.isNull(_columnIndexOfStartPointLatitude)) {
            _tmpStartPointLatitude = null
          } else {
            _tmpStartPointLatitude = _stmt.getDouble(_columnIndexOfStartPointLatitude)
          }
          val _tmpStartPointLongitude: Double?
          if (_stmt.isNull(_columnIndexOfStartPointLongitude)) {
            _tmpStartPointLongitude = null
          } else {
            _tmpStartPointLongitude = _stmt.getDouble(_columnIndexOfStartPointLongitude)
          }
          val _tmpEndPointLatitude: Double?
          if (_stmt.isNull(_columnIndexOfEndPointLatitude)) {
            _tmpEndPointLatitude = null
          } else {
            _tmpEndPointLatitude = _stmt.getDouble(_columnIndexOfEndPointLatitude)
          }
          val _tmpEndPointLongitude: Double?
          if (_stmt.isNull(_columnIndexOfEndPointLongitude)) {
            _tmpEndPointLongitude = null
          } else {
            _tmpEndPointLongitude = _stmt.getDouble(_columnIndexOfEndPointLongitude)
          }
          val _tmpSortCustomFieldId: String?
          if (_stmt.isNull(_columnIndexOfSortCustomFieldId)) {
            _tmpSortCustomFieldId = null
          } else {
            _tmpSortCustomFieldId = _stmt.getText(_columnIndexOfSortCustomFieldId)
          }
          val _tmpHostingTypesId: List<String>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfHostingTypesId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfHostingTypesId)
          }
          // Both list columns are decoded once per row with the shared converter, in the same way
          // as in getRoadBook.
          _tmpHostingTypesId = __stringListConverter.jsonToList(_tmp)
          val _tmpPointTypesId: List<String>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfPointTypesId)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPointTypesId)
          }
          _tmpPointTypesId = __stringListConverter.jsonToList(_tmp_1)
          _item = RoadBook(_tmpId,_tmpName,_tmpNote,_tmpDirection,_tmpStartDate,_tmpEndDate,_tmpKmPerDay,_tmpGpx,_tmpPdf,_tmpHikingLevel,_tmpTotalPositiveElevation,_tmpTotalNegativeElevation,_tmpTotalDistance,_tmpTrailId,_tmpStartPointLatitude,_tmpStartPointLongitude,_tmpEndPointLatitude,_tmpEndPointLongitude,_tmpSortCustomFieldId,_tmpHostingTypesId,_tmpPointTypesId)
          _result.add(_item)
        }
        // The list is returned as built, typed to callers as List.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row with the given id. Having no matching row is not an error and leaves the table
   * unchanged.
   */
  public override suspend fun deleteRoadBook(id: String) {
    val _sql: String = "DELETE FROM RoadBook WHERE id == ?"
    // Write path: false, true, so the delete runs in a transaction on a writer connection.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // A DELETE yields no rows, so a single step runs it to completion and its return value is
        // ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keeps only the rows whose id appears in exceptIdsList and deletes every other row.
   */
  public override suspend fun deleteRoadBooks(exceptIdsList: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM RoadBook WHERE id NOT IN (")
    val _inputSize: Int = exceptIdsList.size
    // Appends one placeholder per id, comma separated. For ["a", "b", "c"] the SQL becomes DELETE
    // FROM RoadBook WHERE id NOT IN (?,?,?). For an empty list the parentheses stay empty, SQLite
    // treats NOT IN () as true, and every row is deleted.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // The SQL text is built outside the database block because its shape depends only on the list
    // size.
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order starting at 1, so the nth id fills the nth placeholder. A
        // duplicate id just binds the same value twice and does not change which rows are deleted.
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
    /**
     * Reports no converters for the database to supply, since this class creates its own
     * StringListConverter in a field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
