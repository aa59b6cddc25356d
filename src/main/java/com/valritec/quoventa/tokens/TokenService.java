/*
 * Runs in the background and periodically asks TokenConnection to verify the token. onCreate
 * starts a Contador of 900000 ms (15 minutes) that ticks every 60000 ms. Each tick and each finish
 * call connect, and finish restarts the same timer, so checks repeat about once a minute until
 * onDestroy cancels it.
 */
package com.valritec.quoventa.tokens;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;

public class TokenService extends Service {

    Context context;
    Contador counter;

    public TokenService() {
    }

    @Override
    public void onCreate() {
        context = getApplicationContext();

        Log.d("Token","Check Token iniciado");
        counter = new Contador(900000, 60000);
        counter.start();
    }

    @Override
    public void onDestroy() {
        counter.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    public void restartCounter() {
        counter.start();
    }

    // Classe interna que estende de CountDownTimer
    public class Contador extends CountDownTimer {

        public Contador(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            connect();
            // Restarting the same timer from onFinish keeps the cycle going without creating a new
            // Contador.
            restartCounter();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            connect();

        }
    }

    public void connect() {

        // Solo se verifica el token si hay una ruta cargada
        Route route = new RoutesBd().load();

        if (route != null) {
            Log.d("Token","Check Token");
            // Each check gets its own TokenConnection and so its own connectionResponse.
            TokenConnection tokenConnection = new TokenConnection(context);
            tokenConnection.check();
        }
    }

}
