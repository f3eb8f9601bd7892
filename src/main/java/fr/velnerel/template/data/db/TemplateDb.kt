/*
 * Declares the Room database. The entity list fixes the tables, version 22 is the schema version
 * Room checks when the database opens, StringListConverter lets entities hold string lists, and
 * each abstract accessor hands out the queries for one area of data. databaseBuilder only starts a
 * builder for the file template.db, so callers set options such as migrations and then build it.
 */
package fr.velnerel.template.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import fr.velnerel.template.data.db.converters.StringListConverter
import fr.velnerel.template.data.db.dao.AchievementsDao
import fr.velnerel.template.data.db.dao.FavoritesDao
import fr.velnerel.template.data.db.dao.GamificationDao
import fr.velnerel.template.data.db.dao.NewsDao
import fr.velnerel.template.data.db.dao.PageDao
import fr.velnerel.template.data.db.dao.PointDao
import fr.velnerel.template.data.db.dao.QuizDao
import fr.velnerel.template.data.db.dao.ReportDao
import fr.velnerel.template.data.db.dao.ReportSubjectDao
import fr.velnerel.template.data.db.dao.RoadBookDao
import fr.velnerel.template.data.db.dao.RoadBookStepDao
import fr.velnerel.template.data.db.dao.TrailDao
import fr.velnerel.template.data.db.dao.TypeDao
import fr.velnerel.template.data.db.dao.UserDao
import fr.velnerel.template.data.vo.Achievement
import fr.velnerel.template.data.vo.Favorite
import fr.velnerel.template.data.vo.Gamification
import fr.velnerel.template.data.vo.News
import fr.velnerel.template.data.vo.NewsComment
import fr.velnerel.template.data.vo.NewsCustomField
import fr.velnerel.template.data.vo.NewsMedia
import fr.velnerel.template.data.vo.Page
import fr.velnerel.template.data.vo.PageMedia
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.PointComment
import fr.velnerel.template.data.vo.PointCustomField
import fr.velnerel.template.data.vo.PointMedia
import fr.velnerel.template.data.vo.Quiz
import fr.velnerel.template.data.vo.QuizQuestion
import fr.velnerel.template.data.vo.QuizResponse
import fr.velnerel.template.data.vo.Report
import fr.velnerel.template.data.vo.ReportItem
import fr.velnerel.template.data.vo.ReportSubject
import fr.velnerel.template.data.vo.RoadBook
import fr.velnerel.template.data.vo.RoadBookStep
import fr.velnerel.template.data.vo.Trail
import fr.velnerel.template.data.vo.TrailComment
import fr.velnerel.template.data.vo.TrailCustomField
import fr.velnerel.template.data.vo.TrailMedia
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.data.vo.User

/**
 * The app's database; Room builds its implementation, TemplateDb_Impl, from this class.
 */
@Database(
    entities = [
        Point::class, User::class, NewsMedia::class, PointMedia::class, PageMedia::class, TrailMedia::class,
        NewsComment::class, PointComment::class, TrailComment::class, NewsCustomField::class,
        PointCustomField::class, TrailCustomField::class, Trail::class, Page::class, Type::class, News::class,
        Favorite::class, ReportSubject::class, Report::class, ReportItem::class, RoadBook::class, Quiz::class,
        QuizResponse::class, QuizQuestion::class, Achievement::class, Gamification::class, RoadBookStep::class
    ],
    version = 22
)
/**
 * Because the converter is applied at database level, every entity and DAO may use List<String>
 * fields and parameters, stored as JSON text.
 */
@TypeConverters(StringListConverter::class)
abstract class TemplateDb : RoomDatabase() {

    /**
     * Room supplies the body of every abstract accessor. Callers get DAOs only through a built
     * TemplateDb, and each DAO runs its queries against this database's tables.
     */
    abstract fun pointDao(): PointDao

    abstract fun userDao(): UserDao

    abstract fun trailDao(): TrailDao

    abstract fun typeDao(): TypeDao

    abstract fun pageDao(): PageDao

    abstract fun newsDao(): NewsDao

    abstract fun favoriteDao(): FavoritesDao

    abstract fun reportSubjectsDao(): ReportSubjectDao

    abstract fun reportDao(): ReportDao

    abstract fun roadBookDao(): RoadBookDao

    abstract fun achievementsDao(): AchievementsDao

    abstract fun gamificationDao(): GamificationDao

    abstract fun quizDao(): QuizDao

    abstract fun roadBookStepDao(): RoadBookStepDao

    companion object {
        /**
         * Changing this name makes Room open a different file, which starts empty. Rows in the old
         * file are not read.
         */
        private const val DATABASE_NAME = "template.db"

        /**
         * Returns the builder without building it; the caller must call build() to obtain a
         * TemplateDb.
         */
        fun databaseBuilder(context: Context): Builder<TemplateDb> =
            Room.databaseBuilder(context, TemplateDb::class.java, DATABASE_NAME)
    }
}
