/*
 * Keeps the currently selected route as JSON text in the "current_route" parameter through
 * BdCommons. save writes that text and clear overwrites it with an empty string. load turns the
 * stored text into a Route, and load_json turns it into a JSONObject. An empty stored value means
 * no current route, so both loaders return null in that case.
 */
package com.valritec.quoventa.routes.models;

import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;

import org.json.JSONObject;

public class RoutesBd {

    /**
     * Returns false whether or not the write succeeded. A failed write is only logged.
     */
    public boolean save(JSONObject route) {
        try{
            new BdCommons().updateParam("current_route", route.toString());
        } catch (Exception e){
            Log.e("Error", "error actualizando par\u00e1metrosvv "+e);
        }
        return false;
    }

    public Route load() {
        Route route = null;
        try{
            String current_route = new BdCommons().getParams("current_route");
            // Empty text is what clear leaves behind, so it yields null instead of a parse error.
            // Note that Route's constructor hides its own errors, so a partly filled Route can
            // still come back.
            if(!current_route.isEmpty()){
                route = new Route(new JSONObject(current_route));
            }
        }
        catch (Exception e){
            Log.e("RoutesBd", "Error RoutesBd: "+e);
        }
        return route;
    }

    /**
     * Same lookup as load, but returns the raw object. The result is null when the value is empty
     * or cannot be parsed.
     */
    public JSONObject load_json(){
        JSONObject route = null;
        try {
            String current_route = new BdCommons().getParams("current_route");
            if(!current_route.isEmpty()){
                route = new JSONObject(current_route);
            }
        } catch (Exception e){
            Log.e("RouteBd", "Error al armar JSON: "+e);
        }
        return route;
    }

    /**
     * Unlike save, this call has no try block, so any exception from BdCommons reaches the caller.
     */
    public void clear() {
        new BdCommons().updateParam("current_route", "");
    }
}
