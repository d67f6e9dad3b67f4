/*
 * Caches objects as JSON strings in a private shared-preferences file named disk_cache, each with
 * a save time. write stores the JSON under the key and the time under the key plus a suffix.
 * getAgeMillis reads that time back, and the read methods parse the JSON into an Observable. A
 * missing or unparsable entry yields the default value or an empty Observable.
 */
package be.galnofen.quickwatch.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class DiskCache {

    private static final String SUFFIX_TIMESTAMP = "_KEY_TIMESTAMP";

    private final SharedPreferences prefs;
    private final Gson gson;

    @Inject
    public DiskCache(Context context, Gson gson) {
        this.gson = gson;
        prefs = context.getSharedPreferences("disk_cache", Context.MODE_PRIVATE);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public void write(Object object, String key) {
        prefs.edit().putString(key, gson.toJson(object)).apply();
        prefs.edit().putLong(key + SUFFIX_TIMESTAMP, System.currentTimeMillis()).apply();
    }

    public long getAgeMillis(String key){
        // A key that was never written reads its timestamp as 0, so its age equals the current
        // epoch time in milliseconds and it looks very old.
        return System.currentTimeMillis() - prefs.getLong(key + SUFFIX_TIMESTAMP, 0);
    }

    public <T> Observable<T> read(String key, Class<T> clazz, T defaultValue) {
        try {
            // A missing key gives a null string, which Gson turns into null, so the method falls
            // through to the default.
            T t = gson.fromJson(prefs.getString(key, null), clazz);
            if (t != null) {
                return Observable.just(t);
            }
        } catch (Exception e) {
        }
        // A null default gives an Observable that completes without emitting anything.
        return defaultValue != null ? Observable.just(defaultValue) : Observable.<T>empty();
    }

    public <T> Observable<List<T>> readList(String key, TypeToken<List<T>> typeToken) {
        try {
            List<T> t = gson.fromJson(prefs.getString(key, null), typeToken.getType());
            if (t != null) {
                return Observable.just(t);
            }
        } catch (Exception e) {
        }
        return Observable.empty();
    }

    public <T> Observable<Set<T>> readSet(String key, TypeToken<Set<T>> typeToken) {
        try {
            Set<T> t = gson.fromJson(prefs.getString(key, null), typeToken.getType());
            if (t != null) {
                return Observable.just(t);
            }
        } catch (Exception e) {
        }
        return Observable.empty();
    }
}
