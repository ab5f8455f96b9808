/*
 * Stand-in for the Facebook SDK's GraphResponse (facebook-login 4.42.0 only reaches Facebook's
 * servers, out of reach here): the answer of the local sign-in service to a Graph request.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject graphObject;

    GraphResponse(JSONObject graphObject) {
        this.graphObject = graphObject;
    }

    @Override
    public String toString() {
        return "{Response: graphObject: " + graphObject + "}";
    }
}
