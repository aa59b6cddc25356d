/*
 * Shows each string in elements with the bitmap at the same index in draw, using the options row
 * layout. getCount, getItem and getPosition read the list directly. The arrays that keep each
 * row's views stay at the size the list had at construction.
 */
package com.valritec.quoventa.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valritec.quoventa.R;

import java.util.ArrayList;

public class ad_options_1 extends ArrayAdapter<String> {

    ArrayList<String> elements;
    Context context;
    TextView[] opcion1;
    ImageView[] imagen;
    Bitmap[] draw;
    int sizeElements = 0;

    public ad_options_1(Context context, int resource, ArrayList<String> elements, Bitmap[] draw) {
        super(context, resource, elements);
        this.context = context;
        this.elements = elements;

        this.sizeElements = elements.size();
        this.draw = draw;

        opcion1 = new TextView[this.sizeElements];
        imagen = new ImageView[this.sizeElements];

    }

    public int getCount(){
        return elements.size();
    }

    public String getItem(int item){
        return elements.get(item);
    }

    /**
     * Gives the first matching index, or -1 if the string is absent; duplicates resolve to the
     * earliest.
     */
    public int getPosition(String item){return elements.indexOf(item);}

    public View getView(int position, View convertView, ViewGroup parent){

        View row = convertView;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent and without reusing convertView, so every call builds a new
        // row.
        row = inflater.inflate(R.layout.fila_options_1,null);

        String item = elements.get(position);

        opcion1[position] = row.findViewById(R.id.t_opcion);
        imagen[position] = row.findViewById(R.id.im_opcion);

        opcion1[position].setText(item);
        imagen[position].setImageBitmap(draw[position]);

        return row;

    }
}
