/*
 * Shows a list of MovementCard items as swipeable rows built from the swipe_movement layout. Each
 * bound row shows the concept, the amount as a currency string after a label, and the creation
 * text, and a right-edge drag reveals bottom_wraper. A tap on a row's surface is passed on only
 * when the row lives in the current QueueResultsActivity instance. Open and closed swipe state per
 * position is handed to the library's item manager, which finds each row's SwipeLayout through
 * getSwipeLayoutResourceId.
 */
package com.valritec.quoventa.movements.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.valritec.quoventa.R;
import com.valritec.quoventa.movements.models.MovementCard;
import com.valritec.quoventa.queue.activities.QueueResultsActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

public class MovementRecyclerViewAdapter extends RecyclerSwipeAdapter<MovementRecyclerViewAdapter.MovementViewHolder> {
    /**
     * The context is kept for resource lookups in onBindViewHolder; the list is used as given, so
     * changes the caller makes show up only after the adapter is notified.
     */
    Context context;
    NumberFormat format;
    ArrayList<MovementCard> movementCards;

    public MovementRecyclerViewAdapter(Context context, ArrayList<MovementCard> movementCards){
        this.context = context;
        this.movementCards = movementCards;
        // A single default-locale currency formatter is reused for every row instead of being
        // built on each bind.
        this.format = NumberFormat.getCurrencyInstance();
    }

    @Override
    public MovementViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.swipe_movement,viewGroup,false);
        return new MovementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MovementViewHolder viewHolder, int i) {
        // The card at position i is read from the shared list, so i must be below getItemCount()
        // at bind time.
        final MovementCard movementCard = movementCards.get(i);

        viewHolder.t_name.setText(movementCard.getConcept());
        // The localized R.string.valor label, a space and the formatted amount are joined, so a
        // value of 1500.5 becomes the label followed by that locale's currency text for 1500.5.
        viewHolder.t_values.setText(context.getResources().getString(R.string.valor)+" "+format.format(movementCard.getValue()));
        viewHolder.t_date.setText(movementCard.getCreated_at());

        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // PullOut mode with a right-edge drag means the bottom_wraper child slides in beside the
        // surface rather than being uncovered beneath it.
        viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.swipeLayout.findViewById(R.id.bottom_wraper));

        viewHolder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });
        // The listener captures the i passed to this bind, and the context check compares
        // references, so taps from any other screen that uses this adapter do nothing.
        viewHolder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same rows are listed by the reports; only the queue screen resends a tapped one.
                if (v.getContext() == QueueResultsActivity.queueResultsActivity)
                    QueueResultsActivity.queueResultsActivity.onItemClick(i);
            }
        });

        // mItemManger comes from RecyclerSwipeAdapter and manages the swipe state of each item
        mItemManger.bindView(viewHolder.itemView, i);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return movementCards.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // This id must match the SwipeLayout looked up in MovementViewHolder, because the item
        // manager uses it to find the swipe view in each bound row.
        return R.id.swipe;
    }

    /**
     * Looks up each row's child views once when the row is inflated, so binding only sets their
     * contents.
     */
    public static class MovementViewHolder extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;

        public TextView t_name, t_values, t_date, st_delete;

        public MovementViewHolder(View itemView) {
            super(itemView);

            swipeLayout = itemView.findViewById(R.id.swipe);

            t_name = itemView.findViewById(R.id.t_name);
            t_values = itemView.findViewById(R.id.t_values);
            t_date = itemView.findViewById(R.id.t_date);
            st_delete = itemView.findViewById(R.id.st_delete);
        }
    }
}
