/*
 * Stores and reads quizzes in a Room database, where each quiz has questions and each question has
 * responses. Three insert adapters turn Quiz, QuizQuestion and QuizResponse objects into INSERT OR
 * REPLACE statements. Two observable queries read quizzes back as a three-level tree, and they do
 * it in stages. First the outer rows' ids are gathered into a map of empty lists. Then the child
 * table's rows whose parentId matches are loaded into those lists, and only then is the outer
 * statement stepped again to build the results. The REST-quiz inserts run the interface's default
 * bodies inside one transaction, and deleteQuizzes removes every quiz whose id is not in a given
 * list.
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
import fr.velnerel.template.data.enums.QuestionType
import fr.velnerel.template.data.rest.model.RestQuiz
import fr.velnerel.template.data.vo.Quiz
import fr.velnerel.template.data.vo.QuizQuestion
import fr.velnerel.template.data.vo.QuizQuestionWithResponses
import fr.velnerel.template.data.vo.QuizResponse
import fr.velnerel.template.data.vo.QuizWithQuestions

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS")
public class QuizDao_Impl(
  __db: RoomDatabase,
) : QuizDao {
  /**
   * The database that every read and write here goes through. It is handed to performSuspending,
   * performInTransactionSuspending and createFlow, which supply the connection each block works
   * on.
   */
  private val __db: RoomDatabase

  /**
   * Turns the question's userResponseIds list into a single text column and back: listToJson when
   * binding an insert, jsonToList when reading a row.
   */
  private val __stringListConverter: StringListConverter = StringListConverter()

  /**
   * Writes Quiz rows. If an insert hits a uniqueness conflict, the statement deletes the old row
   * and writes the new one in its place, so inserting the same quiz twice updates it rather than
   * failing.
   */
  private val __insertAdapterOfQuiz: EntityInsertAdapter<Quiz>

  private val __insertAdapterOfQuizQuestion: EntityInsertAdapter<QuizQuestion>

  private val __insertAdapterOfQuizResponse: EntityInsertAdapter<QuizResponse>
  /**
   * Each adapter's bind must place values in exactly the order of the column list in its
   * createQuery; placeholder 1 is the first column named there, and so on.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfQuiz = object : EntityInsertAdapter<Quiz>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Quiz` (`id`,`latitude`,`longitude`,`tag`,`userHasAlreadyResponded`,`name`,`picture`,`pictureWidth`,`pictureHeight`) VALUES (?,?,?,?,?,?,?,?,?)"

      // id is bound as text without a null check. Every other field is nullable, so each one binds
      // SQL NULL when it is null and its typed value otherwise.
      protected override fun bind(statement: SQLiteStatement, entity: Quiz) {
        statement.bindText(1, entity.id)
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
        val _tmpTag: String? = entity.tag
        if (_tmpTag == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTag)
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0, while null stays
        // NULL so an unknown answer state survives the round trip.
        val _tmpUserHasAlreadyResponded: Int? = entity.userHasAlreadyResponded?.let {
          if (it) 1 else 0
        }
        if (_tmpUserHasAlreadyResponded == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpUserHasAlreadyResponded.toLong())
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpName)
        }
        val _tmpPicture: String? = entity.picture
        if (_tmpPicture == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPicture)
        }
        val _tmpPictureWidth: Double? = entity.pictureWidth
        if (_tmpPictureWidth == null) {
          statement.bindNull(8)
        } else {
          statement.bindDouble(8, _tmpPictureWidth)
        }
        val _tmpPictureHeight: Double? = entity.pictureHeight
        if (_tmpPictureHeight == null) {
          statement.bindNull(9)
        } else {
          statement.bindDouble(9, _tmpPictureHeight)
        }
      }
    }
    // Writes QuizQuestion rows. parentId is the quiz id that the read path later matches to attach
    // the question to its quiz.
    this.__insertAdapterOfQuizQuestion = object : EntityInsertAdapter<QuizQuestion>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `QuizQuestion` (`id`,`parentId`,`type`,`title`,`picture`,`pictureWidth`,`pictureHeight`,`userResponseIds`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: QuizQuestion) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.parentId)
        // The enum is stored by name through __questionType_enumToString, so QuestionType.RADIO is
        // written as the text RADIO and read back by __questionType_stringToEnum.
        val _tmpType: QuestionType? = entity.type
        if (_tmpType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, __questionType_enumToString(_tmpType))
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmpPicture: String? = entity.picture
        if (_tmpPicture == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPicture)
        }
        val _tmpPictureWidth: Double? = entity.pictureWidth
        if (_tmpPictureWidth == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpPictureWidth)
        }
        val _tmpPictureHeight: Double? = entity.pictureHeight
        if (_tmpPictureHeight == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpPictureHeight)
        }
        val _tmpUserResponseIds: List<String>? = entity.userResponseIds
        // The list goes through the converter first. Whenever the converter returns null, the
        // column is bound as NULL instead of text.
        val _tmp: String? = __stringListConverter.listToJson(_tmpUserResponseIds)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
      }
    }
    // Writes QuizResponse rows. parentId is the question id that the read path matches to attach
    // the response to its question.
    this.__insertAdapterOfQuizResponse = object : EntityInsertAdapter<QuizResponse>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `QuizResponse` (`id`,`parentId`,`point`,`isValid`,`label`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: QuizResponse) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.parentId)
        val _tmpPoint: Int? = entity.point
        if (_tmpPoint == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpPoint.toLong())
        }
        // isValid uses the same 1/0/NULL encoding as userHasAlreadyResponded, and point is widened
        // to a long for binding.
        val _tmpIsValid: Int? = entity.isValid?.let {
          if (it) 1 else 0
        }
        if (_tmpIsValid == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpIsValid.toLong())
        }
        val _tmpLabel: String? = entity.label
        if (_tmpLabel == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLabel)
        }
      }
    }
  }

  public override suspend fun insertQuiz(quiz: Quiz) {
    // Runs on a writable connection inside a transaction; the flags passed are not-read-only and
    // in-transaction.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfQuiz.insert(_connection, quiz)
    }
  }

  public override suspend fun insertQuizzes(quizzes: List<Quiz>) {
    // Every quiz in the list is inserted within the same transaction, so an exception part way
    // through leaves none of them written.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfQuiz.insert(_connection, quizzes)
    }
  }

  public override suspend fun insertQuizQuestions(quizQuestions: List<QuizQuestion>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfQuizQuestion.insert(_connection, quizQuestions)
    }
  }

  public override suspend fun insertQuizResponses(quizResponses: List<QuizResponse>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfQuizResponse.insert(_connection, quizResponses)
    }
  }

  public override suspend fun insertRestQuiz(restQuiz: RestQuiz?): Unit =
      performInTransactionSuspending(__db) {
    super@QuizDao_Impl.insertRestQuiz(restQuiz)
  }

  public override suspend fun insertRestQuizzes(restQuizzes: List<RestQuiz>): Unit =
      performInTransactionSuspending(__db) {
    super@QuizDao_Impl.insertRestQuizzes(restQuizzes)
  }

  public override fun watchQuiz(id: String): Flow<QuizWithQuestions> {
    val _sql: String = "SELECT * FROM Quiz WHERE id = ?"
    // The flow re-runs this block whenever any of the three listed tables changes, so editing a
    // question or response also re-emits the quiz. The block runs in a transaction so all three
    // levels are read from one consistent state.
    return createFlow(__db, true, arrayOf("QuizResponse", "QuizQuestion", "Quiz")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The one argument is the quiz id, bound to the single placeholder.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Each lookup throws if the column is missing from the result, so a schema mismatch fails
        // here rather than returning wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
        val _columnIndexOfUserHasAlreadyResponded: Int = getColumnIndexOrThrow(_stmt,
            "userHasAlreadyResponded")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
        val _columnIndexOfPictureWidth: Int = getColumnIndexOrThrow(_stmt, "pictureWidth")
        val _columnIndexOfPictureHeight: Int = getColumnIndexOrThrow(_stmt, "pictureHeight")
        // Maps each quiz id in the result to the list that the relationship fetch fills with that
        // quiz's questions.
        val _collectionQuestions: ArrayMap<String, MutableList<QuizQuestionWithResponses>> =
            ArrayMap<String, MutableList<QuizQuestionWithResponses>>()
        // First pass: only the ids are read, to build the keys. Duplicate ids share one list.
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionQuestions.containsKey(_key)) {
            _collectionQuestions.put(_key, mutableListOf<QuizQuestionWithResponses>())
          }
        }
        // Rewinds the statement so the same rows can be stepped again after the questions have
        // been loaded on the same connection.
        _stmt.reset()
        __fetchRelationshipQuizQuestionAsfrVelnerelTemplateDataVoQuizQuestionWithResponses(_connection,
            _collectionQuestions)
        val _result: QuizWithQuestions
        // Only the first row is used; with the id filter at most one quiz is expected.
        if (_stmt.step()) {
          val _tmpObjectQuiz: Quiz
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
          val _tmpTag: String?
          if (_stmt.isNull(_columnIndexOfTag)) {
            _tmpTag = null
          } else {
            _tmpTag = _stmt.getText(_columnIndexOfTag)
          }
          val _tmpUserHasAlreadyResponded: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfUserHasAlreadyResponded)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfUserHasAlreadyResponded).toInt()
          }
          // Any nonzero stored value reads as true, so 1 and 2 both give true, 0 gives false, and
          // NULL stays null.
          _tmpUserHasAlreadyResponded = _tmp?.let {
            it != 0
          }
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
          val _tmpPictureWidth: Double?
          if (_stmt.isNull(_columnIndexOfPictureWidth)) {
            _tmpPictureWidth = null
          } else {
            _tmpPictureWidth = _stmt.getDouble(_columnIndexOfPictureWidth)
          }
          val _tmpPictureHeight: Double?
          if (_stmt.isNull(_columnIndexOfPictureHeight)) {
            _tmpPictureHeight = null
          } else {
            _tmpPictureHeight = _stmt.getDouble(_columnIndexOfPictureHeight)
          }
          _tmpObjectQuiz =
               Quiz(_tmpId,_tmpLatitude,_tmpLongitude,_tmpTag,_tmpUserHasAlreadyResponded,_tmpName,_tmpPicture,_tmpPictureWidth,_tmpPictureHeight)
          val _tmpQuestionsCollection: MutableList<QuizQuestionWithResponses>
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          // getValue cannot miss here, because the first pass added a key for every row's id. A
          // quiz with no questions gets an empty list.
          _tmpQuestionsCollection = _collectionQuestions.getValue(_tmpKey)
          _result =
               QuizWithQuestions(_tmpObjectQuiz,_tmpQuestionsCollection)
        } else {
          // A missing quiz is an error rather than a null emission. The exception ends the flow
          // for whoever collects it.
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <fr.velnerel.template.`data`.vo.QuizWithQuestions>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun watchQuizzes(): Flow<List<QuizWithQuestions>> {
    val _sql: String = "SELECT * FROM Quiz"
    // Same staged read as watchQuiz, but over every quiz. An empty table emits an empty list,
    // since the relationship fetch returns at once on an empty key set.
    return createFlow(__db, true, arrayOf("QuizResponse", "QuizQuestion", "Quiz")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
        val _columnIndexOfUserHasAlreadyResponded: Int = getColumnIndexOrThrow(_stmt,
            "userHasAlreadyResponded")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
        val _columnIndexOfPictureWidth: Int = getColumnIndexOrThrow(_stmt, "pictureWidth")
        val _columnIndexOfPictureHeight: Int = getColumnIndexOrThrow(_stmt, "pictureHeight")
        val _collectionQuestions: ArrayMap<String, MutableList<QuizQuestionWithResponses>> =
            ArrayMap<String, MutableList<QuizQuestionWithResponses>>()
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionQuestions.containsKey(_key)) {
            _collectionQuestions.put(_key, mutableListOf<QuizQuestionWithResponses>())
          }
        }
        _stmt.reset()
        __fetchRelationshipQuizQuestionAsfrVelnerelTemplateDataVoQuizQuestionWithResponses(_connection,
            _collectionQuestions)
        val _result: MutableList<QuizWithQuestions> = mutableListOf<QuizWithQuestions>()
        // Second pass over the rewound statement: each row becomes one QuizWithQuestions, kept in
        // the order the query returns them.
        while (_stmt.step()) {
          val _item: QuizWithQuestions
          val _tmpObject: Quiz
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
          val _tmpTag: String?
          if (_stmt.isNull(_columnIndexOfTag)) {
            _tmpTag = null
          } else {
            _tmpTag = _stmt.getText(_columnIndexOfTag)
          }
          val _tmpUserHasAlreadyResponded: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfUserHasAlreadyResponded)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfUserHasAlreadyResponded).toInt()
          }
          _tmpUserHasAlreadyResponded = _tmp?.let {
            it != 0
          }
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
          val _tmpPictureWidth: Double?
          if (_stmt.isNull(_columnIndexOfPictureWidth)) {
            _tmpPictureWidth = null
          } else {
            _tmpPictureWidth = _stmt.getDouble(_columnIndexOfPictureWidth)
          }
          val _tmpPictureHeight: Double?
          if (_stmt.isNull(_columnIndexOfPictureHeight)) {
            _tmpPictureHeight = null
          } else {
            _tmpPictureHeight = _stmt.getDouble(_columnIndexOfPictureHeight)
          }
          _tmpObject =
               Quiz(_tmpId,_tmpLatitude,_tmpLongitude,_tmpTag,_tmpUserHasAlreadyResponded,_tmpName,_tmpPicture,_tmpPictureWidth,_tmpPictureHeight)
          val _tmpQuestionsCollection: MutableList<QuizQuestionWithResponses>
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          // The id was registered in the first pass, so this lookup always finds a list, possibly
          // empty.
          _tmpQuestionsCollection = _collectionQuestions.getValue(_tmpKey)
          _item =
               QuizWithQuestions(_tmpObject,_tmpQuestionsCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the statement text with one placeholder per kept id; for three ids the tail reads NOT
   * IN (?,?,?).
   */
  public override suspend fun deleteQuizzes(exceptIdsList: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Quiz WHERE id NOT IN (")
    val _inputSize: Int = exceptIdsList.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the ids in list order to placeholders 1 through n, matching the placeholders added
        // above.
        for (_item: String in exceptIdsList) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the delete; it produces no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps each constant to its stored name. Adding a constant to QuestionType needs a matching
   * branch here and in __questionType_stringToEnum.
   */
  private fun __questionType_enumToString(_value: QuestionType): String = when (_value) {
      QuestionType.RADIO -> "RADIO"
  }

  /**
   * Any stored text without a branch throws. Inside a watch query, that fails the whole emission
   * rather than skipping the one question.
   */
  private fun __questionType_stringToEnum(_value: String): QuestionType = when (_value) {
      "RADIO" -> QuestionType.RADIO
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Fills each list in _map with the responses whose parentId equals that list's key. Rows whose
   * parentId is not a key are skipped, and keys with no responses keep their empty lists.
   */
  private fun __fetchRelationshipQuizResponseAsfrVelnerelTemplateDataVoQuizResponse(_connection:
      SQLiteConnection, _map: ArrayMap<String, MutableList<QuizResponse>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Keeps each IN list within 999 bound parameters, the default limit of older SQLite builds.
    // Larger maps are handled in smaller batches, and each batch calls back into this same method.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipQuizResponseAsfrVelnerelTemplateDataVoQuizResponse(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order here fixes the constant indexes set below: id 0, parentId 1, point 2,
    // isValid 3, label 4.
    _stringBuilder.append("SELECT `id`,`parentId`,`point`,`isValid`,`label` FROM `QuizResponse` WHERE `parentId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds each key once, so with keys A and B the query asks for parentId IN (?,?) bound to A
    // and B.
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent; in that case the
      // method returns with every list left empty.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfParentId: Int = 1
      val _columnIndexOfPoint: Int = 2
      val _columnIndexOfIsValid: Int = 3
      val _columnIndexOfLabel: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Looking the key up in the map is what routes each response into its own question's list.
        val _tmpRelation: MutableList<QuizResponse>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: QuizResponse
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          val _tmpPoint: Int?
          if (_stmt.isNull(_columnIndexOfPoint)) {
            _tmpPoint = null
          } else {
            _tmpPoint = _stmt.getLong(_columnIndexOfPoint).toInt()
          }
          val _tmpIsValid: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsValid)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsValid).toInt()
          }
          _tmpIsValid = _tmp?.let {
            it != 0
          }
          val _tmpLabel: String?
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          }
          _item_1 =
               QuizResponse(_tmpId,_tmpParentId,_tmpPoint,_tmpIsValid,_tmpLabel)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same pattern as the response fetch, one level up. It fills each quiz id's list with that
   * quiz's questions, and loads each question's responses before the question objects are built.
   */
  private fun __fetchRelationshipQuizQuestionAsfrVelnerelTemplateDataVoQuizQuestionWithResponses(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<QuizQuestionWithResponses>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Batches maps above 999 keys the same way as the response fetch, calling back into this
    // method for each batch.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipQuizQuestionAsfrVelnerelTemplateDataVoQuizQuestionWithResponses(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`parentId`,`type`,`title`,`picture`,`pictureWidth`,`pictureHeight`,`userResponseIds` FROM `QuizQuestion` WHERE `parentId` IN (")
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
      // Column 0 is the question id, taken from the SELECT order above. It becomes the key for
      // that question's responses.
      val _columnIndexOfId: Int = 0
      val _collectionResponses: ArrayMap<String, MutableList<QuizResponse>> =
          ArrayMap<String, MutableList<QuizResponse>>()
      // First pass collects question ids only, so the responses for all of them can be fetched in
      // one query per batch.
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionResponses.containsKey(_key)) {
          _collectionResponses.put(_key, mutableListOf<QuizResponse>())
        }
      }
      // Rewinds so the questions can be read again once their responses are loaded.
      _stmt.reset()
      __fetchRelationshipQuizResponseAsfrVelnerelTemplateDataVoQuizResponse(_connection,
          _collectionResponses)
      // Constant indexes that follow the SELECT column order of the question query.
      val _columnIndexOfId_1: Int = 0
      val _columnIndexOfParentId: Int = 1
      val _columnIndexOfType: Int = 2
      val _columnIndexOfTitle: Int = 3
      val _columnIndexOfPicture: Int = 4
      val _columnIndexOfPictureWidth: Int = 5
      val _columnIndexOfPictureHeight: Int = 6
      val _columnIndexOfUserResponseIds: Int = 7
      while (_stmt.step()) {
        val _tmpKey_1: String
        // The parentId column routes each question to its quiz's list. Questions whose quiz is not
        // among the keys are skipped.
        _tmpKey_1 = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<QuizQuestionWithResponses>? = _map[_tmpKey_1]
        if (_tmpRelation != null) {
          val _item_1: QuizQuestionWithResponses
          val _tmpQuizQuestion: QuizQuestion
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId_1)
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          val _tmpType: QuestionType?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            // Text that __questionType_stringToEnum does not recognise throws here, while NULL
            // gives a null type.
            _tmpType = __questionType_stringToEnum(_stmt.getText(_columnIndexOfType))
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpPicture: String?
          if (_stmt.isNull(_columnIndexOfPicture)) {
            _tmpPicture = null
          } else {
            _tmpPicture = _stmt.getText(_columnIndexOfPicture)
          }
          val _tmpPictureWidth: Double?
          if (_stmt.isNull(_columnIndexOfPictureWidth)) {
            _tmpPictureWidth = null
          } else {
            _tmpPictureWidth = _stmt.getDouble(_columnIndexOfPictureWidth)
          }
          val _tmpPictureHeight: Double?
          if (_stmt.isNull(_columnIndexOfPictureHeight)) {
            _tmpPictureHeight = null
          } else {
            _tmpPictureHeight = _stmt.getDouble(_columnIndexOfPictureHeight)
          }
          val _tmpUserResponseIds: List<String>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfUserResponseIds)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfUserResponseIds)
          }
          // The converter receives null when the column is NULL, and its result is stored as the
          // question's userResponseIds list.
          _tmpUserResponseIds = __stringListConverter.jsonToList(_tmp)
          _tmpQuizQuestion =
               QuizQuestion(_tmpId,_tmpParentId,_tmpType,_tmpTitle,_tmpPicture,_tmpPictureWidth,_tmpPictureHeight,_tmpUserResponseIds)
          val _tmpResponsesCollection: MutableList<QuizResponse>
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId_1)
          // getValue is safe because the first pass added a key for every question id, so a
          // question without responses gets an empty list.
          _tmpResponsesCollection = _collectionResponses.getValue(_tmpKey)
          _item_1 =
               QuizQuestionWithResponses(_tmpQuizQuestion,_tmpResponsesCollection)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list: no converter has to be supplied from outside, because
     * StringListConverter is created directly in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
