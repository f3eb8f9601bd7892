/*
 * Stores quizzes fetched from REST in Room and exposes them as reactive flows. Both default
 * methods convert each RestQuiz to a QuizWithQuestions and split it into quiz, question and
 * response rows, which go through the REPLACE inserts. The list version then deletes every stored
 * quiz that was not in the list. watchQuiz and watchQuizzes read these tables back.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.velnerel.template.data.rest.model.RestQuiz
import fr.velnerel.template.data.vo.Quiz
import fr.velnerel.template.data.vo.QuizQuestion
import fr.velnerel.template.data.vo.QuizResponse
import fr.velnerel.template.data.vo.QuizWithQuestions
import kotlinx.coroutines.flow.Flow

@Dao
@Suppress("UndocumentedPublicFunction")
interface QuizDao {
    /**
     * A null quiz, or a null conversion result, writes nothing, and other stored quizzes are kept.
     */
    suspend fun insertRestQuiz(restQuiz: RestQuiz?) {
        restQuiz?.toQuizWithQuestions()?.also {
            insertQuiz(it.quiz)
            // Questions whose responses are null add no response rows.
            it.questions?.let { questions ->
                insertQuizQuestions(questions.map { it.question })
                insertQuizResponses(
                    questions.mapNotNull { it.responses }.flatten()
                )
            }
        }
    }

    suspend fun insertRestQuizzes(restQuizzes: List<RestQuiz>) {
        val quizzes = restQuizzes.map { it.toQuizWithQuestions() }
        insertQuizzes(quizzes.map { it.quiz })

        quizzes.mapNotNull { it.questions }.also {
            insertQuizQuestions(it.map { it.map { it.question } }.flatten())
            insertQuizResponses(it.map { it.mapNotNull { it.responses }.flatten() }.flatten())
        }

        // This runs after the inserts and keeps only the ids in this list. An empty list makes NOT
        // IN () match every row, so it clears the Quiz table.
        deleteQuizzes(quizzes.map { it.quiz.id })
    }

    /**
     * With REPLACE, a row with an existing primary key is overwritten, so fetching a quiz again
     * updates it in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuiz(quiz: Quiz)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuizzes(quizzes: List<Quiz>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuizQuestions(questions: List<QuizQuestion>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuizResponses(responses: List<QuizResponse>)

    /**
     * This emits null while no quiz has this id.
     */
    @Transaction
    @Query("SELECT * FROM Quiz WHERE id = :id")
    fun watchQuiz(id: String): Flow<QuizWithQuestions?>

    @Transaction
    @Query("SELECT * FROM Quiz ORDER BY id")
    fun watchQuizzes(): Flow<List<QuizWithQuestions>>

    @Query("DELETE from Quiz WHERE id not in (:exceptIdsList)")
    suspend fun deleteQuizzes(exceptIdsList: List<String> = emptyList())
}
