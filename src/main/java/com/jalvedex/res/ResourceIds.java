/*
 * Turns resource names into Android resource ids, with one IdCache per resource type, so each name
 * reaches getIdentifier at most once unless that lookup throws. setup fixes the package name that
 * every lookup passes to getIdentifier, so it needs to run before the first lookup. The static
 * helpers wrap IdCache.get, log any exception and return 0 instead.
 */
package com.jalvedex.res;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public final class ResourceIds {
    private static String packageName;
    private static final IdCache layoutIds = new IdCache("layout");
    private static final IdCache drawableIds = new IdCache("drawable");
    private static final IdCache idIds = new IdCache("id");
    private static final IdCache stringIds = new IdCache("string");
    private static final IdCache styleIds = new IdCache("style");

    // Caches resource identifiers of one resource type by name.
    public static final class IdCache {
        /**
         * Keys are the names as looked up, prefix included; a value may be 0 for a name that did
         * not resolve.
         */
        private HashMap<String, Integer> idMap;
        private String type;

        private IdCache() {
        }

        public IdCache(String type) {
            this.idMap = new HashMap<>();
            this.type = type;
        }

        public static String getAccessToken() {
            return null;
        }

        public static String getAppId() {
            return null;
        }

        public static void initialize(Context context) {
        }

        public static boolean isSessionValid() {
            return false;
        }

        public static void login(Activity context) {
        }

        public static void logout() {
        }

        public final int get(String name) {
            return get(name, true);
        }

        /**
         * With prefixed set, "ppy_" is prepended, so get("close") asks for "ppy_close".
         * getIdentifier returns 0 for an unknown name; that 0 is logged and still cached, so a
         * missing resource is logged only on its first lookup and later calls return 0 straight
         * from the map.
         */
        public final int get(String name, boolean prefixed) {
            if (prefixed) {
                name = "ppy_" + name;
            }
            Integer id = this.idMap.get(name);
            if (id == null) {
                id = AppContext.getApplicationContext().getResources().getIdentifier(name, this.type, ResourceIds.packageName);
                if (id.intValue() == 0) {
                    LogUtil.e("%s id of %s is 0", this.type, name);
                }
                this.idMap.put(name, id);
            }
            return id.intValue();
        }
    }

    /**
     * Any exception from the lookup is logged and yields 0. Nothing is cached in that case, so the
     * next call tries again.
     */
    public static int drawableID(String name) {
        int i;
        try {
            i = drawableIds.get(name, true);
        } catch (Exception e) {
            LogUtil.e(e, "Failed to get drawable id: " + name);
            i = 0;
        }
        return i;
    }

    /**
     * Unlike the other helpers, this looks the name up without the "ppy_" prefix.
     */
    public static int id(String name) {
        int i;
        try {
            i = idIds.get(name, false);
        } catch (Exception e) {
            LogUtil.e(e, "Failed to get id: " + name);
            i = 0;
        }
        return i;
    }

    public static int layoutID(String name) {
        int i;
        try {
            i = layoutIds.get(name, true);
        } catch (Exception e) {
            LogUtil.e(e, "Failed to get layout id: " + name);
            i = 0;
        }
        return i;
    }

    /**
     * SdkSettings.packageName wins when set; otherwise the application's own package is used. Once
     * packageName is non-null, later calls change nothing.
     */
    public static void setup() {
        if (packageName == null) {
            packageName = SdkSettings.packageName;
        }
        if (packageName == null) {
            packageName = AppContext.getApplicationContext().getPackageName();
        }
    }

    public static int stringID(String name) {
        int i;
        try {
            i = stringIds.get(name, true);
        } catch (Exception e) {
            LogUtil.e(e, "Failed to get string id: " + name);
            i = 0;
        }
        return i;
    }

    public static int styleID(String name) {
        int i;
        try {
            i = styleIds.get(name, true);
        } catch (Exception e) {
            LogUtil.e(e, "Failed to get style id: " + name);
            i = 0;
        }
        return i;
    }
}
