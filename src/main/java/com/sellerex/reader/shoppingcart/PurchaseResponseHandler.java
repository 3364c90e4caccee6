/*
 * Handles the reply to the purchase request. An HTTP success is still checked against the parsed
 * BalanceResponse. On success it stores the new balance, clears and saves the cart, records the
 * book ids on the user and closes the cart screen; otherwise it shows the server's error text.
 * HTTP failures show the response body followed by the error message.
 */
package com.sellerex.reader.shoppingcart;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sellerex.reader.YiwenApplication;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.model.BalanceResponse;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.yiwenbook.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

class PurchaseResponseHandler extends AsyncHttpResponseHandler {

    final PaymentConfirmListener confirmListener;
    final YiwenApplication application;
    final ArrayList books;

    PurchaseResponseHandler(PaymentConfirmListener confirmListener, YiwenApplication application, ArrayList books) {
        this.confirmListener = confirmListener;
        this.application = application;
        this.books = books;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {

        // Any exception thrown while parsing or updating is only printed, so the user sees no
        // message in that case.
        try{
            BalanceResponse response = new BalanceResponse();
            response.parse(responseBytes);
            if(response.success){
                Log.v("ShoppingCart", "buy books success: " + new String(responseBytes, "UTF-8"));

                int balance = response.getBalance();
                // The returned balance is stored through setLevel on the application's user
                // object.
                application.getUser().setLevel(balance);

                AppUtils.showToast((Context) confirmListener.clickListener.activity, R.string.payment_success);
                // The cart is cleared first and then saved, so the emptied cart is what gets
                // persisted.
                confirmListener.clickListener.activity.cartModel.clearCart();
                confirmListener.clickListener.activity.cartModel.saveCart();

                for(int i=0;i< books.size();i++){
                    application.getUser().addBookId(((BookInfo) books.get(i)).getId());
                }

                confirmListener.clickListener.activity.finish();

            }else{
                AppUtils.showToast(confirmListener.clickListener.activity, response.getErrorMsg());
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
        try{
            // A null body contributes an empty string, so the toast then shows only the error's
            // message.
            String errorMsg = (responseBytes != null ? new String(responseBytes, "UTF-8") : "") + error.getMessage();
            AppUtils.showToast(confirmListener.clickListener.activity, errorMsg);
            Log.v("ShoppingCart", "buy books failed: " + errorMsg);
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

}
