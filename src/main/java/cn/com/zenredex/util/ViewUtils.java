/*
 * Attaches listeners and filters to form fields and sizes card pictures. Each method configures
 * the views it is given and keeps no state of its own.
 */
package cn.com.zenredex.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Small behaviours shared by the form and card screens.
 */
public class ViewUtils {

    /** Width over height of a card picture, as on the card screens. */
    private static final float CARD_RATIO = 1.5826f;

    /**
     * Shows clearBtn while the field has focus and text; a tap on it empties the field.
     */
    public static void initEditClear(final EditText et, final View clearBtn) {
        // The button starts hidden and is shown only by the text or focus listeners below.
        clearBtn.setVisibility(View.GONE);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs after setText(""), which is how a tap on the button hides it
                // again.
                clearBtn.setVisibility(et.hasFocus() && s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // setOnFocusChangeListener replaces any focus listener already set on the field, so
        // calling this after setting one's own focus listener removes it.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearBtn.setVisibility(hasFocus && et.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires afterTextChanged above, which hides the button.
                et.setText("");
            }
        });
    }

    /**
     * Limits the field to maxLen characters and keeps spaces out.
     */
    public static void setInputFilter(EditText et, int maxLen) {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       android.text.Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                // Returning null keeps the typed text as it is. Otherwise the text is inserted
                // without spaces, so pasting "12 34" inserts "1234".
                return text.contains(" ") ? text.replace(" ", "") : null;
            }
        };
        // setFilters replaces every earlier filter, including a maxLength from XML. The space
        // filter runs first, so the length limit counts the text after spaces are removed.
        et.setFilters(new InputFilter[]{noSpace, new InputFilter.LengthFilter(maxLen)});
    }

    /**
     * Sets the card picture's height from its width (or, before layout, its parent's or the
     * screen's width less its margins) so it keeps the card's proportions.
     */
    public static void resizeCardView(View cardImage) {
        int width = cardImage.getWidth();
        ViewGroup.LayoutParams lp = cardImage.getLayoutParams();
        // Before the first layout getWidth() is 0, so a width is estimated from the parent or the
        // screen.
        if (width <= 0) {
            View parent = (View) cardImage.getParent();
            // Example: a 1080 px screen with 15 px margins on each side gives width 1050 and
            // height (int)(1050 / 1.5826) = 663. The margins are subtracted from the parent's
            // width as well.
            width = parent != null && parent.getWidth() > 0 ? parent.getWidth()
                    : cardImage.getResources().getDisplayMetrics().widthPixels;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                width -= mlp.leftMargin + mlp.rightMargin;
            }
        }
        // A view not yet in a layout has no params, so new ones are made with the estimated width
        // as well.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, (int) (width / CARD_RATIO));
        } else {
            lp.height = (int) (width / CARD_RATIO);
        }
        // Setting the params again is what triggers a new layout with the new height.
        cardImage.setLayoutParams(lp);
    }
}
