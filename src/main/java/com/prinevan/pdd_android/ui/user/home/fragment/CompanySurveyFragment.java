/*
 * Shows a company's introduction, address, score and interview reviews from a ResultDto passed in
 * through the fragment arguments. newInstance stores the dto under "data", and getData reads it
 * back. initView fills the header text, wires the address, review and "all comments" links,
 * attaches the review adapter and requests the first page of comments. The review list stays
 * collapsed to two rows while isAll is false, and the "all" link opens a separate screen with the
 * same dto. Views are bound in onCreateView and released in onDestroyView, and the comment
 * callback checks for a released view before touching the UI.
 */
package com.prinevan.pdd_android.ui.user.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseFragment;
import com.prinevan.pdd_android.base.BaseImageAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.common.AddressMapActivity;
import com.prinevan.pdd_android.ui.company.CompanyPJActivity;
import com.prinevan.pdd_android.ui.user.home.AllCommentActivity;
import com.prinevan.pdd_android.utils.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CompanySurveyFragment extends BaseFragment {
    @BindView(R.id.txv_address)
    TextView txv_address;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.txv_introduce)
    TextView txv_introduce;
    @BindView(R.id.tv_pj)
    TextView tvPj;
    @BindView(R.id.lv_)
    ListViewForScrollView lv_;
    @BindView(R.id.txv_score)
    TextView txv_score;
    @BindView(R.id.txv_commentNum)
    TextView txv_commentNum;
    @BindView(R.id.txv_isAll)
    TextView txv_isAll;
    Unbinder unbinder;
    private List<Data> list = new ArrayList<>();
    private ResultDto dto;
    private BaseAdapter adapter;
    private Data data;
    /**
     * While false, the adapter caps the visible rows at two.
     */
    private boolean isAll = false;

    public CompanySurveyFragment() {
        super(R.layout.fragment_company_survey);
    }

    public static CompanySurveyFragment newInstance(ResultDto dto) {
        CompanySurveyFragment fragment = new CompanySurveyFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", dto);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // Without arguments dto stays null, and initView would then fail on its first access to
        // dto.info.
        if (getArguments() != null) dto = (ResultDto) getArguments().getSerializable("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Requires dto to be set, because this call and postCompanyComment both read dto.info.
        setViewData();
        initNoDataView();
        ll_address.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goToAddressMap();
            }
        });
        tvPj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the review screen without passing any extras.
                Intent intent = new Intent(getContext(), CompanyPJActivity.class);
                startActivity(intent);
            }
        });

        setListData();
        postCompanyComment(false, true);
        txv_isAll.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), AllCommentActivity.class);
                intent.putExtra("data", dto);
                startActivity(intent);
            }
        });
    }

    private void setListData() {
        lv_.setAdapter(adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // With five comments and isAll false it reports 2 rows. With one comment it
                // reports 1.
                return list.size() > 2 && !isAll ? 2 : list.size();
            }

            @Override
            public Object getItem(int i) {
                return list.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null) view = getLayoutInflater().inflate(R.layout.company_comment_item, null);
                Data data = (Data) getItem(i);
                CircleImageView cimv_head = (CircleImageView) BaseViewHolder.get(view, R.id.cimv_head);
                TextView txv_name = (TextView) BaseViewHolder.get(view, R.id.txv_name);
                TextView txv_position = (TextView) BaseViewHolder.get(view, R.id.txv_position);
                TextView txv_content = (TextView) BaseViewHolder.get(view, R.id.txv_content);
                GridView gv_ = (GridView) BaseViewHolder.get(view, R.id.gv_);
                TextView txv_time = (TextView) BaseViewHolder.get(view, R.id.txv_time);
                if (data.sex == 0) {
                    BaseApplication.getInstance().displayImage(data.head_img, cimv_head, R.mipmap.nv);
                } else {
                    BaseApplication.getInstance().displayImage(data.head_img, cimv_head, R.mipmap.nan);
                }
                // 评论人员星星
                RatingBar rb_ = (RatingBar) BaseViewHolder.get(view, R.id.rb_hr);
                // The star rating comes from the tube field.
                rb_.setRating(data.tube); //评分得星星
                // Reviews with is_relname 0 show the real name and head image. Others show "***"
                // and pass an empty URL, so only the fallback avatar chosen by sex appears.
                if (data.is_relname == 0) {
                    txv_name.setText(data.realname);
                    if (data.sex == 0) {
                        BaseApplication.getInstance().displayImage(data.head_img, cimv_head, R.mipmap.nv);
                    } else {
                        BaseApplication.getInstance().displayImage(data.head_img, cimv_head, R.mipmap.nan);
                    }
                } else {
                    txv_name.setText("***");
                    if (data.sex == 0) {
                        BaseApplication.getInstance().displayImage("", cimv_head, R.mipmap.nv);
                    } else {
                        BaseApplication.getInstance().displayImage("", cimv_head, R.mipmap.nan);
                    }
                }
                txv_position.setText("面试：" + data.jobs);
                txv_content.setText(data.interview_resome);

                // The stars and the photo grid both appear only when interview_status is 1.
                if (data.interview_status == 1) {
                    rb_.setVisibility(View.VISIBLE);
                } else {
                    rb_.setVisibility(View.GONE);
                }

                if (!isStrEmpty(data.cover) && data.interview_status == 1) {
                    gv_.setVisibility(View.VISIBLE);
                    gv_.setNumColumns(3);
                    // Builds the grid from the cover field through CommonUtils.getImageList with
                    // -1 as the second argument, in three columns.
                    gv_.setAdapter(new BaseImageAdapter(CommonUtils.getImageList(data.cover, -1), getActivity()));
                } else {
                    gv_.setVisibility(View.GONE);
                }
                txv_time.setText(data.addtime);
                return view;
            }
        });
    }

    // 获取公司评论的数据
    private void postCompanyComment(final boolean isLoadMore, boolean isUseSwipe) {
        if (!isLoadMore) {
            page = 1;
        }
        // Requests the page held by the base class for this company's info id.
        Network.getInstance().postCompanyComment(page, dto.info.id, getActivity(), isUseSwipe, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(final Bean bean) {
                // After onDestroyView the bound views are null, so a late response is dropped.
                if (txv_commentNum == null) return;
                // The counter advances before the result is checked. Starting at page 2, an empty
                // load-more moves it to 3 and then back to 2, so the next attempt asks for page 2
                // again.
                ++page;
                if (isLoadMore) {
                    if (bean.data.result.list.size() == 0) {
                        --page;
                        showToast("已经拉到最底啦");
                    } else {
                        showToast("已加载更多");
                    }
                } else list.clear();
                // The count shows only the size of this response page, so after a load-more that
                // returns 3 comments it reads 3.
                txv_commentNum.setText("面试评价（" + bean.data.result.list.size() + "）");
                list.addAll(bean.data.result.list);
                adapter.notifyDataSetChanged();
                if (list.size() == 0) showNoDataView(R.mipmap.bg_zanwushuju);
                else v_noData.setVisibility(View.GONE);
                // The "all" link appears only while the list is collapsed and holds more than two
                // comments.
                if (list.size() > 2 && !isAll) txv_isAll.setVisibility(View.VISIBLE);
                else txv_isAll.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                setCheckError(e);
            }
        });

    }

    private void setViewData() {
        txv_introduce.setText(dto.info.contents);
        txv_address.setText(dto.info.address);
        txv_score.setText(dto.comoms_pf);
    }

    /**
     * Sends the address text and both map coordinates to the map screen.
     */
    private void goToAddressMap() {
        Intent intent = new Intent(getActivity(), AddressMapActivity.class);
        intent.putExtra("address", dto.info.address);
        intent.putExtra("map_x", dto.info.map_x);
        intent.putExtra("map_y", dto.info.map_y);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. The null check on txv_commentNum in the comment callback relies
        // on this.
        unbinder.unbind();
    }
}
