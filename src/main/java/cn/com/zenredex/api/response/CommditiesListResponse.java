/*
 * Wraps a list of entries, each with a type code, up to three names, a sort value, an int show
 * flag and audit fields. Content fields have only getters, so outside the class they are set only
 * by reflection-based mapping such as Gson. An entry's identity is its typeCode alone.
 */
package cn.com.zenredex.api.response;

import java.util.List;
import java.util.Objects;

public class CommditiesListResponse {


    private List<Content> content;

    /**
     * Static, so it can be created without an enclosing CommditiesListResponse instance.
     */
    public static class Content {

        private String createdBy;
        private long createdDate;
        private String id;
        private String isPackage;
        private int isShow;
        private int optCounter;
        private int sort;
        private String typeCode;
        private String typeName1;
        private String typeName2;
        private String typeName3;
        private String updatedBy;
        private long updatedDate;

        /**
         * The only constructor sets just typeCode, which is enough to build a probe. Because
         * equals and hashCode look only at typeCode, new Content(code) matches the list entry with
         * that code in contains or indexOf.
         */
        public Content(String typeCode) {
            this.typeCode = typeCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || Content.class != o.getClass()) return false;
            Content content = (Content) o;
            return Objects.equals(typeCode, content.typeCode);
        }

        @Override
        public int hashCode() {
            return Objects.hash(typeCode);
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public String getId() {
            return id;
        }

        public String getIsPackage() {
            return isPackage;
        }

        public int getIsShow() {
            return isShow;
        }

        public int getOptCounter() {
            return optCounter;
        }

        public int getSort() {
            return sort;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public String getTypeName1() {
            return typeName1;
        }

        public String getTypeName2() {
            return typeName2;
        }

        public String getTypeName3() {
            return typeName3;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public long getUpdatedDate() {
            return updatedDate;
        }
    }

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }
}
