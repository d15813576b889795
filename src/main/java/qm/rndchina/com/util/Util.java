package qm.rndchina.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import qm.rndchina.com.home.bean.CityModel;
import qm.rndchina.com.my.activity.LoginActivity;

/**
 * App helpers: the API base address, the logged-in user kept in the "User" preferences, input
 * checks and the city list of assets/city_list.json.
 */
public class Util {

    private static final String HTTPS = System.getProperty("api.host", "http://203.0.113.1:8082");

    /** Base of the API, pictures, pages and downloads. */
    public static String getHTTPS() {
        return HTTPS;
    }

    private static String getUser(Context context, String key) {
        PreferenceUtil user = new PreferenceUtil();
        user.init(context, "User");
        return user.getString(key, "");
    }

    public static String getToken(Context context) {
        return getUser(context, "token");
    }

    public static String getName(Context context) {
        return getUser(context, "userName");
    }

    public static String getPhone(Context context) {
        return getUser(context, "userPhone");
    }

    public static String getImg(Context context) {
        return getUser(context, "img");
    }

    /**
     * True when nobody is logged in; LoginActivity is then opened with flag 1, so it closes
     * itself after a login.
     */
    public static boolean isToken(Context context) {
        if (!isEmpty(getToken(context))) {
            return false;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("flag", 1);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** True for a mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Luhn check of a 12 to 19 digit card number. */
    public static boolean checkBankCard(String cardNum) {
        if (cardNum == null || !cardNum.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = cardNum.length() - 1, pos = 0; i >= 0; i--, pos++) {
            int d = cardNum.charAt(i) - '0';
            if (pos % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Formats a timestamp in seconds with the pattern. */
    public static String times(String seconds, String pattern) {
        return TimeUtil.timeStamp2Date(seconds, pattern);
    }

    /** Cities sorted by the first letter of their pinyin, or null if the file cannot be read. */
    public static List<CityModel> getCityList(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("city_list.json"), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<CityModel>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
