package com.sellerex.reader.shoppingcart;

import android.content.DialogInterface;

import com.a.a.a.b_2;
import com.a.a.a.w;
import com.sellerex.reader.YiwenApplication;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.model.BookInfo;

import java.util.ArrayList;

/**
 * Sends one purchase request for every book in the cart once the user confirms.
 */
class PaymentConfirmListener implements DialogInterface.OnClickListener {

    final PaymentClickListener clickListener;

    PaymentConfirmListener(PaymentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        YiwenApplication app = (YiwenApplication)clickListener.activity.getApplication();

        ArrayList books = clickListener.activity.cartModel.getCart();

        String url = ApiUrls.getBuyBooksUrl();
        b_2 client = new b_2();
        w params = new w();

        params.a("skey", app.getUser().getSkey());

        // Ids are joined with commas and no trailing one, e.g. 3, 7, 9 give "3,7,9"; an empty cart
        // gives "".
        String idList = "";
        for(int i=0;i<books.size();i++){
            idList += ((BookInfo)books.get(i)).getId();
            if(i<books.size()-1){
                idList += ",";
            }
        }

        params.a("bookIds", idList);

        // The book list is handed on so the handler can record each bought id.
        client.a(url, params, new PurchaseResponseHandler(this, app, books));
    }

}
