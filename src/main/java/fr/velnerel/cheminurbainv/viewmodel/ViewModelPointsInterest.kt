/*
 * Narrows the inherited points with FilterUtils' interest-point step, then its name step using
 * textSearch's current value, and posts the result to pointsFilter.
 */
package fr.velnerel.cheminurbainv.viewmodel

import android.app.Application

import fr.velnerel.cheminurbainv.utils.FilterUtils

class ViewModelPointsInterest(application: Application) : ViewModelPoints(application) {


    override fun updatePoints() {
        pointsFilter.postValue(
            FilterUtils.getListFilterByPointName(
                FilterUtils.getListFilterWithInterestPoint(
                    points
                ), textSearch.value
            )
        )
    }

}
