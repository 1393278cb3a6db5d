/*
 * Lets a company edit its showcase images and save them, hiding the add card once five are listed.
 * The images arrive in the "list" intent extra and feed an adapter whose rows show each image with
 * a delete button. The card adds a new image and a row tap replaces that row's image; both open
 * the base class's picker, and selectItem tells getBeanPicLost whether to append or overwrite. The
 * finish button serializes every URL to JSON and posts it; on success it returns the count to the
 * caller and closes.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.google.gson.Gson;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseUpLoadActivity;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class CompanyCultureActivity extends BaseUpLoadActivity implements BaseUpLoadActivity.HandlePicListener {
    @BindView(R.id.card_)
    CardView card_;
    @BindView(R.id.lv_)
    ListViewForScrollView lv_;
    @BindView(R.id.txv_finish)
    TextView txv_finish;
    private BaseListAdapter<Data> adapter;
    /**
     * Shared with the adapter, so each add, remove or replace here shows on screen after
     * notifyDataSetChanged.
     */
    private List<Data> imgList = new ArrayList<>();
    /**
     * -1 means the next picked image is appended; any other value is the row index that image
     * replaces.
     */
    private int selectItem = -1;

    public CompanyCultureActivity() {
        super(R.layout.activity_company_culture);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // Replaces the empty default with the caller's list, and the adapter built in setListData
        // wraps whichever list this field then holds.
        imgList = (List<Data>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("企业风采");
        setListData();

        card_.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reset so a row index left over from an earlier row tap does not turn this add
                // into a replace.
                selectItem = -1;
                showPop();
            }
        });

        txv_finish.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postUpdateCompanyImg();
            }
        });
    }

    private void postUpdateCompanyImg() {
        // Nothing is posted while the list is empty; the toast asks for images instead.
        if (imgList.size() == 0) {
            showToast("上传企业风采");
            return;
        }

        // Every image is sent with id "0", so two images become a JSON array of two objects, each
        // holding id "0" and its own url.
        List<ImageBean> list = new ArrayList<>();
        for (Data img : imgList) {
            ImageBean imageBean = new ImageBean("0", img.url);
            list.add(imageBean);
        }
        String imgStr = new Gson().toJson(list);
        Network.getInstance().postUpdateCompanyImg(imgStr, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                showToast("更新成功");
                // Static flags set before finishing, for other screens to read.
                BaseApplication.isResume = true;
                MineCompanyInfoActivity.upImage = true;

                Intent intent = new Intent();
                // The count goes back as a string, e.g. "3" for three images.
                intent.putExtra("size", imgList.size() + "");
                setResult(RESULT_OK, intent);

                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    private void setListData() {
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(imgList, this) {

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Reuses a recycled row when one is given and inflates a new one otherwise.
                if (view == null) {
                    view = inflater.inflate(R.layout.activity_company_culture_item, null);
                }
                Data data = (Data) getItem(i);

                ImageView img = (ImageView) BaseViewHolder.get(view, R.id.imv_);
                ImageView imgDelete = (ImageView) BaseViewHolder.get(view, R.id.imv_delete);

                BaseApplication.getInstance().displayImage(data.url, img, R.mipmap.app_icon2);
                // Card visibility is recomputed as rows are drawn: with five images the card
                // hides, and after a delete down to four it shows again.
                if (imgList.size() >= 5) {
                    card_.setVisibility(View.GONE);
                } else {
                    card_.setVisibility(View.VISIBLE);
                }
                Log.e("----imgUrl", data.url);
                imgDelete.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // i is the position this row was bound at; notifyDataSetChanged rebinds
                        // the rows, so later taps see the updated positions.
                        imgList.remove(i);
                        notifyDataSetChanged();
                    }
                });

                view.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        selectItem = i;
                        showPop();
                    }
                });
                return view;
            }
        });
    }

    @Override
    public void getPicLost(List<LocalMedia> mediaList) {
    }

    @Override
    public void getBeanPicLost(List<Bean> mediaList) {
        Data data = new Data();
        data.id = "0";
        // Only the last returned item is used, so each pick yields one image.
        data.url = mediaList.get(mediaList.size() - 1).url;
        if (selectItem == -1) {
            imgList.add(data);
        } else {
            // Removing and then inserting at the same index swaps the image in place, e.g.
            // selectItem 2 in a list of four leaves four images with a new third one.
            imgList.remove(selectItem);
            imgList.add(selectItem, data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shape of each posted element: Gson writes its id and url fields.
     */
    class ImageBean {
        public String id;
        public String url;

        ImageBean(String id, String url) {
            this.id = id;
            this.url = url;
        }
    }
}
