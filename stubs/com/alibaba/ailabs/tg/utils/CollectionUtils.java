// Replacement for com.alibaba.ailabs.tg.utils.CollectionUtils.
package com.alibaba.ailabs.tg.utils;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
