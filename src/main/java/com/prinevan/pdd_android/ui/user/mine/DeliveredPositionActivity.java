/*
 * Shows the user's submitted job applications as a paged list, filtered by one of five tabs that
 * each map to a type code sent with every request. The starting tab comes from the launching
 * intent. Tapping a tab, pulling down, tapping the empty view, or resuming with the application's
 * isResume flag set each reload page one; pulling up appends the next page. postDeliveredPosition
 * owns the shared list, the page counter and type, while the adapter turns each row's reply code
 * into a status label and sends taps to a different screen per code.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class DeliveredPositionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rll_all)
    RelativeLayout rll_all;
    @BindView(R.id.v_all)
    View v_all;
    @BindView(R.id.rll_beViewed)
    RelativeLayout rll_beViewed;
    @BindView(R.id.v_beViewed)
    View v_beViewed;
    @BindView(R.id.rll_interview)
    RelativeLayout rll_interview;
    @BindView(R.id.v_interview)
    View v_interview;
    @BindView(R.id.rll_offer)
    RelativeLayout rll_offer;
    @BindView(R.id.v_offer)
    View v_offer;
    @BindView(R.id.rll_inappropriate)
    RelativeLayout rll_inappropriate;
    @BindView(R.id.v_inappropriate)
    View v_inappropriate;
    @BindView(R.id.srl_)
    SwipyRefreshLayout srl_;
    @BindView(R.id.lv_)
    ListView lv_;
    /**
     * Rows the adapter displays; only the network callback changes them, replacing them on a fresh
     * load and appending on load-more.
     */
    private List<Data> list = new ArrayList<>();
    private BaseListAdapter<Data> adapter;
    /**
     * Sent unchanged as the filter in every request, so each tab tap must set it to that tab's
     * code before the reload runs.
     */
    private String type = "0";    //0是全部，1是被查看，2是面试，3是offer，4是简历不合适
    /**
     * Passes the layout resource to BaseActivity; every bound field below needs its id to exist in
     * that layout.
     */
    public DeliveredPositionActivity() {
        super(R.layout.activity_delivered_position);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // getStringExtra yields null when the caller sets no type extra; initView handles that
        // case.
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setStatusBarTextColor();
        // Runs before initView(), which attaches a click listener to v_noData.
        initNoDataView();
        setToolbarTitle("已投递职位");
        initView();
    }

    private void initView() {
        rll_all.setOnClickListener(this);
        rll_beViewed.setOnClickListener(this);
        rll_interview.setOnClickListener(this);
        rll_offer.setOnClickListener(this);
        rll_inappropriate.setOnClickListener(this);

        // A type that isStrEmpty rejects falls back to 0 with the all indicator marked; only 2, 3
        // and 4 have cases below, so any other passed value loads with that filter and marks no
        // indicator.
        if (isStrEmpty(type)){
            type="0";
            serSelectView(v_all);
        }else {
            switch (type){
                case "4":
                    serSelectView(v_inappropriate);
                    break;
                case "2":
                    serSelectView(v_interview);
                   break;
                case "3":
                    serSelectView(v_offer);
                    break;

            }
        }
        // The pull direction picks the mode: top reloads page one, bottom asks for the next page,
        // and both show the loading dialog.
        srl_.setOnRefreshListener(direction->
    {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            postDeliveredPosition(false, true);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            postDeliveredPosition(true, true);
        }
    });
        // The adapter must exist before the first request, because the response callback calls
        // adapter.notifyDataSetChanged().
        setListData();
        postDeliveredPosition(false, true);

        // Tapping the empty-state view retries a fresh load with the current type.
        v_noData.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postDeliveredPosition(false, true);
            }
        });

    }

    private void setListData() {
        // The adapter is kept in a field so the response callback can notify it after changing
        // list.
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Row views are reused, so every widget below is set on each call; anything left
                // unset keeps the value from the row the view showed before.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.activity_delivered_position_item, null);
                }
                Data data = getItem(position);
                ImageView imv_logo = BaseViewHolder.get(convertView, R.id.imv_logo);
                TextView txv_positionName = BaseViewHolder.get(convertView, R.id.txv_positionName);
                TextView txv_companyName = BaseViewHolder.get(convertView, R.id.txv_companyName);
                TextView txv_status = BaseViewHolder.get(convertView, R.id.txv_status);
                TextView txv_time = BaseViewHolder.get(convertView, R.id.txv_time);
                TextView txv_salary = BaseViewHolder.get(convertView, R.id.txv_salary);

                BaseApplication.getInstance().displayImage(data.logo, imv_logo, R.mipmap.app_icon2);
                txv_positionName.setText(data.jobs_name);
                txv_companyName.setText(data.short_name);
                // The time is filled in but then hidden, so rows never display it.
                txv_time.setText(data.addtime);
                txv_time.setVisibility(View.GONE);

                // Part-time jobs get the yuan unit on both ends, so a min of 100 and a max of 150
                // give 100元-150元, while other jobs give 100-150.
                if ("兼职".equals(data.nature_cn)) {
                    txv_salary.setText(data.year_money_min + "元-" + data.year_money_max + "元");
                } else {
                    txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
                }

                ImageView imv_video = BaseViewHolder.get(convertView , R.id.imv_video);
                // The video icon shows only when interview details exist and their interview_types
                // is 1; every other case hides it, so a reused row does not keep an old icon.
                if (data.interview_time_arr != null){
                    if(data.interview_time_arr.interview_types == 1){
                        imv_video.setVisibility(View.VISIBLE);
                    }else {
                        imv_video.setVisibility(View.GONE);
                    }
                }else {
                    imv_video.setVisibility(View.GONE);
                }

                // Maps the reply code to a label; a code with no case sets nothing and leaves
                // whatever text the reused view held.
                switch (data.is_reply) {
                    case "0":   //已投递
                        txv_status.setText("已投递");
                        break;
                    case "1":   //简历不合适
                        txv_status.setText("简历不合适");
                        break;
                    case "2":   //待反馈
                        txv_status.setText("待反馈");
                        break;
                    case "3":   //面试邀请
                        // Only a video interview (interview_types 1) whose interview_expired is 1
                        // gets the expired label; every other invitation gets the invitation
                        // label, including one with no interview details.
                        if (data.interview_time_arr != null){
                            if (data.interview_time_arr.interview_types == 1){
                                if (data.interview_expired == 1){           //视频面试，无效
                                    txv_status.setText("面试已过期");
                                }else {
                                    txv_status.setText("收到面试邀请");
                                }
                            }else {
                                txv_status.setText("收到面试邀请");
                            }
                        }else {
                            txv_status.setText("收到面试邀请");
                        }
                        break;
                    case "4":   //Offer邀请
                        txv_status.setText("收到offer邀请");
                        break;
                    case "5":   //面试取消
                        txv_status.setText("面试已取消");
                        break;
                    case "6":   //面试拒绝
                        txv_status.setText("面试已拒绝");
                        break;
                    case "7":   //面试接受
                        txv_status.setText("面试已接受");
                        break;
                    case "8":   //offer接受
                        txv_status.setText("offer已接受");
                        break;
                    case "9":   //offer拒绝
                        txv_status.setText("offer已拒绝");
                        break;
                    case "10":   //面试未通过
                        txv_status.setText("面试未通过");
                        break;
                    case "11":   //视频面试取消
                        txv_status.setText("视频面试被取消");
                        break;
                }


                // A new listener is set on every bind so that a tap uses this row's data and not
                // the data the reused view showed earlier.
                convertView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Each reply code opens its own screen; a code with no case does nothing
                        // on tap.
                        switch (data.is_reply) {
                            case "0":   //已投递
                            case "11":   //视频面试取消
                                // Submitted rows and rows with a cancelled video interview open
                                // the job detail with only the job id and title.
                                Intent intent = new Intent(DeliveredPositionActivity.this, PositionDetailActivity.class);
                                intent.putExtra("id", data.id);
                                intent.putExtra("jobsname", data.jobs_name);
                                startActivity(intent);
                                break;
                            case "1":   //简历不合适
                            case "10":   //面试未通过
                                // An unsuitable resume and a failed interview share one screen,
                                // which receives the whole record.
                                Intent intent1 = new Intent(DeliveredPositionActivity.this, MyImproperActivity.class);
                                intent1.putExtra("data", data);
                                startActivity(intent1);
                                break;
                            case "2":   //待反馈
                                // Awaiting feedback opens the same detail screen as code 0, but
                                // also passes the full record.
                                Intent intent10 = new Intent(DeliveredPositionActivity.this, PositionDetailActivity.class);
                                intent10.putExtra("id", data.id);
                                intent10.putExtra("data", data);
                                intent10.putExtra("jobsname", data.jobs_name);
                                startActivity(intent10);
                                break;
                            case "3":   //面试邀请
                                Intent intent2 = new Intent(DeliveredPositionActivity.this, InterviewInviteActivity.class);
                                // The invitation screen is keyed by did rather than id and
                                // receives an empty types extra.
                                intent2.putExtra("id", data.did);
                                intent2.putExtra("data", data);
                                intent2.putExtra("types", "");
                                startActivity(intent2);
                                break;
                            case "4":   //Offer邀请
                                Intent intent3 = new Intent(DeliveredPositionActivity.this, OfferInviteActivity.class);
                                intent3.putExtra("data", data);
                                intent3.putExtra("types", "");
                                startActivity(intent3);
                                break;
                            case "5":   //面试取消
                                // Cancelled and declined interviews both open
                                // UserInterCancelActivity with the record.
                                Intent intent4 = new Intent(DeliveredPositionActivity.this, UserInterCancelActivity.class);
                                intent4.putExtra("data", data);
                                startActivity(intent4);
                                break;
                            case "6":   //面试拒绝
                                Intent intent5 = new Intent(DeliveredPositionActivity.this, UserInterCancelActivity.class);
                                intent5.putExtra("data", data);
                                startActivity(intent5);
                                break;
                            case "7":   //面试接受
                                Intent intent6 = new Intent(DeliveredPositionActivity.this, UserWaitInterActivity.class);
                                intent6.putExtra("data", data);
                                startActivity(intent6);
                                break;
                            case "8":   //offer接受
                                Intent intent7 = new Intent(DeliveredPositionActivity.this, UserOfferAcceptActivity.class);
                                intent7.putExtra("data", data);
                                startActivity(intent7);
                                break;
                            case "9":   //offer拒绝
                                Intent intent8 = new Intent(DeliveredPositionActivity.this, UserOfferRefuseActivity.class);
                                intent8.putExtra("data", data);
                                startActivity(intent8);
                                break;
                        }
                    }
                });
                return convertView;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The application-wide flag is cleared before the reload, so one setting of it causes
        // exactly one refresh; a resume without it keeps the current list.
        if (BaseApplication.isResume){
            BaseApplication.isResume = false;
            postDeliveredPosition(false, true);         //接口调用 加载数据
        }
    }

    /**
     * Fetches one page for the current type. With isLoadMore false it restarts at page 1 and
     * replaces the list; with true it requests the stored page and appends. After a successful
     * response, page holds the next page to request.
     */
    private void postDeliveredPosition(boolean isLoadMore, boolean showDialog) {
        if (!isLoadMore) {
            page = 1;
        }
        Network.getInstance().postDeliveredPosition(type, page, this, showDialog, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // The spinner is stopped on success and on error alike, so a pull gesture never
                // stays spinning.
                srl_.setRefreshing(false);
                // page is advanced before the result is checked, then rolled back on an empty
                // load-more. For example, after page 2 loads, page is 3; if pulling up returns
                // nothing, page goes to 4 and back to 3, so the next pull asks for page 3 again.
                page++;

                if (isLoadMore) {
                    if (response.data.result.dataList.size() == 0) {
                        page--;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else {
                    // Old rows are cleared only when the reply arrives, so they stay visible
                    // during a refresh and remain if the refresh fails.
                    list.clear();
                }
                list.addAll(response.data.result.dataList);
                adapter.notifyDataSetChanged();
                // The empty state depends on the whole list, so an empty load-more never shows it
                // while earlier rows exist.
                if (list.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors go to setCheckError; page and list stay as they were.
                srl_.setRefreshing(false);
                setCheckError(error);
            }
        });
    }

    /**
     * Clears all five indicators first, so exactly one ends up selected.
     */
    private void serSelectView(View v_view) {
        v_all.setSelected(false);
        v_beViewed.setSelected(false);
        v_interview.setSelected(false);
        v_offer.setSelected(false);
        v_inappropriate.setSelected(false);

        v_view.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Each tab sets type only when its indicator is not already selected. The reload after the
        // switch runs on every tap, so tapping the current tab still refreshes page one.
        switch (v.getId()) {
            case R.id.rll_all:
                if (!v_all.isSelected()){
                    serSelectView(v_all);
                    type = "0";
                }
                break;
            case R.id.rll_beViewed:
                if (!v_beViewed.isSelected()){
                    serSelectView(v_beViewed);
                    type = "1";
                }
                break;
            case R.id.rll_inappropriate:
                if (!v_inappropriate.isSelected()){
                    serSelectView(v_inappropriate);
                    type = "4";
                }
                break;
            case R.id.rll_interview:
                if (!v_interview.isSelected()){
                    serSelectView(v_interview);
                    type = "2";
                }
                break;
            case R.id.rll_offer:
                if (!v_offer.isSelected()){
                    serSelectView(v_offer);
                    type = "3";
                }
                break;
        }

        postDeliveredPosition(false, true);
    }
}
