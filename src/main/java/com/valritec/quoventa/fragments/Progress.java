/*
 * Shows and hides a progress overlay by adding a ProgressFragment into the activity's
 * R.id.container view and removing it again. Both operations are posted to the UI thread, so
 * background callbacks can call them. The message reaches the fragment through its argument bundle
 * under the key "message".
 */
package com.valritec.quoventa.fragments;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.valritec.quoventa.R;

public class Progress {
    public final Activity activity;
    ProgressFragment progressFragment;
    LinearLayout container;
    String message;

    public Progress(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
        progressFragment = new ProgressFragment();
        // Looked up once here, so the activity's content view must already contain R.id.container
        // when a Progress is constructed.
        container = activity.findViewById(R.id.container);
    }

    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManage = activity.getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManage.beginTransaction();
                fragmentTransaction.add(R.id.container, progressFragment);
                fragmentTransaction.commit();
                // The arguments are set after commit() but inside the same runnable. commit only
                // schedules the transaction, so the bundle is in place before the fragment's
                // onCreateView reads it. A null message becomes the text "null".
                Bundle datos = new Bundle();
                datos.putString("message", ""+message);
                progressFragment.setArguments(datos);
            }
        });
    }

    public void hide() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This clears the shared container, so any Progress built for the same activity can
                // hide an overlay shown by another; its own fragment is removed so it can show again.
                container.removeAllViews();
                if (progressFragment.isAdded())
                    activity.getFragmentManager().beginTransaction().remove(progressFragment).commit();
            }
        });

    }
}
