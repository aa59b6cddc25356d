/*
 * Tests the printer settings screens and the receipt line layout. The settings test walks the
 * printer menu's rows 0, 1 and 2 in turn: the receipt header is saved locally and reaches the
 * backend, the paired printer is chosen by its address, and a paper size is stored. The layout
 * test builds a new PrinterCommons after each change of printer_size and checks its lines at 46
 * columns and at 0.
 */
package com.valritec.quoventa.printer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.valritec.quoventa.AppTest;
import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.payments.PaymentTest;
import com.valritec.quoventa.printer.models.PrinterCommons;
import com.valritec.quoventa.printer.views.PrinterMenuActivity;

import org.json.JSONObject;
import org.junit.Test;

public class PrinterTest extends AppTest {

    private static void pick(Activity screen, int row) {
        choose(screen.findViewById(R.id.lm_items), row);
    }

    /**
     * Picks the menu row and opens the screen that the pick started.
     */
    private static Activity openRow(Activity menu, int row) throws Exception {
        pick(menu, row);
        return open(nextStarted(menu));
    }

    @Test
    public void printerSettingsSetTheReceiptHeaderThePrinterAndThePaper() throws Exception {
        routeSession();
        PaymentTest.pair();
        PrinterMenuActivity menu = open(new Intent(context, PrinterMenuActivity.class));

        Activity header = openRow(menu, 0);
        ((EditText) header.findViewById(R.id.et_identification)).setText("900123");
        ((EditText) header.findViewById(R.id.et_name)).setText("Créditos Ana");
        ((EditText) header.findViewById(R.id.et_phone)).setText("3001234567");
        click(header.findViewById(R.id.bt_next));
        waitUntil(header::isFinishing);
        assertEquals("Créditos Ana", new JSONObject(param("print_template")).getString("name"));
        // Logs in again through the enterprise endpoint to read the template the backend now
        // holds. Its phone matches the one typed.
        JSONObject login = post(param("url_central") + "auth/enterprise.php", "email",
                new JSONObject(param("current_enterprise")).getString("email"), "password", "secreto", "pushkey", "");
        assertEquals("3001234567", login.getJSONObject("template").getString("phone"));

        Activity printers = openRow(menu, 1);
        ListView devices = printers.findViewById(R.id.lm_items);
        // The device paired by PaymentTest.pair is the first entry in the list.
        assertEquals("Impresora 58", devices.getAdapter().getItem(0));
        pick(printers, 0);
        click(printers.findViewById(R.id.bt_save));
        assertEquals("00:11:22:33:44:55", new JSONObject(param("printer")).getString("address"));

        Activity paper = openRow(menu, 2);
        pick(paper, 0);
        click(paper.findViewById(R.id.bt_save));
        // Paper row 0 stores a size of 46.
        assertEquals("46", param("printer_size"));
    }

    @Test
    public void receiptLinesFillThePaperWidthOrRunFreeWithoutOne() {
        new BdCommons().updateParam("printer_size", "46");
        PrinterCommons wide = new PrinterCommons();
        // At 46 columns, the 10-character label, 29 spaces and the 7-character value add up to
        // exactly 46.
        assertEquals("Valor pago" + " ".repeat(29) + "$120.00", wide.format_text_right("Valor pago", "$120.00"));
        // Centering 3 characters in 46 puts 21 spaces before them and no padding after: (46 - 3) /
        // 2 = 21, with the half dropped.
        assertEquals(" ".repeat(21) + "FIN", wide.format_text_center("FIN"));
        // The separator is 5 spaces and 36 dots, 41 characters in all.
        assertEquals(" ".repeat(5) + ".".repeat(36), wide.separator());
        // Text longer than the width is cut to 46 characters.
        assertEquals("x".repeat(46), wide.format_text_center("x".repeat(50)));
        new BdCommons().updateParam("printer_size", "0");
        PrinterCommons free = new PrinterCommons();
        // With size 0, label and value are joined by a single space, centering adds nothing and
        // the separator is empty.
        assertEquals("Valor pago $120.00", free.format_text_right("Valor pago", "$120.00"));
        assertEquals("FIN", free.format_text_center("FIN"));
        assertEquals("", free.separator());
    }
}
