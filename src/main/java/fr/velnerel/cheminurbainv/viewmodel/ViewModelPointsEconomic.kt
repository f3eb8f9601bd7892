/*
 * Behaves like ViewModelPoints, but the list is first narrowed by
 * FilterUtils.getListFilterWithEconomic and then by the search text.
 */
package fr.velnerel.cheminurbainv.viewmodel

import android.app.Application
import fr.velnerel.cheminurbainv.utils.FilterUtils

class ViewModelPointsEconomic(
        application: Application
) : ViewModelPoints(application) {

    override fun updatePoints() {
        pointsFilter.postValue(
                FilterUtils.getListFilterByPointName(
                        FilterUtils.getListFilterWithEconomic(points),
                        textSearch.value
                )
        )
    }
}
