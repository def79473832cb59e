// Stand-in for Azimo's MaskFormatter: the library is not served by Maven Central.
// In the mask '9' takes a digit; any other character is written as it is.
package com.azimolabs.maskformatter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskFormatter implements TextWatcher {

    private final String mask;
    private final EditText field;
    private boolean formatting;

    public MaskFormatter(String mask, EditText field) {
        this.mask = mask;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String raw = getRawTextValue();
        StringBuilder masked = new StringBuilder();
        for (int i = 0, r = 0; i < mask.length() && r < raw.length(); i++) {
            masked.append(mask.charAt(i) == '9' ? raw.charAt(r++) : mask.charAt(i));
        }
        if (!masked.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), masked);
            formatting = false;
        }
    }

    /** The digits of the field, without the mask's characters. */
    public String getRawTextValue() {
        return field.getText().toString().replaceAll("\\D", "");
    }
}
