/*
 * Lets the user pick part-time slots from a list the caller passes in, and returns the same list
 * with each item's isSelect flag updated. getData takes the list from the "list" extra. initView
 * shows it in a grid, where a tap on a cell toggles that item. The button sends the list back with
 * RESULT_OK and closes the screen.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.GridViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.model.dto.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectPartTimeActivity extends BaseActivity {

    @BindView(R.id.gv_)
    GridViewForScrollView gv_;
    @BindView(R.id.btn_)
    Button                btn_;
    /**
     * getData replaces this starting empty list with the caller's list, which initView then shows.
     */
    List<Data> bucketList = new ArrayList<Data>();

    public SelectPartTimeActivity() {
        super(R.layout.activity_select_part_time);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        bucketList = (List<Data>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("兼职时间");
        gv_.setAdapter(new BaseListAdapter<Data>(bucketList, this) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so every call below resets the text, the selected state and
                // the listener for the item now at this position.
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.hot_search_item, null);
                final Data data = (Data) getItem(position);
                TextView txv_ = (TextView) BaseViewHolder.get(convertView, R.id.txv_);
                txv_.setText(data.value);
                // The selected state drives how the cell looks, so it mirrors isSelect on each
                // redraw.
                txv_.setSelected(data.isSelect);
                convertView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Flips only this item; for example, a cell with isSelect true becomes
                        // false, and notifyDataSetChanged redraws the grid to show it.
                        if (data.isSelect) {
                            data.isSelect = false;
                        } else {
                            data.isSelect = true;
                        }
                        notifyDataSetChanged();
                    }
                });
                return convertView;
            }
        });
        btn_.setOnClickListener(onClick);
    }

    /**
     * This listener is created during construction, so it already exists when initView attaches it
     * to btn_.
     */
    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_:
                    Intent intent = new Intent();
                    // The items the grid toggled are sent back as they are, under the same "list"
                    // key the caller used.
                    intent.putExtra("list", (Serializable) bucketList);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };
}
