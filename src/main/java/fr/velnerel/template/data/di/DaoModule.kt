/*
 * Exposes each Room DAO of TemplateDb to Dagger, so a class can inject a single DAO instead of the
 * whole database. Every provider takes the TemplateDb that RoomModule builds as a singleton and
 * returns the result of the matching accessor. None of the providers is scoped, so Dagger calls
 * them again for each injection, and whether that yields the same DAO object depends on
 * TemplateDb.
 */
package fr.velnerel.template.data.di

import dagger.Module
import dagger.Provides

import fr.velnerel.template.data.db.TemplateDb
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

@Module
class DaoModule {

    @Provides
    fun pointDao(templateDb: TemplateDb): PointDao {
        return templateDb.pointDao()
    }

    @Provides
    fun userDao(templateDb: TemplateDb): UserDao {
        return templateDb.userDao()
    }

    @Provides
    fun trailDao(templateDb: TemplateDb): TrailDao {
        return templateDb.trailDao()
    }


    @Provides
    fun typeDao(templateDb: TemplateDb): TypeDao {
        return templateDb.typeDao()
    }

    @Provides
    fun pageDao(templateDb: TemplateDb): PageDao {
        return templateDb.pageDao()
    }

    @Provides
    fun newsDao(templateDb: TemplateDb): NewsDao {
        return templateDb.newsDao()
    }

    /**
     * The provider and its type are plural, while the TemplateDb accessor is favoriteDao(). Dagger
     * matches on the return type FavoritesDao alone, so the names on the two sides do not have to
     * agree.
     */
    @Provides
    fun favoritesDao(templateDb: TemplateDb): FavoritesDao {
        return templateDb.favoriteDao()
    }

    @Provides
    fun roadBookDao(templateDb: TemplateDb): RoadBookDao {
        return templateDb.roadBookDao()
    }

    @Provides
    fun roadBookStepDao(templateDb: TemplateDb): RoadBookStepDao {
        return templateDb.roadBookStepDao()
    }

    /**
     * Dagger binds by return type, so ReportSubjectDao is injectable whatever this method is
     * called. A second provider that returned the same DAO type would be a duplicate binding.
     */
    @Provides
    fun reportSubjectsDao(templateDb: TemplateDb): ReportSubjectDao {
        return templateDb.reportSubjectsDao()
    }

    @Provides
    fun reportDao(templateDb: TemplateDb): ReportDao {
        return templateDb.reportDao()
    }

    @Provides
    fun achievementsDao(templateDb: TemplateDb): AchievementsDao {
        return templateDb.achievementsDao()
    }

    @Provides
    fun gamificationDao(templateDb: TemplateDb): GamificationDao {
        return templateDb.gamificationDao()
    }

    @Provides
    fun quizDao(templateDb: TemplateDb): QuizDao {
        return templateDb.quizDao()
    }
}
