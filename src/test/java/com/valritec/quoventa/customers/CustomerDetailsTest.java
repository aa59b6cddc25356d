/*
 * Walks the detail screen of a customer whose first loan has already been sent, covering the info
 * list, the current-loan tab, the call button and the edit form. The sent helper puts the data on
 * both the backend and the device, so the final checks compare the edited name in the local
 * CustomerBd and in the backend store.
 */
package com.valritec.quoventa.customers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentTabHost;

import com.valritec.quoventa.R;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.customers.tabs.CustomerLoanFragment;
import com.valritec.quoventa.customers.views.CustomerCreateActivity;
import com.valritec.quoventa.customers.views.CustomerDetailsActivity;
import com.valritec.quoventa.loans.LoanData;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CustomerDetailsTest extends LoanData {

    @Test
    public void detailsShowInfoAndCurrentLoanCallAndEdit() throws Exception {
        JSONObject ana = customer("Ana", 100), loan = loan(ana, 1000, 10, "2024-03-15");
        sent(ana, loan);
        Intent intent = new Intent(context, CustomerDetailsActivity.class)
                .putExtra("customer_id", ana.getString("customer_id")).putExtra("loan_id", loan.getString("loan_id"));
        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();
        ListView info = details.findViewById(R.id.lm_items);
        // There are six info rows, and row 1 joins name and last name, Ana plus Gil.
        assertEquals(6, info.getAdapter().getCount());
        assertEquals("Ana Gil", value(info, 1));

        // The fragment is reached through a static field, so it is cleared first; otherwise
        // waitUntil could accept an instance left over from an earlier screen.
        CustomerLoanFragment.customerLoanFragment = null;
        ((FragmentTabHost) details.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        waitUntil(() -> CustomerLoanFragment.customerLoanFragment != null
                && ((ListView) CustomerLoanFragment.customerLoanFragment.getView().findViewById(R.id.lm_items)).getAdapter() != null);
        ListView current = CustomerLoanFragment.customerLoanFragment.getView().findViewById(R.id.lm_items);
        // Neto 1000 at the 20 % used by loan() gives 1,200. Row 9 shows 2024-03-24, nine days
        // after the first quota on 2024-03-15, which is the tenth of ten daily quotas.
        assertEquals("$1,200.00", value(current, 1));
        assertEquals("2024-03-24", value(current, 9));

        // The permission is granted before the tap, so the button launches ACTION_CALL with the
        // phone number set by customer().
        shadowOf((Application) context).grantPermissions(Manifest.permission.CALL_PHONE);
        click(details.findViewById(R.id.bt_call));
        Intent call = nextStarted(details);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:3001234567", call.getDataString());

        click(details.findViewById(R.id.bt_edit));
        CustomerCreateActivity form = open(nextStarted(details));
        EditText name = form.findViewById(R.id.et_name);
        assertEquals("Ana", name.getText().toString());
        name.setText("Anabel");
        click(form.findViewById(R.id.bt_next));
        // Saving finishes the form asynchronously, so the checks wait for it; the detail screen is
        // then expected to be finishing as well.
        waitUntil(form::isFinishing);
        assertEquals("Anabel", new CustomerBd().get_json(ana.getString("customer_id")).getString("name"));
        assertEquals("Anabel", backend().store.find("customers", "customer_id", ana.getString("customer_id")).getString("name"));
        assertEquals(true, details.isFinishing());
    }
}
