/*
 * Carries the user's position for the home content as four strings fixed by the constructor and
 * not changed afterwards.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "homeListNew": the home content for where the user is, as latitude, longitude,
 * city name and Tencent city code.
 */
public class RequestHomePageBean extends OpenAPIREQUEST_DATA {
    private String latitude;
    private String longitude;
    private String cityName;
    private String cityCode;

    /**
     * Latitude comes before longitude, both as text such as "31.2"; nothing here parses or
     * range-checks them.
     */
    public RequestHomePageBean(String latitude, String longitude, String cityName,
            String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
        this.cityCode = cityCode;
    }
}
