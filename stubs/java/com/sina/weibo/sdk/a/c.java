// Stand-in for the Weibo SDK's auth listener (not served here): cancel, complete, error.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {
	void a();

	void a(Bundle values);

	void a(com.sina.weibo.sdk.b.b_2 e);
}
