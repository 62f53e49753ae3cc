/*
 * Static steps that reply handlers call in sequence: printLine logs the decrypted text, parseJson
 * maps it to a type with a fresh Gson, and setAmountText shows an amount through a DecimalFormat.
 */
package app.common.helper.outline;

import android.widget.TextView;

import com.google.gson.Gson;

import java.io.PrintStream;
import java.text.DecimalFormat;

/**
 * What the reply handlers of the screens share: log a decrypted reply, parse it, show an amount.
 */
public final class OutlineHelper {

    /**
     * Prints the text; the result only orders the print before the parse it is handed to.
     */
    public static Object printLine(PrintStream out, String text) {
        out.println(text);
        return null;
    }

    public static <T> T parseJson(String json, Object printed, Class<T> type) {
        // The JSON alone decides the result; Gson returns null for null input.
        return new Gson().fromJson(json, type);
    }

    /**
     * Shows amount / divisor in the format, e.g. 12345 fen over 100 as "123.45".
     */
    public static void setAmountText(double amount, double divisor, double amount2, double divisor2, double amount3, double divisor3, DecimalFormat format, TextView view) {
        // Division is in double, so the format alone decides digits and rounding.
        view.setText(format.format(amount / divisor));
    }
}
