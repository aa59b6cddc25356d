package com.valritec.quoventa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

/** Taps on screens and rows of their lists, for the tests of issue 7's jobs. */
public class Taps {

    /** A tap, then the main looper runs what it posted (ButterKnife takes no tap until then). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out view of a list row. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on a row of a menu list. */
    public static void choose(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }
}
