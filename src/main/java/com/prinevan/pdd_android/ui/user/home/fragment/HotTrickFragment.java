/*
 * Shows a list of job postings and opens a detail screen when a row is tapped. newInstance puts
 * the two lists in the fragment's argument bundle, and getData reads them back into fields.
 * initView binds the job list to an adapter that fills each row from one Data entry. A row tap
 * passes that entry's id and job name to PositionDetailActivity as intent extras.
 */
package com.prinevan.pdd_android.ui.user.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseFragment;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.NestedListView;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotTrickFragment extends BaseFragment {

    @BindView(R.id.lv_)
    NestedListView lv_;

    /**
     * Starts as an empty list, so the adapter still gets a list when no arguments were set.
     */
    private List<Data> jobsList = new ArrayList<Data>();
    private List<Data> subclass = new ArrayList<Data>();

    public HotTrickFragment() {
        super(R.layout.fragment_hot_trick);
    }

    /**
     * Both arguments must be Serializable, for example an ArrayList, or the casts below throw
     * ClassCastException. They are stored under "list" and "list_type", the keys getData reads.
     */
    public static HotTrickFragment newInstance(List jobsList, List subclass) {

        HotTrickFragment fragment = new HotTrickFragment();
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) jobsList);
        args.putSerializable("list_type", (Serializable) subclass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

        if (getArguments() != null) {
            // The casts are unchecked, so a wrong element type only fails later, when an item is
            // read as Data.
            jobsList = (List<Data>)getArguments().getSerializable("list");
            subclass = (List<Data>)getArguments().getSerializable("list_type");
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        // Needs getData to have filled jobsList first; an empty list shows no rows.
        lv_.setAdapter(new BaseListAdapter<Data>(jobsList,getActivity()) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates only when no recycled row is offered; a reused row is refilled below.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.fragment_hot_trick_item, null);
                }
                final Data data = (Data) getItem(position);
                TextView txv_jobName = BaseViewHolder.get(convertView,R.id.txv_jobName);
                TextView txv_positionType = BaseViewHolder.get(convertView,R.id.txv_positionType);
                TextView txv_salary = BaseViewHolder.get(convertView,R.id.txv_salary);
                TextView txv_type = BaseViewHolder.get(convertView,R.id.txv_type);
                TextView txv_time = BaseViewHolder.get(convertView,R.id.txv_time);

                txv_jobName.setText(data.jobs_name);
                txv_positionType.setText("【" + data.nature_cn + "】");
                // Part-time ("兼职") entries show the salary with a yuan unit, so min 100 and max
                // 200 give "100元-200元", and a detail line with headcount and pay. Other entries
                // show the bare range and experience plus education.
                if ("兼职".equals(data.nature_cn)) {
                    txv_salary.setText(data.year_money_min + "元-" + data.year_money_max + "元");
                    txv_type.setText(data.city + " I " + data.county + " I " + data.amount + "人 I " + data.pay_cn);
                } else {
                    txv_type.setText(data.city + " I " + data.county + " I " + data.experience_cn + " I " + data.education_cn);
                    txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
                }
                txv_time.setText(data.addtime);
                // The listener is set on every bind, so a recycled row opens the entry it now
                // shows.
                convertView.setOnClickListener(v -> goToPositionDetail(data.id,data.jobs_name));
                return convertView;
            }
        });
    }

    private void goToPositionDetail(String id,String jobsName) {

        Intent intent = new Intent(getActivity(), PositionDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("jobsname",jobsName);
        startActivity(intent);
    }
}
