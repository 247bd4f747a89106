/*
 * Backs a grid of cart categories: getCount and getItem read the public items list, and getView
 * fills one cell per CartItem with its image and three texts, then wires a tap that opens the
 * item's url through the activity. Both items and activity are set from outside and must be
 * non-null before the grid asks for cells.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdarel.eazytype.tamil.free.R;

import java.util.ArrayList;

import app.suggest.CartItem;

/**
 * Grid cells of the cart popup; a tap on a cell opens its category link.
 */
public final class CartItemAdapter extends BaseAdapter {
    public ArrayList<CartItem> items;
    public Activity activity;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and every field and the click listener are set again
        // below, so nothing from its earlier item remains.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.amazon_cart_item, parent, false);
        final CartItem item = items.get(position);
        ((ImageView) cell.findViewById(R.id.cartItemImage)).setImageResource(item.image);
        ((TextView) cell.findViewById(R.id.cartItemTitle)).setText(item.title);
        ((TextView) cell.findViewById(R.id.cartItemSubtitle)).setText(item.subtitle);
        ((TextView) cell.findViewById(R.id.cartItemDiscount)).setText(item.discount);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
            }
        });
        return cell;
    }
}
