/*
 * A lazily created singleton that maps the action code in a TagAliasBean onto one JPush alias
 * call, tagged with the sequence number the caller passes in. Any code other than 2, 3 or 5 does
 * nothing. A set with an empty alias makes no call.
 */
package io.dcloud.chongshi.push;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/** Push alias actions: 2 sets, 3 deletes, 5 looks up the alias. */
public class TagAliasOperatorHelper {
    private static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;
    private static final int ACTION_GET = 5;
    public static int sequence = 1;
    private static TagAliasOperatorHelper instance;

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * sequence is forwarded unchanged to JPush with the request.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        switch (tagAliasBean.action) {
            case ACTION_SET:
                // A null or empty alias skips the call instead of setting a blank alias.
                if (!TextUtils.isEmpty(tagAliasBean.alias)) {
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                }
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            case ACTION_GET:
                JPushInterface.getAlias(context, sequence);
                break;
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
