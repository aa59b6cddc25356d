/*
 * Shows a loan's quotas as swipeable rows, each with the quota number, its remaining balance in
 * local currency with two decimals, and its expiration date. Rows carry no click handling; the
 * swipe library's item manager only keeps track of each row's open state.
 */
package com.valritec.quoventa.loans.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.valritec.quoventa.R;
import com.valritec.quoventa.loans.models.QuotaCard;

import java.text.NumberFormat;
import java.util.ArrayList;

public class QuotaRecyclerViewAdapter extends RecyclerSwipeAdapter<QuotaRecyclerViewAdapter.QuotaViewHolder> {
    Context context;
    ArrayList<QuotaCard> quotaCards;
    NumberFormat format;


    /**
     * Keeps a reference to the caller's list, so later changes appear once the adapter is
     * notified.
     */
    public QuotaRecyclerViewAdapter(Context context, ArrayList<QuotaCard> quotaCards){
        this.context = context;
        this.quotaCards = quotaCards;
        format = NumberFormat.getCurrencyInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
    }

    @NonNull
    @Override
    public QuotaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_quota, parent, false);
        return new QuotaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull QuotaViewHolder holder, int position) {
        QuotaCard quotaCard = quotaCards.get(position);
        // The number is appended after " #", so quota 3 reads as "<cuota> #3" with the label from
        // resources.
        holder.t_number.setText(context.getResources().getString(R.string.cuota) + " #" + quotaCard.getNumber());
        holder.t_balance.setText(context.getResources().getString(R.string.saldo) + " " + format.format(quotaCard.getBalance()));
        // The expiration value is shown exactly as the QuotaCard returns it, with no date
        // formatting.
        holder.t_expiration.setText(context.getResources().getString(R.string.fecha) + " " + quotaCard.getExpiration());
        // Must run on every bind so the item manager links this recycled view to its current
        // position.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return quotaCards.size();
    }

    /**
     * Returns the SwipeLayout id that QuotaViewHolder also looks up, so the item manager can find
     * it in each row.
     */
    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    public static class QuotaViewHolder extends RecyclerView.ViewHolder{
        public SwipeLayout swipeLayout;
        public TextView t_number, t_balance, t_expiration;

        public QuotaViewHolder(@NonNull View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe);
            t_number = itemView.findViewById(R.id.t_number);
            t_balance = itemView.findViewById(R.id.t_balance);
            t_expiration = itemView.findViewById(R.id.t_expiration);
        }
    }
}
