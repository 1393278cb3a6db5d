/*
 * Shows the job positions the user has browsed, split by two tabs: today (index_active "0") and
 * history ("1"). A tab click or a pull from the top reloads page 1 and replaces the list. A pull
 * from the bottom appends the next page. Each row shows one Data item and opens
 * PositionDetailActivity with that item's id and name. The page counter is shared across requests:
 * postSeeJobList resets it for reloads and advances it after each success.
 */
package com.prinevan.pdd_android.ui.user.news;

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
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览过的职位
 */
public class BrowsePositionActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.v_today)
	View v_today;
	@BindView(R.id.rll_today)
	RelativeLayout rll_today;
	@BindView(R.id.v_history)
	View v_history;
	@BindView(R.id.rll_history)
	RelativeLayout rll_history;
	@BindView(R.id.lv_)
	ListView lv_;
	@BindView(R.id.srl_)
	SwipyRefreshLayout srl_;

	private BaseListAdapter<Data> adapter;
	private List<Data> list = new ArrayList<>();
	/**
	 * Filter sent with every list request; onClick switches it before reloading.
	 */
	private String index_active="0";
	public BrowsePositionActivity() {
		super(R.layout.activity_browse_position);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		initNoDataView();
		setToolbarTitle("浏览的职位");
		initView();
	}
	@Override
	protected void getData(Bundle savedInstanceState) {
		
	}
	
	private void initView() {
		rll_today.setOnClickListener(this);
		rll_history.setOnClickListener(this);
		setSelectView(v_today);
		lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Inflates only when no recycled row is offered; otherwise the old row's views are
				// overwritten below.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.common_position_item, null);
				}
				final Data bean = (Data) getItem(position);

				TextView txv_position = BaseViewHolder.get(convertView, R.id.txv_position);
				TextView txv_jobType = BaseViewHolder.get(convertView, R.id.txv_jobType);
				TextView txv_salary = BaseViewHolder.get(convertView, R.id.txv_salary);
				TextView txv_address = BaseViewHolder.get(convertView, R.id.txv_address);
				TextView txv_companyName = BaseViewHolder.get(convertView, R.id.txv_companyName);
				TextView txv_companyInfo = BaseViewHolder.get(convertView, R.id.txv_companyInfo);
				TextView txv_time = BaseViewHolder.get(convertView, R.id.txv_time);
				ImageView imv_logo = BaseViewHolder.get(convertView, R.id.imv_logo);
				TextView txv_seeTime = BaseViewHolder.get(convertView, R.id.txv_seeTime);
				ImageView imv_type = BaseViewHolder.get(convertView, R.id.imv_type);

				// The type icon shows only when zhiweileibie equals "335". It is hidden otherwise,
				// so a recycled row does not keep it.
				if ("335".equals(bean.zhiweileibie)){
					imv_type.setVisibility(View.VISIBLE);
				}else {
					imv_type.setVisibility(View.GONE);
				}
				txv_position.setText(bean.jobs_name);
				txv_jobType.setText("【" + bean.nature_cn + "】");
				// When nature_cn is "兼职", the salary gets 元 units and the address line shows the
				// headcount with 人 and pay_cn. Other items show experience and education instead.
				if ("兼职".equals(bean.nature_cn)) {
					txv_salary.setText(bean.year_money_min+"元-" + bean.year_money_max+"元");
				}else{
					txv_salary.setText(bean.year_money_min+"-" + bean.year_money_max);
				}
				if ("兼职".equals(bean.nature_cn)) {
					txv_address.setText(bean.city + " I " + bean.county + " I " + bean.amount + "人 I " + bean.pay_cn);
				}else{
					txv_address.setText(bean.city + " I " + bean.county + " I " + bean.experience_cn + " I " + bean.education_cn);
				}
				txv_companyName.setText(bean.short_name);
				txv_companyInfo.setText(bean.scale_cn + " I " + bean.trade_cn);
				txv_time.setText(bean.addtime);

				BaseApplication.getInstance().displayImage(bean.logo, imv_logo, R.mipmap.app_icon2);
				txv_seeTime.setText(bean.c_addtime);

				// Set on every bind, so a recycled row opens the item it now shows and not the one
				// it first showed.
				convertView.setOnClickListener(v -> goToPositionDetail(bean.id, bean.jobs_name));
				return convertView;
			}
		});
		// A top pull restarts at page 1; a bottom pull keeps page and fetches the next one.
		srl_.setOnRefreshListener(direction -> {
			if (direction == SwipyRefreshLayoutDirection.TOP) {
				postSeeJobList(false, true);
			} else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
				postSeeJobList(true, true);
			}
		});
		// First load, for the default today tab.
		postSeeJobList(false, true);
	}
	private void goToPositionDetail(String id, String jobsname) {
		Intent intent = new Intent(this, PositionDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("jobsname", jobsname);
		startActivity(intent);
	}
	/**
	 * 获取浏览过的职位列表
	 */
	private void postSeeJobList(boolean isLoadMore,boolean showProgress) {
		// Reloads restart from page 1; load-more keeps the page already advanced by the last
		// success.
		if (!isLoadMore) {
			page = 1;
		}
		Network.getInstance().postSeeJobList(page, index_active, this, true, new VolleyHttpClient.ResponseListener() {
			@Override
			public void onResponse(Bean response) {
				srl_.setRefreshing(false);
				// page then points at the next page to fetch. Example: a reload asks for page 1,
				// and page becomes 2. Load-more asks for 2, and page becomes 3. If page 3 comes
				// back empty, page goes to 4 and back to 3, so the next pull asks for 3 again.
				page ++;
				if (isLoadMore) {
					if (response.data.result.dataList.size() == 0) {
						page --;
						showToast("已经拉到最底啦");
					}else {
						showToast("已加载更多");
					}
				}else {
					// A reload drops the earlier rows before the new ones are added; load-more
					// keeps them and appends.
					list.clear();
				}
				list.addAll(response.data.result.dataList);
				adapter.notifyDataSetChanged();
				
				// The no-data view depends on the whole list, so an empty load-more after earlier
				// pages keeps those rows visible.
				if(list.size()==0){
					showNoDataView(R.mipmap.bg_zanwushuju);
				}else{
					v_noData.setVisibility(View.GONE);
				}
				
			}
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Stops the spinner on failure too; page and list are left as they were.
				srl_.setRefreshing(false);
				setCheckError(volleyError);
			}
		});
	}
	
	/**
	 * Clears both indicators first, so exactly one tab is marked selected.
	 */
	private void setSelectView(View view) {
		v_today.setSelected(false);
		v_history.setSelected(false);
		view.setSelected(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rll_today:
				//今日
				if (!v_today.isSelected()) {
					setSelectView(v_today);
				}
				index_active = "0";
				break;
			case R.id.rll_history:
				//历史
				if (!v_history.isSelected()) {
					setSelectView(v_history);
				}
				index_active = "1";
				break;
			default:
				break;
		}
		// Reloads page 1 on every click that reaches this listener, even if the tab was already
		// selected.
		postSeeJobList(false, true);
	}

}
