package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "dailySentenceList" (today's splash sentence); only the common fields.
 */
public class RequestSplashContentBean extends OpenAPIREQUEST_DATA {
}
