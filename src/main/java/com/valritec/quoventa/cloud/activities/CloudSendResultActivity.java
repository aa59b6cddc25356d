/*
 * Shows the outcome of a cloud send, chosen by the "result" string extra. "OK" gives the success
 * sound, text and image, and anything else gives the failure set plus a 500 ms vibration. The
 * screen publishes itself in a static field when created and ignores the back key. It is left only
 * through the bt_next button, which hands off to Tools.goBack.
 */
package com.valritec.quoventa.cloud.activities;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.cloud.views.CloudSendResultView;
import com.valritec.quoventa.commons.Tools;

public class CloudSendResultActivity extends AppCompatActivity implements CloudSendResultView {

    /**
     * Assigned in onCreate so other code can reach the live screen; this class does not reset it.
     */
    public static CloudSendResultActivity cloudSendResultActivity;

    Context context;

    @BindView(R.id.t_result)
    TextView t_result;
    @BindView(R.id.t_sub_text)
    TextView t_sub_text;
    @BindView(R.id.i_image)
    ImageView i_image;

    String TAG = "CloudSendResultActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_send_result);

        context = this.getApplicationContext();
        cloudSendResultActivity = this;

        // Binding must follow setContentView, because the generated binder looks the views up in
        // the inflated layout; until it runs, t_result and the other fields are null.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String result = (String) extras.get("result");

            // The match is exact and case-sensitive, so "ok" or "OK " takes the failure branch.
            if (result.equals("OK")) {
                new Tools().sound_success(context);
                t_result.setText(getResources().getString(R.string.envio_exitoso));
                i_image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_cloud_send_ok));
                t_sub_text.setText(getResources().getString(R.string.el_registro_fue_enviado_correctamente));
            } else {
                new Tools().sound_failure(context);
                t_result.setText(getResources().getString(R.string.vaya));
                i_image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_cloud_send_fail));
                t_sub_text.setText(getResources().getString(R.string.hubo_un_problema_al_enviar));

                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // VibrationEffect exists from API 26; older devices use the millisecond overload,
                // and both paths vibrate for 500 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(500);
                }
            }
        }
    }

    @OnClick(R.id.bt_next)
    public void goNext() {
        new Tools().goBack(this);
    }

    /**
     * Left empty so the back key does nothing; the only way out is bt_next.
     */
    @Override
    public void onBackPressed() {

    }
}
