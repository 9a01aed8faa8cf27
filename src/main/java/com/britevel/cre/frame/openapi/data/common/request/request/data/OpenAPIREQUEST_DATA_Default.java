/*
 * Request data base with two String slots, BUS_PARA and BUS_DATA, both null until set; subclasses
 * add their own fields on top of these.
 */
package com.britevel.cre.frame.openapi.data.common.request.request.data;

/**
 * 最常用的
 *
 */
public class OpenAPIREQUEST_DATA_Default extends OpenAPIREQUEST_DATA {

    private String BUS_PARA;
    private String BUS_DATA;

    public String getBUS_PARA() {
        return BUS_PARA;
    }

    public void setBUS_PARA(String BUS_PARA) {
        this.BUS_PARA = BUS_PARA;
    }

    public String getBUS_DATA() {
        return BUS_DATA;
    }

    public void setBUS_DATA(String BUS_DATA) {
        this.BUS_DATA = BUS_DATA;
    }
}
