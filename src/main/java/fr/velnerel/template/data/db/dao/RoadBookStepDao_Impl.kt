/*
 * Maps RoadBookStep objects to and from the RoadBookStep SQLite table through Room's
 * connection-based API. Writes go through one shared insert adapter that binds all 24 columns in a
 * fixed order and turns the pointsIds list into text with a StringListConverter. The same
 * converter turns that text back into a list when getRoadBookStep rebuilds a row. Each database
 * call runs inside performSuspending or performInTransactionSuspending, which supply a connection
 * and set whether the work is read-only and transactional. Every prepared statement is closed in a
 * finally block, so a thrown error never leaves one open.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fr.velnerel.template.data.db.converters.StringListConverter
import fr.velnerel.template.data.rest.model.RestRoadBookStep
import fr.velnerel.template.data.vo.RoadBookStep
import kotlin.reflect.KClass

/**
 * Silences unchecked-cast and deprecation warnings across the whole class, so new warnings of
 * those kinds added anywhere inside it will not surface either.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class RoadBookStepDao_Impl(private val db: RoomDatabase) : RoadBookStepDao {

    companion object {
        /**
         * Reports no converter classes for the database to provide; the one converter this class
         * needs is created in its own field below instead.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * A single converter instance serves both directions: bind calls listToJson when writing, and
     * getRoadBookStep calls jsonToList when reading. Both must agree on the text format stored in
     * the pointsIds column.
     */
    private val stringListConverter = StringListConverter()

    /**
     * One adapter is built per DAO and reused by both insert methods; Room's insert helpers
     * prepare the SQL from createQuery and call bind for each entity they are given.
     */
    private val insertAdapterOfRoadBookStep: EntityInsertAdapter<RoadBookStep> = object : EntityInsertAdapter<RoadBookStep>() {
        // OR REPLACE means a row that collides on a unique or primary key is removed and the new
        // one written, instead of the insert failing with a constraint error. The 24 question
        // marks line up one-to-one with the column list, so adding a column means extending both
        // the list and the bind indices.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `RoadBookStep` (`id`,`note`,`number`,`gpx`,`pdf`,`positiveElevation`,`negativeElevation`,`distance`,`date`,`startPoint`,`endPoint`,`estimateWalkTime`,`startAddress`,`startCity`,`startZipCode`,`startLatitude`,`startLongitude`,`endAddress`,`endCity`,`endZipCode`,`endLatitude`,`endLongitude`,`poiCount`,`pointsIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholders are bound by 1-based position, matching the column order in createQuery.
        // Each nullable property takes bindNull when absent, so the column is stored as SQL NULL.
        override fun bind(statement: SQLiteStatement, entity: RoadBookStep) {
            // id is bound directly with no null branch, unlike every other property in this
            // method.
            statement.bindText(1, entity.id)
            val _tmpNote: String? = entity.note
            if (_tmpNote == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpNote)
            }
            val _tmpNumber: Int? = entity.number
            if (_tmpNumber == null) {
                statement.bindNull(3)
            } else {
                // SQLite integers are 64-bit, so the Int is widened with toLong; for example,
                // number 3 is bound as 3L.
                statement.bindLong(3, _tmpNumber.toLong())
            }
            val _tmpGpx: String? = entity.gpx
            if (_tmpGpx == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpGpx)
            }
            val _tmpPdf: String? = entity.pdf
            if (_tmpPdf == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpPdf)
            }
            // Elevations, distance and the coordinates below are all bound as floating-point
            // values through bindDouble.
            val _tmpPositiveElevation: Double? = entity.positiveElevation
            if (_tmpPositiveElevation == null) {
                statement.bindNull(6)
            } else {
                statement.bindDouble(6, _tmpPositiveElevation)
            }
            val _tmpNegativeElevation: Double? = entity.negativeElevation
            if (_tmpNegativeElevation == null) {
                statement.bindNull(7)
            } else {
                statement.bindDouble(7, _tmpNegativeElevation)
            }
            val _tmpDistance: Double? = entity.distance
            if (_tmpDistance == null) {
                statement.bindNull(8)
            } else {
                statement.bindDouble(8, _tmpDistance)
            }
            // date and estimateWalkTime are stored as the raw Long values with no unit conversion
            // applied here.
            val _tmpDate: Long? = entity.date
            if (_tmpDate == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, _tmpDate)
            }
            val _tmpStartPoint: String? = entity.startPoint
            if (_tmpStartPoint == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpStartPoint)
            }
            val _tmpEndPoint: String? = entity.endPoint
            if (_tmpEndPoint == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmpEndPoint)
            }
            val _tmpEstimateWalkTime: Long? = entity.estimateWalkTime
            if (_tmpEstimateWalkTime == null) {
                statement.bindNull(12)
            } else {
                statement.bindLong(12, _tmpEstimateWalkTime)
            }
            val _tmpStartAddress: String? = entity.startAddress
            if (_tmpStartAddress == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpStartAddress)
            }
            val _tmpStartCity: String? = entity.startCity
            if (_tmpStartCity == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, _tmpStartCity)
            }
            val _tmpStartZipCode: String? = entity.startZipCode
            if (_tmpStartZipCode == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, _tmpStartZipCode)
            }
            val _tmpStartLatitude: Double? = entity.startLatitude
            if (_tmpStartLatitude == null) {
                statement.bindNull(16)
            } else {
                statement.bindDouble(16, _tmpStartLatitude)
            }
            val _tmpStartLongitude: Double? = entity.startLongitude
            if (_tmpStartLongitude == null) {
                statement.bindNull(17)
            } else {
                statement.bindDouble(17, _tmpStartLongitude)
            }
            val _tmpEndAddress: String? = entity.endAddress
            if (_tmpEndAddress == null) {
                statement.bindNull(18)
            } else {
                statement.bindText(18, _tmpEndAddress)
            }
            val _tmpEndCity: String? = entity.endCity
            if (_tmpEndCity == null) {
                statement.bindNull(19)
            } else {
                statement.bindText(19, _tmpEndCity)
            }
            val _tmpEndZipCode: String? = entity.endZipCode
            if (_tmpEndZipCode == null) {
                statement.bindNull(20)
            } else {
                statement.bindText(20, _tmpEndZipCode)
            }
            val _tmpEndLatitude: Double? = entity.endLatitude
            if (_tmpEndLatitude == null) {
                statement.bindNull(21)
            } else {
                statement.bindDouble(21, _tmpEndLatitude)
            }
            val _tmpEndLongitude: Double? = entity.endLongitude
            if (_tmpEndLongitude == null) {
                statement.bindNull(22)
            } else {
                statement.bindDouble(22, _tmpEndLongitude)
            }
            val _tmpPoiCount: Int? = entity.poiCount
            if (_tmpPoiCount == null) {
                statement.bindNull(23)
            } else {
                // Widened to Long the same way as number, and narrowed back with toInt on read.
                statement.bindLong(23, _tmpPoiCount.toLong())
            }
            val _tmpPointsIds: List<String>? = entity.pointsIds
            // pointsIds has no column type of its own, so it becomes one string through
            // listToJson. The null check below tests the converted text, not the original list.
            val _tmp: String? = stringListConverter.listToJson(_tmpPointsIds)
            if (_tmp == null) {
                statement.bindNull(24)
            } else {
                statement.bindText(24, _tmp)
            }
        }
    }

    /**
     * The arguments mean not read-only and run inside a transaction, so the single insert either
     * commits fully or leaves the table unchanged.
     */
    override suspend fun insertRoadBookStep(roadBookStep: RoadBookStep): Unit = performSuspending(db, false, true) { _connection ->
        insertAdapterOfRoadBookStep.insert(_connection, roadBookStep)
    }

    /**
     * The whole list goes in under one transaction, so if any row fails, none of the list is kept;
     * an empty list writes nothing.
     */
    override suspend fun insertRoadBookSteps(roadBookSteps: List<RoadBookStep>): Unit = performSuspending(db, false, true) { _connection ->
        insertAdapterOfRoadBookStep.insert(_connection, roadBookSteps)
    }

    /**
     * Runs the interface's own insertRestRoadBookStep body inside a transaction opened by
     * performInTransactionSuspending, so any database writes it issues commit or roll back
     * together.
     */
    override suspend fun insertRestRoadBookStep(restRoadBookStep: RestRoadBookStep): Unit = performInTransactionSuspending(db, {
        super@RoadBookStepDao_Impl.insertRestRoadBookStep(
            restRoadBookStep
        )
    })

    /**
     * Same wrapping as the single version: whatever the interface body writes for every element of
     * the list shares one transaction.
     */
    override suspend fun insertRestRoadBookSteps(restRoadBookSteps: List<RestRoadBookStep>): Unit = performInTransactionSuspending(db, {
        super@RoadBookStepDao_Impl.insertRestRoadBookSteps(
            restRoadBookSteps
        )
    })

    /**
     * Returns the first row whose id equals the argument, or null when no row matches.
     */
    override suspend fun getRoadBookStep(id: String): RoadBookStep? {
        // In SQLite, == is the same comparison as =.
        val _sql: String = "SELECT * FROM RoadBookStep WHERE id == ?"
        // The arguments mean read-only and no transaction, because a single SELECT needs no
        // transaction of its own.
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The query has one placeholder, bound at index 1.
                _stmt.bindText(_argIndex, id)
                // Column positions are looked up by name once before stepping, so the order of
                // columns in SELECT * does not matter. getColumnIndexOrThrow throws if any named
                // column is missing from the result, for example after a schema change that drops
                // one.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
                val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                val _columnIndexOfGpx: Int = getColumnIndexOrThrow(_stmt, "gpx")
                val _columnIndexOfPdf: Int = getColumnIndexOrThrow(_stmt, "pdf")
                val _columnIndexOfPositiveElevation: Int = getColumnIndexOrThrow(_stmt, "positiveElevation")
                val _columnIndexOfNegativeElevation: Int = getColumnIndexOrThrow(_stmt, "negativeElevation")
                val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfStartPoint: Int = getColumnIndexOrThrow(_stmt, "startPoint")
                val _columnIndexOfEndPoint: Int = getColumnIndexOrThrow(_stmt, "endPoint")
                val _columnIndexOfEstimateWalkTime: Int = getColumnIndexOrThrow(_stmt, "estimateWalkTime")
                val _columnIndexOfStartAddress: Int = getColumnIndexOrThrow(_stmt, "startAddress")
                val _columnIndexOfStartCity: Int = getColumnIndexOrThrow(_stmt, "startCity")
                val _columnIndexOfStartZipCode: Int = getColumnIndexOrThrow(_stmt, "startZipCode")
                val _columnIndexOfStartLatitude: Int = getColumnIndexOrThrow(_stmt, "startLatitude")
                val _columnIndexOfStartLongitude: Int = getColumnIndexOrThrow(_stmt, "startLongitude")
                val _columnIndexOfEndAddress: Int = getColumnIndexOrThrow(_stmt, "endAddress")
                val _columnIndexOfEndCity: Int = getColumnIndexOrThrow(_stmt, "endCity")
                val _columnIndexOfEndZipCode: Int = getColumnIndexOrThrow(_stmt, "endZipCode")
                val _columnIndexOfEndLatitude: Int = getColumnIndexOrThrow(_stmt, "endLatitude")
                val _columnIndexOfEndLongitude: Int = getColumnIndexOrThrow(_stmt, "endLongitude")
                val _columnIndexOfPoiCount: Int = getColumnIndexOrThrow(_stmt, "poiCount")
                val _columnIndexOfPointsIds: Int = getColumnIndexOrThrow(_stmt, "pointsIds")
                // step() is called once. It returns false when nothing matches, which yields null;
                // otherwise only the first row is read, and any further matching rows are ignored.
                val _result: RoadBookStep?
                if (_stmt.step()) {
                    val _tmpId: String
                    // id is read as text with no isNull check, unlike the other columns.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpNote: String?
                    if (_stmt.isNull(_columnIndexOfNote)) {
                        _tmpNote = null
                    } else {
                        _tmpNote = _stmt.getText(_columnIndexOfNote)
                    }
                    val _tmpNumber: Int?
                    if (_stmt.isNull(_columnIndexOfNumber)) {
                        _tmpNumber = null
                    } else {
                        // The stored integer is read as Long and narrowed with toInt. A value
                        // outside Int's range would wrap, so 4294967299 would come back as 3.
                        _tmpNumber = _stmt.getLong(_columnIndexOfNumber).toInt()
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
                    val _tmpPositiveElevation: Double?
                    if (_stmt.isNull(_columnIndexOfPositiveElevation)) {
                        _tmpPositiveElevation = null
                    } else {
                        // Floating-point columns are read back with getDouble, mirroring
                        // bindDouble in the adapter.
                        _tmpPositiveElevation = _stmt.getDouble(_columnIndexOfPositiveElevation)
                    }
                    val _tmpNegativeElevation: Double?
                    if (_stmt.isNull(_columnIndexOfNegativeElevation)) {
                        _tmpNegativeElevation = null
                    } else {
                        _tmpNegativeElevation = _stmt.getDouble(_columnIndexOfNegativeElevation)
                    }
                    val _tmpDistance: Double?
                    if (_stmt.isNull(_columnIndexOfDistance)) {
                        _tmpDistance = null
                    } else {
                        _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
                    }
                    val _tmpDate: Long?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null
                    } else {
                        // Read back as the same raw Long that was bound, with no conversion.
                        _tmpDate = _stmt.getLong(_columnIndexOfDate)
                    }
                    val _tmpStartPoint: String?
                    if (_stmt.isNull(_columnIndexOfStartPoint)) {
                        _tmpStartPoint = null
                    } else {
                        _tmpStartPoint = _stmt.getText(_columnIndexOfStartPoint)
                    }
                    val _tmpEndPoint: String?
                    if (_stmt.isNull(_columnIndexOfEndPoint)) {
                        _tmpEndPoint = null
                    } else {
                        _tmpEndPoint = _stmt.getText(_columnIndexOfEndPoint)
                    }
                    val _tmpEstimateWalkTime: Long?
                    if (_stmt.isNull(_columnIndexOfEstimateWalkTime)) {
                        _tmpEstimateWalkTime = null
                    } else {
                        _tmpEstimateWalkTime = _stmt.getLong(_columnIndexOfEstimateWalkTime)
                    }
                    val _tmpStartAddress: String?
                    if (_stmt.isNull(_columnIndexOfStartAddress)) {
                        _tmpStartAddress = null
                    } else {
                        _tmpStartAddress = _stmt.getText(_columnIndexOfStartAddress)
                    }
                    val _tmpStartCity: String?
                    if (_stmt.isNull(_columnIndexOfStartCity)) {
                        _tmpStartCity = null
                    } else {
                        _tmpStartCity = _stmt.getText(_columnIndexOfStartCity)
                    }
                    val _tmpStartZipCode: String?
                    if (_stmt.isNull(_columnIndexOfStartZipCode)) {
                        _tmpStartZipCode = null
                    } else {
                        _tmpStartZipCode = _stmt.getText(_columnIndexOfStartZipCode)
                    }
                    val _tmpStartLatitude: Double?
                    if (_stmt.isNull(_columnIndexOfStartLatitude)) {
                        _tmpStartLatitude = null
                    } else {
                        _tmpStartLatitude = _stmt.getDouble(_columnIndexOfStartLatitude)
                    }
                    val _tmpStartLongitude: Double?
                    if (_stmt.isNull(_columnIndexOfStartLongitude)) {
                        _tmpStartLongitude = null
                    } else {
                        _tmpStartLongitude = _stmt.getDouble(_columnIndexOfStartLongitude)
                    }
                    val _tmpEndAddress: String?
                    if (_stmt.isNull(_columnIndexOfEndAddress)) {
                        _tmpEndAddress = null
                    } else {
                        _tmpEndAddress = _stmt.getText(_columnIndexOfEndAddress)
                    }
                    val _tmpEndCity: String?
                    if (_stmt.isNull(_columnIndexOfEndCity)) {
                        _tmpEndCity = null
                    } else {
                        _tmpEndCity = _stmt.getText(_columnIndexOfEndCity)
                    }
                    val _tmpEndZipCode: String?
                    if (_stmt.isNull(_columnIndexOfEndZipCode)) {
                        _tmpEndZipCode = null
                    } else {
                        _tmpEndZipCode = _stmt.getText(_columnIndexOfEndZipCode)
                    }
                    val _tmpEndLatitude: Double?
                    if (_stmt.isNull(_columnIndexOfEndLatitude)) {
                        _tmpEndLatitude = null
                    } else {
                        _tmpEndLatitude = _stmt.getDouble(_columnIndexOfEndLatitude)
                    }
                    val _tmpEndLongitude: Double?
                    if (_stmt.isNull(_columnIndexOfEndLongitude)) {
                        _tmpEndLongitude = null
                    } else {
                        _tmpEndLongitude = _stmt.getDouble(_columnIndexOfEndLongitude)
                    }
                    val _tmpPoiCount: Int?
                    if (_stmt.isNull(_columnIndexOfPoiCount)) {
                        _tmpPoiCount = null
                    } else {
                        // Narrowed with toInt, the same as number.
                        _tmpPoiCount = _stmt.getLong(_columnIndexOfPoiCount).toInt()
                    }
                    // Unlike every other column, pointsIds ends up non-null. A NULL column passes
                    // null text to jsonToList, whose result is typed as a non-null List<String>.
                    val _tmpPointsIds: List<String>
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfPointsIds)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfPointsIds)
                    }
                    _tmpPointsIds = stringListConverter.jsonToList(_tmp)
                    // Named arguments tie each temporary to its property, so the order of the
                    // constructor parameters does not affect this call.
                    _result = RoadBookStep(
                        id = _tmpId,
                        note = _tmpNote,
                        number = _tmpNumber,
                        gpx = _tmpGpx,
                        pdf = _tmpPdf,
                        positiveElevation = _tmpPositiveElevation,
                        negativeElevation = _tmpNegativeElevation,
                        distance = _tmpDistance,
                        date = _tmpDate,
                        startPoint = _tmpStartPoint,
                        endPoint = _tmpEndPoint,
                        estimateWalkTime = _tmpEstimateWalkTime,
                        startAddress = _tmpStartAddress,
                        startCity = _tmpStartCity,
                        startZipCode = _tmpStartZipCode,
                        startLatitude = _tmpStartLatitude,
                        startLongitude = _tmpStartLongitude,
                        endAddress = _tmpEndAddress,
                        endCity = _tmpEndCity,
                        endZipCode = _tmpEndZipCode,
                        endLatitude = _tmpEndLatitude,
                        endLongitude = _tmpEndLongitude,
                        poiCount = _tmpPoiCount,
                        pointsIds = _tmpPointsIds
                    )
                } else {
                    _result = null
                }
                // The try block's value becomes the lambda result, which performSuspending returns
                // to the caller.
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup throws or
                // reading the row fails.
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every step whose id is not in exceptIdsList, so only the listed ids survive.
     */
    override suspend fun deleteRoadBookSteps(exceptIdsList: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        // The SQL is built at call time because the number of placeholders depends on the list
        // size. For ["a","b"], appendPlaceholders writes "?,?", giving DELETE FROM RoadBookStep
        // WHERE id NOT IN (?,?).
        _stringBuilder.append("DELETE FROM RoadBookStep WHERE id NOT IN (")
        // An empty list produces NOT IN (), which SQLite accepts and treats as true for every row,
        // so every step is deleted. A list larger than the SQLite build's host-parameter limit
        // makes prepare fail.
        val _inputSize: Int = exceptIdsList.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Not read-only and run inside a transaction, so the delete applies fully or not at all.
        return performSuspending(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Items are bound in list order from index 1, so "a" goes to 1 and "b" to 2.
                // Duplicate ids only occupy extra placeholders and do not change which rows are
                // removed.
                for (_item: String in exceptIdsList) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // A DELETE returns no rows, so a single step() runs it to completion; its boolean
                // result is not used.
                _stmt.step()
            } finally {
                // Closed in finally, so a failed bind or step still releases the statement.
                _stmt.close()
            }
        }
    }
}
