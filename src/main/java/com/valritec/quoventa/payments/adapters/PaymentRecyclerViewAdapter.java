/*
 * Renders a list of PaymentCard rows as swipeable items, each showing the customer name, an amount
 * line and the creation date. onBindViewHolder fills in the text and sets up the SwipeLayout to
 * reveal a right-edge action panel. It sends taps on the row surface to the screen whose static
 * instance matches the origin string given at construction. The swipe library's item manager
 * (mItemManger, from RecyclerSwipeAdapter) tracks which rows are open, and
 * getSwipeLayoutResourceId tells it which view to look for.
 */
package com.valritec.quoventa.payments.adapters;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.valritec.quoventa.R;
import com.valritec.quoventa.loans.details.LoanDetailsPaymentActivity;
import com.valritec.quoventa.payments.models.PaymentCard;
import com.valritec.quoventa.queue.activities.QueueResultsActivity;
import com.valritec.quoventa.reports.menu.activities.ReportResultsActivity;
import com.valritec.quoventa.reports.payments.activities.ReportPaymentsActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

public class PaymentRecyclerViewAdapter extends RecyclerSwipeAdapter<PaymentRecyclerViewAdapter.PaymentViewHolder> {

    Context context;
    ArrayList<PaymentCard> paymentCards;
    /**
     * Origin key read by the surface click handler; any value other than the four handled strings
     * makes row taps do nothing.
     */
    String _from;
    /**
     * Currency formatter for the device's default locale, fixed at two fraction digits, so a value
     * of 1500 always prints with two decimal places plus the locale's symbol.
     */
    NumberFormat format;
    /**
     * Labels for visits without a payment, loaded once from a string array resource and indexed by
     * concept id minus two.
     */
    String[] nopayments_concepts;

    public PaymentRecyclerViewAdapter(Context context, ArrayList<PaymentCard> paymentCards, String from) {
        this.context = context;
        this.paymentCards = paymentCards;
        _from = from;

        format = NumberFormat.getCurrencyInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);

        nopayments_concepts = context.getResources().getStringArray(R.array.nopayments);
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_payments, parent, false);

        return new PaymentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, final int position) {
        final PaymentCard item = paymentCards.get(position);
        holder.t_name.setText(item.getCustomer_name());

        // Concept ids above 1 mark a visit without a payment: id 2 shows the array's first label
        // and id 3 the second, in red. Ids of 1 or less show the amount line in the dark label
        // color.
        if(item.getVisit_concept_id() > 1){
            holder.t_values.setText(nopayments_concepts[item.getVisit_concept_id()-2]);
            // Context.getColor exists only from API 23, so on older devices the text color is not
            // set here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.t_values.setTextColor(context.getColor(R.color.red_true));
            }
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.t_values.setTextColor(context.getColor(R.color.label_dark));
            }

            // A negative balance, such as the -1 that PaymentBd.load_queue_array gives unsent
            // rows, drops the balance part and shows only the value.
            if(item.getBalance() >= 0){
                holder.t_values.setText(context.getResources().getString(R.string.valor)+" "+format.format(item.getValue())+"  |  "+context.getResources().getString(R.string.saldo)+" "+format.format(item.getBalance()));
            } else {
                holder.t_values.setText(context.getResources().getString(R.string.valor) + " " + format.format(item.getValue()));
            }
        }

        holder.t_date.setText(item.getCreated_at());

        // PullOut slides the hidden panel in along with the surface; the panel is the
        // bottom_wraper view, revealed by dragging from the right edge.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.bottom_wraper));

        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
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

        // The listener captures the position the row was bound at and passes it to the activity
        // named by the origin key, but only if that activity's static instance is non-null.
        holder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(_from.equals("report_payments")) {
                    if(ReportPaymentsActivity.reportPaymentsActivity != null) {
                        ReportPaymentsActivity.reportPaymentsActivity.onItemClick(position);
                    }
                } else if(_from.equals("loan_details_payment")){
                    if(LoanDetailsPaymentActivity.loanDetailsPaymentActivity != null) {
                        LoanDetailsPaymentActivity.loanDetailsPaymentActivity.onItemClick(position);
                    }
                } else if (_from.equals("queue_results")){
                    if(QueueResultsActivity.queueResultsActivity != null) {
                        QueueResultsActivity.queueResultsActivity.onItemClick(position);
                    }
                } else if(_from.equals("report_results")){
                    if(ReportResultsActivity.reportResultsActivity != null) {
                        ReportResultsActivity.reportResultsActivity.onItemClick(position);
                    }
                }
            }
        });

        holder.st_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete action logs the payment id and closes every open row through the item
                // manager.
                Log.d("InfoDelete","InfoDelete: "+ item.getPayment_id());
                mItemManger.closeAllItems();
            }
        });

        // Registers the row with the swipe item manager so its open or closed state stays tied to
        // the position when views are recycled.
        mItemManger.bindView(holder.itemView, position);

    }

    @Override
    public int getItemCount() {
        return paymentCards.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Tells the item manager which view id inside each row is the SwipeLayout.
        return R.id.swipe;
    }

    /**
     * Looks up the row's views once per inflation; st_print and st_update get no listeners in this
     * adapter.
     */
    public static class PaymentViewHolder extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;
        public TextView st_print;
        public TextView st_update;
        public TextView st_delete;

        public TextView t_name;
        public TextView t_values;
        public TextView t_date;

        public PaymentViewHolder(View itemView) {
            super(itemView);

            swipeLayout = itemView.findViewById(R.id.swipe);

            t_name = itemView.findViewById(R.id.t_name);
            t_values = itemView.findViewById(R.id.t_values);
            t_date = itemView.findViewById(R.id.t_date);

            st_print = itemView.findViewById(R.id.st_print);
            st_delete = itemView.findViewById(R.id.st_delete);
            st_update = itemView.findViewById(R.id.st_update);

        }
    }
}
