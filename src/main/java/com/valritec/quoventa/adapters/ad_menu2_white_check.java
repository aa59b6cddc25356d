/*
 * Shows two text columns per row, from lista1 and lista2 at the same index, with a check icon
 * driven by pos_marc, where 1 shows the checked icon. The visible count is sizeElements, fixed
 * when the adapter is built. setList1, setList2 and changeCheckStatus each edit a single row in
 * place and then refresh. clearAdapter empties both lists and sets the count to 0.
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

public class ad_menu2_white_check extends ArrayAdapter<String> {

    ArrayList<String> lista1, lista2;
    Context context;
    TextView[] opcion1;
    TextView[] opcion2;
    ImageView[] imagen;
    Bitmap[] draw;
    int sizeElements = 0;
    /**
     * Holds the check state of each row, all 0 (unchecked) at construction; its length fixes which
     * positions changeCheckStatus accepts.
     */
    int[] pos_marc;

    public ad_menu2_white_check(Context context, int resource, ArrayList<String> lista1, ArrayList<String> lista2) {
        super(context, resource, lista1);
        this.context = context;
        this.lista1 = lista1;
        this.lista2 = lista2;
        this.sizeElements = lista1.size();

        pos_marc = new int[this.sizeElements];
        opcion1 = new TextView[this.sizeElements];
        opcion2 = new TextView[this.sizeElements];
        imagen = new ImageView[this.sizeElements];

        for(int i=0; i<sizeElements; i++){
            pos_marc[i] = 0;
        }
    }

    /**
     * Returns the construction-time size, even after list edits, or 0 after clearAdapter.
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

        // Builds a new row on every call, ignoring convertView, and stores its views under the
        // position in the arrays.
        row = inflater.inflate(R.layout.fila_menu_2_white_icon,null);

        opcion1[position] = row.findViewById(R.id.t_opcion);
        opcion2[position] = row.findViewById(R.id.t_opcion2);
        imagen[position] = row.findViewById(R.id.im_opcion);

        opcion1[position].setText(lista1.get(position));
        opcion2[position].setText(lista2.get(position));

        // Any status other than 1, such as 0 or 2, shows the unchecked icon.
        if(pos_marc[position]==1) {
            imagen[position].setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_check_true));
        }else{
            imagen[position].setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_check_false));
        }

        return row;

    }

    /**
     * Example: status 1 at position 0 checks the first row on the next redraw.
     */
    public void changeCheckStatus(int position, int status){
        pos_marc[position] = status;
        notifyDataSetChanged();
    }

    /**
     * Also edits the caller's list, since the adapter holds the same ArrayList object.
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
