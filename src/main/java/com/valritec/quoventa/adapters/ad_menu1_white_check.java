/*
 * Lists an array of strings with a check icon on each row, whose state lives in pos_marc. A state
 * of 1 draws the checked icon, and any other value draws the unchecked one. changeCheckStatus
 * writes a state and refreshes the list, and clearAdapter swaps in an empty array so that getCount
 * drops to 0.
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

public class ad_menu1_white_check extends ArrayAdapter<String> {

    String[] items;
    Context context;
    TextView[] opcion1;
    ImageView[] imagen;
    Bitmap[] draw;
    int sizeElements = 0;
    /**
     * One entry per item, sized at construction and starting at 0, so every row begins unchecked.
     */
    int[] pos_marc;

    public ad_menu1_white_check(Context context, int resource, String[] items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
        this.sizeElements = items.length;

        pos_marc = new int[this.sizeElements];
        opcion1 = new TextView[this.sizeElements];
        imagen = new ImageView[this.sizeElements];

        for(int i=0; i<sizeElements; i++){
            pos_marc[i] = 0;
        }

    }

    public int getCount(){
        return items.length;
    }

    public String getItem(int item){
        return items[item];
    }

    public View getView(int position, View convertView, ViewGroup parent){

        View row = convertView;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        row = inflater.inflate(R.layout.fila_menu_1_white_icon,null);

        opcion1[position] = row.findViewById(R.id.t_opcion);
        imagen[position] = row.findViewById(R.id.im_opcion);

        opcion1[position].setText(items[position]);

        if(pos_marc[position]==1) {
            // Decodes the icon from resources each time a row is drawn; nothing is cached.
            imagen[position].setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_check_true));
        }else{
            imagen[position].setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_check_false));
        }

        return row;

    }

    /**
     * Example: changeCheckStatus(2, 1) redraws the list with the third row checked; a position
     * outside the array throws.
     */
    public void changeCheckStatus(int position, int status){
        pos_marc[position] = status;
        notifyDataSetChanged();
    }

    public void clearAdapter(){
        // Only this field is replaced, so the array handed to the superclass keeps its contents,
        // but getCount and getItem here read the new empty array.
        items = new String[0];
        notifyDataSetChanged();
    }

    @Override
    public int getPosition(String item) {
        return 0;
    }
}
