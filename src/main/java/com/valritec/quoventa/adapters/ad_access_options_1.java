/*
 * Lists text options with a check icon on each row. A row gets the checked icon where the matching
 * entry of values is 1 and the unchecked icon otherwise. The constructor decodes both icons once
 * and sizes the per-row view arrays from the list, while getCount, getItem and getPosition read
 * the live list.
 */
package com.valritec.quoventa.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valritec.quoventa.R;

import java.util.ArrayList;

public class ad_access_options_1 extends ArrayAdapter<String> {

    ArrayList<String> elements;
    Context context;
    TextView[] opcion1;
    ImageView[] im_comp;
    Bitmap im_select, im_unselect;
    /**
     * Runs parallel to elements by index; getView reads values[position], so it needs at least as
     * many entries as there are rows.
     */
    int[] values;
    int sizeElements = 0;

    public ad_access_options_1(Context context, int resource, ArrayList<String> elements, int[] values) {
        super(context, resource, elements);
        this.context = context;
        this.elements = elements;
        this.sizeElements = elements.size();
        this.values = values;

        opcion1 = new TextView[sizeElements];
        im_comp = new ImageView[sizeElements];

        im_unselect = BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_check_false);
        im_select = BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_check_true);
    }

    public int getCount(){
        return elements.size();
    }

    public String getItem(int item){
        return elements.get(item);
    }

    @Override
    public int getPosition(String item) {
        return elements.indexOf(item);
    }

    public View getView(int position, View convertView, ViewGroup parent){

        View row = convertView;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates a fresh row on every call instead of reusing convertView, and keeps the latest
        // views for each position in the arrays.
        row = inflater.inflate(R.layout.fila_access_options_1,null);

        String item = elements.get(position);

        opcion1[position] = row.findViewById(R.id.t_opcion);
        im_comp[position] = row.findViewById(R.id.i_check);

        opcion1[position].setText(item);

        // Example: values {1, 0} shows row 0 checked and row 1 unchecked.
        if(values[position] == 1){
            im_comp[position].setImageBitmap(im_select);
        }else{
            im_comp[position].setImageBitmap(im_unselect);
        }

        return row;

    }
}
