/*
 * Keeps the expiry input in "MM/YY" form. It inserts a slash after two typed digits and removes
 * the slash when the character after it is deleted. The before and on callbacks only set flags;
 * the edits happen in afterTextChanged, where changing the Editable is allowed.
 */
package com.pelritro.parent.view.payment.card;

import android.text.Editable;
import android.text.TextWatcher;

public class CreditCardExpiryTextWatcher implements TextWatcher {

    private boolean shouldInputSlash = false;
    private boolean shouldRemoveSlash = false;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Deleting the last character of "MM/Y" also removes the slash, e.g. "12/2" becomes "12/" and
        // then "12".
        if (charSequence.length() == 4) {
            // For "12/2", deleting the last character reports start 3, count 1 and after 0, which
            // marks the slash for removal.
            if (charSequence.charAt(2) == '/' && start == 3 && after == 0 && count == 1) {
                shouldRemoveSlash = true;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Typing a third character after two digits, as in "12" plus "3", reports start 2 and
        // count 1; the slash then goes in at index 2, giving "12/3".
        if (charSequence.length() == 3) {
            if (Character.isDigit(charSequence.charAt(0)) && Character.isDigit(charSequence.charAt(1))
                && start == 2 && count == 1 && !shouldInputSlash) {
                shouldInputSlash = true;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (shouldInputSlash) {
            // The flag is cleared before the insert because the insert calls this watcher again.
            shouldInputSlash = false;
            editable.insert(2,"/");
        }
        if (shouldRemoveSlash) {
            shouldRemoveSlash = false;
            // Deletes index 2, so "12/" becomes "12".
            editable.delete(2,3);
        }
    }
}
