/*
 * A BaseFragment subclass whose only addition is a static factory that returns a new instance.
 */
package cn.com.zenredex.factory;

import cn.com.zenredex.base.BaseFragment;

public class PageFactory extends BaseFragment {

    public static PageFactory create() {
        return new PageFactory();
    }
}
