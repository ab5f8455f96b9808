/*
 * Forwards isEmpty to Utils.isEmpty, adding nothing.
 */
package com.elrotia.aniruddhamalpani.utils;

import com.elrotia.aniruddhamalpani.CommonUtils.Utils;

public class CommonUtils {

    public static boolean isEmpty(String s) {
        return Utils.isEmpty(s);
    }
}
