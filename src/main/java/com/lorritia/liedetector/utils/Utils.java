/*
 * Stateless helpers: an MD5 hex digest, the app's version code, a runtime-permission check,
 * phone-number validation and fen-to-yuan formatting.
 */
package com.lorritia.liedetector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * Lower-case hex of the MD5 of the UTF-8 bytes.
     */
    public static String getMD5(String text) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // %02x keeps leading zeros, so each byte gives two digits and the result is always 32
            // characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The version code is 0 if the package can't be looked up.
            return 0;
        }
    }

    public static boolean checkPermissionAllGranted(String[] permissions, Activity activity) {
        // The first denied permission returns false; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A mainland mobile number: 11 digits, 1 then 3 to 9.
     */
    public static boolean validateMobilePhone(String phone) {
        // matches needs the whole string to fit, so 12800138000 fails on its second digit and any
        // 10- or 12-digit string fails too.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * Fen to yuan with two decimals: 990 gives "9.90".
     */
    public static String toBigdecimal(int fen) {
        // valueOf(fen, 2) moves the point two places without rounding, so -5 gives "-0.05".
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }
}
