/*
 * Adds no members of its own. It only narrows the builder chain to Params that carry a body,
 * between RxHttp and RxHttpJsonParam.
 */
package cn.com.zenredex.api;

import rxhttp.wrapper.param.Param;

/**
 * Generated base of the RxHttp builders whose request carries a body.
 */
public class RxHttpAbstractBodyParam<P extends Param, R extends RxHttpAbstractBodyParam<P, R>> extends RxHttp<P, R> {

    protected RxHttpAbstractBodyParam(P param) {
        super(param);
    }
}
