/*
 * Shows the shopping cart for the user named in the start intent. It loads that user's cart, lists
 * its books, sums their prices and wires up the back, row and pay listeners. cartModel and
 * totalPrice are package-visible because the listeners in this package read them.
 */
package com.sellerex.reader.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.sellerex.reader.BaseActivity;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.reader.model.ShoppingCart;
import com.sellerex.yiwenbook.R;

import java.util.ArrayList;

public class ShoppingCartActivity extends BaseActivity {

    ShoppingCart cartModel;

    /**
     * Launch helper; onCreate reads the user string back from the "user" extra.
     */
    public static void start(Context context, String user) {
        Intent starter = new Intent(context, ShoppingCartActivity.class);
        starter.putExtra("user", user);
        context.startActivity(starter);
    }

    /**
     * Sum of getPrice over the cart in raw units, set once in onCreate and read by
     * PaymentClickListener.
     */
    float totalPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_shopping_cart);

        TextView titleBarText = (TextView)findViewById(R.id.title_bar_text);
        titleBarText.setText(R.string.menu_shoppingcart);
        ImageButton titleBarBack = (ImageButton)findViewById(R.id.title_bar_back);
        titleBarBack.setOnClickListener(new BackButtonListener(this));

        Intent startParams = getIntent();

        String user = startParams.getStringExtra("user");

        cartModel = new ShoppingCart(this, user);

        ArrayList cart = cartModel.getCart();
        totalPrice = 0;
        // With a null cart, no adapter or row listener is set and the total stays 0.
        if (cart != null) {
            for (int i = 0; i < cart.size(); i++) {
                BookInfo book = (BookInfo)cart.get(i);
                totalPrice += book.getPrice();
            }

            ListView itemList = (ListView)findViewById(R.id.shopping_cart_books_list);
            itemList.setAdapter(new CartAdapter(this, cart));
            itemList.setOnItemClickListener(new BookItemClickListener(this));
        }

        TextView totalPriceText = (TextView)findViewById(R.id.shopping_cart_total_price);
        int balanceFactor = getResources().getInteger(R.integer.balance_factor);
        // This is float division by the factor; for example, books priced 1200 and 800 with a
        // factor of 100 give 20.0 before formatting.
        String priceText = AppUtils.formatFloat(totalPrice / balanceFactor);
        String totalText = String.format(getString(R.string.shopping_cart_total_price_text), priceText);
        totalPriceText.setText(totalText);

        TextView paymentButton = (TextView)findViewById(R.id.shopping_cart_payment);
        paymentButton.setOnClickListener(new PaymentClickListener(this, balanceFactor));
    }
}
