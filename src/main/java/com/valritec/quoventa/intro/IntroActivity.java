/*
 * Runs a five-page intro built with the AppIntro library and then moves to the login screen. Each
 * page takes its title, description, image and background colour from resources. Done and Skip
 * both end in goLogin. goLogin sets the stored parameter is_begin to "0" before starting
 * LoginActivity and closing this screen.
 */
package com.valritec.quoventa.intro;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;
import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.login.views.LoginActivity;

public class IntroActivity extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same SliderPage object is overwritten before each addSlide call. Every block must
        // set all four properties, or a value from the previous block carries over. Slide order
        // follows the order of the addSlide calls.
        SliderPage sliderPage = new SliderPage();
        sliderPage.setTitle(getResources().getString(R.string.intro_en_tiempo_real));
        sliderPage.setDescription(getResources().getString(R.string.intro_toda_tu_informacion));
        sliderPage.setImageDrawable(R.drawable.img_intro_timer);
        sliderPage.setBgColor(getResources().getColor(R.color.intro_blue));
        addSlide(AppIntroFragment.newInstance(sliderPage));

        sliderPage.setTitle(getResources().getString(R.string.intro_seguridad));
        sliderPage.setDescription(getResources().getString(R.string.intro_seguridad_tubtitle));
        sliderPage.setImageDrawable(R.drawable.img_intro_security);
        sliderPage.setBgColor(getResources().getColor(R.color.intro_yellow));
        addSlide(AppIntroFragment.newInstance(sliderPage));

        sliderPage.setTitle(getResources().getString(R.string.intro_soporte_personalizado));
        sliderPage.setDescription(getResources().getString(R.string.intro_support_subtitlele));
        sliderPage.setImageDrawable(R.drawable.img_intro_support);
        sliderPage.setBgColor(getResources().getColor(R.color.intro_red));
        addSlide(AppIntroFragment.newInstance(sliderPage));

        sliderPage.setTitle(getResources().getString(R.string.intro_nube));
        sliderPage.setDescription(getResources().getString(R.string.intro_nube_subtitle));
        sliderPage.setImageDrawable(R.drawable.img_intro_cloud);
        sliderPage.setBgColor(getResources().getColor(R.color.intro_green));
        addSlide(AppIntroFragment.newInstance(sliderPage));

        sliderPage.setTitle(getResources().getString(R.string.intro_facil));
        sliderPage.setDescription(getResources().getString(R.string.intro_facil_subtitle));
        sliderPage.setImageDrawable(R.drawable.img_intro_game);
        sliderPage.setBgColor(getResources().getColor(R.color.intro_orange));
        addSlide(AppIntroFragment.newInstance(sliderPage));

    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // The superclass handler runs first, then the shared exit path; onSkipPressed follows the
        // same order.
        super.onDonePressed(currentFragment);
        goLogin();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        goLogin();
    }

    public void goLogin() {
        BdCommons bd = new BdCommons();
        // The parameter is written before leaving, while this activity is still running.
        bd.updateParam("is_begin", "0");


        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        // finish() removes the intro from the back stack, so Back on the login screen does not
        // return here.
        finish();
        // Called after startActivity and finish, so the left_in and left_out animations replace
        // the default transition.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
