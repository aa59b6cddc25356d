/*
 * Tests the board of due loans, built after the customers and loans are stored with LoanData's
 * helpers. It checks card paging with the arrows and their wrap-around, and the pending count. It
 * checks the intents the details, search, status and menu buttons start, and that a choice on the
 * search or status screens reaches the board. It also checks that the app buttons start only
 * packages that are installed. Other tests cover a selection made by loan id, a left tap followed
 * by a refresh, and a paid loan sent to the end.
 */
package com.valritec.quoventa.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valritec.quoventa.R;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.views.CustomerDetailsActivity;
import com.valritec.quoventa.customers.views.CustomerSearchActivity;
import com.valritec.quoventa.loans.LoanData;
import com.valritec.quoventa.menu.views.MenuActivity;
import com.valritec.quoventa.status.activities.StatusActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class BoardTest extends LoanData {

    /** Installs an app that has a launcher activity. */
    private void install(String packageName) {
        // Robolectric's package manager knows only packages installed through its shadow. The
        // resolve info registered for the package's launcher intent lets a query for that intent
        // find an activity.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    @Test
    public void pagesTheDueLoansAndOpensDetailsSearchStatusMenuAndApps() throws Exception {
        JSONObject ana = customer("Ana", 100), luis = customer("Luis", 200);
        // The first customer's loan is due today. The second's is due on a fixed day, whose card
        // shows it as month and day.
        JSONObject anaLoan = loan(ana, 1000, 10, new Tools().getDate()), luisLoan = loan(luis, 500, 5, "2024-03-15");
        // The second customer's loan is stored first, yet the board opens on the other customer's
        // card, so the order shown is not the order of storing.
        sent(luis, luisLoan);
        sent(ana, anaLoan);
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class).setup().get();
        assertEquals("Ana Gil", text(board, R.id.t_name));
        assertEquals("Pendientes: 2", text(board, R.id.t_indicator));
        click(board.findViewById(R.id.ibt_right));
        assertEquals("Luis Gil", text(board, R.id.t_name));
        assertEquals("MAR 15", text(board, R.id.t_next_date));
        // Right from the last of the two cards wraps to the first, and the left tap below wraps
        // back to the last.
        click(board.findViewById(R.id.ibt_right));
        assertEquals("Ana Gil", text(board, R.id.t_name));
        click(board.findViewById(R.id.ibt_left));
        assertEquals("Luis Gil", text(board, R.id.t_name));

        click(board.findViewById(R.id.bt_details));
        // The details intent carries both the customer id and the loan id of the card on show.
        Intent details = nextStarted(board);
        assertEquals(CustomerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(luis.getString("customer_id"), details.getStringExtra("customer_id"));
        assertEquals(luisLoan.getString("loan_id"), details.getStringExtra("loan_id"));

        click(board.findViewById(R.id.bt_search));
        CustomerSearchActivity search = open(nextStarted(board));
        ((EditText) search.findViewById(R.id.et_search)).setText("Ana");
        RecyclerView found = search.findViewById(R.id.my_recycler_view);
        assertEquals(1, found.getAdapter().getItemCount());
        // row() lays the list out at 1080 by 4000 pixels so the row's view holder exists. Tapping
        // the row's swipe surface selects that customer on the board, which is still the one built
        // above.
        click(((com.daimajia.swipe.SwipeLayout) row(found, 0)).getSurfaceView());
        assertEquals("Ana Gil", text(board, R.id.t_name));

        click(board.findViewById(R.id.bt_status));
        StatusActivity status = open(nextStarted(board));
        RecyclerView loans = status.findViewById(R.id.my_recycler_view);
        assertEquals(2, loans.getAdapter().getItemCount());
        // Row 1 holds the second customer's loan and row 0 the first's.
        assertEquals("Luis Gil / 1", text(row(loans, 1), R.id.t_name));
        // The details text opens the customer by id, while a tap on the row's surface opens the
        // loan by id.
        click(row(loans, 1).findViewById(R.id.t_details));
        assertEquals(luis.getString("customer_id"), nextStarted(status).getStringExtra("customer_id"));
        click(((com.daimajia.swipe.SwipeLayout) row(loans, 0)).getSurfaceView());
        assertEquals(anaLoan.getString("loan_id"), nextStarted(status).getStringExtra("loan_id"));

        click(board.findViewById(R.id.bt_menu));
        assertEquals(MenuActivity.class.getName(), nextStarted(board).getComponent().getClassName());

        click(board.findViewById(R.id.ibt_whatsapp));
        // Before anything is installed, the app button starts no intent.
        assertNull(nextStarted(board));
        install("com.whatsapp");
        install("com.android.calculator2");
        click(board.findViewById(R.id.ibt_whatsapp));
        assertEquals("com.whatsapp", nextStarted(board).getPackage());
        click(board.findViewById(R.id.ibt_calculator));
        assertEquals("com.android.calculator2", nextStarted(board).getPackage());
    }

    @Test
    public void aLeftTapOnAnEmptyListThenANewLoanShowsItsCard() throws Exception {
        JSONObject ana = customer("Ana", 100), luis = customer("Luis", 200);
        // The loan's last visit is set to today.
        JSONObject visited = loan(ana, 1000, 10, "2024-03-15").put("last_visit", new Tools().getDate());
        sent(ana, visited);
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class).setup().get();
        // As the search screen selects a customer: by the loan's id.
        board.setSelected(visited.getString("loan_id"));
        assertEquals("Ana Gil", text(board, R.id.t_name));
        // The left tap must not fail, and after a new loan is stored, refreshList shows the new
        // customer's card.
        click(board.findViewById(R.id.ibt_left));
        sent(luis, loan(luis, 500, 5, "2024-03-15"));
        board.refreshList();
        assertEquals("Luis Gil", text(board, R.id.t_name));
    }

    @Test
    public void aSearchedCustomerPaidLeavesTheBoardAndTheCardBeforeStays() throws Exception {
        JSONObject ana = customer("Ana", 100), luis = customer("Luis", 200);
        JSONObject luisLoan = loan(luis, 500, 5, "2024-03-15");
        sent(ana, loan(ana, 1000, 10, "2024-03-15"));
        sent(luis, luisLoan);
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class).setup().get();
        // With the second customer selected, sendToEnd moves the board back to the first
        // customer's card and drops the pending count from 2 to 1.
        board.setSelected(luisLoan.getString("loan_id"));
        // As the payment keypad does once the payment is sent.
        board.sendToEnd();
        assertEquals("Ana Gil", text(board, R.id.t_name));
        assertEquals("Pendientes: 1", text(board, R.id.t_indicator));
    }
}
