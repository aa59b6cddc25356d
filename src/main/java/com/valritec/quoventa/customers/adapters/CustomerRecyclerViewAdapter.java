/*
 * Shows BoardCard items as swipeable rows with name and alias, address, and the sale value and
 * balance formatted as currency. Tapping a row's surface forwards its position to the customer
 * search activity, but only when the adapter was created with "customer_search". The details
 * action opens that customer's details there. All three actions close every open row through the
 * swipe library's item manager. The search activity is reached through its static instance field
 * and is skipped when that field is null.
 */
package com.valritec.quoventa.customers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.valritec.quoventa.R;
import com.valritec.quoventa.board.models.BoardCard;
import com.valritec.quoventa.customers.views.CustomerSearchActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

public class CustomerRecyclerViewAdapter extends RecyclerSwipeAdapter<CustomerRecyclerViewAdapter.CustomerViewHolder> {
    ArrayList<BoardCard> boardCards;
    Context context;
    /**
     * Compared with equals on every surface tap, so it must not be null.
     */
    String _from;
    int[] selected;
    /**
     * Device-locale currency format fixed to two decimals, so 1234.5 shows as 1,234.50 in a US
     * locale.
     */
    NumberFormat format;

    public static class CustomerViewHolder extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;
        public TextView t_name, t_address, t_value, t_balance, st_map, st_update, st_details;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe);
            t_name = itemView.findViewById(R.id.t_name);
            t_address = itemView.findViewById(R.id.t_address);
            t_value = itemView.findViewById(R.id.t_value);
            t_balance = itemView.findViewById(R.id.t_balance);

            st_map = itemView.findViewById(R.id.st_map);
            st_update = itemView.findViewById(R.id.st_update);
            st_details = itemView.findViewById(R.id.st_details);
        };
    };

    public CustomerRecyclerViewAdapter(Context context, ArrayList<BoardCard> boardCards, String from) {
        this.context = context;
        this.boardCards = boardCards;
        this._from = from;
        selected = new int[boardCards.size()];
        format =  NumberFormat.getCurrencyInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
    };

    @Override
    public int getSwipeLayoutResourceId(int position) { return R.id.swipe; }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_customers, parent, false);
        return new CustomerViewHolder(view);
    };

    @Override
    public void onBindViewHolder(final CustomerViewHolder holder, final int position) {
        // Declared final so the click listeners below act on this row's card.
        final BoardCard item = boardCards.get(position);

        // Shown as "name / alias".
        holder.t_name.setText(item.getName() + " / " + item.getAlias());
        holder.t_address.setText(item.getAddress());

        holder.t_value.setText(context.getResources().getString(R.string.venta) + ": " + format.format(item.getValue()));
        holder.t_balance.setText(context.getResources().getString(R.string.saldo) + " " + format.format(item.getBalance()));

        // PullOut slides the hidden panel in together with the surface instead of showing it
        // beneath.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // The left edge and the right edge each reveal their own hidden panel.
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.swipeLayout.findViewById(R.id.bottom_wrapper1));
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.bottom_wraper));
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override public void onStartOpen(SwipeLayout layout) { }

            @Override public void onOpen(SwipeLayout layout) { }

            @Override public void onStartClose(SwipeLayout layout) { }

            @Override public void onClose(SwipeLayout layout) { }

            @Override public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) { }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) { }
        });
        holder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Uses the position captured when this row was bound.
                if (_from.equals("customer_search") && CustomerSearchActivity.customerSearchActivity != null)
                    CustomerSearchActivity.customerSearchActivity.onItemClick(position);
            };
        });

        holder.st_map.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The map and update actions only close the open rows.
                mItemManger.closeAllItems();
            }
        });
        holder.st_details.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Details receive both the customer id and the loan id from the card.
                if (CustomerSearchActivity.customerSearchActivity != null)
                { CustomerSearchActivity.customerSearchActivity.goDetails(item.getCustomer_id(), item.getLoan_id()); }
                mItemManger.closeAllItems();
            }
        });
        holder.st_update.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mItemManger.closeAllItems();
            }
        });

        // Lets the item manager track this row's open state by position, so closeAllItems and
        // recycled views show the right state.
        mItemManger.bindView(holder.itemView, position);
    };

    @Override
    public int getItemCount() { return boardCards.size(); };
}
