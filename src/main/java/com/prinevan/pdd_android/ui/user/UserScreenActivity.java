/*
 * Shows a job-filter screen that loads seven category groups from the network into a list of
 * lists, lets the user tick items in each group, and returns the chosen category ids to the
 * calling activity as a result Intent. The group order set in getpostdate is fixed:
 * setitemchildclick treats index 5 as the single-choice wage group, and the confirm handler maps
 * indices 0 to 6 onto the extras xzsx1 to xzsx7. The static arr holds the ticked names per group
 * across instances of this screen, so each new load marks the earlier picks again. The clear
 * button wipes both the item flags and arr.
 */
package com.prinevan.pdd_android.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean2;
import com.prinevan.pdd_android.model.ResultDataBean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.Interface.ShaiXuanInterface;
import com.prinevan.pdd_android.ui.adpater.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserScreenActivity extends BaseActivity implements ShaiXuanInterface, View.OnClickListener {

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.tv_qc)
    TextView tvQc;
    @BindView(R.id.tv_qd)
    TextView tvQd;


    /**
     * Outer index is the group, inner list holds that group's items; the index order is relied on
     * by setitemchildclick and the confirm branch of onClick.
     */
    private List<List<ResultDataBean.DataBean.TradeBean>> list1;//不要动此处的顺序
    private ScreenAdapter screenAdapter;


    /**
     * Static, so it outlives this activity instance; slot i holds the comma-joined category_name
     * values ticked in group i. It starts as seven nulls, is resized to list1.size() on each tick,
     * and is set to null by the clear button.
     */
    public static  String[] arr = new String[7];
    /**
     * Set only in the confirm branch, from the parsed wage item's name.
     */
    private String wage;


    public UserScreenActivity() {
        super(R.layout.activity_user_screen);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("筛选");

        screenAdapter = new ScreenAdapter(this);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(screenAdapter);
        // list1 is not filled yet here; the success callback in getpostdate calls setNewData again
        // once the groups arrive.
        screenAdapter.setNewData(list1);
        getpostdate();

        // Item taps inside a group are routed back to setitemchildclick through this interface.
        screenAdapter.setShaiXuanInterface(this);//设置接口


        screenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


        screenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the shared BaseApplication.isopenSX flag and gives the first item of group
                // 0 the flag's value from before the tap, e.g. flag true makes it false and sets
                // isopen true; the full redraw then shows the new state.
                if (view.getId() == R.id.tv_name1) {
                    if (BaseApplication.isopenSX) {
                        BaseApplication.isopenSX = !BaseApplication.isopenSX;
                        list1.get(0).get(0).setIsopen(true);
                    } else {
                        BaseApplication.isopenSX = !BaseApplication.isopenSX;
                        list1.get(0).get(0).setIsopen(false);
                    }
                    screenAdapter.notifyDataSetChanged();
                }
            }
        });

        tvQc.setOnClickListener(this);
        tvQd.setOnClickListener(this);
    }

    private void getpostdate() {
        Network.getInstance().postCategoryList2(UserScreenActivity.this, true, new VolleyHttpClient.ResponseListener2() {
            @Override
            public void onResponse(Bean2 mData) {

                // A fresh list is built on every response, so the adapter never sees groups from
                // an earlier load.
                list1 = new ArrayList<>();

                list1.clear();
                list1.add(mData.data.result.data.trade);//0
                list1.add(mData.data.result.data.nature);//1
                list1.add(mData.data.result.data.zhiweileibie);//2
                List<ResultDataBean.DataBean.TradeBean> experience = mData.data.result.data.experience;//3
                // A "全部" entry with id "0" is put at the front of the experience group (index 3),
                // so it is the first choice and is returned as id 0 if ticked.
                ResultDataBean.DataBean.TradeBean tradeBean = new ResultDataBean.DataBean.TradeBean();
                tradeBean.category_id = "0";
                tradeBean.category_name = "全部";
                experience.add(0, tradeBean);
                list1.add(experience);
                list1.add(mData.data.result.data.edycation);//4
                list1.add(mData.data.result.data.wage);//5
                list1.add(mData.data.result.data.scale);//6


                //每次返回的时候记住选择的状态
                if (arr != null && arr.length > 0) {
                            for (int i = 0; i < arr.length; i++) {
                                String s = arr[i];
                                if (!TextUtils.isEmpty(s)) {
                                    String[] s1s = s.split(",");
                                    for (int i1 = 0; i1 < s1s.length; i1++) {
                                        Log.e("setitemchildclick", i + "=j=" + i1 + "==s1=" + s1s[i1]);
                                        for (int a = 0; a < list1.get(i).size(); a++) {
                                            if (s1s[i1].equals(list1.get(i).get(a).category_name)) {
                                                Log.e("setitemchildclick", i + "=" + a + "==list1==" + list1.get(i).get(a).category_name);
                                                list1.get(i).get(a).setIsxz(true);
                                            }
                                        }
                                    }
                                }
                            }
                            // This branch runs whenever arr is non-null and non-empty, even if
                            // every slot is empty.
                            tvQc.setBackground(getResources().getDrawable(R.drawable.btn_select_detail_t999999_tffc323));

                }else {
                            // Reached after the clear button has set arr to null.
                            tvQc.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));

                }

                screenAdapter.setNewData(list1);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure list1 becomes an empty list, so the loops in setitemchildclick and
                // onClick run over no groups.
                list1 = new ArrayList<>();

            }
        });
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through UserScreenActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    /**
     * Toggles the tapped item, then rebuilds arr from the ticked flags in every group so it always
     * matches what is shown.
     */
    @Override
    public void setitemchildclick(BaseQuickAdapter adapter, int parentpostion, int childpostion) {
        boolean isxz = list1.get(parentpostion).get(childpostion).getIsxz();
        boolean anyChecked = false;
        if (isxz) {
            list1.get(parentpostion).get(childpostion).setIsxz(false);
        } else {

            list1.get(parentpostion).get(childpostion).setIsxz(true);
            //如果是薪资这一项，做一次性，其余不选中
            if(parentpostion==5){
                for (int i = 0; i < list1.get(parentpostion).size(); i++) {
                    if(i!=childpostion){
                        list1.get(parentpostion).get(i).setIsxz(false);
                    }

                }

            }

        }
        // Each slot is the ticked names joined by commas with the trailing comma cut off, e.g. A
        // and B ticked gives "A,B"; a group with nothing ticked gets "".
        arr = new String[list1.size()];
        for (int i = 0; i < list1.size(); i++) {
            String strings = "";
            for (int j = 0; j < list1.get(i).size(); j++) {
                if (list1.get(i).get(j).getIsxz()) {
                    strings += list1.get(i).get(j).category_name + ",";
                    // Set when any group has a ticked item, so the clear button is highlighted
                    // only while something is selected.
                    anyChecked = true;
                }
            }
            if (strings.length() > 0) {
                arr[i] = strings.substring(0, strings.length() - 1);
            } else {
                arr[i] = strings;
            }

        }


         if (arr != null) {

                if (arr.length > 0&&anyChecked) {
                    tvQc.setBackground(getResources().getDrawable(R.drawable.btn_select_detail_t999999_tffc323));
                } else{
                    tvQc.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));

                }
        }


        screenAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_qc:
                // Unticks every item in every group.
                for (int i = 0; i < list1.size(); i++) {
                    List<ResultDataBean.DataBean.TradeBean> list2 = list1.get(i);
                    for (int j = 0; j < list2.size(); j++) {
                        list2.get(j).setIsxz(false);
                    }
                }

                screenAdapter.notifyDataSetChanged();

                // A null arr makes the next getpostdate load skip the restore and show the plain
                // clear button.
                arr=null;
                tvQc.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));

                break;
            case R.id.tv_qd:
                //拿到条件拼接
                String ids1 = "";
                String ids2 = "";
                String ids3 = "";
                String ids4 = "";
                String ids5 = "";
                String ids6 = "";
                String ids7 = "";

                // For each group, ticked category_id values are appended with a trailing comma
                // that is cut off below, e.g. ids "3" and "7" give "3,7"; group 5 differs and
                // appends the bare category_name.
                for (int i = 0; i < list1.size(); i++) {
                    List<ResultDataBean.DataBean.TradeBean> list2 = list1.get(i);
                    for (int j = 0; j < list2.size(); j++) {
                        if (i == 0) {
                            if (list2.get(j).getIsxz()) {
                                ids1 += list2.get(j).category_id + ",";
                            }
                        }
                        if (i == 1) {
                            if (list2.get(j).getIsxz()) {
                                ids2 += list2.get(j).category_id + ",";
                            }

                        }
                        if (i == 2) {
                            if (list2.get(j).getIsxz()) {
                                ids3 += list2.get(j).category_id + ",";
                            }

                        }
                        if (i == 3) {
                            if (list2.get(j).getIsxz()) {
                                ids4 += list2.get(j).category_id + ",";
                            }

                        }
                        if (i == 4) {
                            if (list2.get(j).getIsxz()) {
                                ids5 += list2.get(j).category_id + ",";
                            }

                        }
                        if (i == 5) {
                            if (list2.get(j).getIsxz()) {
                                ids6 += list2.get(j).category_name;
                            }
                        }

                        if (i == 6) {
                            if (list2.get(j).getIsxz()) {
                                ids7 += list2.get(j).category_id + ",";
                            }
                        }
                    }
                }

                Intent intent = new Intent();
                // Every extra from xzsx1 to xzsx7 is always put, as "" when its group has nothing
                // ticked, so the caller can read all seven keys.
                if (!ids1.equals("")) {
                    intent.putExtra("xzsx1", ids1.substring(0, ids1.length() - 1));
                }else{
                    intent.putExtra("xzsx1", "");
                }

                if (!ids2.equals("")) {
                    intent.putExtra("xzsx2", ids2.substring(0, ids2.length() - 1));
                }else{
                    intent.putExtra("xzsx2", "");
                }

                if (!ids3.equals("")) {
                    intent.putExtra("xzsx3", ids3.substring(0, ids3.length() - 1));
                }else{
                    intent.putExtra("xzsx3", "");
                }

                if (!ids4.equals("")) {
                    intent.putExtra("xzsx4", ids4.substring(0, ids4.length() - 1));
                }else{
                    intent.putExtra("xzsx4", "");
                }

                if (!ids5.equals("")) {
                    intent.putExtra("xzsx5", ids5.substring(0, ids5.length() - 1));
                }else{
                    intent.putExtra("xzsx5", "");
                }
                if (!ids6.equals("")) {
                    // A name ending in the four characters "/月以上" keeps only the leading amount,
                    // e.g. "8000/月以上" gives "8000". Any other name has its last two characters
                    // removed and is split on "~" into "low,high", e.g. "3000~5000/月" gives
                    // "3000,5000".
                    if (ids6.contains("/月以上")) {
                        wage = ids6.substring(0, ids6.length() - 4);
                    }else{
                        String[] s = ids6.substring(0, ids6.length() - 2).split("~");
                        wage = s[0]+","+s[1];
                    }
                    intent.putExtra("xzsx6", wage);
                }else{
                    intent.putExtra("xzsx6", "");
                }
                if (!ids7.equals("")) {
                    intent.putExtra("xzsx7", ids7.substring(0, ids7.length() - 1));
                }else{
                    intent.putExtra("xzsx7", "");
                }


                // RESULT_OK with the filter extras goes back to the activity that started this
                // screen for a result.
                setResult(RESULT_OK, intent);
                finish();


                break;
        }
    }
}
