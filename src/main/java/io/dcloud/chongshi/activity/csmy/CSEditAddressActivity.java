/*
 * Collects a consignee's name, phone, region and detail address, then sends them as a map to
 * CSAddressPresenter to add, update or delete an address entry. When the intent's "type" extra is
 * 1, the fields are prefilled from a serialized "databean", commit sends an update carrying its
 * id, and a delete item appears; any other type sends an add. Four filled flags, set by text
 * watchers, the region picker or the prefill, gate the commit button through getSubmit. The region
 * list is loaded from the asset addresses.txt by InitAreaTask on the first tap of the location
 * item. CityPickerDialog then writes the chosen names into provice, city and country, which commit
 * sends. Presenter replies arrive in onScuess or onFaile.
 */
package io.dcloud.chongshi.activity.csmy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.google.gson.Gson;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.csmine.CSAddressListBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSAddressPresenter;
import io.dcloud.chongshi.util.EncodingUtils;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.view.SettingItemView;
import io.dcloud.chongshi.view.wheel.CityPickerDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class CSEditAddressActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.consignee)
    TextView consignee;
    @BindView(R.id.consignee_phone)
    TextView consigneePhone;
    @BindView(R.id.rl_select_address)
    RelativeLayout rlSelectAddress;
    @BindView(R.id.defaults)
    TextView defaults;
    @BindView(R.id.tv_choose_loca)
    SettingItemView tvChooseLoca;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.ed_detail_address)
    EditText edDetailAddress;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.switch_address)
    Switch switchAddress;
    @BindView(R.id.consignee_address)
    TextView consigneeAddress;
    @BindView(R.id.consignee_detail)
    TextView consigneeDetail;
    /**
     * Region tree filled by InitAreaTask; while it is empty, a tap on the location item starts a
     * load instead of opening the picker.
     */
    private ArrayList<Province> provinces;
    /**
     * True while InitAreaTask is filling provinces. Taps on the location item are ignored then.
     */
    private boolean areaLoading;
    private Province province;
    /**
     * 1 when the screen is prefilled from the intent; it picks update over add on commit.
     */
    private int type;
    private String name;
    private String phone;
    private String detail;
    /**
     * Region parts come from databean or the picker and are sent as city_name, area_name and
     * pro_name.
     */
    private String city;
    private String country;
    private String provice;
    /**
     * Id of the prefilled entry, sent with both update and delete requests.
     */
    private int id;
    /**
     * Commit is enabled only while all four filled flags are true.
     */
    private boolean nameFilled;
    private boolean phoneFilled;
    private boolean addressFilled;
    private boolean detailFilled;
    /**
     * Sent as is_default: 1 while the switch is on, 2 otherwise, so the start value matches an
     * unchecked switch.
     */
    private int isdefault = 2;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initVCS() {
        toolbarTitle.setText("添加收货地址");
        switchAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    isdefault = 1;
                } else {
                    isdefault = 2;
                }
            }
        });

    }

    /**
     * 删除地址
     */
    public void deleteAddress() {
        CSAddressPresenter presenter = new CSAddressPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        presenter.deleteAddress(this.returnToken(this), map);
    }

    @Override
    protected void initDCS() {
        Intent intent = getIntent();
        // Read even when type is not 1, but used only in the type 1 branch.
        CSAddressListBean.DataBean databean = (CSAddressListBean.DataBean) intent.getSerializableExtra("databean");
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            provice = databean.getPro_name();
            city = databean.getCity_name();
            country = databean.getArea_name();
            id = databean.getId();
            String detail = databean.getDetail();
            int is_default = databean.getIs_default();
            String name = databean.getName();
            String phone = databean.getPhone();

            // Set directly because the setText calls below run before the watchers are attached,
            // so they never reach getSubmit; for the same reason commit is enabled by hand further
            // down.
            nameFilled = true;
            phoneFilled = true;
            addressFilled = true;
            detailFilled = true;

            edName.setText(name);
            edPhone.setText(phone);
            // Region parts are joined with no separator, so "A", "B" and "C" show as "ABC".
            edAddress.setText(provice + city + country);
            tvChooseLoca.setItemTip(provice + city + country);
            tvChooseLoca.setItemTipColor(R.color.use_black);
            edDetailAddress.setText(detail);
            if (is_default == 1) {
                switchAddress.setChecked(true);
                Drawable drawable = getResources().getDrawable(R.drawable.switch_selector_green);
                switchAddress.setTrackDrawable(drawable);
            } else {
                switchAddress.setChecked(false);
                Drawable drawable = getResources().getDrawable(R.drawable.switch_selector_green);
                switchAddress.setTrackDrawable(drawable);
            }
            commit.setEnabled(true);
            commit.setBackground(getResources().getDrawable(R.drawable.cs_theme_eight));
            toolbarRightTest.setVisibility(View.VISIBLE);
            toolbarRightTest.setText("删除");
        }

        // Attached after the prefill so the setText calls above do not fire them.
        edName.addTextChangedListener(listener(edName));
        edPhone.addTextChangedListener(listener(edPhone));
        edAddress.addTextChangedListener(listener(edAddress));
        edDetailAddress.addTextChangedListener(listener(edDetailAddress));
        // Starts empty, so the first tap on the location item loads the asset.
        provinces = new ArrayList<Province>();
        //添加省份地址数据
        addAddressAreaData();
    }

    /**
     * 添加地址数据
     */
    private void addAddressAreaData() {
        // A tap during a load is ignored. A filled list opens the picker at once. Otherwise
        // areaLoading is set and a load starts; onPostExecute clears the flag and then shows the
        // picker or a toast. A load that added nothing leaves the list empty, so the next tap
        // tries again.
        tvChooseLoca.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaLoading) {
                    return;
                }
                if (provinces.size() > 0) {
                    showAddressDialog();
                } else {
                    areaLoading = true;
                    new InitAreaTask(CSEditAddressActivity.this).execute(0);
                }
            }
        });
    }

    /**
     * One watcher per field; the captured view picks which flag to update. A view that matches no
     * branch changes no flag and only refreshes the button.
     */
    private TextWatcher listener(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == edName) {
                    // Measured before stripping. If characters are stripped, the setText below
                    // re-enters this method and measures again.
                    nameFilled = s.length() > 0;
                    String s1 = edName.getText().toString();
                    // Removes every character other than '·' and U+4E00–U+9FA5, so "张a3三" becomes
                    // "张三". setText runs only when something was removed; the re-entered call
                    // strips nothing, so the loop stops after one pass.
                    String replaceAll = Pattern.compile("[^·\\u4E00-\\u9FA5]").matcher(s1).replaceAll("");
                    if (!s1.equals(replaceAll)) {
                        edName.setText(replaceAll);
                    }
                } else if (view == edPhone) {
                    phoneFilled = s.length() > 0;
                    edPhone.getText().toString();
                } else if (view == edDetailAddress) {
                    detailFilled = s.length() > 0;
                    edDetailAddress.getText().toString();
                }

                getSubmit();
            }
        };
    }

    /**
     * All four flags true gives an enabled button with the cs_theme_eight background. Any false
     * gives a disabled button with the shallow background.
     */
    public void getSubmit() {
        if (nameFilled && phoneFilled && addressFilled && detailFilled) {
            commit.setEnabled(true);
            commit.setBackground(getResources().getDrawable(R.drawable.cs_theme_eight));
        } else {
            commit.setEnabled(false);
            commit.setBackground(getResources().getDrawable(R.drawable.cs_theme_shallow_eight));
        }

    }

    /**
     * Builds a non-cancelable dialog from web_diaglog, with title in R.id.name and titles in
     * R.id.title. The left button (yes_btn) only dismisses. The right button (no_btn) calls
     * deleteAddress and then dismisses.
     */
    public void getPopAgreement(String titles, String leftBtn, String rightBtn, int type, String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.web_diaglog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        TextView yesBtn = (TextView) view.findViewById(R.id.yes_btn);
        TextView noBtn = (TextView) view.findViewById(R.id.no_btn);
        TextView title1 = (TextView) view.findViewById(R.id.title);
        TextView name;
        name = (TextView) view.findViewById(R.id.name);
        name.setText(title);
        title1.setText(titles);
        yesBtn.setText(leftBtn);
        noBtn.setText(rightBtn);
        yesBtn.setOnClickListener(view1 -> dialog.dismiss());
        noBtn.setOnClickListener(view12 -> {
            deleteAddress();
            dialog.dismiss();
        });

        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @OnClick({R.id.rl_select_address, R.id.switch_address, R.id.tv_choose_loca, R.id.im_back, R.id.commit, R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Nothing is done here for the location item; its tap handling comes from the listener
            // set in addAddressAreaData.
            case R.id.tv_choose_loca:
                break;
            case R.id.commit:
                // Text is read at tap time, while the region parts come from fields set earlier by
                // the prefill or the picker.
                name = edName.getText().toString();
                phone = edPhone.getText().toString();
                detail = edDetailAddress.getText().toString();
                CSAddressPresenter presenter = new CSAddressPresenter(this);
                Map<String, Object> map = new HashMap<>();
                map.put("name", name);
                map.put("phone", phone);
                map.put("pro_name", provice);
                map.put("city_name", city);
                map.put("area_name", country);
                map.put("detail", detail);
                map.put("is_default", isdefault);
                // Only the length is checked: exactly 11 characters passes, while "1380013800"
                // (10) shows a toast and returns before any request.
                if (!(phone.length() == 11)) {
                   ToastUtil.showText(this,"手机号格式不正确");
                    return;
                }
                // The id is added only for an update, so an add carries no id key.
                if (type == 1) {
                    map.put("id", id);
                    presenter.updateAddress(this.returnToken(this), map);
                } else {
                    presenter.addAddress(this.returnToken(this), map);
                }
                break;
            case R.id.toolbar_right_test:
                // This item is shown only when type is 1; confirming in the dialog leads to
                // deleteAddress.
                getPopAgreement("确定要删除该收货地址吗?", "取消", "确定", 2, "删除地址");
                break;
        }
    }

    /**
     * Add, update and delete replies all arrive here. Only a CSRegisterBean is handled: an err of
     * 0 closes the screen, and any other value shows the server msg.
     */
    @Override
    public void onScuess(Object data) {
        if (data instanceof CSRegisterBean) {
            CSRegisterBean registerBean = (CSRegisterBean) data;
            int err = registerBean.getErr();
            String msg = registerBean.getMsg();
            if (err == 0) {
                registerBean.getData();
                finish();
            } else {
                ToastUtil.showText(this, msg);
            }
        }
    }

    @Override
    public void onFaile(String data) {
        // Failures go to BaseActivity.netError; the screen stays open.
        netError(data);
    }

    /*
    展示地址的弹窗
     */
    private void showAddressDialog() {
        // A missing selection becomes an empty string, so picking no county sends an empty
        // area_name and the tip shows only province and city.
        CityPickerDialog pickerDialog = new CityPickerDialog(CSEditAddressActivity.this, provinces, null, null, null, new CityPickerDialog.onCityPickedListener() {
            @Override
            public void onPicked(Province selectProvince, City selectCity, County selectCounty) {
                StringBuilder stringBuilder = new StringBuilder();
                province = selectProvince;
                provice = selectProvince != null ? selectProvince.getAreaName() : "";
                city = selectCity != null ? selectCity.getAreaName() : "";
                country = selectCounty != null ? selectCounty.getAreaName() : "";

                if (country != null) {
                    stringBuilder.append(provice + city + country);
                } else {
                    stringBuilder.append(provice + city);
                }
                tvChooseLoca.setItemTip(stringBuilder.toString());
                tvChooseLoca.setItemTipColor(R.color.use_black);
                // Picking a region is the only step after the prefill that sets addressFilled.
                addressFilled = true;
                getSubmit();
            }
        });
        pickerDialog.show();

    }


    /**
     * Parses the asset on a worker thread and appends to the activity's provinces list.
     * onPostExecute decides by the list size, not by the returned Boolean.
     */
    private class InitAreaTask extends AsyncTask<Integer, Integer, Boolean> {
        Dialog progressDialog;
        Context mContext;

        public InitAreaTask(Context context) {
            super();
            mContext = context;
        }


        @Override
        protected void onPreExecute() {
        }


        @Override
        protected void onPostExecute(Boolean result) {
            areaLoading = false;
            if (provinces.size() > 0) {
                showAddressDialog();
            } else {
                Toast.makeText(mContext, "数据初始化失败", Toast.LENGTH_SHORT).show();
            }
        }


        @Override
        protected Boolean doInBackground(Integer... params) {
            InputStream in = null;
            try {
                in = mContext.getResources().getAssets().open("addresses.txt");
                byte[] buf = new byte[in.available()];
                in.read(buf);
                // Bytes are decoded as UTF-8 before being parsed as a JSON array of province
                // objects.
                String text = EncodingUtils.getString(buf, "UTF-8");
                JSONArray jsonArray = new JSONArray(text);
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A bad element is skipped, so the other provinces still load.
                    try {
                        provinces.add(gson.fromJson(jsonArray.getString(i), Province.class));
                    } catch (Exception jsonEx) {
                    }
                }

            } catch (Exception e) {
                // A failed open or top-level parse returns false, which leaves provinces empty and
                // leads to the failure toast.
                return false;
            } finally {
                // Closes the stream on both success and failure; a failure to close is ignored.
                if (in != null)
                    try {
                        in.close();
                    } catch (IOException e) {

                    }
            }

            return true;
        }
    }
}
