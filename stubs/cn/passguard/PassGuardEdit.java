// Stand-in for the PassGuard secure-input SDK, which is not served: a plain EditText with the system keyboard whose
// getOutput1() gives what was typed encrypted with the cipher key (3DES, first 24 bytes of the key, hex digits).
package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class PassGuardEdit extends EditText {
    private String cipherKey;

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLength(int length) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setCipherKey(String key) {
        cipherKey = key;
    }

    public void useNumberPad(boolean numberPad) {
        setInputType(numberPad ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    // Licence, input rule, key sound, outside-touch watching, scrolling and the own keyboard belong to the SDK's
    // keyboard; the stand-in uses the system keyboard, so these do nothing.
    public static void setLicense(String value) {
    }

    public void setMatchRegex(String regex) {
    }

    public void setButtonPress(boolean press) {
    }

    public void setWatchOutside(boolean watch) {
    }

    public void initPassGuardKeyBoard() {
    }

    public void needScrollView(boolean need) {
    }

    public void setScrollView(View view) {
    }

    public void clear() {
        setText("");
    }

    /**
     * What was typed, encrypted with the cipher key; null when nothing was typed. Counter mode keeps the length:
     * each character is two bytes (UTF-16), four hex digits, so only a 6-character entry gives 24 characters.
     */
    public String getOutput1() {
        String text = getText().toString();
        if (text.length() == 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec(cipherKey.getBytes(StandardCharsets.UTF_8))), new IvParameterSpec(new byte[8]));
            StringBuilder out = new StringBuilder();
            for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_16BE))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException("cipher key must have 24 characters", e);
        }
    }
}
