// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.EventEntity): the event object the
// app posts on RxBus.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class EventEntity implements Serializable {
    public int what;
    public int position;

    public EventEntity(int what, int position) {
        this.what = what;
        this.position = position;
    }
}
