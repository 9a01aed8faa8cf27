package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "cardCoverList" (the card faces on sale); only the common fields.
 */
public class RequestCardCoverBean extends OpenAPIREQUEST_DATA {
}
