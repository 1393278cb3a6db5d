/*
 * Shows one tab of a two-column video grid whose content depends on the "Type" argument, loaded
 * from the network. The grid reloads on pull-to-refresh, on becoming visible again, after a like,
 * and when the error view is tapped. Type 2 adds a city header. Type 3 adds a horizontal list of
 * followed users whose follow state flips at once and flips back if the server rejects it. Tapping
 * a video hands the adapter's whole list to PlayerActivity through its static field and opens the
 * player at that index. The isShowDialog flag stays true until the first successful load and gates
 * visibility-driven reloads.
 */
package com.prinevan.pdd_android.ui.user.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseFragment;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.VideoChildAdapter;
import com.prinevan.pdd_android.ui.adpater.VideoChildRecomAdapter;
import com.prinevan.pdd_android.ui.company.talent.CompanyResumeDetailsActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.luck.picture.lib.tools.ToastManage;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;
import java.util.Objects;

public class VideoChildFragment extends BaseFragment {
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;

    @BindView(R.id.srl)
    SwipyRefreshLayout mSrl;

    @BindView(R.id.ctl_att)
    ConstraintLayout constraintLayout;

    @BindView(R.id.rll_loc)
    RelativeLayout relativeLayout;

    private VideoChildAdapter mAdapter;

    /**
     * True until a video list loads successfully; reset to true when the user retries from the
     * error view.
     */
    private boolean isShowDialog = true;

    private int mType;
    /**
     * A value of 1 makes the next response replace the grid; any other value makes it append.
     */
    private int mPage = 1;

    /**
     * The item last tapped in either list. doPraise, doFollow and getFollowedVideo all read it, so
     * they depend on a tap having set it.
     */
    private Data mData;

    private TextView mTxvLocal;
    private String mLocalCity = "西安";

    private View attEmptyView;
    private View emptyView;
    private View errorView;
    private VideoChildRecomAdapter recomAdapter;
    private boolean isFollowClick = false;

    public VideoChildFragment() {
        super(R.layout.fragment_video_child);
    }

    /**
     * Arguments are the only way the type reaches getData, which throws when they are missing.
     */
    public static VideoChildFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("Type", type);

        VideoChildFragment fragment = new VideoChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        mType = Objects.requireNonNull(getArguments()).getInt("Type");
        // Falls back to the default city when the stored city is empty.
        mLocalCity = CommonStorage.getCurrentCity().isEmpty() ? "西安" : CommonStorage.getCurrentCity();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Inflated with the list's parent for layout params but not attached; the adapter later
        // shows one of them as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_data, (ViewGroup) mRvVideo.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.common_network_error, (ViewGroup) mRvVideo.getParent(), false);
        mAdapter = new VideoChildAdapter();
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setHeaderFooterEmpty(true, true);
        mRvVideo.setHasFixedSize(true);
        mRvVideo.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvVideo.setAdapter(mAdapter);
        mRvVideo.setNestedScrollingEnabled(false);

        // recomAdapter exists only after attHeaderView, which is why its reloads elsewhere are
        // guarded by mType == 3.
        switch (mType) {
            case 2:
                initLocView();
                break;
            case 3:
                attHeaderView();
                break;
        }

        constraintLayout.setVisibility(mType == 3 ? View.VISIBLE : View.GONE);
        relativeLayout.setVisibility(mType == 2 ? View.VISIBLE : View.GONE);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before branching, so doPraise knows which video to like.
                mData = (Data) adapter.getData().get(position);
                if (view.getId() == R.id.ctv_praise) {
                    doPraise();
                } else {
                    // The player reads this shared list, so it is set before startActivity; the
                    // position is the grid index of the tapped item.
                    PlayerActivity.mData = mAdapter.getData();

                    Intent player = new Intent(getContext(), PlayerActivity.class);
                    player.putExtra("video_index", position);
                    startActivity(player);
                }
            }
        });

        mSrl.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A refresh always restarts from the first page.
                mPage = 1;
                if (isFollowClick) {
                    getFollowedVideo();
                } else {
                    initData();
                }
                // The followed-users header reloads alongside the grid only for type 3, the only
                // type that created recomAdapter.
                if (mType == 3) getVideoFollowedList();
            }
        });

        errorView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isShowDialog = true;
                mPage = 1;
                initData();
            }
        });

        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // While isShowDialog is still true, no video list has loaded yet, so nothing is reloaded
        // here. After the first success, each time the tab becomes visible it reloads page 1.
        if (isVisibleToUser && !isShowDialog) {
            mPage = 1;
            initData();
            if (mType == 3) getVideoFollowedList();
        }
    }

    private void getVideoFollowedList() {
        Network.getInstance().postFollowedList(getActivity(), isShowDialog, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                recomAdapter.setNewData(bean.data.result.dataList);
                // The list is set even when null; a null or empty result then shows the header's
                // empty view.
                if (bean.data.result.dataList == null || bean.data.result.dataList.size() == 0) {
                    recomAdapter.setEmptyView(attEmptyView);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                recomAdapter.setEmptyView(attEmptyView);
            }
        });
    }

    private void initData() {
        Network.getInstance().postGetVideo(mType, getActivity(), isShowDialog, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // mSrl is nulled when the views are unbound, so a response that arrives after that
                // skips it.
                if (mSrl != null) {
                    mSrl.setRefreshing(false);
                }
                List<Data> list = bean.data.result.dataList;
                // For example, with mPage 1 an empty result clears the grid and shows emptyView.
                // With any other page, the items are appended.
                if (mPage == 1) {
                    mAdapter.setNewData(list);
                    if (list == null || list.isEmpty()) {
                        mAdapter.setEmptyView(emptyView);
                    }
                } else {
                    mAdapter.addData(list);
                }
                // When the server's current page equals its last page, loading more is marked as
                // finished.
                if (bean.data.result.last_page == bean.data.result.current_page) {
                    mAdapter.loadMoreEnd(true);
                } else {
                    mAdapter.loadMoreComplete();
                }
                // Only a successful load clears the flag, which turns on visibility reloads.
                isShowDialog = false;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (mSrl != null) {
                    mSrl.setRefreshing(false);
                }
                // A failed load shows the retry view, whose click reloads page 1 with the dialog
                // flag set again.
                mAdapter.setEmptyView(errorView);
            }
        });
    }

    private void doPraise() {
        Network.getInstance().postVideoPraise(mData.vod_id, getActivity(), isShowDialog, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Status "1" means the like was accepted, and the first page is reloaded so the
                // grid shows the new state.
                if (bean.status.equals("1")) {
                    mPage = 1;
                    initData();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Tag", error.toString());
            }
        });
    }

    private void initLocView() {
        mTxvLocal = (TextView) relativeLayout.findViewById(R.id.txv_local);
        mTxvLocal.setText(mLocalCity);
        relativeLayout.findViewById(R.id.txv_more).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ToastManage.s(Objects.requireNonNull(getContext()), "暂只支持西安市~");
            }
        });
    }

    private void attHeaderView() {
        RecyclerView rcyRecom = (RecyclerView) constraintLayout.findViewById(R.id.rv_att);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        attEmptyView = getLayoutInflater().inflate(R.layout.fragment_video_child_att_header_empty, (ViewGroup) rcyRecom.getParent(), false);
        // A font shipped in the app's assets is applied to the empty-state text.
        Typeface type = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "华康娃娃体W5.TTF");
        TextView imvEmpty = (TextView) attEmptyView.findViewById(R.id.imv_empty);
        imvEmpty.setTypeface(type);
        rcyRecom.setLayoutManager(manager);
        recomAdapter = new VideoChildRecomAdapter();
        recomAdapter.setEmptyView(attEmptyView);
        rcyRecom.setAdapter(recomAdapter);
        recomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // doFollow only sends the request, so the toggle below flips the UI at once.
                // doFollow flips it back if the server rejects the change or the call fails.
                mData = (Data) adapter.getItem(position);
                doFollow();
                if (Objects.requireNonNull(mData).isSelect) {
                    mData.isSelect = false;
                } else {
                    mData.isSelect = true;
                }
                recomAdapter.notifyDataSetChanged();
            }
        });

        recomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mData = (Data) adapter.getItem(position);
                Intent intent = new Intent(getContext(), CompanyResumeDetailsActivity.class);
                intent.putExtra("UID", mData.uid);
                intent.putExtra("yonghukanyonghu", "yonghukanyonghu");
                startActivity(intent);
            }
        });

        // Loads the followed-users list once the header adapter exists.
        getVideoFollowedList();
    }

    //关注/取消关注用户
    private void doFollow() {
        // Captured so the rollback hits the tapped user, even if mData points to another item by
        // the time the response arrives.
        final Data data = mData;
        Network.getInstance().postVideoFollowed(mData.uid, getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // For example, a tap sets isSelect from false to true; any status other than "1"
                // sets it back to false, redraws the list and shows the server's message.
                if (!bean.status.equals("1")) {
                    data.isSelect = !data.isSelect;
                    recomAdapter.notifyDataSetChanged();
                    ToastManage.s(Objects.requireNonNull(getContext()), bean.msg);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                data.isSelect = !data.isSelect;
                recomAdapter.notifyDataSetChanged();
                Log.e("Tag", error.toString());
            }
        });
    }

    //vod中我关注的
    public void getFollowedVideo() {
        // Sends the uid of the last tapped item, so mData must already be set.
        Network.getInstance().postVodFollowedVideo(mData.uid, getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                mSrl.setRefreshing(false);
                List<Data> list = bean.data.result.dataList;
                if (mPage == 1) {
                    // Unlike initData, an empty first page keeps the current items and only sets
                    // the empty view.
                    if (list != null && !list.isEmpty()) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.setEmptyView(emptyView);
                    }
                } else {
                    mAdapter.addData(list);
                }
                if (bean.data.result.last_page == bean.data.result.current_page) {
                    mAdapter.loadMoreEnd(true);
                } else {
                    mAdapter.loadMoreComplete();
                }
                isShowDialog = false;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (mSrl != null) {
                    mSrl.setRefreshing(false);
                }
                mAdapter.setEmptyView(errorView);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 125 with RESULT_OK carries the chosen city in the "city" extra. It updates
        // the header label and the stored city that getData reads.
        if (requestCode == 125 && resultCode == Activity.RESULT_OK) {
            mLocalCity = data.getStringExtra("city");
            mTxvLocal.setText(mLocalCity);
            CommonStorage.setCurrentCity(mLocalCity);
        }
    }
}
