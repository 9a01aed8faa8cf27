// Stand-in for AndroidPicker's LinkagePicker (cn.qqtheme.framework, not served; the app calls it
// under its obfuscated names f.a.a.e.a). i() builds two linked wheels from framework
// NumberPickers: the second wheel's items come from the provider for the first wheel's choice.
// s()/t() read the chosen items.
package f.a.a.e;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Unlike AndroidPicker's LinkagePicker, a popup dialog that adds a third wheel unless isOnlyTwo()
 * is true, this stub only builds a view of two framework NumberPickers. provideThirdData and
 * isOnlyTwo are never called, and the linkage, weight-enable and offset settings are only stored.
 */
public class a {
    /** LinkagePicker.DataProvider: the items of each wheel. */
    public interface d_2 {
        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);

        boolean isOnlyTwo();
    }

    private final Activity activity;
    private final d_2 provider;
    private NumberPicker first;
    private NumberPicker second;
    private boolean canLinkage;
    private boolean weightEnable;
    private boolean cycle;
    private int textSize = 16;
    private int textColor;
    private int dividerColor;
    private float firstWeight = 1.0f;
    private float secondWeight = 1.0f;
    private int offsetX;
    private int offsetY;

    public a(Activity activity, d_2 provider) {
        this.activity = activity;
        this.provider = provider;
    }

    public void k(boolean canLinkage) {
        this.canLinkage = canLinkage;
    }

    public void l(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    /** Text size in sp. */
    public void n(int size) {
        textSize = size;
    }

    public void m(int color) {
        textColor = color;
    }

    /** Divider colour: the framework wheel has no divider colour to set, so it is only kept. */
    public void o(int color) {
        dividerColor = color;
    }

    /** Whether the wheels wrap around at their ends. */
    public void p(boolean cycle) {
        this.cycle = cycle;
    }

    /** Width shares of the two wheels. */
    public void u(float firstWeight, float secondWeight) {
        this.firstWeight = firstWeight;
        this.secondWeight = secondWeight;
    }

    public void v(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** A new view with both wheels, the first item of each chosen. */
    public View i() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        first = wheel(layout, firstWeight);
        second = wheel(layout, secondWeight);
        fill(first, provider.provideFirstData());
        fill(second, secondData());
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(second, secondData());
            }
        });
        return layout;
    }

    /** The chosen item of the first wheel, "" when it has none. */
    public String s() {
        return selected(first);
    }

    /** The chosen item of the second wheel, "" when it has none. */
    public String t() {
        return selected(second);
    }

    private List<String> secondData() {
        List<String> items = provider.provideFirstData();
        return items == null || items.isEmpty() ? null : provider.provideSecondData(first.getValue());
    }

    private NumberPicker wheel(LinearLayout parent, float weight) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Text size and colour take effect only on API 29 and later, where NumberPicker first has
        // setTextSize and setTextColor; older devices keep the framework defaults.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(textSize * activity.getResources().getDisplayMetrics().scaledDensity);
            if (textColor != 0) {
                picker.setTextColor(textColor);
            }
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return picker;
    }

    /** Puts items on a wheel and chooses the first; a wheel without items is hidden. */
    private void fill(NumberPicker picker, List<String> items) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (items == null || items.isEmpty()) {
            picker.setMaxValue(0);
            picker.setTag(null);
            picker.setVisibility(View.INVISIBLE);
            return;
        }
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
        picker.setValue(0);
        picker.setWrapSelectorWheel(cycle);
        picker.setTag(items);
        picker.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    private static String selected(NumberPicker picker) {
        if (picker == null || picker.getTag() == null) {
            return "";
        }
        return ((List<String>) picker.getTag()).get(picker.getValue());
    }
}
