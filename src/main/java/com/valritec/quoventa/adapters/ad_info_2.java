/*
 * Shows two text columns per row, the left from lista1 and the right from lista2 at the same
 * index. The row count comes from sizeElements rather than from the lists. setList1 and setList2
 * only replace entries in place and then refresh, while clearAdapter empties both lists and sets
 * the count to 0. Both lists are held by reference, so edits here change the caller's lists too.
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

public class ad_info_2 extends ArrayAdapter<String> {

    ArrayList<String> lista1, lista2;
    Context context;
    TextView[] opcion1;
    TextView[] opcion2;
    Bitmap[] draw;
    int sizeElements = 0;

    /**
     * lista2 must have at least as many entries as lista1, since getView reads both lists at each
     * position below the count.
     */
    public ad_info_2(Context context, int resource, ArrayList<String> lista1, ArrayList<String> lista2) {
        super(context, resource, lista1);
        this.context = context;
        this.lista1 = lista1;
        this.lista2 = lista2;
        this.sizeElements = lista1.size();
        opcion1 = new TextView[sizeElements];
        opcion2 = new TextView[sizeElements];
    }

    /**
     * Stays at the size lista1 had at construction, or 0 after clearAdapter. Other changes to the
     * list's length do not change it.
     */
    public int getCount(){
        return sizeElements;
    }

    public String getItem(int item){
        return lista1.get(item);
    }

    public View getView(int position, View convertView, ViewGroup parent){

        View row = convertView;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        row = inflater.inflate(R.layout.fila_info_2,null);

        opcion1[position] = row.findViewById(R.id.t_opcion);
        opcion2[position] = row.findViewById(R.id.t_opcion2);

        opcion1[position].setText(lista1.get(position));
        opcion2[position].setText(lista2.get(position));

        return row;

    }

    /**
     * position must be an existing index, or ArrayList.set throws IndexOutOfBoundsException.
     */
    public void setList1(int position,String item){
        lista1.set(position,item);
        notifyDataSetChanged();
    }

    public void setList2(int position,String item){
        lista2.set(position,item);
        notifyDataSetChanged();
    }

    public void clearAdapter(){
        lista1.clear();
        lista2.clear();
        sizeElements = 0;

        notifyDataSetChanged();
    }

    @Override
    public int getPosition(String item) {
        return 0;
    }
}
