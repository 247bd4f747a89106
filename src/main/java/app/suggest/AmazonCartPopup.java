/*
 * Builds and shows a popup dialog that lists thirteen shopping categories in a grid, each a
 * CartItem handed to CartItemAdapter together with the activity. show decides whether a new dialog
 * is needed, and createDialog does the work: it creates the dialog, stores it in the shared static
 * dialog field, fills the grid and shows it. The close icon's DismissClickListener reads that same
 * static field when clicked, so it dismisses whichever dialog was created last.
 */
package app.suggest;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

import com.obdarel.eazytype.tamil.free.R;

import adapter.CartItemAdapter;
import app.host.ResourceActivity;

import java.util.ArrayList;

public final class AmazonCartPopup {
    /**
     * Set only by getInstance; show and createDialog are static and keep their state in dialog
     * instead.
     */
    public static AmazonCartPopup instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards; there is no
     * locking around the null check, so it expects calls from a single thread.
     */
    public static AmazonCartPopup getInstance() {
        if (instance == null) {
            instance = new AmazonCartPopup();
        }
        return instance;
    }
    private static ArrayList<String> items = new ArrayList<String>();
    /**
     * Shared with DismissClickListener. It is null until createDialog first runs, and afterwards
     * it holds the most recently created dialog, whether or not that dialog is still on screen.
     */
    public static Dialog dialog = null;

    // Both branches rebuild the popup.
    public static void  show(ResourceActivity activity) {

        // A dialog already showing for this activity is kept, not opened again over itself.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            return;
        }
        // Otherwise a new dialog is created; one still showing over another screen stays on
        // screen.
        if (dialog != null && !dialog.isShowing()) {
            dialog = createDialog(activity);
        } else {

            // Also reached on the very first call, while dialog is still null.
            dialog = createDialog(activity);
        }
    }

    /**
     * Builds views and calls show, so it must run on the UI thread with a live activity. The
     * returned dialog is already visible and is also stored in dialog.
     */
    public static Dialog createDialog(ResourceActivity activity) {
        dialog = new Dialog(activity);
        // Recording the owner lets show tell later whether the visible popup belongs to the same
        // activity.
        dialog.setOwnerActivity(activity);
        // Window features must be requested before the content view is set further down; calling
        // this after setContentView makes the dialog throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater)activity .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout parameters from the XML are not applied;
        // the dialog window sizes the view once it becomes the content.
        View xmlLayoutCategories = inflater.inflate(R.layout.amazon_cart_categories, null);

        // Both ids must exist in amazon_cart_categories; a missing one gives null, and the
        // listener or adapter call below then throws.
        GridView gridView = (GridView) xmlLayoutCategories.findViewById(R.id.amazonItemsGrid);
        ImageView closePopup = (ImageView) xmlLayoutCategories.findViewById(R.id.close_store_popup);
        // Each popup gets its own listener, but every listener dismisses through the static field.
        closePopup.setOnClickListener(new DismissClickListener());
        // Entries are added in the order they should appear. Each CartItem receives a drawable id,
        // a heading, a line of description, a short discount label (empty for the first entry) and
        // a link string.
        ArrayList<CartItem> cartItemsAmazon = new ArrayList<CartItem>();

        CartItem item1 = new CartItem(R.drawable.sanitizer_mask, "HAND SANITIZER & MASK", "Stay safe, We think hygiene is so important.", "", "https://www.amazon.in/s?k=sanitizer+mask&camp=3638&creative=24630&linkCode=ur2&linkId=3a6e4d595a84dd1688e330e6fbbe8650&tag=ASSOCIATE_TAG&ref=as_li_qf_sp_sr_tl");
        cartItemsAmazon.add(item1);
        CartItem item2 = new CartItem(R.drawable.amazon_pantery, "Grocery & Foods", "India's Largest Grocery & Foods Store", "Up to 30%", "https://www.amazon.in/gp/search/ref=as_li_qf_sp_sr_tl?ie=UTF8&tag=ASSOCIATE_TAG&keywords=grocery&index=aps&camp=3638&creative=24630&linkCode=ur2&linkId=7c7e0aac3a62f2696a38a935b4bf7f42");
        cartItemsAmazon.add(item2);
        CartItem item3 = new CartItem(R.drawable.apparel, "Men's, Kid's & Women's clothing", "Top Brands clothing", "Up to 80%", "https://www.amazon.in/b?_encoding=UTF8&tag=ASSOCIATE_TAG&linkCode=ur2&linkId=00061e19ef9988a425dd444fbbd511ab&camp=3638&creative=24630&node=1571271031");
        cartItemsAmazon.add(item3);
        CartItem item4 = new CartItem(R.drawable.electronics, "The Electronics Store", "Mobile Tvs, Laptops, Accessories & More", "Up To 53%", "https://www.amazon.in/b?_encoding=UTF8&tag=ASSOCIATE_TAG&linkCode=ur2&linkId=a9682345628247768dda1d0603136a50&camp=3638&creative=24630&node=976419031");
        cartItemsAmazon.add(item4);
        CartItem item5 = new CartItem(R.drawable.home_products, "Home & Kitchen Deals", "Electric Items", "Up to 30%", "https://www.amazon.in/b?_encoding=UTF8&tag=ASSOCIATE_TAG&linkCode=ur2&linkId=8d4e4d1e11719710da3a16a96eca900d&camp=3638&creative=24630&node=976442031");
        cartItemsAmazon.add(item5);
        CartItem item6 = new CartItem(R.drawable.baby_products, "Deals on Baby products", "Diapers, Wipes,Bathing, Skin Care, Baby Gear", "Up to 51%", "https://www.amazon.in/b?_encoding=UTF8&tag=ASSOCIATE_TAG&linkCode=ur2&linkId=36259c14d5896effbeb15ce2aec4ff1d&camp=3638&creative=24630&node=1571274031");
        cartItemsAmazon.add(item6);
        CartItem item7 = new CartItem(R.drawable.computer_asses, "Computer Accessories & Peripherals", "Top deals on computer & accessories", "Up to 44%", "https://www.amazon.in/b?_encoding=UTF8&tag=ASSOCIATE_TAG&linkCode=ur2&linkId=3264183209cee85605e690adc6b3bed3&camp=3638&creative=24630&node=1375248031");
        cartItemsAmazon.add(item7);
        CartItem item8 = new CartItem(R.drawable.health_beauty, "Health & Beauty Items", "Your Beauty and Health Resources", "Up to 50%", "https://www.amazon.in/b?_encoding=UTF8&tag=ASSOCIATE_TAG&linkCode=ur2&linkId=982e67dc8bf6f5ce2996857ba931b763&camp=3638&creative=24630&node=1350385031");
        cartItemsAmazon.add(item8);
        CartItem item9 = new CartItem(R.drawable.bags_luggage, "Portable & hand bags", "Stylish buys to make your Har Pal Fashionable", "Up to 70%", "https://www.amazon.in/b?_encoding=UTF8&tag=ASSOCIATE_TAG&linkCode=ur2&linkId=f062afd10b5fdbc3c003b3f53376ee13&camp=3638&creative=24630&node=2454169031");
        cartItemsAmazon.add(item9);
        CartItem item10 = new CartItem(R.drawable.shoes, "Footwear for Men's & Women's", "best Shoes, For Best Style.", "Up to 60%", "https://www.amazon.in/b?_encoding=UTF8&tag=ASSOCIATE_TAG&linkCode=ur2&linkId=78d9a405b15bc6ede204f2977857afd3&camp=3638&creative=24630&node=1983396031");
        cartItemsAmazon.add(item10);
        CartItem item11 = new CartItem(R.drawable.sports, "Sports, Fitness & Outdoors", "Be physically fit \u2013 you know you\u2019ll like it!", "Up to 50%", "https://www.amazon.in/b?_encoding=UTF8&tag=ASSOCIATE_TAG&linkCode=ur2&linkId=4249f44658c746d70c68a074128c59cb&camp=3638&creative=24630&node=1984443031");
        cartItemsAmazon.add(item11);
        CartItem item12 = new CartItem(R.drawable.watches, "Watches Men's must have brands", "Time changes everything", "Up to 40%", "https://www.amazon.in/b?_encoding=UTF8&tag=ASSOCIATE_TAG&linkCode=ur2&linkId=3124ab461f885dadcd1e24ab90605fac&camp=3638&creative=24630&node=1350387031");
        cartItemsAmazon.add(item12);
        // Thirteenth and last entry; adding a category means adding another construct-and-add pair
        // like these.
        CartItem item13 = new CartItem(R.drawable.toy_games, "Toy & Games", "Learning & Education-Toyes, Games, Puzzles", "Up to 50%", "https://www.amazon.in/b/ref=as_li_qf_br_sr_tl?ie=UTF8&node=1350380031&tag=ASSOCIATE_TAG&camp=3638&creative=24630&linkCode=ur2&linkId=b0eb04d5d9e8ef6608ed29991a4a96cf");

        cartItemsAmazon.add(item13);

        // items and activity are assigned directly as fields and must be set before setAdapter,
        // because the grid can ask the adapter for its count and views as soon as the adapter is
        // attached.
        CartItemAdapter itemAdapter = new CartItemAdapter();
        itemAdapter.items = cartItemsAmazon;
        itemAdapter.activity = activity;

        gridView.setAdapter(itemAdapter);
        // Content is set after the feature request and before show, so the dialog opens with the
        // grid already filled.
        dialog.setContentView(xmlLayoutCategories);
        dialog.show();
        return dialog;
    }

}
