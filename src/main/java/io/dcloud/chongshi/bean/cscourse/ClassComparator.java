/*
 * Orders CSClassBean list entries for sorting.
 */
package io.dcloud.chongshi.bean.cscourse;

import java.util.Comparator;

/** Newest year first, then by course id. */
public class ClassComparator implements Comparator<CSClassBean.DataBean.ListBean> {

    @Override
    public int compare(CSClassBean.DataBean.ListBean a, CSClassBean.DataBean.ListBean b) {
        // Years 2021 and 2020 return a negative result, so 2021 sorts first.
        if (a.getS_year() != b.getS_year()) {
            return Integer.compare(b.getS_year(), a.getS_year());
        }
        // Integer.compare avoids subtraction overflow; an equal year and id give 0.
        return Integer.compare(a.getS_id(), b.getS_id());
    }
}
