// Stand-in for the AnyChat call-centre helper classes, which are not served: small UI helpers.
package com.bairuitech.bussinesscenter;

import android.content.Context;
import android.widget.Toast;

import java.util.Locale;

public class BaseMethod {
    public static void showToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Call clock text: 75 gives "01:15", 3725 gives "01:02:05". */
    public static String getTimeShowString(int seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
