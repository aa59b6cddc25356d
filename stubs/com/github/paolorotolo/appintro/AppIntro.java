/*
 * Stand-in for AppIntro's intro activity (the AppIntro library is not served here in this form):
 * the added slides are shown one at a time above a bar with Skip, Next and Done; Next moves to
 * the following slide and gives way to Done on the last one.
 */
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {

    private final List<Fragment> slides = new ArrayList<>();
    private int current = -1;
    private FrameLayout pager;
    private Button skip, next, done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new FrameLayout(this);
        pager.setId(View.generateViewId());
        // Slides sit in a plain FrameLayout and change only through Next, unlike the library's
        // ViewPager, where the user can also swipe between slides.
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        skip = new Button(this);
        // The button labels are fixed Spanish text here, whereas the library takes them from its
        // string resources.
        skip.setText("Saltar");
        skip.setOnClickListener(v -> onSkipPressed(currentSlide()));
        next = new Button(this);
        next.setText("Siguiente");
        next.setOnClickListener(v -> show(current + 1));
        done = new Button(this);
        done.setText("Listo");
        done.setOnClickListener(v -> onDonePressed(currentSlide()));
        bar.addView(skip);
        bar.addView(next);
        bar.addView(done);
        root.addView(bar);
        setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (current < 0 && !slides.isEmpty()) show(0);
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
    }

    private Fragment currentSlide() {
        return current >= 0 ? slides.get(current) : null;
    }

    private void show(int index) {
        current = index;
        getSupportFragmentManager().beginTransaction().replace(pager.getId(), slides.get(index)).commitNow();
        boolean last = index == slides.size() - 1;
        next.setVisibility(last ? View.GONE : View.VISIBLE);
        done.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }
}
