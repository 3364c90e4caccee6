/*
 * Empty FragmentActivity base that the app's screens extend; it adds no behavior of its own.
 */
package com.sellerex.reader;

public class BaseActivity extends android.support.v4.app.FragmentActivity {

}
