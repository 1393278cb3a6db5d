/*
 * Shows a form for rating a company after an interview invitation and posts the result. getData
 * reads the Data record passed in the intent and fills the fixed list of not-interviewed reasons.
 * initView then wires the listeners, fills the header from that record and sets up the image grid.
 * Two tab rows switch between an interviewed form (three ratings plus photos) and a
 * not-interviewed form (a reason list); the selected state of v_interviewed and v_noInterview
 * records which form is active. Uploaded image URLs arrive through getBeanPicLost into imgList,
 * and postAddComment builds the request from the active form and closes the screen on success.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.google.gson.Gson;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseUpLoadActivity;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentCompanyActivity extends BaseUpLoadActivity implements BaseUpLoadActivity.HandlePicListener  {
    //未面试原因
    private List<String> list = new ArrayList<>();
    /**
     * Position in list of the chosen reason, or -1 while none is chosen; postAddComment refuses
     * the not-interviewed form at -1 and otherwise sends this index as interview_resome_status.
     */
    private  int selectItem = -1;
    /**
     * URLs of uploaded images, appended in getBeanPicLost and handed to the grid adapter; each
     * becomes the id of one entry in the img_list JSON.
     */
    private  List<String> imgList = new ArrayList<>();


    @BindView(R.id.rll_interviewed)
    RelativeLayout rll_interviewed;
    /**
     * The selected state of this view and of v_noInterview is the only record of which form is
     * active.
     */
    @BindView(R.id.v_interviewed)
    View v_interviewed;
    @BindView(R.id.rll_noInterview)
    RelativeLayout rll_noInterview;
    @BindView(R.id.v_noInterview)
    View v_noInterview;

    @BindView(R.id.imv_logo)
    ImageView imv_logo;
    @BindView(R.id.txv_companyName)
    TextView txv_companyName;
    @BindView(R.id.txv_position)
    TextView txv_position;
    @BindView(R.id.txv_salary)
    TextView txv_salary;
    @BindView(R.id.rb_hr)
    RatingBar rb_hr;
    @BindView(R.id.rb_environment)
    RatingBar rb_environment;
    @BindView(R.id.rb_conformity)
    RatingBar rb_conformity;
    @BindView(R.id.txv_hr)
    TextView txv_hr;
    @BindView(R.id.txv_environment)
    TextView txv_environment;
    @BindView(R.id.txv_conformity)
    TextView txv_conformity;
    @BindView(R.id.ll_interviewed)
    LinearLayout ll_interviewed;
    @BindView(R.id.ll_noInterview)
    LinearLayout ll_noInterview;
    @BindView(R.id.ll_photograph)
    LinearLayout ll_photograph;
    @BindView(R.id.lv_)
    ListViewForScrollView lv_;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.txv_anonymous)
    TextView txv_anonymous;
    @BindView(R.id.edt_input)
    EditText edt_input;
    @BindView(R.id.rcl_)
    RecyclerView rcl_;

    /**
     * Record passed in the intent under "data"; the header reads its fields and the request sends
     * its did, so a missing extra ends in a NullPointerException in setViewData.
     */
    private Data data;

    public CommentCompanyActivity() {
        super(R.layout.activity_comment_company);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        isTailor = false;
        data = (Data) getIntent().getSerializableExtra("data");
        // The order of these reasons fixes the index sent as interview_resome_status: picking the
        // second one sends "1".
        list.add("个人原因没有去");
        list.add("错过了时间");
        list.add("未接到电话邀请");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("评价");
        initView();
        setViewData();
        initWidget(rcl_,3,3, R.mipmap.jvxing);
    }

    private void setViewData() {
        BaseApplication.getInstance().displayImage(data.logo,imv_logo,R.mipmap.app_icon2);
        txv_companyName.setText(data.companyname);
        txv_position.setText(data.jobs_name);
        // For part-time jobs each bound gets the 元 unit, so min 100 and max 200 show as
        // "100元-200元"; other jobs show the bare "100-200".
        if ("兼职".equals(data.nature_cn)){
            txv_salary.setText(data.year_money_min + "元" + "-" + data.year_money_max + "元");
        }else{
            txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
        }
        lv_.setAdapter(new BaseListAdapter<String>(list, this) {
            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                // Rows are recycled, so the selected state below is set in both branches to clear
                // any highlight left from another position.
                if (view == null) {
                    view = inflater.inflate(R.layout.activity_refuse_offer_item, null);
                }
                String data = getItem(i);
                final TextView  textView = BaseViewHolder.get(view, R.id.txv_);
                textView.setText(data);
                if (selectItem == i) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
                // The listener is replaced on each getView so it captures this row's position; a
                // tap stores it and redraws every row so only that one stays highlighted.
                view.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        selectItem = i;
                        notifyDataSetChanged();
                    }
                });
                return view;
            }
        });
    }
    private void initView() {
        rll_interviewed.setOnClickListener(onClick);
        rll_noInterview.setOnClickListener(onClick);
        btn_submit.setOnClickListener(onClick);
        txv_anonymous.setOnClickListener(onClick);
        CommonUtils.setEditViewLimit(edt_input, 200);
        // Starts on the interviewed form; postAddComment reads this state to choose which fields
        // to send.
        setSelectView(v_interviewed);

        // Stops the scrolling parent from taking touches while a gesture is inside the input, so
        // the text can scroll itself, and releases it on ACTION_UP. ACTION_MASK strips the pointer
        // index bits before comparing, and returning false lets the EditText still handle the
        // event.
        edt_input.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        rb_hr.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Ratings below one are raised to one; setRating calls this listener again, which
                // labels the new value before this call continues.
                if (rb_hr.getRating() < 1){
                    rb_hr.setRating(1);
                }
                // The float is matched through its string form, so 3 reads as "3.0"; a fractional
                // value such as 2.5 matches no case and leaves the label as it was.
                switch (rb_hr.getRating() + ""){
                    case "1.0":
                        txv_hr.setText("非常差");
                        break;
                    case "2.0":
                        txv_hr.setText("差");
                        break;
                    case "3.0":
                        txv_hr.setText("一般");
                        break;
                    case "4.0":
                        txv_hr.setText("很好");
                        break;
                    case "5.0":
                        txv_hr.setText("非常好");
                        break;
                }
            }
        });
        // Same clamp to one and same labelling as the HR bar, for the environment rating.
        rb_environment.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (rb_environment.getRating() < 1){
                    rb_environment.setRating(1);
                }
                switch (rb_environment.getRating() + ""){
                    case "1.0":
                        txv_environment.setText("非常差");
                        break;
                    case "2.0":
                        txv_environment.setText("差");
                        break;
                    case "3.0":
                        txv_environment.setText("一般");
                        break;
                    case "4.0":
                        txv_environment.setText("很好");
                        break;
                    case "5.0":
                        txv_environment.setText("非常好");
                        break;
                }
            }
        });
        // Same clamp to one and same labelling as the HR bar, for the conformity rating.
        rb_conformity.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (rb_conformity.getRating() < 1){
                    rb_conformity.setRating(1);
                }
                switch (rb_conformity.getRating() + ""){
                    case "1.0":
                        txv_conformity.setText("非常差");
                        break;
                    case "2.0":
                        txv_conformity.setText("差");
                        break;
                    case "3.0":
                        txv_conformity.setText("一般");
                        break;
                    case "4.0":
                        txv_conformity.setText("很好");
                        break;
                    case "5.0":
                        txv_conformity.setText("非常好");
                        break;
                }
            }
        });
    }
    /**
     * Deselects both markers before selecting the given one, so exactly one of them stays
     * selected.
     */
    private void setSelectView(View view){
        v_interviewed.setSelected(false);
        v_noInterview.setSelected(false);

        view.setSelected(true);
    }
    /**
     * 控件点击事件
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            // Dispatches by view id; each tab acts only when its form is not already active, so
            // tapping the current tab changes nothing.
            switch (view.getId()) {
                case R.id.btn_submit:
                    postAddComment();
                    break;
                case R.id.rll_interviewed:
                    if (!v_interviewed.isSelected()){
                        setSelectView(v_interviewed);
                        ll_interviewed.setVisibility(View.VISIBLE);
                        ll_photograph.setVisibility(View.VISIBLE);
                        ll_noInterview.setVisibility(View.GONE);
                    }
                    break;
                case R.id.rll_noInterview:
                    if (!v_noInterview.isSelected()){
                        setSelectView(v_noInterview);
                        ll_interviewed.setVisibility(View.GONE);
                        ll_photograph.setVisibility(View.GONE);
                        ll_noInterview.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.txv_anonymous:
                    // Toggles the marker that postAddComment reads as is_relname.
                    if (txv_anonymous.isSelected()){
                        txv_anonymous.setSelected(false);
                    }else{
                        txv_anonymous.setSelected(true);
                    }
                    break;
            }
        }
    };
    /**
     * Validates and posts the comment, returning early with a toast when the text is blank or, on
     * the not-interviewed form, when no reason is chosen.
     */
    private void postAddComment(){
        String interview_status = "";
        String is_relname = "";
        Map<String, String > map = new HashMap<>();
        List<Data> listData = new ArrayList<>();

        // interview_status is "1" for the interviewed form and "0" otherwise; is_relname is "1"
        // when the anonymous marker is selected and "2" otherwise.
        if (v_interviewed.isSelected()){
            interview_status = "1";
        }else{
            interview_status = "0";
        }
        if (txv_anonymous.isSelected()){
            is_relname = "1";
        }else{
            is_relname = "2";
        }

        // The blank check trims the text, but the untrimmed text is what gets sent. It runs before
        // the reason check, so an empty form reports the missing text first.
        if (isStrEmpty(edt_input.getText().toString().trim())){
            showToast("请填写评价内容");
            return;
        }
        map.put("interview_status",interview_status);
        map.put("is_relname",is_relname);
        if (v_interviewed.isSelected()){
            // Ratings go as float strings such as "4.0".
            map.put("tube",rb_hr.getRating() + "");
            map.put("environment",rb_environment.getRating() + "");
            map.put("compliance",rb_conformity.getRating() + "");
            // img_list is added only when at least one image was uploaded; two URLs become a JSON
            // array of two serialized Data objects whose id fields hold those URLs.
            if (imgList.size() > 0){
                for (String str : imgList){
                    // This local shadows the data field only inside the loop; interview_id below
                    // still reads the field.
                    Data data = new Data();
                    data.id = str;
                    listData.add(data);
                }
                map.put("img_list",new Gson().toJson(listData));
            }
            map.put("interview_resome",edt_input.getText().toString());
        }else{
            if (selectItem == -1){
                showToast("请选择未面试原因");
                return;
            }
            map.put("content",edt_input.getText().toString());
            map.put("interview_resome_status",selectItem + "");
        }
        map.put("interview_id",data.did);
        // On success sets the application-wide isResume flag and closes the screen; an error
        // response does nothing, so the form stays open for another attempt.
        Network.getInstance().postAddComment(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                BaseApplication.isResume = true;
                finish();
            }
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }


    @Override
    public void getBeanPicLost(List<Bean> imagelist) {
        // Only the last entry of the received list is appended, so each callback adds one URL; the
        // same list is then given to the grid adapter.
        imgList.add(imagelist.get(imagelist.size() - 1).url);
        adapter.setList(imgList);
    }

    /**
     * Local picks are not used here; images enter imgList only through getBeanPicLost.
     */
    @Override
    public void getPicLost(List<LocalMedia> selectList) {

    }
}
