/*
 * Shows CustomerCardReport items as swipeable rows with name, "ID:" identification and address,
 * plus a history action on the right edge. A tap on the row surface sends its position to one of
 * two activities, chosen by the from string: loan renovation customers or report results. Each is
 * reached through its static instance and skipped when that instance is null. The history action
 * opens the customer's loan history with the customer id as an extra, launched from the board
 * activity's static instance, and then closes all open rows.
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
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.models.CustomerCardReport;
import com.valritec.quoventa.loans.activities.LoanRenovationCustomersActivity;
import com.valritec.quoventa.loans.details.LoanDetailsHistoryActivity;
import com.valritec.quoventa.reports.menu.activities.ReportResultsActivity;

import java.util.ArrayList;

public class CustomerReportRecyclerViewAdapter extends RecyclerSwipeAdapter<CustomerReportRecyclerViewAdapter.CustomerReportViewHolder> {
    ArrayList<CustomerCardReport> customerCardReports;
    Context context;
    /**
     * Chooses which activity receives row taps; any other value makes taps do nothing.
     */
    String _from;

    public static class CustomerReportViewHolder extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;
        public TextView t_name, t_identification, t_address, st_history;

        public CustomerReportViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe);
            t_name = itemView.findViewById(R.id.t_name);
            t_identification = itemView.findViewById(R.id.t_identification);
            t_address = itemView.findViewById(R.id.t_address);
            st_history = itemView.findViewById(R.id.st_history);
        };
    };

    public CustomerReportRecyclerViewAdapter(Context context, ArrayList<CustomerCardReport> customerCardReports, String from) {
        this.context = context;
        this.customerCardReports = customerCardReports;
        this._from = from;
    };

    @Override
    public int getSwipeLayoutResourceId(int position) { return R.id.swipe; }

    @Override
    public CustomerReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_customers_report, parent, false);
        return new CustomerReportViewHolder(view);
    };

    @Override
    public void onBindViewHolder(final CustomerReportViewHolder holder, final int position) {
        final CustomerCardReport item = customerCardReports.get(position);

        holder.t_name.setText(item.getName());
        holder.t_address.setText(item.getAddress());
        holder.t_identification.setText("ID: " + item.getIdentification());

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // Only the right edge has a panel, so only that swipe direction reveals the history
        // action.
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
                // The position passed on is the one captured when this row was bound.
                if (_from.equals("loan_renovation_customers")) {
                    if (LoanRenovationCustomersActivity.loanRenovationCustomersActivity != null)
                        LoanRenovationCustomersActivity.loanRenovationCustomersActivity.onItemClick(position);
                } else if (_from.equals("report_results")) {
                    if (ReportResultsActivity.reportResultsActivity != null)
                        ReportResultsActivity.reportResultsActivity.onItemClick(position);
                };
            };
        });

        holder.st_history.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The board activity, not the current one, is the launch context; if it is null
                // nothing opens, but the rows still close.
                if (BoardActivity.boardActivity != null) {
                    String customer_id = item.getCustomer_id();
                    // Extras go as alternating key and value strings, here a single customer_id
                    // pair.
                    ArrayList<String> param_list = new ArrayList<>();
                    param_list.add("customer_id");
                    param_list.add( customer_id );
                    new Tools().launchActivity(BoardActivity.boardActivity, LoanDetailsHistoryActivity.class, param_list, false);
                };
                mItemManger.closeAllItems();
            }
        });

        // Registers the row with the item manager so its open or closed state follows its
        // position.
        mItemManger.bindView(holder.itemView, position);
    };

    @Override
    public int getItemCount() { return customerCardReports.size(); };
}
