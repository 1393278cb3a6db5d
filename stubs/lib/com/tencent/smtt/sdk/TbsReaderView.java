// Stand-in for the Tencent TBS document reader (com.tencent.smtt.sdk.TbsReaderView). The real one
// is a renderer that needs its native engine and refuses to run here ("Current SDK not support
// TbsReaderView"), so this plain view only names the opened file: it renders no document.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {

    private static final List<String> TYPES = Arrays.asList(
            "doc", "docx", "ppt", "pptx", "xls", "xlsx", "pdf", "txt", "epub");

    private final TextView label;

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label);
    }

    /** True for the document types the reader opens; the type is the file's extension. */
    public boolean preOpen(String type, boolean isTemp) {
        return type != null && TYPES.contains(type.toLowerCase());
    }

    public void openFile(Bundle bundle) {
        String path = bundle.getString("filePath");
        label.setText(path == null ? "" : new File(path).getName());
    }

    public void onStop() {
    }
}
