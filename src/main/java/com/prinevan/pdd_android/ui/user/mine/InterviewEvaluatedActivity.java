/*
 * Shows one evaluated interview, passed in the launching Intent under "data". getData stores the
 * record, and initView fills the header, salary, interview time, address and notes from it. It
 * then fills the comment text, an optional rating and an optional image grid from its
 * interview_comment. Tapping the info block opens the position detail for the record's id.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseImageAdapter;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.prinevan.pdd_android.utils.CommonUtils;

public class InterviewEvaluatedActivity extends BaseActivity{

	@BindView(R.id.imv_logo)
	ImageView imv_logo;
	@BindView(R.id.txv_companyName)
	TextView txv_companyName;
	@BindView(R.id.txv_name)
	TextView txv_name;
	@BindView(R.id.txv_position)
	TextView txv_position;
	@BindView(R.id.txv_salary)
	TextView txv_salary;
	@BindView(R.id.txv_time)
	TextView txv_time;
	@BindView(R.id.txv_address)
	TextView txv_address;
	@BindView(R.id.txv_remarks)
	TextView txv_remarks;
	@BindView(R.id.txv_commentTime)
	TextView txv_commentTime;
	@BindView(R.id.txv_commentContent)
	TextView txv_commentContent;
	@BindView(R.id.gv_)
	GridView gv_;
	@BindView(R.id.rb_)
	RatingBar rb_;
	@BindView(R.id.ll_info)
	LinearLayout ll_info;

	/**
	 * setViewData reads this record's company_interview and interview_comment members without null
	 * checks, so the sender must include them.
	 */
	private Data data;
	
	public InterviewEvaluatedActivity() {
		super(R.layout.activity_interview_evaluated);
	}

	@Override
	protected void getData(Bundle data) {
		// setViewData reads this field, so it has to be set before initView runs.
		this.data = (Data) getIntent().getSerializableExtra("data");
	}

	@Override
	protected void initView(Bundle data) {
		setStatusBarColor(R.color.tffcc41);
		setToolbarTitle("— 面试已评价 —");
		setViewData();
	}
	
	private void setViewData() {
		BaseApplication.getInstance().displayImage(data.logo, imv_logo, R.mipmap.app_icon2);
		txv_companyName.setText(data.companyname);
		// The name line is always cleared.
		txv_name.setText("");
		txv_position.setText(data.jobs_name + " I ");
		if ("兼职".equals(data.nature_cn)) {
			txv_salary.setText(data.year_money_min + "元-" + data.year_money_max + "元");
		} else {
			txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
		}
		txv_time.setText(CommonUtils.stampToDate(data.company_interview.interview_addtime, "yyyy-MM-dd HH:mm:ss"));
		txv_address.setText(data.address);
		txv_remarks.setText(data.company_interview.notes);
		txv_commentTime.setText(data.interview_comment.addtime);
		// When both parts are non-empty they are joined by a comma, so "A" and "B" give "A,B".
		// When only one is non-empty, that one is shown. When neither is, the text is left as the
		// layout had it.
		if(!isStrEmpty(data.interview_comment.interview_resome)&&!isStrEmpty(data.interview_comment.content)){
			txv_commentContent.setText(data.interview_comment.interview_resome+","+data.interview_comment.content);
		}else{
			if(!isStrEmpty(data.interview_comment.interview_resome)){
				txv_commentContent.setText(data.interview_comment.interview_resome);
			}else if(!isStrEmpty(data.interview_comment.content)){
				txv_commentContent.setText(data.interview_comment.content);
			}
		}
		// The rating bar is shown only when interview_status is 1, with tube as its rating.
		if(1==data.interview_comment.interview_status){
			rb_.setRating(data.interview_comment.tube);
			rb_.setVisibility(View.VISIBLE);
		}else{
			rb_.setVisibility(View.GONE);
		}
		// The grid gets three columns and an adapter only when cover is non-empty. Otherwise it
		// keeps no adapter.
		if(!isStrEmpty(data.interview_comment.cover)){
			gv_.setNumColumns(3);
			gv_.setAdapter(new BaseImageAdapter(CommonUtils.getImageList(data.interview_comment.cover,-1),this));
	    }
		// The click opens PositionDetailActivity with the record's id under the "id" key.
		ll_info.setOnClickListener(new PerfectClickListener() {
			
			@Override
			protected void onNoDoubleClick(View v) {
				Intent intent = new Intent(InterviewEvaluatedActivity.this,PositionDetailActivity.class);
				intent.putExtra("id", data.id);
				startActivity(intent);
			}
		});
	}

}
