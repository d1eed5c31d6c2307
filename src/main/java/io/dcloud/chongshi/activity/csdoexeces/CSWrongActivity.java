/*
 * Reuses CSDoCollActivity's screen, retry and error handling but replaces the title, the group
 * beans and the request. The subject id comes from the saved preference new_sid instead of an
 * intent extra, and getErrList is called instead of getData.
 */
package io.dcloud.chongshi.activity.csdoexeces;

import android.widget.TextView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.cstopic.CSWrongAdapter;
import io.dcloud.chongshi.bean.cstopic.CSWrongBankBean;
import io.dcloud.chongshi.presenter.topic.CSBankCollPresenter;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The wrong-question book of the current subject, in CSDoCollActivity's three groups. */
public class CSWrongActivity extends CSDoCollActivity {
    /**
     * Shadows the parent's private list: since initDCS is overridden, the parent's groups stay
     * empty, and this list feeds CSWrongAdapter.
     */
    private final List<CSWrongBankBean> groups = new ArrayList<>();

    @Override
    protected void initVCS() {
        super.initVCS();
        ((TextView) findViewById(R.id.toolbar_title)).setText("错题本");
    }

    @Override
    protected void initDCS() {
        for (int i = 0; i < TITLES.length; i++) {
            CSWrongBankBean group = new CSWrongBankBean();
            group.setTitle(TITLES[i]);
            group.setType(TYPES[i]);
            groups.add(group);
        }
        setAdapter(new CSWrongAdapter(groups, this, collList));
    }

    @Override
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", SharePreferentionUtil.getInstance(this).getSP("new_sid"));
        map.put("type", 2);
        new CSBankCollPresenter(this).getErrList(returnToken(this), map);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Another reply type does nothing; an error reply toasts its message and leaves the list
        // unchanged.
        if (data instanceof CSWrongBankBean && ((CSWrongBankBean) data).getErr() == 0) {
            groups.get(0).setData(((CSWrongBankBean) data).getData());
            showList();
        } else if (data instanceof CSWrongBankBean) {
            ToastUtil.showText(this, ((CSWrongBankBean) data).getMsg());
        }
    }
}
