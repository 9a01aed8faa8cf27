/*
 * An immutable pair set in the constructor; only apiData can be read back through a getter.
 */
package cn.com.zenredex.model;

/**
 * One cached answer: the key it was stored under (apiName) and the text kept for it (apiData).
 */
public class NetworkCache {
    private String apiName;
    private String apiData;

    public NetworkCache(String apiName, String apiData) {
        this.apiName = apiName;
        this.apiData = apiData;
    }

    public String getApiData() {
        return apiData;
    }
}
