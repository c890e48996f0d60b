package com.box.aiqu.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ChargeUtil {

    /**
     * 生成订单号：时间(yyyyMMddHHmmssSSS) + 4位随机数，例如 201908011230450071234。
     */
    public static String getOutTradeNo() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        return time + String.format(Locale.CHINA, "%04d", new Random().nextInt(10000));
    }
}
