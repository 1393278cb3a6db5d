// Stand-in for Tencent LiteAV UGC (com.tencent.ugc.TXUGCPartsManager): the recorded segments,
// kept as their durations in milliseconds.
package com.tencent.ugc;

import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {
    final List<Long> parts = new ArrayList<>();

    /** 所有片段的总时长（毫秒） */
    public int getDuration() {
        long total = 0;
        for (long d : parts) {
            total += d;
        }
        return (int) total;
    }

    public void deleteLastPart() {
        if (!parts.isEmpty()) {
            parts.remove(parts.size() - 1);
        }
    }

    public void deleteAllParts() {
        parts.clear();
    }
}
