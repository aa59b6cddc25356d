/*
 * Renders a list of LoanCard items as swipeable rows in a RecyclerView. Each row shows the
 * customer name and alias, the sale and balance amounts, the creation date and the quota amount,
 * formatted with one shared currency formatter. Tapping a row's surface sends the row position to
 * one of four screens, chosen by the `from` string given to the constructor. Each screen is
 * reached through its static instance field. The details button on the panel revealed by swiping
 * right always calls StatusActivity.goDetails and then closes every open row.
 */
package com.valritec.quoventa.loans.adapters;

import android.content.Context;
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
import com.valritec.quoventa.loans.details.LoanDetailsHistoryActivity;
import com.valritec.quoventa.loans.models.LoanCard;
import com.valritec.quoventa.queue.activities.QueueResultsActivity;
import com.valritec.quoventa.reports.menu.activities.ReportResultsActivity;
import com.valritec.quoventa.status.activities.StatusActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

public class LoanRecyclerHistoryViewAdapter extends RecyclerSwipeAdapter<LoanRecyclerHistoryViewAdapter.LoanHistoryViewHolder> {

    Context context;
    ArrayList<LoanCard> loanCards;
    NumberFormat format;
    int[] selected;
    /**
     * Matched by exact string in the surface click handler ("status_activity",
     * "loan_details_history", "queue_results", "report_results"). Any other value, or null here,
     * means a surface tap reaches no screen.
     */
    String _from;

    /**
     * The list is stored, not copied, and getItemCount reads its size on every call, so the caller
     * owns the data and must notify the adapter after changing it.
     */
    public LoanRecyclerHistoryViewAdapter(Context context, ArrayList<LoanCard> loanCards, String from){
        this.context = context;
        this.loanCards = loanCards;
        this._from = from;
        selected = new int[loanCards.size()];
        // Uses the device locale's currency format with exactly two decimals. For example, in a US
        // English locale a value of 1500 prints as "$1,500.00" and 12.5 prints as "$12.50".
        format = NumberFormat.getCurrencyInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
    }

    @NonNull
    @Override
    public LoanHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; attaching here
        // would add the view twice.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_loans, parent, false);
        return new LoanHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LoanHistoryViewHolder holder, final int position) {
        // Declared final because the click listeners below capture it and need the customer and
        // loan ids of the row bound at this moment.
        final LoanCard item = loanCards.get(position);
        holder.t_name.setText(item.getCustomer_name() + " / " + item.getAlias());
        // Builds one line such as "<venta>: $1,200.00  |  <saldo> $300.00", with both labels taken
        // from string resources so they follow the app language.
        holder.t_values.setText(context.getResources().getString(R.string.venta) + ": " + format.format(item.getValue()) + "  |  " + context.getResources().getString(R.string.saldo) + " " + format.format(item.getBalance()));
        holder.t_date.setText(item.getCreated_at());
        holder.t_quota.setText(context.getResources().getString(R.string.cuota) + " " + format.format(item.getQuota()));
        Log.d("Agregar", "Agregar: " + item.getCustomer_name());
        // PullOut with a right drag edge slides the bottom_wraper panel in from the right, which
        // exposes the details button.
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
        // Forwards the position this row had when it was bound. The null check skips the call when
        // the target screen's static reference is not set, so a tap never crashes on a closed
        // screen.
        holder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(_from.equals("status_activity")){
                    if(StatusActivity.statusActivity!=null){
                        StatusActivity.statusActivity.onItemClick(position);
                    }
                }else if(_from.equals("loan_details_history")){
                    if(LoanDetailsHistoryActivity.loanDetailsHistoryActivity!=null){
                        LoanDetailsHistoryActivity.loanDetailsHistoryActivity.onItemClick(position);
                    }
                }else if(_from.equals("queue_results")){
                    if(QueueResultsActivity.queueResultsActivity!=null){
                        QueueResultsActivity.queueResultsActivity.onItemClick(position);
                    }
                }else if(_from.equals("report_results")){
                    if(ReportResultsActivity.reportResultsActivity!=null){
                        ReportResultsActivity.reportResultsActivity.onItemClick(position);
                    }
                }
            }
        });
        // Unlike the surface tap, this button ignores the `from` value and always goes to
        // StatusActivity. It then closes every open row so none stays swiped after returning.
        holder.st_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StatusActivity.statusActivity!=null){
                    StatusActivity.statusActivity.goDetails(item.getCustomer_id(), item.getLoan_id());
                }
                mItemManger.closeAllItems();
            }
        });
        // Registers the row and position with the swipe library's item manager. The manager tracks
        // open or closed state per position, so a recycled view does not show another row's swipe
        // state.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return loanCards.size();
    }

    /**
     * Tells the item manager which child view inside each row is the SwipeLayout; it must match
     * the id the view holder looks up.
     */
    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    /**
     * Looks up each row's views once per inflation so binding only sets text. The details button
     * field is read from the t_details id.
     */
    public static class LoanHistoryViewHolder extends RecyclerView.ViewHolder{
        public SwipeLayout swipeLayout;
        public TextView t_name, t_values, t_date, t_quota, st_details;

        public LoanHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe);
            t_name = itemView.findViewById(R.id.t_name);
            t_values = itemView.findViewById(R.id.t_values);
            t_date = itemView.findViewById(R.id.t_date);
            t_quota = itemView.findViewById(R.id.t_quota);
            st_details = itemView.findViewById(R.id.t_details);
        }
    }
}
