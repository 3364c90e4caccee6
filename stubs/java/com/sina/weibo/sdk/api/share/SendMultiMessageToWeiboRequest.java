// Stand-in for the Weibo SDK's multi-message share request (not served here): transaction is the
// transaction, multiMessage the message.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
	public String transaction;
	public WeiboMultiMessage multiMessage;
}
