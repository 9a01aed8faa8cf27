package com.britevel.cre.frame.openapi.data.stor.requestdata;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request data of cre.cresys.ospCloud.getkey; it sends only the common fields.
 */
public class StorCloudKeyRequest extends OpenAPIREQUEST_DATA {
}
