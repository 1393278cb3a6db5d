/*
 * Lets the user mark job benefits in a grid and type one extra benefit, then hands both back to
 * the calling screen. getData takes the benefit list, the chosen ids and their display text from
 * the starting Intent and marks the matching items. initView reads the tag fields that getData
 * filled, so it must run after it; it then prefills the custom text, shows the grid and wires the
 * confirm button. Selection lives in each Data item's isSelect flag, which the grid, its click
 * handler and the returned list all share.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.GridViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 职位福利设置
 **/
public class JobWelfareActivity extends BaseActivity {
    @BindView(R.id.gv_)GridViewForScrollView gv_;
    @BindView(R.id.edt_input)EditText edt_input;
    @BindView(R.id.txv_number)TextView txv_number;
    @BindView(R.id.btn_)Button btn_;

    private List<Data> list = new ArrayList<>();
    private String tag;//ID
    private String tag_cn;//汉字

    public JobWelfareActivity() {
        super(R.layout.activity_job_welfare);
    }

    @Override
    protected void getData(Bundle bundle) {
        list = (List<Data>) getIntent().getSerializableExtra("list");
        tag = getIntent().getStringExtra("id");
        tag_cn = getIntent().getStringExtra("data");

        if (!isStrEmpty(tag)){
            // Ids arrive comma-separated; for example tag "3,7" selects the items whose id is "3"
            // or "7", while a tag without a comma is matched whole against each id.
            if (CommonUtils.isContainStr(tag,",")){
                String[] ids = tag.split(",");
                for (String id:ids) {
                    for (Data data:list) {
                        if (data.id.equals(id)){
                            data.isSelect = true;
                        }
                    }
                }
            }else {
                for (Data data:list) {
                    if (data.id.equals(tag)){
                        data.isSelect = true;
                    }
                }
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("职位福利诱惑");

        if (!isStrEmpty(tag) && !isStrEmpty(tag_cn)){
            // The custom entry is taken as the extra last part when the display text has more
            // parts than the ids. For example, tag "3,7" with tag_cn "A,B,C" gives lengths 2 and
            // 3, so "C" goes into the input; equal lengths leave it empty.
            if (CommonUtils.isContainStr(tag,",") && CommonUtils.isContainStr(tag_cn,",")){
                String[] ids = tag.split(",");
                String[] id_cn = tag_cn.split(",");
                if (ids.length != id_cn.length){
                    edt_input.setText(id_cn[id_cn.length-1]);
                }
            }else {
                // Here at most one of the two strings has a comma; if tag_cn does, its last part
                // becomes the custom text, e.g. tag "3" with tag_cn "A,B" puts "B" in the input.
                if (CommonUtils.isContainStr(tag_cn,",")){
                    String[] id_cn = tag_cn.split(",");
                    edt_input.setText(id_cn[id_cn.length-1]);
                }
            }
        }else {
            // With no ids, any display text is treated entirely as the custom entry.
            if (!isStrEmpty(tag_cn)){
                edt_input.setText(tag_cn);
            }
        }

        gv_.setAdapter(new BaseListAdapter<Data>(list,this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null){
                    convertView = inflater.inflate(R.layout.hot_search_item,null);
                }
                final Data data = (Data) getItem(position);
                TextView txv_ = (TextView) BaseViewHolder.get(convertView,R.id.txv_);
                txv_.setText(data.value);

                txv_.setSelected(data.isSelect);
                // The listener is set again on every call so a recycled cell toggles the item now
                // at this position; the refresh then redraws all cells from their isSelect flags.
                convertView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (data.isSelect){
                            data.isSelect = false;
                        }else {
                            data.isSelect = true;
                        }
                        notifyDataSetChanged();
                    }
                });
                return convertView;
            }
        });

        //最多输入4个
        CommonUtils.setEditViewLimit(edt_input,4);
        edt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txv_number.setText(s.length()+"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The input may already have been filled above before the watcher was attached, so the
        // counter is set once here to match.
        txv_number.setText(edt_input.getText().length()+"");

        btn_.setOnClickListener(new PerfectClickListener(){
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                // Returns the typed text under input_type and the whole list, with its updated
                // isSelect flags, under list; the caller reads the chosen items from those flags.
                intent.putExtra("input_type",edt_input.getText().toString());
                intent.putExtra("list", (Serializable) list);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
}
