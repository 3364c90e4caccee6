/*
 * Handles the pay button. An empty cart gets an information dialog with only an OK button;
 * otherwise a confirmation dialog states the total, and its pay button hands over to
 * PaymentConfirmListener.
 */
package com.sellerex.reader.shoppingcart;

import android.view.View;

import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.view.MessageDialog;
import com.sellerex.yiwenbook.R;

class PaymentClickListener implements View.OnClickListener {

    final ShoppingCartActivity activity;

    final int balanceFactor;

    PaymentClickListener(ShoppingCartActivity activity, int balanceFactor) {
        this.activity = activity;
        this.balanceFactor = balanceFactor;
    }

    @Override
    public void onClick(View view) {

        if(activity.cartModel.getCart().size() <= 0){
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setTitle(R.string.payment_dialog_title);
            dialog.setMessage(R.string.payment_dialog_empty_text);
            dialog.setPositiveButton(R.string.common_ok, null);
            dialog.apply();
            dialog.show();
            return;
        }

        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(R.string.payment_dialog_title);
        // The activity's total is kept in raw units, and dividing by balanceFactor gives the shown
        // amount; for example, 2500 with a factor of 100 gives 25.0 before formatting.
        String priceText = AppUtils.formatFloat(activity.totalPrice / balanceFactor);
        String message = String.format(view.getContext().getString(R.string.payment_dialog_text), priceText);
        dialog.setMessage(message);
        dialog.setNegativeButton(R.string.payment_dialog_cancel_button_text, null);
        // Passing this lets the confirm step reach the activity through the activity field.
        dialog.setPositiveButton(R.string.payment_dialog_pay_button_text,
                new PaymentConfirmListener(this));
        dialog.apply();
        dialog.show();

    }

}
