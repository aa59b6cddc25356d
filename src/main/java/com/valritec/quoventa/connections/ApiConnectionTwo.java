/*
 * Sends HTTPS requests and wraps the status code, content type, length and body in a
 * ConnectionResponse. conectar writes the parameters string as a JSON body using whatever method
 * is passed in. onGet sends a GET with a browser-like User-Agent and no body. Both read the body
 * only for 200, 201 and 401, taking 401 from the error stream. Exceptions are logged or ignored,
 * so callers get null when the connection could not be opened, and otherwise a response whose
 * unread fields stay unset.
 */
package com.valritec.quoventa.connections;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ApiConnectionTwo {

    /**
     * Sent only by onGet; conectar sets no User-Agent.
     */
    private final String USER_AGENT = "Mozilla/5.0";

    public ConnectionResponse conectar(String uri, String parameters, String method, boolean isParams, Context context) {
        ConnectionResponse response = null;
        HttpsURLConnection con = null;
        URL url;
        try {
            url = new URL(uri);
            con = (HttpsURLConnection) url.openConnection();
            con.setRequestMethod(method);
            // Lets getOutputStream below open a request body; it is set for every method, so a
            // body is written whatever method is passed.
            con.setDoOutput(true);

            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Accept", "application/json");
            // The header and status reads further down run only after the body has been written
            // and closed.
            OutputStreamWriter writer = new OutputStreamWriter(con.getOutputStream());
            writer.write(parameters);
            writer.flush();
            writer.close();

            response = new ConnectionResponse();

            // If reading the header throws, the content type is recorded as "unsigned" instead.
            try { response.setContentType(con.getHeaderField("Content-Type")); }
            catch (Exception e) { response.setContentType("unsigned"); }
            try {
                response.setCode(con.getResponseCode());
                // getContentLength returns -1 when the server sends no length header.
                response.setLenght(con.getContentLength());

                if (con.getResponseCode() == 200 || con.getResponseCode() == 201 || con.getResponseCode() == 401) {
                    // A 4xx body is only readable from the error stream.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(con.getResponseCode() == 401 ? con.getErrorStream() : con.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) sb.append(line + "\n");
                    reader.close();
                    response.setContent(sb.toString());
                }
            } catch (Exception e) {
                // A failure while reading the status or body still returns the response with
                // whatever fields were already set.
                Log.d("Error", "Error: " + e);
            }
        } catch (Exception e) {
            Log.d("Error", "Error: " + e);
        }
        return response;
    }

    public ConnectionResponse onGet(String uri, String params, Context context) {
        URL url;
        HttpsURLConnection con = null;
        ConnectionResponse response = null;
        try {
            url = new URL(uri);
            con = (HttpsURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setRequestProperty("User-Agent", USER_AGENT);

            response = new ConnectionResponse();
        } catch (Exception e) {
            // Returns null here, because the response is only created after the connection opens.
            return response;
        }
        try { response.setContentType(con.getHeaderField("Content-Type")); }
        catch (Exception e) {
            try { response.setContentType("unsigned"); }
            catch (Exception e1) { return response; }
        }
        try {
            response.setCode(con.getResponseCode());
            if (con.getResponseCode() == 200 || con.getResponseCode() == 201 || con.getResponseCode() == 401) {
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getResponseCode() == 401 ? con.getErrorStream() : con.getInputStream()));
                String inputLine;
                StringBuffer content = new StringBuffer();
                while ((inputLine = in.readLine()) != null) content.append(inputLine);
                in.close();
                response.setContent(content.toString());
                // Here the length is the character count of the joined body, not the header value,
                // and it is set only when a body was read.
                response.setLenght(content.toString().length());
            }
        } catch (Exception e) {}
        return response;
    }
}
