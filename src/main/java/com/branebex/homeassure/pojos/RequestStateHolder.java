/*
 * Collects RequestState objects by request id and reports whether every one of them has succeeded
 * or been acknowledged.
 */
package com.branebex.homeassure.pojos;

import java.util.HashMap;
import java.util.Map;

public class RequestStateHolder {

    HashMap<Integer, RequestState> allRequests;

    public RequestStateHolder() {
        allRequests = new HashMap<>();
    }

    /**
     * Keyed by state.getRequestId(), so adding a state whose id is already present replaces the
     * earlier one.
     */
    public void addRequest( RequestState state ){
        allRequests.put(state.getRequestId(), state);
    }

    public void clearAllRequests(){
        allRequests.clear();
    }

    /**
     * Returns null when no state was added under that id.
     */
    public RequestState getRequestState(Integer request_id){
        return allRequests.get(request_id);
    }

    /**
     * Stops at the first state that is not successful. With no states added, the loop never runs
     * and the method returns true, so an empty holder reads as success.
     */
    public boolean isSuccess() {
        for (Map.Entry<Integer, RequestState> entry : allRequests.entrySet()){
            if( !entry.getValue().isSuccess() )
                return false;
        }
        return true;
    }

    /**
     * Uses the same scan as isSuccess but checks isAcknowledged, and it also returns true when the
     * holder is empty.
     */
    public boolean isAcknowledged() {
        for (Map.Entry<Integer, RequestState> entry : allRequests.entrySet()){
            if( !entry.getValue().isAcknowledged() )
                return false;
        }
        return true;
    }
}
