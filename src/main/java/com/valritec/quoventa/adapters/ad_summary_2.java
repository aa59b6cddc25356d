/*
 * Shows title and value pairs, one per row, taken from l_title and l_value at the same index. The
 * row count is fixed when the adapter is built. setList1 replaces a title and setList2 a value, in
 * place, before refreshing, and clearAdapter empties both lists and sets the count to 0.
 */
package com.valritec.quoventa.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valritec.quoventa.R;

import java.util.ArrayList;

public class ad_summary_2 extends ArrayAdapter<String> {

    ArrayList<String> l_title, l_value;
    Context context;
    TextView[] t_title;
    TextView[] t_value;
    Bitmap[] draw;
    int sizeElements = 0;

    /**
     * Holds both lists by reference; l_value needs an entry for every title index, since getView
     * reads both.
     */
    public ad_summary_2(Context context, int resource, ArrayList<String> l_title, ArrayList<String> l_value) {
        super(context, resource, l_title);
        this.context = context;
        this.l_title = l_title;
        this.l_value = l_value;
        this.sizeElements = l_title.size();
        t_title = new TextView[sizeElements];
        t_value = new TextView[sizeElements];
    }

    /**
     * Fixed at l_title's size when the adapter was built, or 0 after clearAdapter.
     */
    public int getCount(){
        return sizeElements;
    }

    public String getItem(int item){
        return l_title.get(item);
    }

    public View getView(int position, View convertView, ViewGroup parent){

        View row = convertView;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each call inflates a new summary row and records its two text views under the position.
        row = inflater.inflate(R.layout.fila_summary_2,null);

        t_title[position] = row.findViewById(R.id.t_title);
        t_value[position] = row.findViewById(R.id.t_value);

        t_title[position].setText(l_title.get(position));
        t_value[position].setText(l_value.get(position));

        return row;

    }

    public void setList1(int position,String item){
        l_title.set(position,item);
        notifyDataSetChanged();
    }

    /**
     * Example: setList2(1, "5") changes the second row's value to 5 and redraws it; the title
     * stays the same.
     */
    public void setList2(int position,String item){
        l_value.set(position,item);
        notifyDataSetChanged();
    }

    public void clearAdapter(){
        l_title.clear();
        l_value.clear();
        sizeElements = 0;

        notifyDataSetChanged();
    }

    @Override
    public int getPosition(String item) {
        return 0;
    }
}
