// Stand-in for the Weibo SDK's exception (not served here).
package com.sina.weibo.sdk.b;

public class b_2 extends Exception {
}
