package fr.velnerel.template.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.velnerel.template.data.rest.model.RestRoadBookStep
import fr.velnerel.template.data.vo.RoadBookStep

@Dao
interface RoadBookStepDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRoadBookStep(roadBookStep: RoadBookStep)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRoadBookSteps(roadBookSteps: List<RoadBookStep>)

    @Query("SELECT * FROM RoadBookStep WHERE id == :id")
    suspend fun getRoadBookStep(id: String): RoadBookStep?

    /**
     * With the default empty list every step is deleted.
     */
    @Query("DELETE FROM RoadBookStep WHERE id NOT IN (:exceptIdsList)")
    suspend fun deleteRoadBookSteps(exceptIdsList: List<String> = emptyList())

    @Transaction
    suspend fun insertRestRoadBookStep(restRoadBookStep: RestRoadBookStep) {
        insertRoadBookStep(restRoadBookStep.toRoadBookStep())
    }

    /**
     * Stores the received steps of one road book. No column links a step to its road book, so the
     * stored steps of the other road books stay.
     */
    @Transaction
    suspend fun insertRestRoadBookSteps(restRoadBookSteps: List<RestRoadBookStep>) {
        val roadBookSteps = restRoadBookSteps.map { it.toRoadBookStep() }
        insertRoadBookSteps(roadBookSteps)
    }
}
