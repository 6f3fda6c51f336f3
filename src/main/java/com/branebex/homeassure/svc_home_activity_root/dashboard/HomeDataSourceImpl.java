package com.branebex.homeassure.svc_home_activity_root.dashboard;

import com.branebex.homeassure.pojos.SVC_BarGraphItem;
import com.branebex.homeassure.pojos.SVC_HomeKItsStatusAndCircleData;
import com.branebex.homeassure.svc_home_activity_root.listing.HomeContracts.HomeDataSource;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The Model Impl.
 */

public class HomeDataSourceImpl implements HomeDataSource {


    private HomeRepository repository;

    /**
     * The repository is kept as given; a null one fails on the first call rather than here.
     */
    public HomeDataSourceImpl(HomeRepository repository) {
        this.repository = repository;
    }

    /**
     * Loads the report details from the data provider.
     *
     * @param userId The user's unique id.
     * @return The number of kits for each time frames.
     */
    @Override
    public Observable<SVC_BarGraphItem> fetchBarGraph(String userId) {
        return repository.fetchBarGraph(userId);
    }

    /**
     * Loads the summary details from the data provider.
     *
     * @param userId   The user's unique id.
     * @param overall  Get summary details or performance details.
     * @param fromDate Sales from date
     * @param toDate   The sales to date
     * @return The summary details.
     */
    @Override
    public Single<SVC_HomeKItsStatusAndCircleData> fetchKitsStatus(String userId, boolean overall, String fromDate, String toDate) {
        return repository.fetchSummary(userId, overall, fromDate, toDate);
    }

    /**
     * Returns the graph request responses message
     *
     * @return The request description.
     */
    @Override
    public String getGraphMessage() {
        // Stays null until a graph response has come back through the repository.
        return repository.getGraphMessage();
    }

    /**
     * Returns the summary request responses message
     *
     * @return The request description.
     */
    @Override
    public String getSummaryMessage() {
        // Stays null until a summary response has come back through the repository.
        return repository.getSummaryMessage();
    }
}
