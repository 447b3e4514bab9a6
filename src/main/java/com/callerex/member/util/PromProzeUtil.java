/*
 * Converts prize-tier labels to the numbers 1 to 5 and back. Matching is exact, so unknown input
 * gives 0 or an empty string, and null input throws NullPointerException.
 */
package com.callerex.member.util;

public class PromProzeUtil {
    public static int getAwards(String awards) {
        int code = 0;
        // Every check runs even after a match, but the labels differ, so at most one sets code;
        // for example, the third-prize label yields 3.
        if (awards.equals("一等奖")) {
            code = 1;
        }
        if (awards.equals("二等奖")) {
            code = 2;
        }
        if (awards.equals("三等奖")) {
            code = 3;
        }
        if (awards.equals("四等奖")) {
            code = 4;
        }
        if (awards.equals("五等奖")) {
            code = 5;
        }

        return code;
    }

    public static String awardsString(String awards) {
        String code = "";
        if (awards.equals("1")) {
            code = "一等奖";
        }
        if (awards.equals("2")) {
            code = "二等奖";
        }
        if (awards.equals("3")) {
            code = "三等奖";
        }
        if (awards.equals("4")) {
            code = "四等奖";
        }
        if (awards.equals("5")) {
            code = "五等奖";
        }

        return code;
    }
}
