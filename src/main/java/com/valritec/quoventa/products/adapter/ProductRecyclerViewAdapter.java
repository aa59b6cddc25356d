/*
 * Binds a list of ProductCard rows into swipeable list items inflated from swipe_product. Each
 * item shows the code, name, provider, formatted stock and currency price, plus a color and icon
 * that follow the card's checked flag. The constructor reads the enterprise id and builds the
 * number formats once, and onBindViewHolder reuses them for every row. A tap on an item's surface
 * goes to the product list screen only when the adapter was built with from equal to
 * "product_list". The swipe library's item manager tracks each position's open or closed state.
 */
package com.valritec.quoventa.products.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.valritec.quoventa.R;
import com.valritec.quoventa.products.activities.ProductListActivity;
import com.valritec.quoventa.products.models.ProductCard;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.text.NumberFormat;
import java.util.ArrayList;

public class ProductRecyclerViewAdapter extends RecyclerSwipeAdapter<ProductRecyclerViewAdapter.ProductViewHolder> {

    Context context;
    ArrayList<ProductCard> products;
    /**
     * One slot per product at construction time, written by setItemSelected; its size does not
     * follow later changes to the products list.
     */
    int[] selected;
    String _from, enterprise_id="";
    /**
     * Both formats follow the device's default locale, so digit separators and the currency symbol
     * change with it; format_round prints stock as a plain number and format prints price as
     * currency.
     */
    NumberFormat format, format_round;
    public ProductRecyclerViewAdapter(Context context, ArrayList<ProductCard> products , String from){
        this.context = context;
        this.products = products;
        _from = from;
        selected = new int[products.size()];
        // The enterprise id is read once per adapter, from the route (a route login stores no
        // enterprise). A changed enterprise only takes effect in a newly built adapter.
        enterprise_id = new RoutesBd().load().getEnterprise_id();
        format_round = NumberFormat.getNumberInstance();
        format = NumberFormat.getCurrencyInstance();
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_product, parent, false);
        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductViewHolder holder, final int position) {
        final ProductCard current = products.get(position);

        holder.t_code.setText(current.getCode());
        holder.t_provider.setText(current.getProvider_name());
        // Only the displayed value is zeroed below; the card's own stock is left unchanged.
        double stock = current.getStock();
        // This enterprise never shows available stock
        if(enterprise_id.equals("f7d4d9ea5e0c18ff2fe9d22b10a586c9740bbde6")) stock = 0;
        holder.t_stock.setText( context.getResources().getString(R.string.disponibles) + ": " +format_round.format(stock));
        holder.t_price.setText(format.format(current.getPrice()));
        // Removes a percentage tax from the price: with price 119 and tax 19, neto is 119 / 1.19 =
        // 100.
        double neto = current.getPrice() / ( 1 + (current.getTax() / 100) );
        holder.t_name.setText(current.getName());
        // Background and icon are set in both branches so a recycled holder never keeps the
        // previous row's look.
        if(current.isChecked()){
            holder.l_color.setBackgroundColor(context.getResources().getColor(R.color.green_false));
            holder.ico_check.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_check_true));
        }else{
            holder.l_color.setBackgroundColor(context.getResources().getColor(R.color.yellow_false));
            holder.ico_check.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_product));
        }



        // Dragging from the left edge reveals bottom_wrapper1 and from the right edge reveals
        // bottom_wraper, with the hidden view pulled in alongside the surface.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.swipeLayout.findViewById(R.id.bottom_wrapper1));
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.bottom_wraper));

        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });

        // The captured position is the one at bind time; the click is dropped when the adapter is
        // not serving the product list or when that activity's static reference is null.
        holder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( _from.equals("product_list") ){
                    if(ProductListActivity.productListActivity != null)
                        ProductListActivity.productListActivity.onItemClick(position);
                }
            }
        });

        // Lets the swipe library's item manager restore or close this item's swipe state for the
        // position, since holders are reused across rows.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * id must be below the product count given at construction, otherwise the array write throws.
     */
    public void setItemSelected(int id, int value){
        selected[id] = value;
    }

    /**
     * Tells the item manager which child of each item is the SwipeLayout; the same id is used for
     * every position.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Looks up the row's views once per inflated item so binding does not repeat findViewById.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder{

        public SwipeLayout swipeLayout;
        public TextView t_code, t_name, t_provider, t_stock, t_price;
        public LinearLayout l_color;
        public ImageView ico_check;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            swipeLayout = itemView.findViewById(R.id.swipe);
            t_code = itemView.findViewById(R.id.t_code);
            t_name = itemView.findViewById(R.id.t_name);
            t_provider = itemView.findViewById(R.id.t_provider);
            t_stock = itemView.findViewById(R.id.t_stock);
            t_price = itemView.findViewById(R.id.t_price);
            l_color = itemView.findViewById(R.id.l_color);
            ico_check = itemView.findViewById(R.id.ico_check);

        }
    }
}
