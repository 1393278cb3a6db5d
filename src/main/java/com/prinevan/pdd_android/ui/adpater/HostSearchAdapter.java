/*
 * RecyclerView adapter that shows search tags in hot_search_item rows for SearchActivity. The
 * constructor copies the stored search history from CommonStorage into searchList. Tapping a tag
 * appends its c_name to that list if absent, saves the whole list back to CommonStorage, then
 * passes the name to the XuanZhongItem callback. setXuanZhongItem must be called before any tag is
 * tapped; update swaps in a new tag list and redraws.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.Interface.XuanZhongItem;
import com.prinevan.pdd_android.ui.user.home.SearchActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import java.util.ArrayList;
import java.util.List;

public class HostSearchAdapter extends RecyclerView.Adapter<HostSearchAdapter.ViewHolder> {
    private Context context;
    /**
     * The list is kept by reference, not copied. getItemCount and binding fail if it is null.
     */
    private List<Data> tagList;
    private List<Data> selectList;
    private boolean isSelected = false;
    private XuanZhongItem xuanZhongItem;
    /**
     * The adapter's own copy of the history, loaded once at construction. Later changes made
     * elsewhere to the stored history are not seen here.
     */
    private List<String> searchList = new ArrayList<>();
    private SearchActivity activity;
    public HostSearchAdapter(Context context, List<Data> tagList, SearchActivity activity) {
        this.context = context;
        this.tagList = tagList;
        selectList = new ArrayList<>();
        if (CommonStorage.getSearchHistoryList() != null) {
            searchList.clear();
            searchList.addAll(CommonStorage.getSearchHistoryList());
        }
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_search_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTextView.setText(tagList.get(position).c_name);
        holder.itemView.setTag(tagList.get(position));
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add the tag to the search history only if it is not already there
                boolean isSearch = true;
                // A linear scan keeps duplicates out. With history [a, b], tapping b leaves it
                // unchanged, while tapping c gives [a, b, c].
                if (searchList != null) {
                    for (String s : searchList) {
                        if (s.equals(tagList.get(position).c_name)) {
                            isSearch = false;
                        }
                    }
                }

                // Only a new entry triggers a save; the callback below runs either way.
                if (isSearch) {
                    searchList.add(tagList.get(position).c_name);
                    CommonStorage.setSearchHistoryList(searchList);
                }
                // Throws NullPointerException if setXuanZhongItem was never called.
                xuanZhongItem.setitemclick(tagList.get(position).c_name);
            }
        });
    }

    public void setXuanZhongItem(XuanZhongItem xuanZhongItem) {
        this.xuanZhongItem = xuanZhongItem;
    }

    /**
     * A null argument keeps the current list but still redraws.
     */
    public void update(List<Data> data) {
        if (data != null) {
            tagList = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    public List<Data> getSelectData() {

        return selectList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.txv_);

        }
    }
}
