/*
 * Draws the progress overlay: a frame animation, a message line and a shadow panel. It reads its
 * text from the "message" argument, so it must be created with an argument bundle like the one
 * Progress.show attaches.
 */
package com.valritec.quoventa.fragments;

import android.app.Fragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valritec.quoventa.R;

public class ProgressFragment extends Fragment implements View.OnClickListener {
    AnimationDrawable frameAnimation;
    ImageView image;
    LinearLayout panel_shadow;
    TextView tMessage;

    public ProgressFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_progress, container, false);

        image = rootView.findViewById(R.id.image);
        tMessage = rootView.findViewById(R.id.t_message);

        image.setBackgroundResource(R.drawable.loading_animation);
        frameAnimation = (AnimationDrawable) image.getBackground();
        frameAnimation.start();

        panel_shadow = rootView.findViewById(R.id.panel_shadow);
        // A click listener makes the panel clickable, so touches on the overlay are consumed
        // instead of reaching the views beneath it.
        panel_shadow.setOnClickListener(this);

        Bundle bundle = getArguments();
        String message = bundle.getString("message");
        tMessage.setText(""+message);

        return rootView;
    }

    /**
     * This only works after onCreateView has run, because tMessage is null before then.
     */
    public void setMessage(String message) {
        tMessage.setText(""+message);
    }

    @Override
    public void onClick(View v) {

    }
}
