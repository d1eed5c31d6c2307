/*
 * Groups a name and an int num with a list of DetailBean entries, each holding only a filename.
 * Unlike the getter-only beans, it is built in code through its setters.
 */
package io.dcloud.chongshi.bean;

import java.util.List;

public class JiangYiBean {
    private String name;
    private int num;
    /**
     * Stays null until setDetailBeans is called, which stores the given list by reference.
     */
    private List<DetailBean> detailBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<DetailBean> getDetailBeans() {
        return detailBeans;
    }

    public void setDetailBeans(List<DetailBean> detailBeans) {
        this.detailBeans = detailBeans;
    }

    public static class DetailBean {
        private String filename;

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }
}
