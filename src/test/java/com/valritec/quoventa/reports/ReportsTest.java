/*
 * Robolectric tests of the report screens, run against the backend store the base class provides.
 * Each test first opens a route session, copies its id into the static routeId, and only then
 * seeds deposits, expenses or payments through store, so every row belongs to that route. The
 * tests then drive the screens: menu, sub-menu, results, the today summary and the payments
 * report. They filter by date range and compare the summary text and row count against values
 * computed by hand from the seeded rows.
 */
package com.valritec.quoventa.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valritec.quoventa.R;
import com.valritec.quoventa.cloud.Screens;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.reports.menu.activities.ReportMenuActivity;
import com.valritec.quoventa.reports.menu.activities.ReportResultsActivity;
import com.valritec.quoventa.reports.menu.activities.ReportSubMenuActivity;
import com.valritec.quoventa.reports.payments.activities.ReportPaymentsActivity;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.today.activities.TodayAdminActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.NumberFormat;

public class ReportsTest extends Screens {

    /**
     * Shared by every helper that writes rows; each test assigns it before its first store call,
     * otherwise rows would carry the previous test's id.
     */
    private static String routeId;

    private static void store(String table, JSONObject row) throws Exception {
        // put returns the same JSONObject, so the caller's object is also tagged with the route
        // before the insert.
        backend().store.insert(table, row.put("route_id", routeId));
    }

    /**
     * Each payment is dated with Tools().getDate() plus 09:00:00, the same date source the expense
     * row uses, and only the id, value and visit concept vary between calls.
     */
    private static JSONObject payment(String id, double value, int concept) throws Exception {
        return new JSONObject().put("payment_id", id).put("created_at", new Tools().getDate() + " 09:00:00").put("value", value)
                .put("profit", 0).put("loan_id", "L1").put("customer_id", "C1").put("customer_name", "Luis Gómez")
                .put("visit_concept_id", concept).put("balance", 114000);
    }

    /**
     * DatePicker months are zero-based, so month 2 is March 2024; idling the main looper lets the
     * date-set callback run before the next button is clicked.
     */
    private static void date(Activity report, int button, int day) {
        click(report, button);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2024, 2, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Filters the report to days of March 2024 and waits for the server's reply to be handled. */
    private static void range(Activity report, int first, int last) {
        // Earlier filters have already logged replies, so the count is taken first; waiting for a
        // larger count makes the wait end only after this filter's reply is logged.
        int before = ShadowLog.getLogsForTag("Response").size();
        click(report, R.id.bt_date);
        date(report, R.id.bt_date_1, first);
        date(report, R.id.bt_date_2, last);
        click(report, R.id.bt_filter_ok);
        waitUntil(() -> ShadowLog.getLogsForTag("Response").size() > before);
    }

    /**
     * Assumes the adapter is already attached, which every caller ensures by waiting on a reply or
     * on the summary first.
     */
    private static int rows(Activity report) {
        return ((RecyclerView) report.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    /**
     * Builds the expected text the same way in the default locale: label, count, newline, label,
     * then currency with at least two decimals. For example, (2, 600) gives the items label
     * followed by 2, a line break, then the total label followed by 600 formatted with two
     * decimals.
     */
    private static String summary(ReportResultsActivity results, int items, double total) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setMinimumFractionDigits(2);
        return results.getString(R.string.items) + items + "\n" + results.getString(R.string.total) + format.format(total);
    }

    @Test
    public void aReportCountsAndTotalsOnlyTheRowsInItsDateRange() throws Exception {
        JSONObject route = routeSession();
        routeId = route.getString("route_id");
        // Values are 100 << i, so 100, 200, 400 and 800. The first and last rows fall one minute
        // before March 1 and the morning after March 5. Filtering days 1–5 therefore keeps 200 +
        // 400 = 600 in 2 items, and days 2–4 keeps nothing.
        String[] days = {"2024-02-29 23:59:00", "2024-03-01 08:00:00", "2024-03-05 18:00:00", "2024-03-06 08:00:00"};
        for (int i = 0; i < days.length; i++) {
            store("deposits", new JSONObject().put("id", "D" + i).put("created_at", days[i]).put("concept", "Caja").put("value", 100 << i));
        }
        ReportMenuActivity menu = Robolectric.buildActivity(ReportMenuActivity.class).setup().get();
        // Menu row 4 leads to the sub-menu, whose row 0 opens the results screen with type
        // "deposits".
        pick(menu, 4);
        ActivityController<ReportSubMenuActivity> shown = Robolectric.buildActivity(ReportSubMenuActivity.class, nextStarted(menu)).setup();
        pick(shown.get(), 0);
        Intent opened = nextStarted(shown.get());
        assertEquals("deposits", opened.getStringExtra("type"));
        // Destroying the sub-menu must clear its static instance field.
        shown.destroy();
        assertNull(ReportSubMenuActivity.reportSubMenuActivity);
        ReportResultsActivity results = open(opened);
        TextView values = results.findViewById(R.id.t_values);
        // Before any filter is applied, the screen settles on 0 items and a zero total.
        waitUntil(() -> values.getText().toString().equals(summary(results, 0, 0)));
        assertEquals(View.INVISIBLE, results.findViewById(R.id.panel_filter).getVisibility());

        range(results, 1, 5);
        assertEquals(summary(results, 2, 600), values.getText().toString());
        assertEquals(2, rows(results));
        // A range without rows, and a refused reply, both leave no rows under their summary of 0 items.
        range(results, 2, 4);
        assertEquals(summary(results, 0, 0), values.getText().toString());
        assertEquals(0, rows(results));
        // Rows are restored first, so the next check proves the refused reply clears them rather
        // than leaving them in place.
        range(results, 1, 5);
        assertEquals(2, rows(results));
        // Saves a copy with a bad token; copying through toString leaves the route object itself
        // unchanged.
        new RoutesBd().save(new JSONObject(route.toString()).put("token", "revoked"));
        range(results, 1, 5);
        assertEquals(summary(results, 0, 0), values.getText().toString());
        assertEquals(0, rows(results));
    }

    @Test
    public void todaysSummaryComesFromWhatWasStoredAndOpensTheDaysPayments() throws Exception {
        routeId = routeSession().getString("route_id");
        // This deposit is dated 2024-03-01, yet the first checked row still shows its 50000.
        store("deposits", new JSONObject().put("id", "D1").put("created_at", "2024-03-01 08:00:00").put("concept", "Base").put("value", 50000));
        store("expenses", new JSONObject().put("id", "E1").put("created_at", new Tools().getDate() + " 12:00:00").put("concept", "Almuerzo").put("value", 2000));
        store("payments", payment("P1", 6000, 1));
        store("payments", payment("P2", 0, 2));
        TodayAdminActivity today = Robolectric.buildActivity(TodayAdminActivity.class).setup().get();
        ListView list = today.findViewById(R.id.lm_items);
        // The list adapter is attached asynchronously, so nothing is read before it exists.
        waitUntil(() -> list.getAdapter() != null);
        NumberFormat number = NumberFormat.getInstance();
        // Row 12 expects 50000 + 6000 − 2000 = 54000; row 4 expects 2, which counts both stored
        // payments, including the zero-value one.
        int[] rows = {0, 4, 7, 8, 12};
        double[] expected = {50000, 2, 6000, 2000, 54000};
        for (int i = 0; i < rows.length; i++) {
            // Passing a null convertView makes the adapter build a fresh row view for each
            // position.
            TextView value = list.getAdapter().getView(rows[i], null, list).findViewById(R.id.t_value);
            assertEquals(number.format(expected[i]), value.getText().toString());
        }

        click(today, R.id.bt_payments);
        ActivityController<ReportResultsActivity> shown = Robolectric.buildActivity(ReportResultsActivity.class, nextStarted(today)).setup();
        ReportResultsActivity received = shown.get();
        TextView values = received.findViewById(R.id.t_values);
        // The payments screen reports 1 item totalling 6000, although the today list counted two
        // payments.
        waitUntil(() -> values.getText().toString().equals(summary(received, 1, 6000)));
        shown.destroy();
        assertNull(ReportResultsActivity.reportResultsActivity);
        // With the route cleared, the new today screen must still come up and show cv_list.
        new RoutesBd().clear();
        View withNoRoute = Robolectric.buildActivity(TodayAdminActivity.class).setup().get().findViewById(R.id.cv_list);
        waitUntil(() -> withNoRoute.getVisibility() == View.VISIBLE);
    }

    @Test
    public void thePaymentsReportListsTheDaysVisits() throws Exception {
        routeId = routeSession().getString("route_id");
        store("payments", payment("P1", 6000, 1));
        store("payments", payment("P2", 0, 2));
        Intent intent = new Intent(context, ReportPaymentsActivity.class).putExtra("type", "payments").putExtra("extra", "day");
        ActivityController<ReportPaymentsActivity> shown = Robolectric.buildActivity(ReportPaymentsActivity.class, intent).setup();
        ReportPaymentsActivity report = shown.get();
        // Both stored payments appear as rows here, including the zero-value one.
        waitUntil(() -> rows(report) == 2);
        // Days 1–1 select March 1, 2024, and the assertion expects none of the payments dated by
        // Tools().getDate() to fall on that day.
        range(report, 1, 1);
        assertEquals(0, rows(report));
        shown.destroy();
        assertNull(ReportPaymentsActivity.reportPaymentsActivity);
    }
}
