/*
 * Holds one card face; id, name and picUrl are read-only.
 */
package cn.com.zenredex.model.response;

/**
 * One card face on sale; shadow marks the face the user picked and is kept by the client.
 */
public class ResponseCardCoverBean {
    private String id;
    private String name;
    private String picUrl;
    private boolean shadow;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isShadow() {
        return shadow;
    }

    /**
     * Sets only this face; to keep one face picked, the caller clears shadow on the others.
     */
    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }
}
