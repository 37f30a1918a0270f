/*
 * Wraps one private SharedPreferences file in a lazily created singleton that offers typed get/put
 * pairs and stores whole objects as Java-serialized bytes encoded in Base64 text. Every accessor
 * takes a Context, but only the first call that finds prefs unset uses it; all later calls reuse
 * that cached instance whatever Context they pass. Writes go through commit, so each put persists
 * synchronously before it returns. clear uses the cached instance directly, so some accessor must
 * run before it.
 */
package com.peltebex.ppt.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharePreferenceUtil {

    public final static String PREF_NAME = "xxx";
    private static final String TAG = "SharePreferenceUtil";
    private static SharePreferenceUtil instance;
    /**
     * Holds the text of the last exception caught in getObject; it is shared across the process
     * and never reset here.
     */
    public static String lastError = null;
    /**
     * Set on first use and reused for every later call, regardless of which Context those calls
     * pass.
     */
    private SharedPreferences prefs;

    private SharePreferenceUtil() {
    }

    public static SharePreferenceUtil getInstance() {
        if (instance == null)
            instance = new SharePreferenceUtil();
        return instance;
    }

    private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Missing keys read as an empty string, except "uid", which reads as null so callers can tell
     * an unsaved uid from a stored empty one.
     */
    public String getString(Context context, String key) {
        if (prefs == null)
            prefs = getPrefs(context);
        if (key != null) {
            if ("uid".equals(key)) {
                // uid 未保存时返回 null
                return prefs.getString(key, null);
            } else {
                return prefs.getString(key, "");
            }
        } else {
            return prefs.getString(key, "");
        }
    }

    public void putString(Context context, String key, String value) {
        if (prefs == null)
            prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public int getInt(Context context, String key) {
        if (prefs == null)
            prefs = getPrefs(context);
        return prefs.getInt(key, 0);

    }


    public void putInt(Context context, String key, int value) {
        if (prefs == null)
            prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public boolean getBoolean(Context context, String key) {
        if (prefs == null)
            prefs = getPrefs(context);
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(Context context, String key, boolean value) {
        if (prefs == null)
            prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    @SuppressLint("NewApi")
    public void putObject(Context context, String key, Object object) {
        if (prefs == null)
            prefs = getPrefs(context);
        String string64 = "";
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            string64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, string64);
        editor.commit();
    }

    /**
     * Reverses putObject by Base64-decoding the stored text and deserializing it. A missing or
     * empty value decodes to no bytes, so the ObjectInputStream constructor throws and the catch
     * path runs.
     */
    public Object getObject(Context context, String key) {
        Object object = null;
        if (prefs == null)
            prefs = getPrefs(context);
        try {
            String string64 = prefs.getString(key, "");
            byte[] bytes = Base64.decode(string64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                    bytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(
                    byteArrayInputStream);
            object = objectInputStream.readObject();

        } catch (Exception e) {
            // On any failure the key is overwritten with a serialized null, so the next read
            // returns null without error; the message is also kept in lastError and logged.
            SharePreferenceUtil.getInstance().putObject(context, key, null);
            lastError = e.toString();
            Log.e(TAG, e.toString());
        }
        return object;
    }

    public void clear() {

        prefs.edit().clear().commit();
    }
}
