/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.sellerex.reader.download;

class DownloadPlaceholder {

}
