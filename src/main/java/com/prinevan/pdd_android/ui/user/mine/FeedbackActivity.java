/*
 * Lets the user type feedback text, attach images and post both, with a second action that posts
 * the same image list as company images. A text watcher keeps a character counter and the send
 * button's selected state in step, and the click handler submits only while that state is set.
 * Images reach imgList through getBeanPicLost, the upload callback of BaseUpLoadActivity. There
 * selectItem decides whether the new image is appended or replaces one, and the list view is
 * rebuilt after every change.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.google.gson.Gson;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseUpLoadActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.picAdapter;
import com.prinevan.pdd_android.ui.company.mine.MineCompanyInfoActivity;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseUpLoadActivity implements BaseUpLoadActivity.HandlePicListener {

    @BindView(R.id.edt_)
    EditText edt_;
    @BindView(R.id.txv_number)
    TextView txv_number;
    @BindView(R.id.btn_)
    Button btn_;
    @BindView(R.id.lv_)
    RecyclerView lv_;
    private BaseListAdapter<Data> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Images shown and sent; each one holds id "0" and the uploaded url.
     */
    private List<Data> imgList = new ArrayList<>();
    /**
     * -1 means the next uploaded image is appended; any other value is the index it replaces.
     */
    private int selectItem=-1;
    @BindView(R.id.card_)
    CardView card_;
    @BindView(R.id.txv_finish)
    TextView txv_finish;

    public FeedbackActivity() {
        super(R.layout.activity_feedback);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("意见反馈");
        initView();
        CommonUtils.setEditViewLimit(edt_, 200);
        edt_.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw characters, spaces included.
                txv_number.setText(s.length() + "");
                // Empty text clears the selected state, so the send button does nothing until text
                // is entered.
                if (s.length() == 0) {
                    btn_.setSelected(false);
                } else {
                    btn_.setSelected(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setListData();
        card_.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reset before opening the picker, so the coming image is appended.
                selectItem=-1;
                showPop();
            }
        });
        txv_finish.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postUpdateCompanyImg();
            }
        });
    }

    private void postUpdateCompanyImg(){
        // Needs at least one image before anything is sent.
        if (imgList.size() == 0) {
            showToast("上传企业风采");
            return;
        }

        // Each image becomes an id and url pair; with two images Gson gives
        // [{"id":"0","url":"u1"},{"id":"0","url":"u2"}].
        List<ImageBean> lists = new ArrayList<>();
        for (Data picBean : imgList) {
            lists.add(new ImageBean("0", picBean.url));
        }

        String upImages = new Gson().toJson(lists);

        Network.getInstance().postUpdateCompanyImg(upImages, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                showToast("更新成功");
                BaseApplication.isResume=true;
                MineCompanyInfoActivity.upImage=true;
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
    private void initView() {
        btn_.setOnClickListener(onClick);
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.btn_:
                    if(btn_.isSelected()){
                        postFeedback();
                    }

                    break;
            }
        }
    };

    /**
     * 意见反馈
     */
    private void postFeedback() {
        // The check trims, so text made only of spaces keeps the button selected but stops here
        // with a prompt; the text itself is sent untrimmed.
        if (isStrEmpty(edt_.getText().toString().trim())) {
            showToast("请填写内容");
            return;
        }

        // Joins urls, each followed by a comma: u1 and u2 give "u1,u2,", and no images gives an
        // empty string.
        String img="";
        for (int i = 0; i < imgList.size(); i++) {
            img=img+imgList.get(i).url+",";
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("feedback", edt_.getText().toString());
        map.put("pics",img);


        Network.getInstance().postFeedback(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                showToast("提交成功");
                edt_.setText("");
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void setListData() {

        // Builds a new adapter on each call and hands it imgList; this is how the list refreshes
        // after each upload.
        picAdapter adapter = new picAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lv_.setLayoutManager(layoutManager);
        lv_.setAdapter(adapter);
        adapter.setNewData(imgList);

    }

    @Override
    public void getBeanPicLost(List<Bean> picList) {
        Data data = new Data();
        data.id="0";
        // Only the last entry of picList is used; an empty list would make the index -1 and throw.
        int i = picList.size() - 1;
        data.url = picList.get(i).url;
        if(selectItem==-1){
            imgList.add(data);
        }else{
            // Removing and then inserting at selectItem swaps the image in place; selectItem must
            // be a valid index.
            imgList.remove(selectItem);
            imgList.add(selectItem, data);
        }

        setListData();
    }

    @Override
    public void getPicLost(List<LocalMedia> picList) {

    }

    /**
     * Shape of each element in the JSON image list.
     */
    class ImageBean {
        public String id;
        public String url;

        ImageBean(String id, String url) {
            this.id = id;
            this.url = url;
        }
    }
}
