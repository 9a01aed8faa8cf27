/*
 * Holds one lookup entry: an int id, a name and a value string, the value of a parent entry, and
 * two int flags. It is read and written only through plain accessors and has no logic.
 */
package cn.com.zenredex.api.response;

public class DicFindChildResponse {

    /**
     * dataStatus and needChild are raw ints that this class never interprets, so any meaning of
     * their values is decided by the code that reads them.
     */
    private int dataStatus;
    private String dictDataName;
    private String dictDataValue;
    private int id;
    private int needChild;
    private String parentValue;

    public int getDataStatus() {
        return dataStatus;
    }

    public String getDictDataName() {
        return dictDataName;
    }

    public String getDictDataValue() {
        return dictDataValue;
    }

    public int getId() {
        return id;
    }

    public int getNeedChild() {
        return needChild;
    }

    public String getParentValue() {
        return parentValue;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setDictDataName(String dictDataName) {
        this.dictDataName = dictDataName;
    }

    public void setDictDataValue(String dictDataValue) {
        this.dictDataValue = dictDataValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeedChild(int needChild) {
        this.needChild = needChild;
    }

    public void setParentValue(String parentValue) {
        this.parentValue = parentValue;
    }
}
