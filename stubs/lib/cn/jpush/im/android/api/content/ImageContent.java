// Stand-in for JMessage Android SDK (cn.jpush.im.android.api.content.ImageContent): an image
// message; the in-process chat stand-in keeps the sender's local file as the image.
package cn.jpush.im.android.api.content;

import java.io.File;
import java.io.FileNotFoundException;

import cn.jpush.im.android.api.enums.ContentType;

public class ImageContent extends MessageContent {
    private final String localPath;

    public ImageContent(File image) throws FileNotFoundException {
        if (image == null || !image.isFile()) {
            throw new FileNotFoundException(String.valueOf(image));
        }
        localPath = image.getAbsolutePath();
    }

    public String getLocalThumbnailPath() {
        return localPath;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }
}
