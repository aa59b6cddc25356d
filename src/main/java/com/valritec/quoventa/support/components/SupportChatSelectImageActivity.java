/*
 * Lets the user pick an image with the system content picker, previews it, and on send compresses
 * it to JPEG at quality 80, Base64-encodes it without line breaks and passes the JSON message to
 * SupportTicketConnection.createTicket under the tag "support_chat_image". onSendResult takes the
 * reply. On success it forwards the reply to the open chat screen, if there is one, and closes
 * this screen. Otherwise it shows an error and stays open. The picker opens at once from onCreate
 * and again from the select button, and sending does nothing until a pick has decoded.
 */
package com.valritec.quoventa.support.components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.support.activities.SupportChatActivity;
import com.valritec.quoventa.support.connection.SupportTicketConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Date;

import org.json.JSONObject;

/**
 * Picks an image and sends it to the chat's ticket (the "ticket_id" extra) as a message of
 * content type 2 whose content is the JPEG in Base64. The reply goes on to the chat.
 */
public class SupportChatSelectImageActivity extends AppCompatActivity {

    /**
     * Set to the newest instance in onCreate, so code outside the activity can reach it; the back
     * button and onSendResult close the activity through it.
     */
    public static SupportChatSelectImageActivity supportChatSelectImageActivity;
    String TAG = "SupportChatSelectImageActivity";
    Context context;
    String ticket_id;
    /**
     * Stays null until a picked image decodes, and sendImage returns early while it is null.
     */
    Bitmap image;
    ImageView iv_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_chat_select_image);
        context = getApplicationContext();
        supportChatSelectImageActivity = this;
        // Null when the starting intent carries no "ticket_id" extra.
        ticket_id = getIntent().getStringExtra("ticket_id");
        iv_image = findViewById(R.id.iv_image);
        findViewById(R.id.ibt_back).setOnClickListener(v -> new Tools().goBack(supportChatSelectImageActivity));
        findViewById(R.id.bt_select).setOnClickListener(v -> selectImage());
        findViewById(R.id.bt_send).setOnClickListener(v -> sendImage());
        // The picker opens right away, so the screen does not start on an empty preview.
        selectImage();
    }

    public void selectImage() {
        // onActivityResult never checks request code 1, so any result that carries a URI is
        // decoded as the image.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, leaves the previous image and preview as they
        // were.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // try-with-resources closes the stream even when decoding throws.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream returns null for data it cannot decode, which clears both the image
                // and the preview.
                image = BitmapFactory.decodeStream(in);
                iv_image.setImageBitmap(image);
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e);
            }
        }
    }

    public void sendImage() {
        if (image == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 80, out);
        try {
            // The message id is the stored inbox_id, "_" and the millisecond clock, so an inbox
            // "7" gives "7_" followed by the current time in milliseconds.
            JSONObject json = new JSONObject().put("ticket_id", ticket_id)
                    .put("ticket_message_id", new BdCommons().getParams("inbox_id") + "_" + new Date().getTime())
                    .put("content", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP))
                    .put("content_type_id", 2).put("created_at", new Tools().getDateTime());
            new SupportTicketConnection(context).createTicket(json, "support_chat_image");
        } catch (Exception e) {
            // A failure here is only logged; the screen stays as it was and shows no message.
            Log.e(TAG, "Error: " + e);
        }
    }

    public void onSendResult(JSONObject result) {
        // A null reply, or one whose "success" is missing or false, shows the error and keeps the
        // screen open, so the user can send again.
        if (result != null && result.optBoolean("success")) {
            // With no chat screen open, the reply is dropped, but this screen still closes.
            if (SupportChatActivity.supportChatActivity != null) {
                SupportChatActivity.supportChatActivity.onSendResult(result);
            }
            new Tools().goBack(supportChatSelectImageActivity);
        } else {
            new Tools().showMessage(getResources().getString(R.string.error_al_anviar), context);
        }
    }
}
