// Stand-in for AMap search SDK (com.amap.api.services.route.DistanceResult): one DistanceItem per
// origin, in the query's order.
package com.amap.api.services.route;

import java.util.List;

public class DistanceResult {
    private final List<DistanceItem> items;

    public DistanceResult(List<DistanceItem> items) {
        this.items = items;
    }

    public List<DistanceItem> getDistanceResults() {
        return items;
    }
}
