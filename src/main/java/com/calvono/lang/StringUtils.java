package com.calvono.lang;

import java.lang.reflect.Array;
import java.util.Map;

public class StringUtils {
    
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
    
    /**
     * Renders arrays, primitive or not and nested too, as their elements and maps as their
     * entries, each value rendered the same way; anything else by its toString, null as null.
     */
    public static String objectToString(Object obj) {
        if (obj instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                sb.append(sb.length() > 1 ? ", " : "").append(entry.getKey()).append('=')
                        .append(objectToString(entry.getValue()));
            }
            return sb.append('}').toString();
        }
        if (obj != null && obj.getClass().isArray()) {
            StringBuilder sb = new StringBuilder("[");
            for (int i = 0; i < Array.getLength(obj); i++) {
                sb.append(i > 0 ? ", " : "").append(objectToString(Array.get(obj, i)));
            }
            return sb.append(']').toString();
        }
        return String.valueOf(obj);
    }
    
}
