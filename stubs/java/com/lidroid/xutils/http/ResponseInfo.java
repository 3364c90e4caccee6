// Stand-in for xUtils' response info (not served here): what a download callback receives on
// success.
package com.lidroid.xutils.http;

/**
 * Empty, unlike xUtils, whose response carries the result.
 */
public class ResponseInfo {
	ResponseInfo() {
	}
}
