/*
 * Stand-in for AppIntro's slide fragment (the AppIntro library is not served here in this form):
 * title, description and image on the slide's background colour. newInstance copies the page,
 * so one SliderPage may be reused for every slide.
 */
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.model.SliderPage;

public class AppIntroFragment extends Fragment {

    public static AppIntroFragment newInstance(SliderPage page) {
        Bundle args = new Bundle();
        args.putCharSequence("title", page.getTitle());
        args.putCharSequence("description", page.getDescription());
        args.putInt("image", page.getImageDrawable());
        args.putInt("bg_color", page.getBgColor());
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The slide is built in code with white text, whereas the library inflates its own layout
        // and can take text colours from the page.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(args.getInt("bg_color"));
        TextView title = new TextView(getContext());
        title.setText(args.getCharSequence("title"));
        title.setTextSize(24);
        title.setTextColor(Color.WHITE);
        ImageView image = new ImageView(getContext());
        image.setImageResource(args.getInt("image"));
        TextView description = new TextView(getContext());
        description.setText(args.getCharSequence("description"));
        description.setTextColor(Color.WHITE);
        description.setGravity(Gravity.CENTER);
        layout.addView(title);
        layout.addView(image);
        layout.addView(description);
        return layout;
    }
}
