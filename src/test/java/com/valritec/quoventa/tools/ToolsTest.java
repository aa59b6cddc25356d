package com.valritec.quoventa.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valritec.quoventa.R;
import com.valritec.quoventa.cloud.Screens;
import com.valritec.quoventa.tools.activities.ToolsModifyActivity;
import com.valritec.quoventa.tools.views.ToolMenuActivity;
import com.valritec.quoventa.tools.views.ToolReorganizeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class ToolsTest extends Screens {

    @Test
    public void draggingACustomerReordersTheRouteHereAndOnTheServer() throws Exception {
        JSONObject route = routeSession();
        String luis = customer(route, "Luis", 1), rosa = customer(route, "Rosa", 2);
        sync();
        ToolMenuActivity menu = Robolectric.buildActivity(ToolMenuActivity.class).setup().get();
        pick(menu, 4);
        Intent modify = nextStarted(menu);
        assertEquals("modify", modify.getStringExtra("transaction_type"));
        open(modify);
        pick(menu, 12);
        assertEquals(ToolsModifyActivity.class.getName(), nextStarted(menu).getComponent().getClassName());

        pick(menu, 0);
        ToolReorganizeActivity tool = open(nextStarted(menu));
        RecyclerView list = tool.findViewById(R.id.my_recycler_view);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0)))
                .onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        click(tool, R.id.bt_next);
        waitUntil(() -> local("SELECT position FROM customers WHERE customer_id = ?", rosa).equals("100"));
        assertEquals("200", local("SELECT position FROM customers WHERE customer_id = ?", luis));
        assertEquals(100, backend().store.find("customers", "customer_id", rosa).getInt("position"));
        assertEquals("Enviando información", tool.getFragmentManager().findFragmentById(R.id.container).getArguments().getString("message"));
    }
}
