// Stand-in for the Weibo SDK's share response handler (not served here).
package com.sina.weibo.sdk.api.a;

public interface f {
	void a(c response);
}
