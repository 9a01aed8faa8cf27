package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "messageH5Link" (the addresses of the H5 pages); only the common fields.
 */
public class RequestH5LinkBean extends OpenAPIREQUEST_DATA {
}
