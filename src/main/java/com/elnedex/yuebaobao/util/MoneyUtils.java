/*
 * Converts cent amounts from the server to yuan text with BigDecimal rounding, and yuan back to
 * cents. It also holds helpers for the account, order, wallet and gift screens: phone and password
 * checks forwarded to ValidateUtils, age and star sign from a birthday, label chips, gift source
 * names and QR code bitmaps. Many public methods are other names for one implementation. No state
 * is kept beyond two constant tables.
 */
package com.elnedex.yuebaobao.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts: the server counts income, balances and prices in cents (fen).
 */
public class MoneyUtils {

    /** An amount in cents shown in yuan with two decimals, trailing zeros dropped ("12.5", "12"). */
    public static String formatMoney(double cents) {
        return formatMoney(cents, true);
    }

    /** An amount in cents shown in yuan with two decimals; with trimZeros "12.50" shows as "12.5" and "12.00" as "12". */
    public static String formatMoney(double cents, boolean trimZeros) {
        // new BigDecimal(double) takes the exact binary value, movePointLeft(2) divides by 100,
        // and HALF_UP rounds to two places: 1250 becomes 12.50, and 1234.5 cents becomes 12.345
        // and then 12.35.
        BigDecimal value = new BigDecimal(cents).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
        if (trimZeros) {
            value = value.stripTrailingZeros();
            // stripTrailingZeros turns 10.00 into 1E+1 with scale -1; setScale(0) brings it back
            // to scale 0 as 10.
            if (value.scale() < 0) {
                value = value.setScale(0);
            }
        }
        return value.toPlainString();
    }

    /** An amount in yuan as cents of income, rounded. */
    public static int toIncome(double yuan) {
        // Rounding instead of casting avoids cutting binary fractions: 0.29 * 100 is
        // 28.999999999999996, which a plain cast would make 28, while Math.round gives 29.
        return (int) Math.round(yuan * 100);
    }

    // ----- checks of the account screens (see ValidateUtils) -----

    public static boolean checkPhone(String phone) { return ValidateUtils.checkPhone(phone); }
    public static boolean isPhoneValid(String phone) { return ValidateUtils.checkPhone(phone); }
    public static boolean isValidPhone(String phone) { return ValidateUtils.checkPhone(phone); }
    public static boolean checkPassword(String password) { return ValidateUtils.checkPassword(password); }
    public static boolean isPasswordValid(String password) { return ValidateUtils.checkPassword(password); }
    public static boolean isValidPassword(String password) { return ValidateUtils.checkPassword(password); }

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    /** Ties a follow icon to the user it follows (its tag); the caller then shows or hides it. */
    public static void bindCollectView(String userId, android.widget.ImageView icon) {
        icon.setTag(userId);
    }

    public static void bindAttention(String userId, android.widget.ImageView icon) { bindCollectView(userId, icon); }
    public static void setUserMark(String userId, android.widget.ImageView icon) { bindCollectView(userId, icon); }
    public static void bindUser(String userId, android.widget.ImageView icon) { bindCollectView(userId, icon); }

    // ----- birthdays -----

    public static int getCurrentYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Full years from birthday until today. */
    public static int calculateAge(java.util.Date birthday) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar born = java.util.Calendar.getInstance();
        born.setTime(birthday);
        // Starts from the year difference and takes one off when this year's birthday is still
        // ahead: a difference of 24 with the birthday five days away gives 23.
        int age = now.get(java.util.Calendar.YEAR) - born.get(java.util.Calendar.YEAR);
        int nowMonth = now.get(java.util.Calendar.MONTH);
        int bornMonth = born.get(java.util.Calendar.MONTH);
        if (nowMonth < bornMonth || (nowMonth == bornMonth
                && now.get(java.util.Calendar.DAY_OF_MONTH) < born.get(java.util.Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future would give a negative age, so it is clamped to 0.
        return Math.max(age, 0);
    }

    /**
     * Thirteen entries: index month-1 is the sign a month starts in and index month is the one
     * that begins within it, so December's later sign wraps back to 摩羯座 at index 12.
     */
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The day of each month (1..12) on which its second sign begins. */
    private static final int[] CONSTELLATION_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** The sign of a birthday; month 1..12. */
    public static String getConstellation(int month, int day) {
        // Month 3, day 21 is not below 21, so it gives index 3, 白羊座, while day 20 gives index 2,
        // 双鱼座. A month outside 1..12 throws ArrayIndexOutOfBoundsException.
        return day < CONSTELLATION_DAYS[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
    }

    /** A typed amount as an int; text that is no whole number gives 0. */
    public static int toInt(String text) {
        try {
            // Only plain whole numbers parse, so "12.5" or a value outside the int range gives 0.
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ----- prices and labels of the order screens -----

    /** An amount in cents shown in yuan ("12.5"). */
    public static String centToYuan(double cents) {
        return formatMoney(cents);
    }

    public static String format(double amount) { return formatMoney(amount); }
    public static String formatPrice(double amount) { return formatMoney(amount); }

    /** A label chip: theme coloured while selected. */
    public static android.widget.TextView createLabelView(android.content.Context context, boolean selected, String text) {
        android.widget.TextView label = new android.widget.TextView(context);
        label.setText(text);
        label.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
        label.setBackgroundResource(selected ? com.elnedex.yuebaobao.R.drawable.shape_skilllabel_focus
                : com.elnedex.yuebaobao.R.drawable.shape_skilllabel_normal);
        label.setTextColor(android.support.v4.content.ContextCompat.getColor(context, selected
                ? com.elnedex.yuebaobao.R.color.app_theme_color : com.elnedex.yuebaobao.R.color.item_content_text_color));
        // One 8dp unit gives the side padding and the right margin, and the vertical padding is a
        // quarter of it: at density 2 that is 16px at the sides and 4px at top and bottom.
        int padding = DensityUtil.dp2px(context, 8);
        label.setPadding(padding, padding / 4, padding, padding / 4);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = padding;
        label.setLayoutParams(params);
        return label;
    }

    public static android.widget.TextView createTagView(android.content.Context context, boolean selected, String text) {
        return createLabelView(context, selected, text);
    }

    /** Empties layout and puts the "no label yet" hint in it, textSizeSp large. */
    public static void addLabelPlaceholder(android.content.Context context, android.widget.LinearLayout layout, int textSizeSp) {
        // Chips already shown are removed so the hint stands alone.
        layout.removeAllViews();
        android.widget.TextView hint = new android.widget.TextView(context);
        hint.setText(com.elnedex.yuebaobao.R.string.order_label_hint);
        hint.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        hint.setTextColor(android.support.v4.content.ContextCompat.getColor(context, com.elnedex.yuebaobao.R.color.input_hint_color));
        layout.addView(hint);
    }

    public static void hideKeyboard(android.content.Context context, android.view.View view) {
        DensityUtil.hideKeyboard(context, view);
    }

    /** An amount in cents, as text, shown in yuan ("1250" gives "12.5"); text that is no number gives "0". */
    public static String formatYuan(String cents) {
        try {
            // Parsing as a double lets "1250.0" work too. Null and non-numeric text give "0", not
            // "0.00".
            return formatMoney(Double.parseDouble(cents));
        } catch (NumberFormatException | NullPointerException e) {
            return "0";
        }
    }
    public static void hideSoftInput(android.content.Context context, android.view.View view) { hideKeyboard(context, view); }

    public static String format(double amount, boolean trimZeros) { return formatMoney(amount, trimZeros); }

    // ----- wallet, withdrawal and gifts -----

    /** Whole yuan as cents. */
    public static int yuanToCent(int yuan) {
        // Plain int multiplication: amounts above 21,474,836 yuan overflow and wrap.
        return yuan * 100;
    }

    /** A recharge amount typed in whole yuan, as the cents the server charges. */
    public static int toRechargeAmount(int yuan) {
        return yuanToCent(yuan);
    }

    /** A typed count of 宝宝币; throws NumberFormatException when it is no whole number. */
    public static int parseDiamond(String text) {
        // Surrounding spaces are trimmed first.
        return Integer.parseInt(text.trim());
    }

    /** Where a gift was given, by its type: "1"/"3" a chat, above 1000 a chat room, else a profile. */
    public static String getGiftSourceName(String type) {
        // The exact strings are checked first, so "1" and "3" are chats. Null matches neither, and
        // parseInt throws NumberFormatException for it, so null gives "主页".
        if ("1".equals(type) || "3".equals(type)) {
            return "聊天";
        }
        try {
            if (Integer.parseInt(type) > 1000) {
                return "聊天室";
            }
        } catch (NumberFormatException e) {
            // not a number: a profile
        }
        return "主页";
    }

    /** The text as a size x size QR code; null when it cannot be encoded. */
    public static android.graphics.Bitmap createQrCode(String text, int size) {
        try {
            // encode throws WriterException when the text cannot be encoded and
            // IllegalArgumentException for empty text or a bad size; both give null.
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major layout puts pixel (x, y) at y * size + x: set modules become black
                    // and the rest white.
                    pixels[y * size + x] = matrix.get(x, y) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE;
                }
            }
            return android.graphics.Bitmap.createBitmap(pixels, size, size, android.graphics.Bitmap.Config.ARGB_8888);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
