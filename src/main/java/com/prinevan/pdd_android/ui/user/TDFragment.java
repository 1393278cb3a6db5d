/*
 * Shows the user's delivered-position records as a paged, pull-to-refresh list filtered by one of
 * five tabs. A tab tap sets the string `type`, serSelectView highlights the matching indicator,
 * and postDeliveredPosition sends `type` and `page` to Network. The response replaces or appends
 * to the shared `list` behind the adapter. Each row turns its status code `is_reply` into a label
 * and into the screen opened on tap, passing the row's Data item. onResume reloads page 1 only
 * while BaseApplication.isResume is set, and clears that flag.
 */
package com.prinevan.pdd_android.ui.user;

import android.annotation.SuppressLint;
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
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseFragment;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.prinevan.pdd_android.ui.user.mine.InterviewInviteActivity;
import com.prinevan.pdd_android.ui.user.mine.MyImproperActivity;
import com.prinevan.pdd_android.ui.user.mine.OfferInviteActivity;
import com.prinevan.pdd_android.ui.user.mine.UserInterCancelActivity;
import com.prinevan.pdd_android.ui.user.mine.UserOfferAcceptActivity;
import com.prinevan.pdd_android.ui.user.mine.UserOfferRefuseActivity;
import com.prinevan.pdd_android.ui.user.mine.UserWaitInterActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投递简历
 */
@SuppressLint("ValidFragment")
public class TDFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Filter code sent with every request ("0" all, "1" viewed, "2" interview, "3" offer, "4"
     * unsuitable, per the onClick comment); it starts empty and initView turns empty into "0".
     */
    private String type="";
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
     * Backing data shared by the adapter and the response handler: a refresh clears it before
     * adding, and a load-more appends to it.
     */
    private List<Data> list = new ArrayList<>();
    private BaseListAdapter<Data> adapter;
    /**
     * Passes the layout id to BaseFragment, which the ViewBinding fields are looked up in.
     */
    public TDFragment() {
        super(R.layout.activity_delivered_position1);

    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    /**
     * initNoDataView runs before the private setup, which attaches a retry listener to v_noData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initNoDataView();
        initView();
    }
    // 初始化
    private void initView(){
        rll_all.setOnClickListener(this);
        rll_beViewed.setOnClickListener(this);
        rll_interview.setOnClickListener(this);
        rll_offer.setOnClickListener(this);
        rll_inappropriate.setOnClickListener(this);
        // On first setup the empty type becomes "0" and the All indicator is selected, so the
        // first request asks for every record.
        if (isStrEmpty(type)){
            type="0";
            serSelectView(v_all);
        }else {
            switch (type){
                case "2":
                    serSelectView(v_interview);
                    break;
                case "3":
                    serSelectView(v_offer);
                    break;
                case "4":
                    serSelectView(v_inappropriate);
                    break;
            }
        }
        // Pulling from the top reloads page 1 and replaces the list; pulling from the bottom
        // requests the current page and appends it.
        srl_.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                postDeliveredPosition(false, true);
            } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                postDeliveredPosition(true, true);
            }
        });
        // The adapter has to exist before the first request, because onResponse calls
        // adapter.notifyDataSetChanged.
        setListData();
        postDeliveredPosition(false, true);
        // Tapping the empty-state view retries from page 1.
        v_noData.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postDeliveredPosition(false, true);
            }
        });
    }
    // 投递的职位列表
    private void setListData(){
        // The adapter is stored in the field in the same expression, so the response handler can
        // notify the instance the ListView uses.
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, getContext()) {
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A recycled row view is reused and inflated only when null; BaseViewHolder.get
                // looks up each child by id within it.
                if (view == null) view = inflater.inflate(R.layout.activity_delivered_position_item, null);
                final Data data = (Data) getItem(i);
                ImageView imv_logo=(ImageView) BaseViewHolder.get(view,R.id.imv_logo);
                TextView txv_positionName=(TextView) BaseViewHolder.get(view,R.id.txv_positionName);
                TextView txv_companyName=(TextView) BaseViewHolder.get(view,R.id.txv_companyName);
                TextView txv_status=(TextView) BaseViewHolder.get(view,R.id.txv_status);
                TextView txv_time=(TextView) BaseViewHolder.get(view,R.id.txv_time);
                TextView txv_salary=(TextView) BaseViewHolder.get(view,R.id.txv_salary);
                BaseApplication.getInstance().displayImage(data.logo,imv_logo,R.mipmap.app_icon2);
                txv_positionName.setText(data.jobs_name);
                txv_companyName.setText(data.short_name);
                txv_time.setText(data.addtime);
                // The time text is filled in but the view is then hidden, so it never shows.
                txv_time.setVisibility(View.GONE);
                // Part-time (兼职) jobs get 元 after each bound, e.g. min 100 and max 200 give
                // "100元-200元"; other jobs show "100-200".
                if ("兼职".equals(data.nature_cn)){
                    txv_salary.setText(data.year_money_min+"元-"+data.year_money_max+"元");
                }else {
                    txv_salary.setText(data.year_money_min+"-"+data.year_money_max);
                }
                ImageView imagView_video = (ImageView) BaseViewHolder.get(view, R.id.imv_video);
                // The video icon shows only when interview_time_arr exists and its interview_types
                // is 1; both other cases hide it, which also resets a recycled row.
                if (data.interview_time_arr!=null) {
                    if (data.interview_time_arr.interview_types==1) {
                        imagView_video.setVisibility(View.VISIBLE);
                    }else {
                        imagView_video.setVisibility(View.GONE);
                    }
                }else {
                    imagView_video.setVisibility(View.GONE);
                }
                //0-已投递，1-简历不合适，2-待反馈,3-收到面试邀请,4-收到offer邀请,5-面试已取消,6-面试已拒绝,7-面试已接受,8-offer已接受,9-offer已拒绝,10-面试未通过,11-视频面试被取消
                switch (data.is_reply){
                    case "0":
                        txv_status.setText("已投递");
                        break;
                    case "1":
                        txv_status.setText("简历不合适");
                        break;
                    case "2":
                        txv_status.setText("待反馈");
                        break;
                    case "3":
                        if (data.interview_time_arr!=null) {
                            if (data.interview_time_arr.interview_types == 1) {
                                // Only a video interview (interview_types 1) can show as expired.
                                // When interview_time_arr is null, it shows as an invitation.
                                if (data.interview_expired==1){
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
                    case "4":
                        txv_status.setText("收到offer邀请");
                        break;
                    case "5":
                        txv_status.setText("面试已取消");
                        break;
                    case "6":
                        txv_status.setText("面试已拒绝");
                        break;
                    case "7":
                        txv_status.setText("面试已接受");
                        break;
                    case "8":
                        txv_status.setText("offer已接受");
                        break;
                    case "9":
                        txv_status.setText("offer已拒绝");
                        break;
                    case "10":
                        txv_status.setText("面试未通过");
                        break;
                    case "11":
                        txv_status.setText("视频面试被取消");
                        break;
                }
                // A new listener is set on every getView call, so a recycled row opens the screen
                // for its current item and not the one it showed before.
                view.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        switch (data.is_reply){
                            // Codes 11 and 0 open the position detail with id and name only, and
                            // code 2 also passes the Data item. Any code not listed here does
                            // nothing on tap.
                            case "11":
                            case "0":
                                Intent intent=new Intent(getActivity(), PositionDetailActivity.class);
                                intent.putExtra("id",data.id);
                                intent.putExtra("jobsname",data.jobs_name);
                                startActivity(intent);
                                break;
                            //简历不合适
                            case "1":
                            //面试未通过
                            case "10":
                                Intent intent1=new Intent(getActivity(), MyImproperActivity.class);
                                intent1.putExtra("data",data);
                                startActivity(intent1);
                                break;
                            case "2":
                                Intent intent2=new Intent(getActivity(), PositionDetailActivity.class);
                                intent2.putExtra("id",data.id);
                                intent2.putExtra("data",data);
                                intent2.putExtra("jobsname",data.jobs_name);
                                startActivity(intent2);
                                break;
                            // 邀请面试
                            case "3":
                                Intent intent3=new Intent(getActivity(), InterviewInviteActivity.class);
                                // The invitation screen gets `did`, not `id`, under the "id" key,
                                // and an empty "types" extra.
                                intent3.putExtra("id",data.did);
                                intent3.putExtra("data",data);
                                intent3.putExtra("types","");
                                startActivity(intent3);
                                break;
                            //offer邀请详情
                            case "4":
                                Intent intent4=new Intent(getActivity(), OfferInviteActivity.class);
                                intent4.putExtra("data",data);
                                startActivity(intent4);
                                break;
                            // Codes 5 and 6 open the same cancel screen; only the Data item
                            // differs.
                            case "5":
                                Intent intent5=new Intent(getActivity(), UserInterCancelActivity.class);
                                intent5.putExtra("data",data);
                                startActivity(intent5);
                                break;
                            case "6":
                                Intent intent6=new Intent(getActivity(), UserInterCancelActivity.class);
                                intent6.putExtra("data",data);
                                startActivity(intent6);
                                break;
                            case "7":
                                Intent intent7=new Intent(getActivity(), UserWaitInterActivity.class);
                                intent7.putExtra("data",data);
                                startActivity(intent7);
                                break;
                            case "8":
                                Intent intent8=new Intent(getActivity(), UserOfferAcceptActivity.class);
                                intent8.putExtra("data",data);
                                startActivity(intent8);
                                break;
                            case "9":
                                Intent intent9=new Intent(getActivity(), UserOfferRefuseActivity.class);
                                intent9.putExtra("data",data);
                                startActivity(intent9);
                                break;

                        }

                    }
                });

                return view;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before reloading, so only the first resume after it is set triggers a
        // reload.
        if (BaseApplication.isResume){
            BaseApplication.isResume=false;
            postDeliveredPosition(false, true);
        }
    }

    /*
     * 投递职位记录列表
     * */
    private void postDeliveredPosition(boolean isLoadMore, final boolean isProgress) {
        // A refresh restarts at page 1, while a load-more sends whatever page the last success
        // left.
        if (!isLoadMore) {
            page = 1;
        }
        Network.getInstance().postDeliveredPosition(type, page, getActivity(), isProgress, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                srl_.setRefreshing(false);
                // After each success the page moves one ahead. Example: a refresh asks for 1 and
                // leaves 2; a load-more asks for 2 and leaves 3; if page 3 comes back empty, page
                // goes to 4 and is put back to 3, so the next pull asks for 3 again.
                page++;
                if (isLoadMore) {
                    if (bean.data.result.dataList.size()==0){
                        page--;
                        showToast("已经拉到最底啦");
                    }else {
                        showToast("已加载更多");
                    }
                } else {
                    // Only a refresh clears the list, so its results replace the old rows instead
                    // of adding to them.
                    list.clear();
                }
                list.addAll(bean.data.result.dataList);
                adapter.notifyDataSetChanged();
                // An empty list after the update shows the no-data image; otherwise the
                // empty-state view is hidden.
                if (list.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The spinner also stops on failure, and neither page nor list is touched, so the
                // next pull repeats the same request.
                srl_.setRefreshing(false);
                setCheckError(error);
            }
        });
    }
    //设置选择的 图片
    private void serSelectView(View v){
        // Clearing all five indicators before selecting v keeps exactly one tab highlighted.
        v_all.setSelected(false);
        v_beViewed.setSelected(false);
        v_interview.setSelected(false);
        v_offer.setSelected(false);
        v_inappropriate.setSelected(false);
        v.setSelected(true);
    }

    //type 0-全部，1-已查看，2-待面试，3-拿到offer，4-简历不合适
    @Override
    public void onClick(View v) {
        // type and the highlight change only when the tapped tab is not already selected, but the
        // reload below runs either way.
        switch (v.getId()) {
            case R.id.rll_all:
                if (!v_all.isSelected()) {
                    serSelectView(v_all);
                    type="0";
                }
                break;
            case R.id.rll_beViewed:
                if (!v_beViewed.isSelected()) {
                    serSelectView(v_beViewed);
                    type="1";
                }
                break;
            case R.id.rll_interview:
                if (!v_interview.isSelected()) {
                    serSelectView(v_interview);
                    type="2";
                }
                break;
            case R.id.rll_offer:
                if (!v_offer.isSelected()) {
                    serSelectView(v_offer);
                    type="3";
                }
                break;
            case R.id.rll_inappropriate:
                if (!v_inappropriate.isSelected()) {
                    serSelectView(v_inappropriate);
                    type="4";
                }
                break;
        }
        // Every tab tap, including one on the current tab, reloads from page 1 with the current
        // type.
        postDeliveredPosition(false, true);
    }

}
