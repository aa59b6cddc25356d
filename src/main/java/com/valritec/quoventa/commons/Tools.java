package com.valritec.quoventa.commons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Patterns;
import android.widget.Toast;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.login.models.EnterpriseBd;
import com.valritec.quoventa.login.views.LoginActivity;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Navigation, messages, dates and device helpers used by every screen.
 */
public class Tools {

    /**
     * Opens cls from activity. extras alternate key and value, each put as a String extra; null
     * sends none. With finishCaller the calling screen is closed.
     */
    public void launchActivity(Activity activity, Class cls, ArrayList<String> extras, boolean finishCaller) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            for (int i = 0; i + 1 < extras.size(); i += 2) {
                intent.putExtra(extras.get(i), extras.get(i + 1));
            }
        }
        activity.startActivity(intent);
        if (finishCaller) {
            activity.finish();
        }
    }

    public void goBack(Activity activity) {
        activity.finish();
    }

    /** A short toast, posted to the main thread so worker threads may call it. */
    public void showMessage(final String message, final Context context) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    /** Today as yyyy-MM-dd. */
    public String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public String getDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getVersionApp(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public boolean is_email(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Opens a WhatsApp chat with the phone_support param. */
    public void launchWhatsapp(Context context, Activity activity) {
        String phone = new BdCommons().getParams("phone_support").replace("+", "").replace(" ", "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + phone));
        activity.startActivity(intent);
    }

    /**
     * Clears the session that login stored (route, enterprise, token, login type, read-only) and
     * returns to login as a new task.
     */
    public void logoutAll(Context context) {
        BdCommons bdCommons = new BdCommons();
        new RoutesBd().clear();
        new EnterpriseBd().clear();
        bdCommons.updateParam("token", "");
        bdCommons.updateParam("enterprise_id", "");
        bdCommons.updateParam("login_type", "");
        bdCommons.updateParam("read_only", "no");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void sound_success(Context context) {
        new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_ACK, 200);
    }

    public void sound_failure(Context context) {
        new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_NACK, 200);
    }

    /**
     * Repairs text whose UTF-8 bytes were read as Latin-1 ("PeÃ±a" becomes "Peña"). Text that is
     * not such a misreading comes back unchanged.
     */
    public String convertUTF8ToString(String text) {
        try {
            byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
            if (!new String(bytes, StandardCharsets.ISO_8859_1).equals(text)) return text;
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return text;
        }
    }
}
