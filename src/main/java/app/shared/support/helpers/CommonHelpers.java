package app.shared.support.helpers;

import android.widget.TextView;

import java.io.PrintStream;
import java.text.DecimalFormat;

import app.common.helper.outline.OutlineHelper;

/**
 * The charge screen's names for OutlineHelper.
 */
public final class CommonHelpers {

    public static Object printLine(PrintStream out, String text) {
        return OutlineHelper.printLine(out, text);
    }

    public static <T> T parse(String json, Object printed, Class<T> type) {
        return OutlineHelper.parseJson(json, printed, type);
    }

    public static void setMoneyText(double amount, double divisor, double amount2, double divisor2, double amount3, double divisor3, DecimalFormat format, TextView view) {
        OutlineHelper.setAmountText(amount, divisor, amount2, divisor2, amount3, divisor3, format, view);
    }
}
