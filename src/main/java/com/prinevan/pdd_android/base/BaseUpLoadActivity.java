/*
 * Picking and uploading run as one chain. showPop works out the free slots and opens the system
 * picker. onActivityResult collects the returned URIs, copies each into the cache and compresses
 * it, then upload sends the compressed files one at a time. The optional GridImageAdapter from
 * initWidget supplies the count of images already held, which both showPop and onActivityResult
 * subtract from maxSelectNum. Results reach the subclass only when it implements
 * HandlePicListener.
 */
package com.prinevan.pdd_android.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.android.volley.error.VolleyError;
import com.luck.picture.lib.entity.LocalMedia;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 带图片选择和上传的 activity 基类
 * showPop() 打开系统图片选择（ACTION_GET_CONTENT），选中的图片复制到缓存目录（isTailor 时裁成正方形），
 * 子类若实现 HandlePicListener：先收到 getPicLost（本地图片），再逐张上传，每传完一张收到一次
 * getBeanPicLost（本批已上传的结果，最后一项是刚传完的那张，url 在 Bean.url）。
 */
public abstract class BaseUpLoadActivity extends BaseActivity {

    /**
     * onActivityResult checks this code, so results of other requests pass through untouched.
     */
    private static final int REQUEST_PICK_IMAGE = 2188;
    //压缩后图片最长边
    private static final int MAX_IMAGE_SIDE = 1280;

    //是否裁剪（正方形，头像、logo 用）
    protected boolean isTailor = true;
    //最多选择几张（用 initWidget 时为九宫格的最大张数）
    protected int maxSelectNum = 1;
    //initWidget 建立的图片九宫格适配器
    protected GridImageAdapter adapter;

    public BaseUpLoadActivity(int layoutId) {
        super(layoutId);
    }

    /**
     * 图片选择、上传的回调，子类实现即可（无需注册）
     */
    public interface HandlePicListener {
        //选中的本地图片（getPath 原图副本，getCompressPath 压缩/裁剪后的文件）
        void getPicLost(List<LocalMedia> list);

        //上传结果，最后一项为刚上传完的图片
        void getBeanPicLost(List<Bean> list);
    }

    /**
     * 图片九宫格：已上传图片 + 末尾的添加按钮（未满 maxNum 时显示，点击 showPop）
     *
     * @param maxNum      最多几张
     * @param spanCount   每行几张
     * @param addDrawable 添加按钮的图片
     */
    protected void initWidget(RecyclerView recyclerView, int maxNum, int spanCount, int addDrawable) {
        // maxSelectNum is overwritten here, so the picker limit and the grid's add-button rule use
        // the same maximum.
        maxSelectNum = maxNum;
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        adapter = new GridImageAdapter(this, maxNum, addDrawable);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 打开图片选择
     */
    protected void showPop() {
        // Without a grid the full maxSelectNum is free; with one, images already shown use up
        // slots. For example, a maximum of 9 with 4 shown leaves 5.
        int count = maxSelectNum;
        if (adapter != null) {
            count = maxSelectNum - adapter.getList().size();
        }
        if (count <= 0) {
            showToast("最多选择" + maxSelectNum + "张图片");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is requested only when more than one slot is free, so a one-image
        // field opens a single-pick picker.
        if (count > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancels, other requests and a missing intent end here, after super has already run.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Free slots are recomputed because the grid may have changed while the picker was open.
        int count = maxSelectNum;
        if (adapter != null) {
            count = maxSelectNum - adapter.getList().size();
        }
        List<Uri> uris = new ArrayList<>();
        // Multiple picks arrive as ClipData, while a single pick can come only through getData, so
        // both are checked and items without a URI are skipped.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Picks beyond the free slots are dropped from the end, keeping the earliest, and Math.max
        // keeps at least one. For example, 2 free slots and 5 URIs leave the first 2.
        while (uris.size() > Math.max(count, 1)) {
            uris.remove(uris.size() - 1);
        }

        List<LocalMedia> mediaList = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            // The index goes into the cache file name, so files copied in the same millisecond do
            // not collide.
            File file = copyToCache(uris.get(i), i);
            // An unreadable URI is skipped and the rest still go through, so the list can be
            // shorter than the selection.
            if (file == null) {
                continue;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // path keeps the unchanged copy, while compressPath is what upload sends; it equals
            // path when compress returns its input.
            media.setCompressPath(compress(file, isTailor).getPath());
            mediaList.add(media);
        }
        if (mediaList.isEmpty()) {
            showToast("图片读取失败");
            return;
        }
        // Local results are delivered before any upload starts, so a subclass can show previews
        // first.
        if (this instanceof HandlePicListener) {
            ((HandlePicListener) this).getPicLost(mediaList);
        }
        // Start the chain at index 0 with an empty result list that every later step shares.
        upload(mediaList, 0, new ArrayList<Bean>());
    }

    /**
     * 逐张上传，保证回调顺序与选择顺序一致
     */
    private void upload(final List<LocalMedia> mediaList, final int index, final List<Bean> beans) {
        // The chain ends after the last file, and stops starting new uploads once the activity is
        // finishing.
        if (index >= mediaList.size() || isFinishing()) {
            return;
        }
        File file = new File(mediaList.get(index).getCompressPath());
        // The next upload starts only from this callback, so one request is in flight at a time
        // and results arrive in selection order.
        VolleyHttpClient.upload(file, this, true, new VolleyHttpClient.ResponseListener<Bean>() {
            @Override
            public void onResponse(Bean response) {
                // A response counts as uploaded only with status 1 and a non-empty url; any other
                // response shows the server's msg, or a generic text when msg is empty.
                if (response.getStatus() == 1 && !TextUtils.isEmpty(response.url)) {
                    beans.add(response);
                    // The listener gets a copy, so later additions to beans do not change a list
                    // it kept. After the second success it receives two beans, the second being
                    // the newest.
                    if (BaseUpLoadActivity.this instanceof HandlePicListener) {
                        ((HandlePicListener) BaseUpLoadActivity.this).getBeanPicLost(new ArrayList<>(beans));
                    }
                } else {
                    showToast(TextUtils.isEmpty(response.msg) ? "图片上传失败" : response.msg);
                }
                // A failed image does not stop the batch: both branches move on to the next index.
                upload(mediaList, index + 1, beans);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("图片上传失败");
                upload(mediaList, index + 1, beans);
            }
        });
    }

    /**
     * 把选中的内容复制到缓存目录，返回 null 表示读取失败
     */
    private File copyToCache(Uri uri, int index) {
        // The extension comes from the content's MIME type; an unknown type or one with no mapping
        // falls back to jpg.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        if (TextUtils.isEmpty(ext)) {
            ext = "jpg";
        }
        File dir = new File(getCacheDir(), "pick");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "." + ext);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // openInputStream may return null, which is treated as a read failure.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            // A partly written file is removed, so a failed copy leaves nothing in the cache.
            file.delete();
            return null;
        } finally {
            // Both streams are closed on every path, including the early null return, where out
            // was never opened.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 裁剪（square 时取中间的正方形）并把最长边缩到 MAX_IMAGE_SIDE 以内，存为 JPEG。
     * 无需处理或无法解码时返回原文件。
     */
    private File compress(File src, boolean square) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads width and height without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        // Non-positive sizes mean the file could not be decoded as an image, so it is sent
        // unchanged.
        if (width <= 0 || height <= 0) {
            return src;
        }
        boolean needCrop = square && width != height;
        // Nothing to do when no crop is needed (or the image is already square) and the long side
        // is at most 1280.
        if (!needCrop && Math.max(width, height) <= MAX_IMAGE_SIDE) {
            return src;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles only while the long side divided by the next size stays at or
        // above 1280, so the decoded long side never drops below 1280 when the source was larger.
        // Example: 4000×3000 stops at 2 (4000/4 = 1000) and decodes about 2000×1500.
        while (Math.max(width, height) / (options.inSampleSize * 2) >= MAX_IMAGE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), options);
        if (bitmap == null) {
            return src;
        }
        Bitmap result = bitmap;
        if (needCrop) {
            // Centered crop: in the same example, side 1500 with x offset (2000-1500)/2 = 250 and
            // y offset 0.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            result = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        int longSide = Math.max(result.getWidth(), result.getHeight());
        // Continuing the example, 1500×1500 is scaled by 1280/1500 to 1280×1280.
        if (longSide > MAX_IMAGE_SIDE) {
            float scale = (float) MAX_IMAGE_SIDE / longSide;
            result = Bitmap.createScaledBitmap(result, Math.round(result.getWidth() * scale), Math.round(result.getHeight() * scale), true);
        }
        // The regex strips only the last extension, so IMG_1_0.png becomes C_IMG_1_0.jpg in the
        // same folder.
        File out = new File(src.getParentFile(), "C_" + src.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            // Output is always JPEG at quality 85, whatever the source format.
            result.compress(Bitmap.CompressFormat.JPEG, 85, os);
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            // If the output file cannot be opened, the unprocessed copy is used instead.
            return src;
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * Accepts null, so finally blocks can pass streams that were never opened; close errors are
     * swallowed.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 图片九宫格适配器（R.layout.item_upload_image：ImageView R.id.imv_ 显示图片，R.id.imv_del 删除）
     * setList 保存调用方的 list 引用，删除时直接从该 list 移除。
     */
    public static class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
        private static final int TYPE_ADD = 1;
        private static final int TYPE_PICTURE = 2;

        private final BaseUpLoadActivity activity;
        private final int maxNum;
        private final int addDrawable;
        /**
         * Starts empty so getItemCount works before setList. setList replaces it with the caller's
         * list, so removals here are seen by the caller too.
         */
        private List<String> list = new ArrayList<>();

        GridImageAdapter(BaseUpLoadActivity activity, int maxNum, int addDrawable) {
            this.activity = activity;
            this.maxNum = maxNum;
            this.addDrawable = addDrawable;
        }

        public void setList(List<String> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public List<String> getList() {
            return list;
        }

        @Override
        public int getItemCount() {
            // One extra cell holds the add button while below maxNum. For example, maxNum 9 with 3
            // images gives 4 cells, the fourth being the button; with 9 images there are 9 cells
            // and no button.
            return list.size() < maxNum ? list.size() + 1 : list.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The add button is always the cell right after the last image; when the grid is full
            // no position equals list.size().
            return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_image, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_ADD) {
                holder.imv_.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.imv_.setImageResource(addDrawable);
                // A recycled holder may have shown a picture, so the delete icon is hidden and the
                // click target reset here.
                holder.imv_del.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.showPop();
                    }
                });
            } else {
                BaseApplication.getInstance().displayImage(list.get(position), holder.imv_, R.mipmap.app_icon2);
                holder.imv_del.setVisibility(View.VISIBLE);
                holder.imv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than the bound one, because
                        // earlier deletions shift cells; the checks skip a holder that is no
                        // longer attached or out of range.
                        int index = holder.getAdapterPosition();
                        if (index != RecyclerView.NO_POSITION && index < list.size()) {
                            list.remove(index);
                            // A full refresh also brings back the add button once the count drops
                            // below maxNum.
                            notifyDataSetChanged();
                        }
                    }
                });
                // Clears an open-picker listener left on a holder that was previously the add
                // cell.
                holder.itemView.setOnClickListener(null);
            }
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imv_;
            ImageView imv_del;

            ViewHolder(View itemView) {
                super(itemView);
                imv_ = (ImageView) itemView.findViewById(R.id.imv_);
                imv_del = (ImageView) itemView.findViewById(R.id.imv_del);
            }
        }
    }
}
