/*
 * Declares a no-argument constructor and a save method that takes a JSON object.
 */
package com.valritec.quoventa.support.models;

import org.json.JSONObject;

public class SupportChatMessageBd{
    String TAG = "SupportChatMessageBd";

    public SupportChatMessageBd(){}

    public void save(JSONObject object){}
}
