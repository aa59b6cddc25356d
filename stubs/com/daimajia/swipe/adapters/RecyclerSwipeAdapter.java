/*
 * Stand-in for the swipe library's RecyclerSwipeAdapter (the library is not served here): a
 * RecyclerView adapter whose rows are SwipeLayouts, with mItemManger tracking the open ones.
 */
package com.daimajia.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final ItemManager mItemManger = new ItemManager();

    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        mItemManger.mode = mode;
    }

    public class ItemManager {
        Attributes.Mode mode = Attributes.Mode.Single;
        private final Set<SwipeLayout> shown = new HashSet<>();

        /** Registers the row's SwipeLayout (the view with the position's swipe layout id). */
        public void bindView(View view, int position) {
            View found = view.findViewById(getSwipeLayoutResourceId(position));
            if (!(found instanceof SwipeLayout)) return;
            final SwipeLayout layout = (SwipeLayout) found;
            // Unlike the library's manager, which also records which positions are open and
            // reopens or closes a recycled row to match, this stub only adds a listener that
            // closes other rows in Single mode.
            if (shown.add(layout)) {
                layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override public void onStartOpen(SwipeLayout l) {
                        if (mode == Attributes.Mode.Single) closeAllExcept(l);
                    }
                    @Override public void onOpen(SwipeLayout l) { }
                    @Override public void onStartClose(SwipeLayout l) { }
                    @Override public void onClose(SwipeLayout l) { }
                    @Override public void onUpdate(SwipeLayout l, int leftOffset, int topOffset) { }
                    @Override public void onHandRelease(SwipeLayout l, float xvel, float yvel) { }
                });
            }
        }

        public void closeAllItems() {
            closeAllExcept(null);
        }

        private void closeAllExcept(SwipeLayout keep) {
            for (SwipeLayout layout : shown) {
                if (layout != keep) layout.close();
            }
        }
    }
}
