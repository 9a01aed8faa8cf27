/*
 * Gives Gson a concrete chain of types for the three-level envelope: APIObjResponse holds an
 * Envelope, whose RETURN_DATA is an ObjData, whose obj is the payload T.
 */
package cn.com.zenredex.api.response.obj_base;

import cn.com.zenredex.api.response.base.APIResponseBean;

/**
 * {"RESPONSE":{"RETURN_CODE":..,"RETURN_DATA":{"resCode":..,"msg":..,"obj":T},..}}: the envelope
 * whose RETURN_DATA wraps the payload in resCode, msg and obj.
 */
public class APIObjResponse<T> {
    private Envelope<T> RESPONSE;

    public Envelope<T> getRESPONSE() {
        return RESPONSE;
    }

    public static class Envelope<T> extends APIResponseBean<ObjData<T>> {
        @Override
        public ObjData<T> getRETURN_DATA() {
            return super.getRETURN_DATA();
        }
    }

    /**
     * Only obj has a getter; resCode and msg are parsed but cannot be read from outside.
     */
    public static class ObjData<T> {
        private String resCode;
        private String msg;
        private T obj;

        public T getObj() {
            return obj;
        }
    }
}
