/*
 * A themed dialog whose setters only record the title, message, items, button texts and listeners
 * in a DialogParams object. apply passes these to the DialogController, which builds the content
 * in onCreate and is told when the dialog is shown. Callers set values, call apply, then call
 * show.
 */
package com.sellerex.reader.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.sellerex.yiwenbook.R;

public class MessageDialog extends Dialog {
    private DialogController controller;
    private final DialogParams params;

    public MessageDialog(Context context, int theme) {
        super(context, theme);

        controller = new DialogController(context, this, getWindow());
        params = new DialogParams(context);
    }

    public MessageDialog(Context context) {
        this(context, R.style.BdNoMaskDialogTheme);
    }

    public void apply() {
        params.apply(controller);
    }

    public void setMessage(int message) {
        params.message = params.context.getText(message);
    }

    public void setItems(int itemsId, DialogInterface.OnClickListener listener) {
        params.items = params.context.getResources().getTextArray(itemsId);
        params.itemsListener = listener;
    }

    public void setMessage(CharSequence message) {
        params.message = message;
    }

    /**
     * A null listener is stored as is, as callers do for plain OK and cancel buttons.
     */
    public void setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        params.positiveText = params.context.getText(textId);
        params.positiveListener = listener;
    }

    public void setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
        params.negativeText = params.context.getText(textId);
        params.negativeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.controller.setupContent();
        // Clears the window's decor background after the controller has set up the content.
        getWindow().getDecorView().setBackgroundDrawable(null);
    }

    @Override
    public void setTitle(int resId) {
        params.title = params.context.getText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        params.title = title;
    }

    @Override
    public void show() {
        super.show();
        this.controller.onShown();
    }
}
