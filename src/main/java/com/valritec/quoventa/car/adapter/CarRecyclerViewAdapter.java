/*
 * Displays cart rows in a RecyclerView whose items can be swiped left or right to reveal modify
 * and delete buttons. The list passed to the constructor is read by position in onBindViewHolder,
 * which fills the text fields, formats quantity and value with locale number formats, and wires
 * the buttons to the static CarListActivity instance. The bound position is written into
 * t_position and parsed back on click, so both handlers act on the row index as of the last bind.
 * After either button action, every open swipe item is closed through the library's item manager.
 */
package com.valritec.quoventa.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.valritec.quoventa.R;
import com.valritec.quoventa.car.activities.CarListActivity;
import com.valritec.quoventa.car.models.CarCard;

import java.text.NumberFormat;
import java.util.ArrayList;

public class CarRecyclerViewAdapter extends RecyclerSwipeAdapter<CarRecyclerViewAdapter.CarViewHolder>{
    /**
     * Backing list held by reference, not copied, so changes the caller makes to the same list
     * show up on the next bind or count.
     */
    ArrayList<CarCard> car;
    Context context;
    /**
     * Currency format of the default locale for the line value. format_round is the plain number
     * format used for quantity, so 1234.5 shows as 1,234.5 under an English locale.
     */
    NumberFormat format;
    NumberFormat format_round;

    public CarRecyclerViewAdapter(Context context, ArrayList<CarCard> car) {
        this.context = context;
        this.car = car;
        this.format_round = NumberFormat.getNumberInstance();
        this.format = NumberFormat.getCurrencyInstance();
    }

    @Override
    //Crear una vista
    public CarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_car, parent, false);
        return new CarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CarViewHolder viewHolder, final int position) {

        final CarCard car_single = car.get(position);

        // Position is stored as text so the click handlers below can parse it back; they read this
        // view rather than capturing the position argument.
        viewHolder.t_position.setText(String.valueOf(position));

        viewHolder.t_code.setText(car_single.getCode());

        viewHolder.t_provider.setText(car_single.getProvider_name());

        // Prefixes the localized cantidad string, so a quantity of 3.0 renders as that label, a
        // colon and 3.
        viewHolder.t_quantity.setText(context.getResources().getString(R.string.cantidad) + ": " + format_round.format(car_single.getQuantity()));

        viewHolder.t_value.setText(format.format(car_single.getValue()));

        viewHolder.t_name.setText(car_single.getName());

        // PullOut slides the bottom view in alongside the surface; the left edge exposes
        // bottom_wrapper1 and the right edge bottom_wraper.
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, viewHolder.swipeLayout.findViewById(R.id.bottom_wrapper1));

        viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.swipeLayout.findViewById(R.id.bottom_wraper));

        // All callbacks are empty, so swiping only reveals the buttons.
        viewHolder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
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
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });

        viewHolder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        viewHolder.t_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity reference is static and can be null, in which case the click only
                // closes the swipe.
                if (CarListActivity.carListActivity != null) {
                    CarListActivity.carListActivity.modifyItem(Integer.parseInt(viewHolder.t_position.getText().toString()));
                }
                // Closing every item rather than just this one also resets any other row left
                // open.
                mItemManger.closeAllItems();
            }
        });

        viewHolder.t_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CarListActivity.carListActivity != null) {
                    CarListActivity.carListActivity.deleteItem(Integer.parseInt(viewHolder.t_position.getText().toString()));
                }
                mItemManger.closeAllItems();
            }
        });

        // Registers this row with the swipe item manager so its open state follows the position as
        // views are recycled.
        mItemManger.bindView(viewHolder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return car.size();
    }

    /**
     * Tells the item manager which child id in each row is the SwipeLayout.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Caches the views of one swipe_car row, looked up once per holder.
     */
    public static class CarViewHolder extends RecyclerView.ViewHolder {

        public TextView t_code, t_provider, t_quantity, t_value, t_name, t_position, t_delete, t_modify;
        public SwipeLayout swipeLayout;

        public CarViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe);
            //Campos a mostrar
            t_code = itemView.findViewById(R.id.t_code);
            t_name = itemView.findViewById(R.id.t_name);
            t_provider = itemView.findViewById(R.id.t_provider);
            t_quantity = itemView.findViewById(R.id.t_quantity);
            t_value = itemView.findViewById(R.id.t_value);
            t_position = itemView.findViewById(R.id.t_position);
            //Botones
            t_delete = itemView.findViewById(R.id.t_delete);
            t_modify = itemView.findViewById(R.id.t_modify);
        }
    }
}
