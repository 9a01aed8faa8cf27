package com.britevel.cre.frame.openapi.data.stor.requestdata;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request data of cre.cresys.ospCloud.getURL; it sends only the common fields.
 */
public class StorCloudUrlRequest extends OpenAPIREQUEST_DATA {
}
