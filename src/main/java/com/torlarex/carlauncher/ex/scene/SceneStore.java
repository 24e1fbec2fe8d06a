/*
 * Stores scene models as JSON in the "pre_scene" preferences. Each supported class has a type key,
 * "FWD" or "LED". That key holds a semicolon-separated list of marks, such as "1;3;4". Each model
 * is saved under key_mark, for example "LED_3". An in-memory cache mirrors the saved JSON. All
 * methods lock on one monitor, and it is reentrant, so nested calls such as save to addIndex do
 * not deadlock.
 */
package com.torlarex.carlauncher.ex.scene;

import android.content.SharedPreferences;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneStore {
    private static final byte[] lock = new byte[0];

    /**
     * Returns -1 for a null model or an unsupported class. It returns -2 when the index already
     * has more than 15 marks; this check applies to updates too. Otherwise it returns the mark
     * used.
     */
    public static int save(BaseModel model) {
        synchronized (lock) {
            if (model == null) {
                return -1;
            }
            String key = sceneKey(model.getClass());
            if (key == null) {
                return -1;
            }
            int[] intArr = readIndexes(key);
            String arrS = Arrays.toString(intArr);
            Logger.log(SceneStore.class, "" + arrS);

            if (intArr.length > 15) {
                return -2;
            }

            if (model.getMark() == null) {
                // A new mark is the highest existing mark plus one: for [1,3,4] the new mark is 5,
                // and for an empty index it is 1.
                int max = 0;
                for (int anIntArr : intArr) {
                    if (anIntArr > max) {
                        max = anIntArr;
                    }
                }
                max += 1;
                addIndex(key, max);

                String sceneKey = key + "_" + max;

                model.setMark(max);
                String modelJson = GsonUtils.getGson().toJson(model);

                cache.put(sceneKey, modelJson);
                LauncherAppController.getInstance().getApplication()
                        .getSharedPreferences("pre_scene", 0).edit().putString(sceneKey, modelJson).apply();
                return max;
            } else {
                // An existing mark is only overwritten and is not added to the index. If the mark
                // is missing from the index, loadAll will not return the model.
                String sceneKey = key + "_" + model.getMark();

                String modelJson = GsonUtils.getGson().toJson(model);

                cache.put(sceneKey, modelJson);
                LauncherAppController.getInstance().getApplication()
                        .getSharedPreferences("pre_scene", 0).edit().putString(sceneKey, modelJson).apply();
                return model.getMark();
            }
        }
    }

    /**
     * Walks a snapshot of the index. load may prune the stored index during the loop, but the
     * array being iterated stays the same.
     */
    public static <T extends BaseModel> List<T> loadAll(Class<T> clazz) {
        synchronized (lock) {
            String key = sceneKey(clazz);
            if (key != null) {
                int[] intArr = readIndexes(key);
                List<T> list = new ArrayList<>(intArr.length);
                for (int anIntArr : intArr) {
                    BaseModel baseModel = load(anIntArr, clazz);

                    // Unreadable or missing entries are skipped, so the list can be shorter than
                    // the index.
                    if (baseModel != null) {
                        list.add((T) baseModel);
                    }
                }
                return list;
            }
            return new ArrayList<>(0);
        }
    }

    /**
     * Only SFwdModel and SLedModel can be stored. Any other class, subclasses included, yields
     * null, and callers treat that as a failure.
     */
    private static <T extends BaseModel> String sceneKey(Class<T> clazz) {
        if (clazz == null) {
            return null;
        } else if (clazz.equals(SFwdModel.class)) {
            return "FWD";
        } else if (clazz.equals(SLedModel.class)) {
            return "LED";
        } else {
            return null;
        }
    }

    private static void addIndex(String key, int mark) {
        synchronized (lock) {
            String bjson = LauncherAppController.getInstance().getApplication()
                    .getSharedPreferences("pre_scene", 0).getString(key, "");
            // Without this branch the list would start with ";", and the next readIndexes would
            // fail to parse it.
            if (StringUtils.isEmpty(bjson)) {
                LauncherAppController.getInstance().getApplication()
                        .getSharedPreferences("pre_scene", 0).edit().putString(key, "" + mark).apply();
            } else {
                LauncherAppController.getInstance().getApplication()
                        .getSharedPreferences("pre_scene", 0).edit().putString(key, bjson + ";" + mark).apply();
            }
        }
    }

    private static final Map<String, String> cache = Collections.synchronizedMap(new HashMap<>());

    /**
     * Reads the cache first, then falls back to preferences. A successful preference read fills
     * the cache.
     */
    public static <T extends BaseModel> T load(int index, Class<T> clazz) {
        synchronized (lock) {
            String key = sceneKey(clazz);
            if (key == null) {
                return null;
            }
            String sceneKey = key + "_" + index;
            String modelJson = cache.get(sceneKey);
            if (StringUtils.isNotEmpty(modelJson)) {
                BaseModel model = GsonUtils.getGson().fromJson(modelJson, clazz);
                // A bad cached entry returns null without pruning the index, unlike the
                // preferences path below.
                if (model == null || model.getMark() == null) {
                    return null;
                }
                return (T) model;
            }

            modelJson = LauncherAppController.getInstance().getApplication()
                    .getSharedPreferences("pre_scene", 0).getString(sceneKey, "");
            // getString defaults to "", so this check passes even when nothing is stored. Gson
            // parses "" to null, which then removes the dangling mark from the index.
            if (modelJson != null) {
                BaseModel model = GsonUtils.getGson().fromJson(modelJson, clazz);
                if (model == null || model.getMark() == null) {
                    removeIndex(key, index);
                    return null;
                }
                cache.put(sceneKey, modelJson);
                return (T) model;
            }
            return null;
        }
    }


    /**
     * Removes every indexed mark together with its JSON and cache entry. The type key is left
     * holding an empty list.
     */
    public static <T extends BaseModel> void clearAll(Class<T> clazz) {
        synchronized (lock) {
            String key = sceneKey(clazz);
            if (key != null) {
                int[] intArr = readIndexes(key);
                for (int anIntArr : intArr) {
                    removeIndex(key, anIntArr);
                }
            }

        }
    }

    /**
     * Rebuilds the list without index and drops every occurrence of it: for "1;3;4", removing 3
     * gives "1;4". If the index is not present, nothing is written.
     */
    public static void removeIndex(String key, int index) {
        synchronized (lock) {

            int[] intArr = readIndexes(key);
            if (intArr.length == 0) {
                return;
            }

            StringBuilder idsBuilder=new StringBuilder();
            boolean removed = false;
            for (int anIntArr : intArr) {
                if(anIntArr==index){
                    removed=true;
                }else{
                    idsBuilder.append(anIntArr).append(";");
                }
            }

            if(removed) {

                // Strips the trailing ";" that the loop appends after each mark kept.
                int l = idsBuilder.length();
                if (l > 0) {
                    idsBuilder.delete(l - 1, l);
                }

                SharedPreferences.Editor editor = LauncherAppController.getInstance().getApplication()
                        .getSharedPreferences("pre_scene", 0).edit();
                editor.putString(key, idsBuilder.toString());
                editor.remove(key + "_" + index);
                editor.apply();

                cache.remove(key + "_" + index);
            }
        }
    }

    /**
     * Returns an empty array if the key is missing or empty.
     */
    private static int[] readIndexes(String key) {
        synchronized (lock) {
            String bjson = LauncherAppController.getInstance().getApplication()
                    .getSharedPreferences("pre_scene", 0).getString(key, "");
            if (!StringUtils.isEmpty(bjson)) {
                try {
                    String[] sa = bjson.split(";");
                    int[] ia = new int[sa.length];
                    for (int i = 0; i < sa.length; i++) {
                        ia[i] = Integer.parseInt(sa[i]);
                    }
                    return ia;
                } catch (Exception e) {
                    LauncherAppController.getInstance()
                            .getApplication().getSharedPreferences("pre_scene", 0)
                            .edit().putString(key, "").apply();
                    return new int[0];
                }
            }

            return new int[0];
        }
    }
}
