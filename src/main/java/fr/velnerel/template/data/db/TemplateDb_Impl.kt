/*
 * Describes the 27 entity tables of a Room database on SQLite and manages them: it creates, drops,
 * validates and clears the tables, and it hands out one data access object per area. Room calls
 * createOpenDelegate when it opens the file. The delegate's callbacks create the tables when the
 * file has no schema, switch on foreign-key enforcement on every open, and compare the live schema
 * with the expected one, column by column. The same table list appears in table creation,
 * dropping, validation, change tracking and clearing, so adding or renaming a table means editing
 * all of those places together. DAO instances are built on first request and then reused.
 */
package fr.velnerel.template.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import fr.velnerel.template.data.db.dao.AchievementsDao
import fr.velnerel.template.data.db.dao.AchievementsDao_Impl
import fr.velnerel.template.data.db.dao.FavoritesDao
import fr.velnerel.template.data.db.dao.FavoritesDao_Impl
import fr.velnerel.template.data.db.dao.GamificationDao
import fr.velnerel.template.data.db.dao.GamificationDao_Impl
import fr.velnerel.template.data.db.dao.NewsDao
import fr.velnerel.template.data.db.dao.NewsDao_Impl
import fr.velnerel.template.data.db.dao.PageDao
import fr.velnerel.template.data.db.dao.PageDao_Impl
import fr.velnerel.template.data.db.dao.PointDao
import fr.velnerel.template.data.db.dao.PointDao_Impl
import fr.velnerel.template.data.db.dao.QuizDao
import fr.velnerel.template.data.db.dao.QuizDao_Impl
import fr.velnerel.template.data.db.dao.ReportDao
import fr.velnerel.template.data.db.dao.ReportDao_Impl
import fr.velnerel.template.data.db.dao.ReportSubjectDao
import fr.velnerel.template.data.db.dao.ReportSubjectDao_Impl
import fr.velnerel.template.data.db.dao.RoadBookDao
import fr.velnerel.template.data.db.dao.RoadBookDao_Impl
import fr.velnerel.template.data.db.dao.RoadBookStepDao
import fr.velnerel.template.data.db.dao.RoadBookStepDao_Impl
import fr.velnerel.template.data.db.dao.TrailDao
import fr.velnerel.template.data.db.dao.TrailDao_Impl
import fr.velnerel.template.data.db.dao.TypeDao
import fr.velnerel.template.data.db.dao.TypeDao_Impl
import fr.velnerel.template.data.db.dao.UserDao
import fr.velnerel.template.data.db.dao.UserDao_Impl

import kotlin.reflect.KClass

/**
 * Concrete database behind the abstract TemplateDb. Each abstract DAO accessor of the parent is
 * answered here by an implementation that receives this database object, so every DAO works
 * through this one instance and its invalidation tracker.
 */
public class `TemplateDb_Impl` : TemplateDb() {
  /**
   * Kotlin's lazy uses the synchronized mode by default. If two threads call pointDao() at the
   * same moment, only one PointDao_Impl is constructed and both get it. Nothing is built until the
   * accessor is first used, so opening the database does not construct all 14 DAOs up front.
   */
  private val _pointDao: Lazy<PointDao> = lazy {
    PointDao_Impl(this)
  }

  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val _trailDao: Lazy<TrailDao> = lazy {
    TrailDao_Impl(this)
  }

  private val _typeDao: Lazy<TypeDao> = lazy {
    TypeDao_Impl(this)
  }

  private val _pageDao: Lazy<PageDao> = lazy {
    PageDao_Impl(this)
  }

  private val _newsDao: Lazy<NewsDao> = lazy {
    NewsDao_Impl(this)
  }

  /**
   * The field and class are named FavoritesDao, while the accessor near the end is favoriteDao().
   * The accessor name has to match whatever TemplateDb declares, so renaming one side alone breaks
   * the override.
   */
  private val _favoritesDao: Lazy<FavoritesDao> = lazy {
    FavoritesDao_Impl(this)
  }

  /**
   * The field is singular and the accessor reportSubjectsDao() is plural. As with favorites, the
   * accessor name follows the parent declaration and not this field.
   */
  private val _reportSubjectDao: Lazy<ReportSubjectDao> = lazy {
    ReportSubjectDao_Impl(this)
  }

  private val _reportDao: Lazy<ReportDao> = lazy {
    ReportDao_Impl(this)
  }

  private val _roadBookDao: Lazy<RoadBookDao> = lazy {
    RoadBookDao_Impl(this)
  }

  private val _achievementsDao: Lazy<AchievementsDao> = lazy {
    AchievementsDao_Impl(this)
  }

  /**
   * GamificationDao is the only DAO whose table uses an INTEGER key. Otherwise it is built the
   * same lazy way as the others.
   */
  private val _gamificationDao: Lazy<GamificationDao> = lazy {
    GamificationDao_Impl(this)
  }

  private val _quizDao: Lazy<QuizDao> = lazy {
    QuizDao_Impl(this)
  }

  private val _roadBookStepDao: Lazy<RoadBookStepDao> = lazy {
    RoadBookStepDao_Impl(this)
  }

  /**
   * Room calls this while setting up the open helper. The returned delegate carries the schema
   * version, the identity strings and every callback that creates, drops, opens, migrates and
   * validates. No other method in this class runs SQL when the file is opened.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 22 is the schema version compared with the version stored in the file: a lower stored
    // version makes Room look for migrations up to 22. The first string is the identity value that
    // createAllTables writes into room_master_table, so a later open can tell whether the file was
    // built for this exact schema. The second string is passed alongside it for Room's own
    // identity comparison.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(22,
        "c3ac9ca1d996a15ea9f971ae0ef15544", "8bc6faa4f91a1699152f696ee47f0b62") {
      // Runs when the file has no schema yet, and again after dropAllTables during a destructive
      // rebuild. IF NOT EXISTS makes a repeated call harmless. It also means a table that already
      // exists with an outdated layout is left untouched, which onValidateSchema then catches.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Point keeps its id as TEXT and every other column nullable, so a row needs nothing but
        // an id. Under SQLite's default conflict handling, inserting a second row with an existing
        // id fails on the primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Point` (`id` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `isFavorite` INTEGER, `name` TEXT, `description` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `typesId` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` TEXT NOT NULL, `username` TEXT, `email` TEXT, `applicationId` TEXT, `picture` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `lastname` TEXT, `firstname` TEXT, PRIMARY KEY(`id`))")
        // NewsMedia refers to News, which is created further down. SQLite accepts a reference to a
        // table that does not exist yet at CREATE time and checks it only when rows are written,
        // so this order works. With foreign keys on, a NewsMedia row whose parentId matches no
        // News id is rejected, and deleting News "n1" removes every NewsMedia row with parentId
        // "n1".
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NewsMedia` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `link` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `name` TEXT, `mimeType` TEXT, `order` INTEGER, `tag` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parentId`) REFERENCES `News`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // SQLite does not index the child side of a foreign key by itself. This index lets lookups
        // by parentId, and the cascade deletes started from News, find the child rows without
        // scanning the whole table. The same pairing of foreign key and parentId index is repeated
        // for every child table below.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_NewsMedia_parentId` ON `NewsMedia` (`parentId`)")
        // PointMedia, PageMedia and TrailMedia copy NewsMedia's column layout exactly and differ
        // only in their parent table. The backticks around `order` are required because ORDER is
        // an SQL keyword.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PointMedia` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `link` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `name` TEXT, `mimeType` TEXT, `order` INTEGER, `tag` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parentId`) REFERENCES `Point`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PointMedia_parentId` ON `PointMedia` (`parentId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PageMedia` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `link` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `name` TEXT, `mimeType` TEXT, `order` INTEGER, `tag` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parentId`) REFERENCES `Page`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PageMedia_parentId` ON `PageMedia` (`parentId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TrailMedia` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `link` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `name` TEXT, `mimeType` TEXT, `order` INTEGER, `tag` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parentId`) REFERENCES `Trail`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TrailMedia_parentId` ON `TrailMedia` (`parentId`)")
        // The comment tables store note as REAL, so a value such as 3.5 is kept as is. userId is
        // plain TEXT with no reference to User, so a comment may carry a user id that has no local
        // User row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NewsComment` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `comment` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `userId` TEXT, `note` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`parentId`) REFERENCES `News`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_NewsComment_parentId` ON `NewsComment` (`parentId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PointComment` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `comment` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `userId` TEXT, `note` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`parentId`) REFERENCES `Point`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PointComment_parentId` ON `PointComment` (`parentId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TrailComment` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `comment` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `userId` TEXT, `note` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`parentId`) REFERENCES `Trail`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TrailComment_parentId` ON `TrailComment` (`parentId`)")
        // The primary key is the pair (id, parentId). Rows ("f1","n1") and ("f1","n2") can
        // coexist, while a second ("f1","n1") violates the key. Unlike media and comments,
        // custom-field rows carry no timestamps.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NewsCustomField` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `value` TEXT, `tag` TEXT, `title` TEXT, PRIMARY KEY(`id`, `parentId`), FOREIGN KEY(`parentId`) REFERENCES `News`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_NewsCustomField_parentId` ON `NewsCustomField` (`parentId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PointCustomField` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `value` TEXT, `tag` TEXT, `title` TEXT, PRIMARY KEY(`id`, `parentId`), FOREIGN KEY(`parentId`) REFERENCES `Point`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PointCustomField_parentId` ON `PointCustomField` (`parentId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TrailCustomField` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `value` TEXT, `tag` TEXT, `title` TEXT, PRIMARY KEY(`id`, `parentId`), FOREIGN KEY(`parentId`) REFERENCES `Trail`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TrailCustomField_parentId` ON `TrailCustomField` (`parentId`)")
        // Trail is a parent table for TrailMedia, TrailComment and TrailCustomField but has no
        // foreign key itself. Its route data can sit in three optional TEXT columns side by side:
        // gpx, kml and geojson.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Trail` (`id` TEXT NOT NULL, `gpx` TEXT, `kml` TEXT, `geojson` TEXT, `name` TEXT, `description` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `isFavorite` INTEGER, `typesId` TEXT, PRIMARY KEY(`id`))")
        // Here hasBeenPushed is NOT NULL, but in News it is nullable. Inserting a Page with a null
        // hasBeenPushed fails, and the Page validation below expects notNull true on this column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Page` (`id` TEXT NOT NULL, `title` TEXT, `content` TEXT, `tag` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `hasBeenPushed` INTEGER NOT NULL, `displayOrder` INTEGER, PRIMARY KEY(`id`))")
        // Type uses snake_case column names (display_order, created_at, updated_at, deleted_at),
        // unlike the camelCase in every other table. Queries against Type must use these
        // spellings.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Type` (`id` TEXT NOT NULL, `picture` TEXT, `name` TEXT, `tag` TEXT, `color` TEXT, `display_order` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `deleted_at` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `News` (`id` TEXT NOT NULL, `title` TEXT, `excerpt` TEXT, `content` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `isFavorite` INTEGER, `hasBeenPushed` INTEGER, `typesId` TEXT, PRIMARY KEY(`id`))")
        // Favorite holds only an id and a favoriteType string, with no reference to Point, Trail
        // or News. Because id alone is the key, the same id cannot appear twice even with two
        // different favoriteType values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Favorite` (`id` TEXT NOT NULL, `favoriteType` TEXT, PRIMARY KEY(`id`))")
        // ReportSubject keeps otherTranslations as a single TEXT column, and its pictureWidth and
        // pictureHeight as INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ReportSubject` (`id` TEXT NOT NULL, `name` TEXT, `picture` TEXT, `pictureWidth` INTEGER, `pictureHeight` INTEGER, `displayOrder` INTEGER, `color` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `otherTranslations` TEXT, PRIMARY KEY(`id`))")
        // Report's subjectId and userId carry no foreign keys, so SQLite accepts ids with no
        // matching ReportSubject or User row. The only table tied to Report is ReportItem.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Report` (`id` TEXT NOT NULL, `subjectId` TEXT, `latitude` REAL, `longitude` REAL, `userId` TEXT, `title` TEXT, `address` TEXT, `state` TEXT, `description` TEXT, `picture` TEXT, `pictureWidth` INTEGER, `pictureHeight` INTEGER, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`id`))")
        // ReportItem is Report's only child. With foreign keys on, deleting report "r1" removes
        // every item whose parentId is "r1", and an item whose parentId names no report is
        // rejected.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ReportItem` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `response` TEXT, `picture` TEXT, `pictureWidth` INTEGER, `pictureHeight` INTEGER, `userId` TEXT, `adminId` TEXT, `type` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`parentId`) REFERENCES `Report`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ReportItem_parentId` ON `ReportItem` (`parentId`)")
        // RoadBook keeps trailId as plain TEXT without a foreign key. It stores its start and end
        // positions as four separate REAL columns instead of referring to Point rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RoadBook` (`id` TEXT NOT NULL, `name` TEXT, `note` TEXT, `direction` TEXT, `startDate` INTEGER, `endDate` INTEGER, `kmPerDay` INTEGER, `gpx` TEXT, `pdf` TEXT, `hikingLevel` TEXT, `totalPositiveElevation` REAL, `totalNegativeElevation` REAL, `totalDistance` REAL, `trailId` TEXT, `startPointLatitude` REAL, `startPointLongitude` REAL, `endPointLatitude` REAL, `endPointLongitude` REAL, `sortCustomFieldId` TEXT, `hostingTypesId` TEXT, `pointTypesId` TEXT, PRIMARY KEY(`id`))")
        // Quiz stores pictureWidth and pictureHeight as REAL, whereas Report, ReportItem,
        // ReportSubject and Achievement use INTEGER for the same names. The Quiz validation
        // expects REAL, so changing the type requires a migration.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Quiz` (`id` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `tag` TEXT, `userHasAlreadyResponded` INTEGER, `name` TEXT, `picture` TEXT, `pictureWidth` REAL, `pictureHeight` REAL, PRIMARY KEY(`id`))")
        // Responses refer to questions, and questions (two statements below) refer to quizzes,
        // giving a two-level cascade. Deleting quiz "q1" deletes its questions, and each deleted
        // question deletes its own responses in turn. QuizResponse is created before QuizQuestion,
        // which SQLite allows for the reason given at NewsMedia.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `QuizResponse` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `point` INTEGER, `isValid` INTEGER, `label` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parentId`) REFERENCES `QuizQuestion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_QuizResponse_parentId` ON `QuizResponse` (`parentId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `QuizQuestion` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `type` TEXT, `title` TEXT, `picture` TEXT, `pictureWidth` REAL, `pictureHeight` REAL, `userResponseIds` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parentId`) REFERENCES `Quiz`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_QuizQuestion_parentId` ON `QuizQuestion` (`parentId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Achievement` (`id` TEXT NOT NULL, `picture` TEXT, `pictureWidth` INTEGER, `pictureHeight` INTEGER, `name` TEXT, `description` TEXT, `requiredPoints` INTEGER, PRIMARY KEY(`id`))")
        // Gamification is the only table with an INTEGER key. Because that key is a single column
        // declared INTEGER, SQLite makes it an alias of the rowid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Gamification` (`id` INTEGER NOT NULL, `gamificationPoints` INTEGER, `wonAchievementIds` TEXT, PRIMARY KEY(`id`))")
        // RoadBookStep has no parent column and no foreign key. Its link to points is pointsIds, a
        // TEXT column that SQLite does not check against Point.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RoadBookStep` (`id` TEXT NOT NULL, `note` TEXT, `number` INTEGER, `gpx` TEXT, `pdf` TEXT, `positiveElevation` REAL, `negativeElevation` REAL, `distance` REAL, `date` INTEGER, `startPoint` TEXT, `endPoint` TEXT, `estimateWalkTime` INTEGER, `startAddress` TEXT, `startCity` TEXT, `startZipCode` TEXT, `startLatitude` REAL, `startLongitude` REAL, `endAddress` TEXT, `endCity` TEXT, `endZipCode` TEXT, `endLatitude` REAL, `endLongitude` REAL, `poiCount` INTEGER, `pointsIds` TEXT, PRIMARY KEY(`id`))")
        // room_master_table is bookkeeping for Room, not an entity. It is left out of
        // dropAllTables, the validation, the invalidation tracker and clearAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row key is fixed, so INSERT OR REPLACE keeps exactly one row and overwrites it on
        // each rebuild. The string written here must stay equal to the first string passed to
        // RoomOpenDelegate above, or the identity check on later opens will not match.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3ac9ca1d996a15ea9f971ae0ef15544')")
      }

      // Drops the 27 entity tables created above, and their indexes go with them.
      // room_master_table is kept. During a destructive rebuild Room calls this before
      // createAllTables. A table created above but missing here would survive the rebuild, and its
      // CREATE IF NOT EXISTS would then keep the old layout.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Point`")
        connection.execSQL("DROP TABLE IF EXISTS `User`")
        connection.execSQL("DROP TABLE IF EXISTS `NewsMedia`")
        connection.execSQL("DROP TABLE IF EXISTS `PointMedia`")
        connection.execSQL("DROP TABLE IF EXISTS `PageMedia`")
        connection.execSQL("DROP TABLE IF EXISTS `TrailMedia`")
        connection.execSQL("DROP TABLE IF EXISTS `NewsComment`")
        connection.execSQL("DROP TABLE IF EXISTS `PointComment`")
        connection.execSQL("DROP TABLE IF EXISTS `TrailComment`")
        connection.execSQL("DROP TABLE IF EXISTS `NewsCustomField`")
        connection.execSQL("DROP TABLE IF EXISTS `PointCustomField`")
        connection.execSQL("DROP TABLE IF EXISTS `TrailCustomField`")
        connection.execSQL("DROP TABLE IF EXISTS `Trail`")
        connection.execSQL("DROP TABLE IF EXISTS `Page`")
        connection.execSQL("DROP TABLE IF EXISTS `Type`")
        connection.execSQL("DROP TABLE IF EXISTS `News`")
        connection.execSQL("DROP TABLE IF EXISTS `Favorite`")
        connection.execSQL("DROP TABLE IF EXISTS `ReportSubject`")
        connection.execSQL("DROP TABLE IF EXISTS `Report`")
        connection.execSQL("DROP TABLE IF EXISTS `ReportItem`")
        connection.execSQL("DROP TABLE IF EXISTS `RoadBook`")
        connection.execSQL("DROP TABLE IF EXISTS `Quiz`")
        connection.execSQL("DROP TABLE IF EXISTS `QuizResponse`")
        connection.execSQL("DROP TABLE IF EXISTS `QuizQuestion`")
        connection.execSQL("DROP TABLE IF EXISTS `Achievement`")
        connection.execSQL("DROP TABLE IF EXISTS `Gamification`")
        connection.execSQL("DROP TABLE IF EXISTS `RoadBookStep`")
      }

      // Left empty, so no rows are seeded when the file is created and every table starts empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs each time the database is opened, after any creation or migration. Foreign keys are
      // switched on first, before the change tracker is set up.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Sets up Room's change tracking on this connection, so observers of the tables listed in
        // createInvalidationTracker are told about writes.
        internalInitInvalidationTracker(connection)
      }

      // Before migrations run, this Room helper removes the triggers Room keeps for
      // full-text-search tables, so a migration can alter tables without those triggers in the
      // way.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Left empty: createAllTables defines no FTS tables, so nothing has to be restored after a
      // migration.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares the expected description of each table with what the open file contains, one
      // table at a time in creation order. It returns at the first mismatch, and reports success
      // only after all 27 tables match. Room runs this check after migrations, so a migration that
      // forgets a column, a NOT NULL, a foreign key or an index makes opening fail with the
      // message built below.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // LinkedHashMap keeps insertion order, so the Expected part of a failure message lists
        // columns in declaration order. Map equality does not depend on that order, so the
        // comparison ignores it.
        val _columnsPoint: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The Column arguments are: name, SQL type, notNull, position in the primary key (1 for
        // the first key column, 0 for columns outside the key), default value (none here), and a
        // marker that this description comes from the entity rather than from the file.
        _columnsPoint.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoint.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoint.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoint.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoint.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoint.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoint.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoint.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoint.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoint.put("typesId", TableInfo.Column("typesId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Point declares no foreign keys and no indexes, so both expected sets stay empty. An
        // index or foreign key found on the file's Point table would then count as a difference.
        val _foreignKeysPoint: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPoint: MutableSet<TableInfo.Index> = mutableSetOf()
        // Bundles the expected name, columns, foreign keys and indexes into one value, so the
        // single equals call below checks all four.
        val _infoPoint: TableInfo = TableInfo("Point", _columnsPoint, _foreignKeysPoint, _indicesPoint)
        val _existingPoint: TableInfo = read(connection, "Point")
        if (!_infoPoint.equals(_existingPoint)) {
          // The message names the table and its entity class, then prints both descriptions. For
          // example, a file whose Point.latitude were TEXT would stop here, and the tables after
          // Point would not be checked at all.
          return ValidationResult(false, "Point(fr.velnerel.template.data.vo.Point).\n Expected:\n" + _infoPoint + "\n Found:\n" + _existingPoint)
        }
        // User follows the same shape as Point: id is the only key column, and its nine other
        // columns are all nullable, with no foreign keys or indexes.
        val _columnsUser: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsUser.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("username", TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("applicationId", TableInfo.Column("applicationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("picture", TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("lastname", TableInfo.Column("lastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("firstname", TableInfo.Column("firstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUser: TableInfo = TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser)
        val _existingUser: TableInfo = read(connection, "User")
        if (!_infoUser.equals(_existingUser)) {
          return ValidationResult(false, "User(fr.velnerel.template.data.vo.User).\n Expected:\n" + _infoUser + "\n Found:\n" + _existingUser)
        }
        // In NewsMedia, parentId is notNull but sits outside the key (position 0), matching the
        // NOT NULL parentId of createAllTables.
        val _columnsNewsMedia: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsNewsMedia.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("parentId", TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("link", TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("mimeType", TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("order", TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNewsMedia: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The ForeignKey arguments are: parent table, ON DELETE action, ON UPDATE action, child
        // columns and parent columns. Here that means parentId refers to News.id, deletes cascade,
        // and updates take no action. With NO ACTION on update, changing the id of a News row that
        // still has media fails the constraint.
        _foreignKeysNewsMedia.add(TableInfo.ForeignKey("News", "CASCADE", "NO ACTION", listOf("parentId"), listOf("id")))
        val _indicesNewsMedia: MutableSet<TableInfo.Index> = mutableSetOf()
        // The Index arguments are: name, unique flag, columns and sort orders. false allows many
        // media to share one parentId. The name is part of the comparison, so it must match the
        // name used in createAllTables exactly.
        _indicesNewsMedia.add(TableInfo.Index("index_NewsMedia_parentId", false, listOf("parentId"), listOf("ASC")))
        val _infoNewsMedia: TableInfo = TableInfo("NewsMedia", _columnsNewsMedia, _foreignKeysNewsMedia, _indicesNewsMedia)
        val _existingNewsMedia: TableInfo = read(connection, "NewsMedia")
        if (!_infoNewsMedia.equals(_existingNewsMedia)) {
          return ValidationResult(false, "NewsMedia(fr.velnerel.template.data.vo.NewsMedia).\n Expected:\n" + _infoNewsMedia + "\n Found:\n" + _existingNewsMedia)
        }
        // PointMedia mirrors the NewsMedia check with Point as the parent. Only the table name
        // inside the foreign key and index differs.
        val _columnsPointMedia: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPointMedia.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointMedia.put("parentId", TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointMedia.put("link", TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointMedia.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointMedia.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointMedia.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointMedia.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointMedia.put("mimeType", TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointMedia.put("order", TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointMedia.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPointMedia: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysPointMedia.add(TableInfo.ForeignKey("Point", "CASCADE", "NO ACTION", listOf("parentId"), listOf("id")))
        val _indicesPointMedia: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPointMedia.add(TableInfo.Index("index_PointMedia_parentId", false, listOf("parentId"), listOf("ASC")))
        val _infoPointMedia: TableInfo = TableInfo("PointMedia", _columnsPointMedia, _foreignKeysPointMedia, _indicesPointMedia)
        val _existingPointMedia: TableInfo = read(connection, "PointMedia")
        if (!_infoPointMedia.equals(_existingPointMedia)) {
          return ValidationResult(false, "PointMedia(fr.velnerel.template.data.vo.PointMedia).\n Expected:\n" + _infoPointMedia + "\n Found:\n" + _existingPointMedia)
        }
        // PageMedia mirrors NewsMedia with Page as the parent. Page itself is checked further
        // down.
        val _columnsPageMedia: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPageMedia.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPageMedia.put("parentId", TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPageMedia.put("link", TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPageMedia.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPageMedia.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPageMedia.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPageMedia.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPageMedia.put("mimeType", TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPageMedia.put("order", TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPageMedia.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPageMedia: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysPageMedia.add(TableInfo.ForeignKey("Page", "CASCADE", "NO ACTION", listOf("parentId"), listOf("id")))
        val _indicesPageMedia: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPageMedia.add(TableInfo.Index("index_PageMedia_parentId", false, listOf("parentId"), listOf("ASC")))
        val _infoPageMedia: TableInfo = TableInfo("PageMedia", _columnsPageMedia, _foreignKeysPageMedia, _indicesPageMedia)
        val _existingPageMedia: TableInfo = read(connection, "PageMedia")
        if (!_infoPageMedia.equals(_existingPageMedia)) {
          return ValidationResult(false, "PageMedia(fr.velnerel.template.data.vo.PageMedia).\n Expected:\n" + _infoPageMedia + "\n Found:\n" + _existingPageMedia)
        }
        // TrailMedia mirrors NewsMedia with Trail as the parent.
        val _columnsTrailMedia: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTrailMedia.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailMedia.put("parentId", TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailMedia.put("link", TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailMedia.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailMedia.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailMedia.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailMedia.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailMedia.put("mimeType", TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailMedia.put("order", TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailMedia.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrailMedia: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysTrailMedia.add(TableInfo.ForeignKey("Trail", "CASCADE", "NO ACTION", listOf("parentId"), listOf("id")))
        val _indicesTrailMedia: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTrailMedia.add(TableInfo.Index("index_TrailMedia_parentId", false, listOf("parentId"), listOf("ASC")))
        val _infoTrailMedia: TableInfo = TableInfo("TrailMedia", _columnsTrailMedia, _foreignKeysTrailMedia, _indicesTrailMedia)
        val _existingTrailMedia: TableInfo = read(connection, "TrailMedia")
        if (!_infoTrailMedia.equals(_existingTrailMedia)) {
          return ValidationResult(false, "TrailMedia(fr.velnerel.template.data.vo.TrailMedia).\n Expected:\n" + _infoTrailMedia + "\n Found:\n" + _existingTrailMedia)
        }
        // NewsComment has eight columns. parentId is required and outside the key, and note is
        // REAL, matching the CREATE statement for comments.
        val _columnsNewsComment: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsNewsComment.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsComment.put("parentId", TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsComment.put("comment", TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsComment.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsComment.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsComment.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsComment.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsComment.put("note", TableInfo.Column("note", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNewsComment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Deleting a News row with foreign keys on removes its comments along with its media and
        // custom fields, because all three declare the same cascading reference to News.
        _foreignKeysNewsComment.add(TableInfo.ForeignKey("News", "CASCADE", "NO ACTION", listOf("parentId"), listOf("id")))
        val _indicesNewsComment: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesNewsComment.add(TableInfo.Index("index_NewsComment_parentId", false, listOf("parentId"), listOf("ASC")))
        val _infoNewsComment: TableInfo = TableInfo("NewsComment", _columnsNewsComment, _foreignKeysNewsComment, _indicesNewsComment)
        val _existingNewsComment: TableInfo = read(connection, "NewsComment")
        if (!_infoNewsComment.equals(_existingNewsComment)) {
          return ValidationResult(false, "NewsComment(fr.velnerel.template.data.vo.NewsComment).\n Expected:\n" + _infoNewsComment + "\n Found:\n" + _existingNewsComment)
        }
        // PointComment repeats the NewsComment layout with Point as the parent.
        val _columnsPointComment: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPointComment.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointComment.put("parentId", TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointComment.put("comment", TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointComment.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointComment.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointComment.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointComment.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointComment.put("note", TableInfo.Column("note", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPointComment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysPointComment.add(TableInfo.ForeignKey("Point", "CASCADE", "NO ACTION", listOf("parentId"), listOf("id")))
        val _indicesPointComment: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPointComment.add(TableInfo.Index("index_PointComment_parentId", false, listOf("parentId"), listOf("ASC")))
        val _infoPointComment: TableInfo = TableInfo("PointComment", _columnsPointComment, _foreignKeysPointComment, _indicesPointComment)
        val _existingPointComment: TableInfo = read(connection, "PointComment")
        if (!_infoPointComment.equals(_existingPointComment)) {
          return ValidationResult(false, "PointComment(fr.velnerel.template.data.vo.PointComment).\n Expected:\n" + _infoPointComment + "\n Found:\n" + _existingPointComment)
        }
        // TrailComment repeats the NewsComment layout with Trail as the parent.
        val _columnsTrailComment: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTrailComment.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailComment.put("parentId", TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailComment.put("comment", TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailComment.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailComment.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailComment.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailComment.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailComment.put("note", TableInfo.Column("note", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrailComment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysTrailComment.add(TableInfo.ForeignKey("Trail", "CASCADE", "NO ACTION", listOf("parentId"), listOf("id")))
        val _indicesTrailComment: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTrailComment.add(TableInfo.Index("index_TrailComment_parentId", false, listOf("parentId"), listOf("ASC")))
        val _infoTrailComment: TableInfo = TableInfo("TrailComment", _columnsTrailComment, _foreignKeysTrailComment, _indicesTrailComment)
        val _existingTrailComment: TableInfo = read(connection, "TrailComment")
        if (!_infoTrailComment.equals(_existingTrailComment)) {
          return ValidationResult(false, "TrailComment(fr.velnerel.template.data.vo.TrailComment).\n Expected:\n" + _infoTrailComment + "\n Found:\n" + _existingTrailComment)
        }
        // The custom-field checks are the only ones with a two-column primary key.
        val _columnsNewsCustomField: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsNewsCustomField.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Position 2 places parentId second in the key, giving (id, parentId) in that order.
        // Swapping the positions would no longer match PRIMARY KEY(`id`, `parentId`) on the file,
        // and validation would fail.
        _columnsNewsCustomField.put("parentId", TableInfo.Column("parentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsCustomField.put("value", TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsCustomField.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsCustomField.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNewsCustomField: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysNewsCustomField.add(TableInfo.ForeignKey("News", "CASCADE", "NO ACTION", listOf("parentId"), listOf("id")))
        val _indicesNewsCustomField: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesNewsCustomField.add(TableInfo.Index("index_NewsCustomField_parentId", false, listOf("parentId"), listOf("ASC")))
        val _infoNewsCustomField: TableInfo = TableInfo("NewsCustomField", _columnsNewsCustomField, _foreignKeysNewsCustomField, _indicesNewsCustomField)
        val _existingNewsCustomField: TableInfo = read(connection, "NewsCustomField")
        if (!_infoNewsCustomField.equals(_existingNewsCustomField)) {
          return ValidationResult(false, "NewsCustomField(fr.velnerel.template.data.vo.NewsCustomField).\n Expected:\n" + _infoNewsCustomField + "\n Found:\n" + _existingNewsCustomField)
        }
        // PointCustomField repeats the NewsCustomField check, including the composite key, with
        // Point as the parent.
        val _columnsPointCustomField: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPointCustomField.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointCustomField.put("parentId", TableInfo.Column("parentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointCustomField.put("value", TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointCustomField.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPointCustomField.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPointCustomField: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysPointCustomField.add(TableInfo.ForeignKey("Point", "CASCADE", "NO ACTION", listOf("parentId"), listOf("id")))
        val _indicesPointCustomField: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPointCustomField.add(TableInfo.Index("index_PointCustomField_parentId", false, listOf("parentId"), listOf("ASC")))
        val _infoPointCustomField: TableInfo = TableInfo("PointCustomField", _columnsPointCustomField, _foreignKeysPointCustomField, _indicesPointCustomField)
        val _existingPointCustomField: TableInfo = read(connection, "PointCustomField")
        if (!_infoPointCustomField.equals(_existingPointCustomField)) {
          return ValidationResult(false, "PointCustomField(fr.velnerel.template.data.vo.PointCustomField).\n Expected:\n" + _infoPointCustomField + "\n Found:\n" + _existingPointCustomField)
        }
        // TrailCustomField repeats the NewsCustomField check with Trail as the parent.
        val _columnsTrailCustomField: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTrailCustomField.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailCustomField.put("parentId", TableInfo.Column("parentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailCustomField.put("value", TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailCustomField.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailCustomField.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrailCustomField: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysTrailCustomField.add(TableInfo.ForeignKey("Trail", "CASCADE", "NO ACTION", listOf("parentId"), listOf("id")))
        val _indicesTrailCustomField: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTrailCustomField.add(TableInfo.Index("index_TrailCustomField_parentId", false, listOf("parentId"), listOf("ASC")))
        val _infoTrailCustomField: TableInfo = TableInfo("TrailCustomField", _columnsTrailCustomField, _foreignKeysTrailCustomField, _indicesTrailCustomField)
        val _existingTrailCustomField: TableInfo = read(connection, "TrailCustomField")
        if (!_infoTrailCustomField.equals(_existingTrailCustomField)) {
          return ValidationResult(false, "TrailCustomField(fr.velnerel.template.data.vo.TrailCustomField).\n Expected:\n" + _infoTrailCustomField + "\n Found:\n" + _existingTrailCustomField)
        }
        // Trail is checked after its child tables, but the order of the checks does not matter for
        // correctness, since each table is compared on its own.
        val _columnsTrail: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTrail.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrail.put("gpx", TableInfo.Column("gpx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrail.put("kml", TableInfo.Column("kml", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrail.put("geojson", TableInfo.Column("geojson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrail.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrail.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrail.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrail.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrail.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrail.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrail.put("typesId", TableInfo.Column("typesId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrail: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTrail: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTrail: TableInfo = TableInfo("Trail", _columnsTrail, _foreignKeysTrail, _indicesTrail)
        val _existingTrail: TableInfo = read(connection, "Trail")
        if (!_infoTrail.equals(_existingTrail)) {
          return ValidationResult(false, "Trail(fr.velnerel.template.data.vo.Trail).\n Expected:\n" + _infoTrail + "\n Found:\n" + _existingTrail)
        }
        // Page appears here as a table without foreign keys, although PageMedia refers to it.
        val _columnsPage: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPage.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPage.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPage.put("content", TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPage.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPage.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPage.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPage.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Page is the one place where hasBeenPushed is notNull true. The News check below expects
        // false for the same column name.
        _columnsPage.put("hasBeenPushed", TableInfo.Column("hasBeenPushed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPage.put("displayOrder", TableInfo.Column("displayOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPage: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPage: TableInfo = TableInfo("Page", _columnsPage, _foreignKeysPage, _indicesPage)
        val _existingPage: TableInfo = read(connection, "Page")
        if (!_infoPage.equals(_existingPage)) {
          return ValidationResult(false, "Page(fr.velnerel.template.data.vo.Page).\n Expected:\n" + _infoPage + "\n Found:\n" + _existingPage)
        }
        // Type's expected column names are snake_case. A migration that renamed them to camelCase
        // would fail this check.
        val _columnsType: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsType.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsType.put("picture", TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsType.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsType.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsType.put("color", TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsType.put("display_order", TableInfo.Column("display_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsType.put("created_at", TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsType.put("updated_at", TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsType.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysType: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesType: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoType: TableInfo = TableInfo("Type", _columnsType, _foreignKeysType, _indicesType)
        val _existingType: TableInfo = read(connection, "Type")
        if (!_infoType.equals(_existingType)) {
          return ValidationResult(false, "Type(fr.velnerel.template.data.vo.Type).\n Expected:\n" + _infoType + "\n Found:\n" + _existingType)
        }
        // News has no foreign keys of its own. Three child tables (NewsMedia, NewsComment and
        // NewsCustomField) refer to its id.
        val _columnsNews: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsNews.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("excerpt", TableInfo.Column("excerpt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("content", TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Nullable here, unlike Page.hasBeenPushed. A Boolean that can be missing is stored as a
        // nullable INTEGER.
        _columnsNews.put("hasBeenPushed", TableInfo.Column("hasBeenPushed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("typesId", TableInfo.Column("typesId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNews: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNews: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNews: TableInfo = TableInfo("News", _columnsNews, _foreignKeysNews, _indicesNews)
        val _existingNews: TableInfo = read(connection, "News")
        if (!_infoNews.equals(_existingNews)) {
          return ValidationResult(false, "News(fr.velnerel.template.data.vo.News).\n Expected:\n" + _infoNews + "\n Found:\n" + _existingNews)
        }
        // Favorite has only two columns: the id key and an optional favoriteType.
        val _columnsFavorite: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsFavorite.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorite.put("favoriteType", TableInfo.Column("favoriteType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavorite: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavorite: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavorite: TableInfo = TableInfo("Favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite)
        val _existingFavorite: TableInfo = read(connection, "Favorite")
        if (!_infoFavorite.equals(_existingFavorite)) {
          return ValidationResult(false, "Favorite(fr.velnerel.template.data.vo.Favorite).\n Expected:\n" + _infoFavorite + "\n Found:\n" + _existingFavorite)
        }
        // ReportSubject expects INTEGER for its picture dimensions and TEXT for otherTranslations.
        val _columnsReportSubject: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsReportSubject.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportSubject.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportSubject.put("picture", TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportSubject.put("pictureWidth", TableInfo.Column("pictureWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportSubject.put("pictureHeight", TableInfo.Column("pictureHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportSubject.put("displayOrder", TableInfo.Column("displayOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportSubject.put("color", TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportSubject.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportSubject.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportSubject.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportSubject.put("otherTranslations", TableInfo.Column("otherTranslations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReportSubject: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReportSubject: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReportSubject: TableInfo = TableInfo("ReportSubject", _columnsReportSubject, _foreignKeysReportSubject, _indicesReportSubject)
        val _existingReportSubject: TableInfo = read(connection, "ReportSubject")
        if (!_infoReportSubject.equals(_existingReportSubject)) {
          return ValidationResult(false, "ReportSubject(fr.velnerel.template.data.vo.ReportSubject).\n Expected:\n" + _infoReportSubject + "\n Found:\n" + _existingReportSubject)
        }
        // Report expects 15 columns, none of them required except the id key, and no foreign key
        // on subjectId or userId.
        val _columnsReport: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsReport.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("subjectId", TableInfo.Column("subjectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("address", TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("state", TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("picture", TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("pictureWidth", TableInfo.Column("pictureWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("pictureHeight", TableInfo.Column("pictureHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReport: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReport: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReport: TableInfo = TableInfo("Report", _columnsReport, _foreignKeysReport, _indicesReport)
        val _existingReport: TableInfo = read(connection, "Report")
        if (!_infoReport.equals(_existingReport)) {
          return ValidationResult(false, "Report(fr.velnerel.template.data.vo.Report).\n Expected:\n" + _infoReport + "\n Found:\n" + _existingReport)
        }
        // ReportItem is the only child table in the report area. Its foreign key to Report and its
        // parentId index must both be present on the file.
        val _columnsReportItem: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsReportItem.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportItem.put("parentId", TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportItem.put("response", TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportItem.put("picture", TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportItem.put("pictureWidth", TableInfo.Column("pictureWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportItem.put("pictureHeight", TableInfo.Column("pictureHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportItem.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportItem.put("adminId", TableInfo.Column("adminId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportItem.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportItem.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportItem.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportItem.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReportItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysReportItem.add(TableInfo.ForeignKey("Report", "CASCADE", "NO ACTION", listOf("parentId"), listOf("id")))
        val _indicesReportItem: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesReportItem.add(TableInfo.Index("index_ReportItem_parentId", false, listOf("parentId"), listOf("ASC")))
        val _infoReportItem: TableInfo = TableInfo("ReportItem", _columnsReportItem, _foreignKeysReportItem, _indicesReportItem)
        val _existingReportItem: TableInfo = read(connection, "ReportItem")
        if (!_infoReportItem.equals(_existingReportItem)) {
          return ValidationResult(false, "ReportItem(fr.velnerel.template.data.vo.ReportItem).\n Expected:\n" + _infoReportItem + "\n Found:\n" + _existingReportItem)
        }
        // RoadBook expects 21 columns. Every column except id is nullable, including the four
        // start and end coordinates.
        val _columnsRoadBook: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRoadBook.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("direction", TableInfo.Column("direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("startDate", TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("endDate", TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("kmPerDay", TableInfo.Column("kmPerDay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("gpx", TableInfo.Column("gpx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("pdf", TableInfo.Column("pdf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("hikingLevel", TableInfo.Column("hikingLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("totalPositiveElevation", TableInfo.Column("totalPositiveElevation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("totalNegativeElevation", TableInfo.Column("totalNegativeElevation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("totalDistance", TableInfo.Column("totalDistance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("trailId", TableInfo.Column("trailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("startPointLatitude", TableInfo.Column("startPointLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("startPointLongitude", TableInfo.Column("startPointLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("endPointLatitude", TableInfo.Column("endPointLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("endPointLongitude", TableInfo.Column("endPointLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("sortCustomFieldId", TableInfo.Column("sortCustomFieldId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("hostingTypesId", TableInfo.Column("hostingTypesId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBook.put("pointTypesId", TableInfo.Column("pointTypesId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoadBook: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoadBook: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRoadBook: TableInfo = TableInfo("RoadBook", _columnsRoadBook, _foreignKeysRoadBook, _indicesRoadBook)
        val _existingRoadBook: TableInfo = read(connection, "RoadBook")
        if (!_infoRoadBook.equals(_existingRoadBook)) {
          return ValidationResult(false, "RoadBook(fr.velnerel.template.data.vo.RoadBook).\n Expected:\n" + _infoRoadBook + "\n Found:\n" + _existingRoadBook)
        }
        // Quiz has no foreign keys and is the top of the Quiz, QuizQuestion, QuizResponse cascade
        // chain.
        val _columnsQuiz: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsQuiz.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuiz.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuiz.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuiz.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuiz.put("userHasAlreadyResponded", TableInfo.Column("userHasAlreadyResponded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuiz.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuiz.put("picture", TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // REAL, not INTEGER: this has to agree with `pictureWidth` REAL in the Quiz CREATE
        // statement.
        _columnsQuiz.put("pictureWidth", TableInfo.Column("pictureWidth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuiz.put("pictureHeight", TableInfo.Column("pictureHeight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuiz: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesQuiz: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoQuiz: TableInfo = TableInfo("Quiz", _columnsQuiz, _foreignKeysQuiz, _indicesQuiz)
        val _existingQuiz: TableInfo = read(connection, "Quiz")
        if (!_infoQuiz.equals(_existingQuiz)) {
          return ValidationResult(false, "Quiz(fr.velnerel.template.data.vo.Quiz).\n Expected:\n" + _infoQuiz + "\n Found:\n" + _existingQuiz)
        }
        // QuizResponse's foreign key points at QuizQuestion, not at Quiz, so responses are only
        // removed through the question that owns them.
        val _columnsQuizResponse: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsQuizResponse.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuizResponse.put("parentId", TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuizResponse.put("point", TableInfo.Column("point", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuizResponse.put("isValid", TableInfo.Column("isValid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuizResponse.put("label", TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuizResponse: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysQuizResponse.add(TableInfo.ForeignKey("QuizQuestion", "CASCADE", "NO ACTION", listOf("parentId"), listOf("id")))
        val _indicesQuizResponse: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesQuizResponse.add(TableInfo.Index("index_QuizResponse_parentId", false, listOf("parentId"), listOf("ASC")))
        val _infoQuizResponse: TableInfo = TableInfo("QuizResponse", _columnsQuizResponse, _foreignKeysQuizResponse, _indicesQuizResponse)
        val _existingQuizResponse: TableInfo = read(connection, "QuizResponse")
        if (!_infoQuizResponse.equals(_existingQuizResponse)) {
          return ValidationResult(false, "QuizResponse(fr.velnerel.template.data.vo.QuizResponse).\n Expected:\n" + _infoQuizResponse + "\n Found:\n" + _existingQuizResponse)
        }
        // QuizQuestion keeps userResponseIds as one TEXT column. Unlike parentId, nothing in the
        // schema ties those ids to QuizResponse rows.
        val _columnsQuizQuestion: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsQuizQuestion.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuizQuestion.put("parentId", TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuizQuestion.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuizQuestion.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuizQuestion.put("picture", TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuizQuestion.put("pictureWidth", TableInfo.Column("pictureWidth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuizQuestion.put("pictureHeight", TableInfo.Column("pictureHeight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuizQuestion.put("userResponseIds", TableInfo.Column("userResponseIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuizQuestion: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysQuizQuestion.add(TableInfo.ForeignKey("Quiz", "CASCADE", "NO ACTION", listOf("parentId"), listOf("id")))
        val _indicesQuizQuestion: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesQuizQuestion.add(TableInfo.Index("index_QuizQuestion_parentId", false, listOf("parentId"), listOf("ASC")))
        val _infoQuizQuestion: TableInfo = TableInfo("QuizQuestion", _columnsQuizQuestion, _foreignKeysQuizQuestion, _indicesQuizQuestion)
        val _existingQuizQuestion: TableInfo = read(connection, "QuizQuestion")
        if (!_infoQuizQuestion.equals(_existingQuizQuestion)) {
          return ValidationResult(false, "QuizQuestion(fr.velnerel.template.data.vo.QuizQuestion).\n Expected:\n" + _infoQuizQuestion + "\n Found:\n" + _existingQuizQuestion)
        }
        // Achievement expects requiredPoints as an INTEGER and no foreign keys. Gamification
        // refers to achievements only through TEXT in wonAchievementIds.
        val _columnsAchievement: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsAchievement.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAchievement.put("picture", TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAchievement.put("pictureWidth", TableInfo.Column("pictureWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAchievement.put("pictureHeight", TableInfo.Column("pictureHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAchievement.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAchievement.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAchievement.put("requiredPoints", TableInfo.Column("requiredPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAchievement: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAchievement: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAchievement: TableInfo = TableInfo("Achievement", _columnsAchievement, _foreignKeysAchievement, _indicesAchievement)
        val _existingAchievement: TableInfo = read(connection, "Achievement")
        if (!_infoAchievement.equals(_existingAchievement)) {
          return ValidationResult(false, "Achievement(fr.velnerel.template.data.vo.Achievement).\n Expected:\n" + _infoAchievement + "\n Found:\n" + _existingAchievement)
        }
        // Gamification's three columns are checked with an INTEGER id as the sole key column.
        val _columnsGamification: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The type here is INTEGER, so a file where this id was created as TEXT would fail
        // validation even if every value looked numeric.
        _columnsGamification.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGamification.put("gamificationPoints", TableInfo.Column("gamificationPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGamification.put("wonAchievementIds", TableInfo.Column("wonAchievementIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGamification: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGamification: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGamification: TableInfo = TableInfo("Gamification", _columnsGamification, _foreignKeysGamification, _indicesGamification)
        val _existingGamification: TableInfo = read(connection, "Gamification")
        if (!_infoGamification.equals(_existingGamification)) {
          return ValidationResult(false, "Gamification(fr.velnerel.template.data.vo.Gamification).\n Expected:\n" + _infoGamification + "\n Found:\n" + _existingGamification)
        }
        // RoadBookStep expects 24 columns, all optional except id, with no foreign keys or
        // indexes.
        val _columnsRoadBookStep: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRoadBookStep.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("number", TableInfo.Column("number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("gpx", TableInfo.Column("gpx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("pdf", TableInfo.Column("pdf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("positiveElevation", TableInfo.Column("positiveElevation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("negativeElevation", TableInfo.Column("negativeElevation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("distance", TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("date", TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("startPoint", TableInfo.Column("startPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("endPoint", TableInfo.Column("endPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("estimateWalkTime", TableInfo.Column("estimateWalkTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("startAddress", TableInfo.Column("startAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("startCity", TableInfo.Column("startCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("startZipCode", TableInfo.Column("startZipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("startLatitude", TableInfo.Column("startLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("startLongitude", TableInfo.Column("startLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("endAddress", TableInfo.Column("endAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("endCity", TableInfo.Column("endCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("endZipCode", TableInfo.Column("endZipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("endLatitude", TableInfo.Column("endLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("endLongitude", TableInfo.Column("endLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("poiCount", TableInfo.Column("poiCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoadBookStep.put("pointsIds", TableInfo.Column("pointsIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoadBookStep: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoadBookStep: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRoadBookStep: TableInfo = TableInfo("RoadBookStep", _columnsRoadBookStep, _foreignKeysRoadBookStep, _indicesRoadBookStep)
        val _existingRoadBookStep: TableInfo = read(connection, "RoadBookStep")
        if (!_infoRoadBookStep.equals(_existingRoadBookStep)) {
          return ValidationResult(false, "RoadBookStep(fr.velnerel.template.data.vo.RoadBookStep).\n Expected:\n" + _infoRoadBookStep + "\n Found:\n" + _existingRoadBookStep)
        }
        // Reached only after all 27 comparisons succeed. The null message means there is nothing
        // to report.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Builds the tracker that tells observers which tables were written to. Its table list must
   * match the tables created in createAllTables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Left empty: no table here has an FTS shadow table that would need mapping back to its main
    // table.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Left empty: the schema defines no views, so no view depends on these tables.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Lists the 27 observed tables in creation order. A table left out here would still work for
    // reads and writes, but observers would never be told that it changed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Point", "User", "NewsMedia",
        "PointMedia", "PageMedia", "TrailMedia", "NewsComment", "PointComment", "TrailComment",
        "NewsCustomField", "PointCustomField", "TrailCustomField", "Trail", "Page", "Type", "News",
        "Favorite", "ReportSubject", "Report", "ReportItem", "RoadBook", "Quiz", "QuizResponse",
        "QuizQuestion", "Achievement", "Gamification", "RoadBookStep")
  }

  /**
   * Deletes every row from the 27 entity tables while keeping the schema and room_master_table.
   */
  public override fun clearAllTables() {
    // The true flag tells Room the schema has foreign keys, so it can handle their checks while it
    // empties parent and child tables. With cascades in place, clearing News also removes its
    // children even before their own tables come up in the list.
    super.performClear(true, "Point", "User", "NewsMedia", "PointMedia", "PageMedia", "TrailMedia",
        "NewsComment", "PointComment", "TrailComment", "NewsCustomField", "PointCustomField",
        "TrailCustomField", "Trail", "Page", "Type", "News", "Favorite", "ReportSubject", "Report",
        "ReportItem", "RoadBook", "Quiz", "QuizResponse", "QuizQuestion", "Achievement",
        "Gamification", "RoadBookStep")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs. Room uses this map
   * to check that converters which must be supplied to the builder are actually present.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO implementation reports its own converter list. Adding a DAO means adding a line
    // here as well as a lazy field and an accessor.
    _typeConvertersMap.put(PointDao::class, PointDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrailDao::class, TrailDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TypeDao::class, TypeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PageDao::class, PageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NewsDao::class, NewsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavoritesDao::class, FavoritesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReportSubjectDao::class, ReportSubjectDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReportDao::class, ReportDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoadBookDao::class, RoadBookDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AchievementsDao::class, AchievementsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GamificationDao::class, GamificationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(QuizDao::class, QuizDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoadBookStepDao::class, RoadBookStepDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because no automatic migration declares a specification class.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so this class offers no automatic migration to version 22. Any move
   * from an older version has to be handled by migrations outside this class or by a destructive
   * rebuild.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the lazily built instance. The first call constructs it, and every later
   * call returns that same object.
   */
  public override fun pointDao(): PointDao = _pointDao.value

  public override fun userDao(): UserDao = _userDao.value

  public override fun trailDao(): TrailDao = _trailDao.value

  public override fun typeDao(): TypeDao = _typeDao.value

  public override fun pageDao(): PageDao = _pageDao.value

  public override fun newsDao(): NewsDao = _newsDao.value

  /**
   * Returns a FavoritesDao even though the accessor is named in the singular.
   */
  public override fun favoriteDao(): FavoritesDao = _favoritesDao.value

  /**
   * reportSubjectsDao() is backed by _reportSubjectDao and returns the single
   * ReportSubjectDao_Impl built for this database.
   */
  public override fun reportSubjectsDao(): ReportSubjectDao = _reportSubjectDao.value

  public override fun reportDao(): ReportDao = _reportDao.value

  public override fun roadBookDao(): RoadBookDao = _roadBookDao.value

  public override fun achievementsDao(): AchievementsDao = _achievementsDao.value

  public override fun gamificationDao(): GamificationDao = _gamificationDao.value

  public override fun quizDao(): QuizDao = _quizDao.value

  /**
   * The last accessor. Like the others, it triggers construction of its DAO only on first use.
   */
  public override fun roadBookStepDao(): RoadBookStepDao = _roadBookStepDao.value
}
