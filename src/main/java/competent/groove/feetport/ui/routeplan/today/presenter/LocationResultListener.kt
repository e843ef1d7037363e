/*
 * Records the result of an address lookup for one route-plan row and moves on to the next row. The
 * row is picked by the presenter's locationIndex, and the result string becomes its lat/long in
 * memory. The same string is also stored through the data manager, keyed by the row's task unique
 * id. After that the index advances and locationRequested is cleared. The private extensions at
 * the bottom map these accessor calls onto the presenter's properties.
 */
package competent.groove.feetport.ui.routeplan.today.presenter

import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel
import competent.groove.feetport.ui.routeplan.today.callback.AddressCallback

class LocationResultListener(private val models: ArrayList<RoutePlanListAdapterModel>,private val presenter: PendingTodayRoutePresenter): AddressCallback {
    override fun onAddressFetched(result: String) {
        try {
            timber.log.Timber.d("getLocationCoordinates address_value result "+result)
            models.get(presenter.getLocationIndex()).setLat_long(""+result)
            presenter.getDataManager().updateStringPair(models.get(presenter.getLocationIndex()).getTask_unq_id(),result)
            timber.log.Timber.d("getLocationCoordinates address_value  lat long after "+models.get(presenter.getLocationIndex()).getLat_long())
            // The index moves forward only after both writes succeed; if anything above throws,
            // for example an index past the list end, the catch leaves the index and the requested
            // flag unchanged.
            presenter.setLocationIndex(presenter!!.getLocationIndex()+1)
            presenter.setLocationRequested(false)
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }
}

// The presenter's properties under the accessor names this listener calls.
private fun PendingTodayRoutePresenter.getLocationIndex() = locationIndex
private fun PendingTodayRoutePresenter.setLocationIndex(index: Int) { locationIndex = index }
private fun PendingTodayRoutePresenter.setLocationRequested(requested: Boolean) { locationRequested = requested }
private fun PendingTodayRoutePresenter.getDataManager() = dataManager
