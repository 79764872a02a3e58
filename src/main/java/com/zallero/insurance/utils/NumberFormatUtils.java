/*
 * Formats amounts above 10000 in units of ten thousand (万) with two decimals, and anything else as
 * the plain double text.
 */
package com.zallero.insurance.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatUtils {

    public static String formatToWan(Double doub) {
        if (doub > 10000) {
            BigDecimal db = new BigDecimal(doub);
            BigDecimal db2 = new BigDecimal("10000");
            // Dividing by 10^4 always terminates, so divide needs no scale: 123456.0 gives
            // 12.3456, formatted half-up as "12.35万", while exactly 10000.0 stays "10000.0".
            BigDecimal db3 = db.divide(db2);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//四舍五入
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            return decimalFormat.format(db3) + "万";
        } else {
            return doub + "";
        }
    }

    public static String formatStringToWan(String doub) {
        Double res = Double.parseDouble(doub);

        return formatToWan(res);
    }
}
