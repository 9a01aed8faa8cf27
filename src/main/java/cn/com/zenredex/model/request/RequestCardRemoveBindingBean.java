/*
 * Wraps the single card number to unbind; the constructor sets it and the class offers no way to
 * change it.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "untieCard": unbinds a gift card.
 */
public class RequestCardRemoveBindingBean extends OpenAPIREQUEST_DATA {
    private String cardNo;

    public RequestCardRemoveBindingBean(String cardNo) {
        this.cardNo = cardNo;
    }
}
