// Stand-in for the Weibo SDK's exception (not served here).
package com.sina.weibo.sdk.exception;

public class WeiboException extends Exception {
}
