/*
 * Stand-in for AppIntro's SliderPage (the AppIntro library is not served here in this form): what
 * one slide shows.
 */
package com.github.paolorotolo.appintro.model;

public class SliderPage {

    private CharSequence title;
    private CharSequence description;
    private int imageDrawable;
    private int bgColor;

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getDescription() {
        return description;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
