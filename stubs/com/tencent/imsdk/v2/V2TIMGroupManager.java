// Stand-in for Tencent IM SDK's V2TIMGroupManager (not served on Maven Central). No group server exists: a group's
// profile, set on Tencent's server when the group is made, is read from a data file, stubs/data/im/group/<groupId>.json
// ({"owner": "7", "customInfo": {"G_Planet_Id": "3"}}, custom values handed on as UTF-8 bytes as the SDK gives them);
// a lookup of a group with no file reports the SDK's "group not found" error.
package com.tencent.imsdk.v2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    public static final int ERR_SVR_GROUP_NOT_FOUND = 10010;
    private static final File GROUP_DIR = new File("stubs/data/im/group");

    /**
     * One missing group fails the whole call and drops the rest; the SDK reports each group's
     * outcome in its own result.
     */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> result = new ArrayList<>();
        for (String id : groupIDList) {
            V2TIMGroupInfo info = read(new File(GROUP_DIR, id + ".json"));
            if (info == null) {
                callback.onError(ERR_SVR_GROUP_NOT_FOUND, "group not found: " + id);
                return;
            }
            result.add(new V2TIMGroupInfoResult(info));
        }
        callback.onSuccess(result);
    }

    /** The group's profile from its data file, or null when there is none that can be read. */
    private static V2TIMGroupInfo read(File file) {
        if (!file.isFile()) return null;
        try {
            JSONObject profile = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            JSONObject custom = profile.optJSONObject("customInfo");
            Map<String, byte[]> customInfo = new HashMap<>();
            if (custom != null) for (Iterator<String> keys = custom.keys(); keys.hasNext(); ) {
                String key = keys.next();
                customInfo.put(key, custom.getString(key).getBytes(StandardCharsets.UTF_8));
            }
            return new V2TIMGroupInfo(profile.optString("owner"), customInfo);
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
