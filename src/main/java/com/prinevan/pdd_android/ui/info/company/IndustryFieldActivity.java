/*
 * Lets the user choose one or more industry fields from a list of Data items supplied by the
 * caller under the "list" extra. IndustryFieldAdapter shows the items in a two-column grid, and
 * long labels take a whole row. Tapping finish returns that same list under "list" with RESULT_OK,
 * but only when at least one item has isSelect set; otherwise a toast asks for a choice.
 */
package com.prinevan.pdd_android.ui.info.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.adpater.IndustryFieldAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndustryFieldActivity extends BaseActivity {
    /**
     * The empty list is replaced by the caller's list in getData, before initView builds the grid
     * from it.
     */
    private List<Data> list=new ArrayList<>();
    IndustryFieldAdapter adapter;
    @BindView(R.id.txv_finish)
    TextView txv_finish;
    @BindView(R.id.rcy_)
    RecyclerView rcy_;
    public IndustryFieldActivity() {
        super(R.layout.activity_industry_field);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
       list= (List<Data>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("行业领域");
        setRecyclerView();
        txv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen stays open until at least one item is selected.
                if (getIsSelect()){
                    Intent intent = new Intent();
                    // The list goes back as it stands, carrying the items' isSelect flags.
                    intent.putExtra("list", (Serializable) list);
                    // 设置返回数据
                    setResult(Activity.RESULT_OK,intent);

                    finish();

                }else{
                    showToast("请选择行业领域");
                }


            }
        });
    }

    /**
     * Returns at the first selected item; an empty list gives false.
     */
    private boolean getIsSelect() {
        for (Data data : list) {
            if (data.isSelect){
                return true;
            }
        }
        return false;
    }

    private void setRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(IndustryFieldActivity.this, 2);
        // Span sizes depend on label length: a value of 10 or more characters spans both columns
        // and takes a full row, while one of 9 or fewer takes one column, so two short labels
        // share a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 字数超过9个占两格 否则占一格
                if (list.get(position).value.length() > 9) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rcy_.setLayoutManager(gridLayoutManager);
        // The adapter gets the same list object that getIsSelect reads and that is returned.
        adapter = new IndustryFieldAdapter(list);
        rcy_.setAdapter(adapter);
    }
}
