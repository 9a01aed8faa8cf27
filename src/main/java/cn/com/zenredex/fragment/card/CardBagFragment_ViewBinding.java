/*
 * Binding for CardBagFragment with no views to hold. The View constructor only forwards the view's
 * Context to the Context constructor, whose body is empty, and unbind has nothing to clear.
 */
package cn.com.zenredex.fragment.card;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class CardBagFragment_ViewBinding implements Unbinder {
    @Deprecated
    @UiThread
    public CardBagFragment_ViewBinding(CardBagFragment target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public CardBagFragment_ViewBinding(CardBagFragment target, Context context) {
    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
