// Stand-in for AppSigning of duxl's Androidbaselib (JitPack only): digests of an installed
// package's signing certificates. Written from the project's callers.
package com.duxl.baselib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Certificate fingerprints such as "AB:01:...".
 */
public class AppSigning {

    /**
     * @param type "MD5", "SHA1" or "SHA256"
     * @return the upper-case, colon-separated digest of each signing certificate (joined by ", " when
     * there are several); "" when the package or the algorithm is unknown
     */
    @SuppressWarnings("deprecation")
    public static String getSingInfo(Context context, String packageName, String type) {
        String algorithm = type.matches("SHA\\d+") ? "SHA-" + type.substring(3) : type;
        StringBuilder result = new StringBuilder();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return "";
            }
            for (Signature signature : info.signatures) {
                byte[] digest = MessageDigest.getInstance(algorithm).digest(signature.toByteArray());
                if (result.length() > 0) {
                    result.append(", ");
                }
                for (int i = 0; i < digest.length; i++) {
                    result.append(i == 0 ? "" : ":").append(String.format("%02X", digest[i]));
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
        return result.toString();
    }
}
