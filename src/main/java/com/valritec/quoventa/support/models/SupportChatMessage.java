/*
 * Holds one support chat message, built either from explicit values or from a JSON object whose
 * keys are mapped onto the fields. Each field is exposed through a read-only getter, and no field
 * changes after construction.
 */
package com.valritec.quoventa.support.models;

import org.json.JSONObject;

public class SupportChatMessage{
    String id, created_at, content, sender_name;
    int content_type_id, send_by, status;

    public SupportChatMessage(String id, String created_at, String content, int content_type_id, String sender_name, int send_by, int status){
        this.id = id;
        this.created_at = created_at;
        this.content = content;
        this.content_type_id = content_type_id;
        this.sender_name = sender_name;
        this.send_by = send_by;
        this.status = status;
    }

    /**
     * Reads the keys in order. If one is missing or has the wrong type, the exception is
     * swallowed, so that field and every later one keep their defaults (null for strings, 0 for
     * ints). The keys ticket_message_id, sent_by and active fill id, send_by and status.
     */
    public SupportChatMessage(JSONObject object){
        try{
            id = object.getString("ticket_message_id");
            created_at = object.getString("created_at");
            content = object.getString("content");
            content_type_id = object.getInt("content_type_id");
            sender_name = object.getString("sender_name");
            send_by = object.getInt("sent_by");
            status = object.getInt("active");
        }
        catch(Exception e){}
    }

    public String getId(){
        return id;
    }

    public String getCreated_at(){
        return created_at;
    }

    public String getContent(){
        return content;
    }

    public int getContent_type_id(){
        return content_type_id;
    }

    public String getSender_name(){
        return sender_name;
    }

    public int getSend_by(){
        return send_by;
    }

    public int getStatus(){
        return status;
    }
}
