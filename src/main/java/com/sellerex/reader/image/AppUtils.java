/*
 * Static helpers used across the app. They cover the MD5 hex of text, which ImageCache uses for
 * file names, price formatting and short toasts. They also cover login values in the default
 * preferences, URL file-name encoding, PNG bytes of a bitmap and the system screen-off timeout.
 */
package com.sellerex.reader.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class AppUtils {
    /**
     * Lowercase hex MD5 of the text's UTF-8 bytes.
     */
    public static String md5(String s) {
        try {
            // MD5 and UTF-8 are required on every Java platform, so the two catches only wrap
            // checked exceptions.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 so %02x prints two digits. For
                // example, byte -1 gives "ff" rather than "ffffffff", and 5 gives "05".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A money amount with two decimals, e.g. 12.5f gives "12.50".
     */
    public static String formatFloat(float f) {
        // Locale.US fixes '.' as the decimal point; a comma locale would otherwise print "12,50".
        return String.format(Locale.US, "%.2f", f);
    }

    public static void showToast(Context c, int resId) {
        Toast.makeText(c, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context c, String text) {
        Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
    }

    public static void saveCredentials(Context c, String email, String passwordMd5) {
        // commit writes synchronously before returning, so a loadCredentials call right after sees
        // the new values.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
        editor.putString("email", email);
        // Stored exactly as given under the key "password"; nothing here hashes it.
        editor.putString("password", passwordMd5);
        editor.commit();
    }

    /**
     * Returns the saved email and password hash; each is "" when none was saved.
     */
    public static String[] loadCredentials(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        return new String[] { sp.getString("email", ""), sp.getString("password", "") };
    }

    /**
     * URL-encodes the part after the last "/" (for example a Chinese file name).
     */
    public static String encodeUrlFileName(String url) {
        // lastIndexOf gives -1 when there is no '/', so start becomes 0 and the whole string is
        // encoded.
        int start = url.lastIndexOf('/') + 1;
        try {
            // URLEncoder writes spaces as '+', which is form style. Replacing them with %20 suits
            // a path, so "my book.txt" becomes "my%20book.txt". A literal '+' was already encoded
            // as %2B and is not touched.
            return url.substring(0, start) + URLEncoder.encode(url.substring(start), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] bitmapToPngBytes(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is ignored for PNG, which is lossless.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling happens only after compress has copied the pixels into out. When recycle is
        // true, the caller must not draw bmp again.
        if (recycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /**
     * Sets the system's screen-off timeout.
     */
    public static void applyLockScreenTime(Context c, int millis) {
        // The value is in milliseconds and changes the device-wide setting, not only this app's
        // screen.
        Settings.System.putInt(c.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, millis);
    }
}
