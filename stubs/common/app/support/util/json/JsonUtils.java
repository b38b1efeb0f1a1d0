// Stand-in for the maker's common library JsonUtils: fastjson conversion of loosely typed data.
package common.app.support.util.json;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

    /**
     * Converts data (a JSON string, a JSONObject or any bean) to clazz. Null data, or data that
     * does not convert, gives null.
     */
    public static Object parseObject(Object data, Class<?> clazz) {
        if (data == null) {
            return null;
        }
        try {
            String json = data instanceof String ? (String) data : JSON.toJSONString(data);
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
