/*
 * Sends the purchase request once the user confirms. It posts the user's phone as skey and the
 * cart's book ids to the buy URL, and leaves the reply to PurchaseResponseHandler.
 */
package com.sellerex.reader.shoppingcart;

import android.content.DialogInterface;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.sellerex.reader.YiwenApplication;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.model.BookInfo;

import java.util.ArrayList;

class PaymentConfirmListener implements DialogInterface.OnClickListener {

    final PaymentClickListener clickListener;

    PaymentConfirmListener(PaymentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        YiwenApplication app = (YiwenApplication)clickListener.activity.getApplication();

        ArrayList books = clickListener.activity.cartModel.getCart();

        String url = ApiUrls.buyUrl();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("skey", app.getUser().getPhone());

        // Builds comma-joined ids with no trailing comma; for example, ids 7, 12 and 30 give
        // "7,12,30", and an empty cart gives an empty string.
        String idList = "";
        for(int i=0;i<books.size();i++){
            idList += ((BookInfo)books.get(i)).getId();
            if(i<books.size()-1){
                idList += ",";
            }
        }

        params.put("bookIds", idList);

        // The request runs asynchronously, so this returns at once; the handler gets the same list
        // object that was read from the cart.
        client.post(url, params, new PurchaseResponseHandler(this, app, books));
    }

}
