/*
 * RecyclerView adapter for a list of job intentions, where each row has a content area and a
 * delete control. Rows show job, district, nature and wage text, and both kinds of tap go to a
 * DeleteItem callback with the row's current position. The adapter never edits the list itself, so
 * the callback owner must change the list and notify the adapter.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.user.mine.JobIntentionActivity;

import java.util.ArrayList;
import java.util.List;

public class SlidingAdapter extends RecyclerView.Adapter<SlidingAdapter.MyViewHolder> {
    private Context lContent;
    private List<Data> data = new ArrayList<>();
    private DeleteItem deleteItem;
    private String deviceName;

    public SlidingAdapter(JobIntentionActivity context, List<Data> data) {
        this.lContent = context;
        // The caller's list is kept as given, so changes the owner makes to it appear on the next
        // bind.
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(lContent).inflate(R.layout.item_sliding, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int i) {
        holder.txv_position.setText(data.get(i).intention_jobs + "【" + data.get(i).district_cn + "】");
        holder.txv_info.setText(data.get(i).nature_cn + " I ");
        // Every slash in wage_cn gets 元 inserted before it, so 3000/月 becomes 3000元/月.
        holder.txv_salary.setText(data.get(i).wage_cn.replace("/", "元/"));
        WindowManager wm = (WindowManager) lContent.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The content area is forced to the full display width on every bind.
        holder.layout_content.getLayoutParams().width = width;
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the holder at tap time rather than taken from the bind
                // index, so it stays correct after rows above it move.
                int postion = holder.getLayoutPosition();
                removeData(postion);
            }
        });
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int postion = holder.getLayoutPosition();
                deleteItem.onItemClickListener(postion);

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void removeData(int position) {
        // This only forwards to the callback, so setDeleteItem must be called before any tap.
        deleteItem.deleteItemClick(position);
    }


    public void setDeleteItem(DeleteItem deleteItem) {
        this.deleteItem = deleteItem;
    }

    /**
     * Row-tap callback: deleteItemClick for the delete control and onItemClickListener for the
     * content area, each given the layout position.
     */
    public interface DeleteItem {
        void deleteItemClick(int pos);

        void onItemClickListener(int pos);

    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView btn_delete, txv_salary, txv_position, txv_info;
        public ViewGroup layout_content;

        public MyViewHolder(View view) {
            super(view);
            txv_salary = (TextView) view.findViewById(R.id.txv_salary);
            txv_position = (TextView) view.findViewById(R.id.txv_position);
            txv_info = (TextView) view.findViewById(R.id.txv_info);
            layout_content = (ViewGroup) view.findViewById(R.id.layout_content);
            btn_delete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }


}
