/*
 * Drives the customer form and the position picker under Robolectric. The first test fills the
 * form step by step and expects the next screen only once name, address and a well-formed email
 * are present. The second stores three customers at positions 100, 200 and 300, then checks the
 * position that each list row passes on in the json_temporal extra.
 */
package com.valritec.quoventa.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.valritec.quoventa.R;
import com.valritec.quoventa.customers.activities.CustomerPositionActivity;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.customers.views.CustomerCreateActivity;
import com.valritec.quoventa.loans.LoanData;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CustomerCreateTest extends LoanData {

    @Test
    public void anIncompleteFormGoesNoFurther() {
        CustomerCreateActivity form = Robolectric.buildActivity(CustomerCreateActivity.class).setup().get();
        click(form.findViewById(R.id.bt_next));
        // An untouched form starts nothing, so the null from nextStarted shows that no screen was
        // launched.
        assertNull(nextStarted(form));
        ((EditText) form.findViewById(R.id.et_name)).setText("Eva");
        click(form.findViewById(R.id.bt_next));
        assertNull(nextStarted(form));
        ((EditText) form.findViewById(R.id.et_address)).setText("Calle 9");
        ((EditText) form.findViewById(R.id.et_email)).setText("eva@");
        // Name and address with "eva@" still stop here, so an email with nothing after the at sign
        // is refused.
        click(form.findViewById(R.id.bt_next));
        assertNull(nextStarted(form));
        // Both emails must pass: one has upper case and a dot in the local part, the other a
        // hyphen, a digit and a two-level domain. Identification and last name stay empty
        // throughout, so they are not needed to go on.
        for (String email : new String[]{"eva@mail.com", "Eva.Paz@Correo-2.example.co"}) {
            ((EditText) form.findViewById(R.id.et_email)).setText(email);
            click(form.findViewById(R.id.bt_next));
            assertEquals(CustomerPositionActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        }
    }

    @Test
    public void theNewCustomerGoesBetweenTheTwoItIsPlacedAmong() throws Exception {
        for (int position = 100; position <= 300; position += 100) {
            new CustomerBd().save(customer("C" + position, position));
        }
        JSONObject eva = customer("Eva", 0);
        Intent intent = new Intent(context, CustomerPositionActivity.class).putExtra("json_temporal", eva.toString())
                .putExtra("customer_id", eva.getString("customer_id"));
        CustomerPositionActivity screen = Robolectric.buildActivity(CustomerPositionActivity.class, intent).setup().get();
        ListView rows = screen.findViewById(R.id.lm_items);
        // Rows 0 to 3 fall before, between and after the stored 100, 200 and 300. So 50 is half of
        // the first, 150 and 250 are midpoints, and 400 is the last plus 100.
        int[] expected = {50, 150, 250, 400};
        for (int row = 0; row < expected.length; row++) {
            // The same screen is reused for every row, so each click replaces the previous choice
            // before next is pressed again.
            rows.performItemClick(null, row, row);
            click(screen.findViewById(R.id.bt_next));
            JSONObject sent = new JSONObject(nextStarted(screen).getStringExtra("json_temporal"));
            assertEquals(expected[row], sent.getInt("position"));
        }
    }
}
