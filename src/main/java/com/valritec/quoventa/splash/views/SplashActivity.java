/*
 * Runs at app start. onCreate sets up the local parameter store and writes device values into it:
 * timezone, android id, network country and inbox id. It also creates the notification channel,
 * subscribes to the "news" topic and requests a push token, which is saved later as "pushkey".
 * Then it routes: a stored route opens BoardActivity, an "is_begin" of "1" opens IntroActivity
 * after a 1.5-second countdown, and anything else opens LoginActivity. A push_type extra of
 * "ticket_message" sets Constants.launchChat, and onRequestPermissionsResult records in
 * allpermission whether every requested permission was granted.
 */
package com.valritec.quoventa.splash.views;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.intro.IntroActivity;
import com.valritec.quoventa.login.views.LoginActivity;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SplashActivity extends AppCompatActivity implements SplashView {

    /**
     * Static reference handed to Tools for navigation.
     */
    public static SplashActivity splashActivity;
    Context context;
    Contador contador;
    String TAG = "SplashActivity";
    /**
     * Static, so the value outlives this instance; only onRequestPermissionsResult changes it.
     */
    public static boolean allpermission=false;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    @BindView(R.id.t_version)
    TextView t_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = getApplicationContext();
        ButterKnife.bind(this);
        splashActivity = this;
        BdCommons bd_c = new BdCommons();
        // Store setup runs before the updateParam and getParams calls below that read and write
        // stored parameters.
        bd_c.initialize(context);
        bd_c.verifyBDAdapter(context);
        // Reset to "yes" on every start.
        bd_c.updateParam("mostrar_programados", "yes");
        createNotificationChannel();
        initialValues();
        bd_c.updateParam("timezone", TimeZone.getDefault().getID());
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        bd_c.updateParam("android_id", new Tools().getAndroidID(context));

        t_version.setText(getResources().getString(R.string.version) + " " + new Tools().getVersionApp(context));
        Bundle bundle = getIntent().getExtras();
        String pushType = null;
        if (bundle != null) {
            // Every extra is logged; pushType reads the same "push_type" key on each pass, so only
            // that key's value matters after the loop.
            for (String key : bundle.keySet()) {
                Log.d(TAG, "Recibiendo extras splash: " + key + ": : " + bundle.get(key).toString());
                pushType = (String) bundle.get("push_type");
            }
            if(pushType!=null && pushType.equals("ticket_message")){
                Constants.launchChat = true;
            }
        }
        // Copies the android_id written just above, so this line must stay after that update.
        bd_c.updateParam("inbox_id",bd_c.getParams("android_id"));
        // The token arrives asynchronously; the navigation below does not wait for it.
        getToken();
        // A stored route takes priority over the is_begin flag.
        if (new RoutesBd().load()!= null)
            goBoard();  //Si hay una ruta activa, directamente mostrar los menus
        else {
            // "1" leads to the intro after the countdown; any other stored value goes to login.
            if (bd_c.getParams("is_begin").equals("1")) {
                // Finishes after 1500 ms and ticks every 1000 ms, but onTick is empty, so only
                // onFinish acts.
                contador = new Contador(1500, 1000);
                contador.start();
            } else {
                goLogin();
            }
        }
    }

    /**
     * Only logs build and locale details; nothing is stored.
     */
    public void probar(){
        Log.d(TAG, "probar android_id: " + Build.MANUFACTURER+":"+Build.DEVICE+":"+Build.HOST+":"+Build.TIME);
        Log.d(TAG, "probar country locale: " + Locale.getDefault().getCountry());
        Log.d(TAG, "probar display country locale: " + Locale.getDefault().getDisplayCountry());
    }
    @Override
    public void goBack() {
        new Tools().goBack(splashActivity);
    }

    @Override
    public void getToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // On failure the previously stored pushkey is left unchanged.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }
                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        // Only a non-null token overwrites the stored pushkey.
                        if (token != null) {
                            new BdCommons().updateParam("pushkey", token);
                        }
                        Log.d(TAG, "Token descargado: " + token);
                    }
                });
    }

    @Override
    public void goLogin() {
        new Tools().launchActivity(splashActivity, LoginActivity.class, null, true);
    }

    @Override
    public void goBoard() {
        new Tools().launchActivity(splashActivity, BoardActivity.class, null, true);
    }

    @Override
    public void goIntro() {
        new Tools().launchActivity(splashActivity, IntroActivity.class, null, true);
    }

    @Override
    public void initialValues() {
        // getNetworkCountryIso gives the network's lowercase ISO country code, stored uppercased,
        // e.g. "us" becomes "US".
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            String countryCodeValue = manager.getNetworkCountryIso();
            new BdCommons().updateParam("country", countryCodeValue.toUpperCase());
        }

    }

    /**
     * Countdown that runs only on the intro path; onFinish performs the navigation.
     */
    public class Contador extends CountDownTimer {
        public Contador(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            goIntro();

        }

    }

    @Override
    public void onBackPressed() {
        // Back acts only during the intro countdown: cancelling stops goIntro from running and the
        // splash closes. On the board and login paths contador stays null and back is ignored.
        if (contador != null) {
            contador.cancel();
            finish();
        }
    }
    public void verifyPermission(){

    }

    /**
     * Gathers every permission not yet granted and, on API 23 and later, requests them in one call
     * with REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS; the answer arrives in
     * onRequestPermissionsResult.
     */
    public void checkPermissions() {
        List<String> permissionsList = new ArrayList<>();
        String permissionsStr = "";

        if (!addPermission(permissionsList, Manifest.permission.READ_PHONE_STATE))
            permissionsStr += "Leer el estado del teléfono y la identidad";
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
            permissionsStr += "Ubicación precisa (GPS y basada en red) ";
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsStr += "Ubicación aproximada (basada en red)";
        if (!addPermission(permissionsList, Manifest.permission.FOREGROUND_SERVICE))
            permissionsStr += "Ubicación aproximada (basada en red)";

        if (permissionsList.size() > 0) {

            try {

                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            } catch (Exception e) {
                Log.e("Error permissionsList", "Error permissionsList: " + e);
            }
        }
    }

    /**
     * Adds the permission to the list when it is not granted. It returns false only when it is not
     * granted and shouldShowRequestPermissionRationale is false. Below API 23, or when already
     * granted, it returns true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(permission);
                    // Check for Rationale Option
                    if (!shouldShowRequestPermissionRationale(permission))
                        return false;
                }
            }

        }catch(Exception e){
            Log.e("Error ", "Error addpermissionsList: "+e);
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                // Counts denials; e.g. grants [GRANTED, DENIED] give denycount 1 and allpermission
                // false. An empty grantResults array also counts as zero denials.
                int denycount=0;
                for(int j=0;j<grantResults.length;j++){
                    if(grantResults[j]==PackageManager.PERMISSION_DENIED){
                        denycount++;
                    }
                }
                if(denycount == 0){
                    allpermission = true;

                }
                else{
                    allpermission = false;

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Runs on every start; registering the same CHANNEL_ID again updates the existing channel
     * instead of adding another.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(Constants.CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
